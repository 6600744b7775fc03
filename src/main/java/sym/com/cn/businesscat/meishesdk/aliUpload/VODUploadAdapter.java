/*
 * Renders each ItemInfo of the upload list into the row layout whose id is passed to the
 * constructor, showing the file path, the progress followed by a percent sign, the oss text and
 * the status. Rows are redrawn from the current ItemInfo values whenever the list asks for them.
 */
package sym.com.cn.businesscat.meishesdk.aliUpload;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import sym.com.cn.businesscat.R;

/**
 * 定义一个ListItemAdapter
 */
public class VODUploadAdapter extends ArrayAdapter<ItemInfo>{
    private int resourceId;

    public VODUploadAdapter(Context context , int textViewResourceId , List<ItemInfo>objects){
        super(context , textViewResourceId , objects);
        resourceId = textViewResourceId;
    }

    @Override
    public View getView(int position , View convertView , ViewGroup parent){
        ItemInfo info = getItem(position);//获取当前项的Item实例

        // A new row is inflated on each call instead of reusing convertView, so every refresh
        // rebuilds the visible rows.
        View view = LayoutInflater.from(getContext()).inflate(resourceId, null);

        TextView item_file = (TextView) view.findViewById(R.id.item_file);
        item_file.setText(info.getFile());
        TextView item_progress = (TextView) view.findViewById(R.id.item_progress);
        item_progress.setText(info.getProgress() + "%");
        TextView item_oss = (TextView) view.findViewById(R.id.item_oss);
        item_oss.setText(info.getOss());
        TextView item_status = (TextView) view.findViewById(R.id.item_status);
        item_status.setText(info.getStatus());
        return view;

    }
}
