/*
 * Shows a list of strings as plain tag labels in a single layout, padding each text with four
 * spaces on both sides. A null or empty entry becomes nine spaces, so its label keeps a blank
 * width instead of collapsing. The adapter has no click handling.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import sym.com.cn.businesscat.R;

public class FlowlabelRvCompanionDetailsAdapter extends RecyclerView.Adapter<FlowlabelRvCompanionDetailsAdapter.MyViewHolder> {
    private Context mContext;
    private List<String> mDatas;
    private LayoutInflater mLayoutInflater;


    public FlowlabelRvCompanionDetailsAdapter(Context context, List<String> datas) {
        mContext = context;
        mDatas = datas;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        view = mLayoutInflater.inflate(R.layout.item_rv_flowlabel_companion_details, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        String s = mDatas.get(position);
        if (s != null && !s.isEmpty()) {
            // Example: "tag" is shown as four spaces, then tag, then four spaces.
            holder.tv.setText("    " + s + "    ");
        } else {
            holder.tv.setText("         ");
        }

    }

    @Override
    public int getItemCount() {
        return null != mDatas ? mDatas.size() : 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tv;

        public MyViewHolder(View itemView) {
            super(itemView);
            // The id is looked up in item_rv_flowlabel_companion_details, which is the only layout
            // this adapter inflates.
            tv = itemView.findViewById(R.id.tv_item_flowlabel_home_fragment);

        }
    }
}
