/*
 * Lays out a list of text labels followed by one trailing add cell, all in the same item layout.
 * Label positions show the padded text and hide the add image. The last position hides the text
 * and shows the add image. Both report taps to an optional callback with the holder's current
 * adapter position, and add inserts a label into the shared list and animates it in.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.utils.MyTextViewUtils;

public class CompanionFlowAdapter extends RecyclerView.Adapter<CompanionFlowAdapter.ItemViewHolder> {

    /**
     * Kept by reference; the add cell always sits at position mDatas.size(), after all labels.
     */
    private List<String> mDatas;
    private LayoutInflater mInflater;
    private Context mContext;


    private OnItemClickCallBack mOnItemClickCallBack;

    public void setOnItemClickCallBack(OnItemClickCallBack mOnItemClickCallBack) {
        this.mOnItemClickCallBack = mOnItemClickCallBack;
    }

    public CompanionFlowAdapter(Context context, List<String> datas) {

        mContext = context;
        mDatas = datas;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getItemViewType(int position) {
        // Delegates to the default, so every position has the same view type and holders are
        // reused between labels and the add cell.
        return super.getItemViewType(position);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_rv_flowlabel_companion_evaluate, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {


        // The last position is the add cell: with 3 labels getItemCount is 4 and item_pos is 3, so
        // positions 0-2 show labels and 3 shows the button.
        int item_pos = getItemCount() - 1;

        if (position < item_pos) {

            String s = mDatas.get(position);

            // Pads the label with four spaces on each side; the padded brand_details_empty_text
            // string goes to setCommonText as its third argument.
            MyTextViewUtils.setCommonText(holder.tv, "    " + s + "    ", "    " + mContext.getResources().getString(R.string.brand_details_empty_text) + "     ");

            holder.ivAdd.setVisibility(View.GONE);
            holder.tv.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(holder.tv, View.VISIBLE);

            holder.tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (mOnItemClickCallBack != null) {
                        // getAdapterPosition is read at tap time, so the reported index stays
                        // current after insertions made through add, which do not rebind shifted
                        // rows.
                        mOnItemClickCallBack.onItemClick(v, holder.getAdapterPosition());
                    }
                }
            });

        } else if (position == item_pos) {
            holder.tv.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holder.tv, View.GONE);
            holder.ivAdd.setVisibility(View.VISIBLE);

            holder.ivAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (mOnItemClickCallBack != null) {
                        mOnItemClickCallBack.onItemClick(v, holder.getAdapterPosition());
                    }
                }
            });
        }

    }

    /**
     * position must lie in 0..mDatas.size() for List.add, which keeps the add cell last; with a
     * null list this throws, although getItemCount tolerates null.
     */
    public void add(String data, int position) {
        mDatas.add(position, data);
        this.notifyItemInserted(position);
    }

    @Override
    public int getItemCount() {
        // A null list still shows the add cell on its own.
        return mDatas == null ? 1 : mDatas.size() + 1;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView tv;
        private ImageView ivAdd;

        public ItemViewHolder(View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.tv_item_flowlabel_companion_evaluate);
            ivAdd = (ImageView) itemView.findViewById(R.id.iv_item_flowlabel_companion_evaluate);
        }
    }

    public interface OnItemClickCallBack {
        void onItemClick(View view, int position);
    }
}
