/*
 * Builds grid cells that show images from a list of URLs, one cell per URL, loaded through Glide
 * with center-crop, a rounded-corner transform and a placeholder shown while loading and on error.
 * The imgNum given to the constructor picks which of two cell layouts each call to getView
 * inflates.
 */
package sym.com.cn.businesscat.ui.find;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.customview.GlideRoundTransform;

public class CustomeGridViewAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> imgurl;
    /**
     * Holds only the cell most recently built by getView and is replaced on every call.
     */
    private View view;
    private RequestOptions myOptions;
    /**
     * A value of 1 selects item_show_gv_img_one; any other value selects item_show_gv_img.
     */
    private int imgNum;

    public CustomeGridViewAdapter(Context Context, List<String> imgurl, int imgNum) {
        super();
        this.mContext = null;
        this.imgurl = null;
        this.mContext = Context;
        this.imgurl = imgurl;
        this.imgNum = imgNum;
    }

    @Override
    public int getCount() {
        return imgurl.size();
    }

    @Override
    public Object getItem(int position) {

        // Returns the boxed position as an Integer, not the URL at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (imgNum == 1) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_show_gv_img_one, null);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_show_gv_img, null);
        }
        // Both layouts need an ImageView with id item_gv_img for this cast and lookup to succeed.
        ImageView img = (ImageView) view.findViewById(R.id.item_gv_img);

        myOptions = new RequestOptions().centerCrop()
                .error(R.drawable.find_img_placeholder)
                .placeholder(R.drawable.find_img_placeholder)
                .transform(new GlideRoundTransform(mContext, 5));
        // Glide binds the request to mContext and fills img asynchronously, so the cell may be
        // returned before the image arrives.
        Glide.with(mContext)
                .load(imgurl.get(position))
                .apply(myOptions)
                .into(img);
        return view;
    }
}
