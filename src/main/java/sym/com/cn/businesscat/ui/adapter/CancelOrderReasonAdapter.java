/*
 * Lists cancel-order reason strings, each with a selected or unselected icon, and reports taps to
 * an OnItemClickCallback. The selection is a single string, mCurrentSelectedStr, which a full bind
 * compares by equals against each reason. Partial updates arrive as a SELECTED_TAG or
 * UNSELECTED_TAG payload and only switch the icon and the container's selected state. A tap only
 * passes the position to the callback; changing the selection is done from outside through
 * setCurrentSelectedStr and notify calls.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.MyTextViewUtils;

public class CancelOrderReasonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<String> mDatas;
    private OnItemClickCallback mOnItemClickCallback;
    /**
     * Starts empty, and null from the constructor or the setter is ignored, so the equals call in
     * bindView always has a non-null receiver.
     */
    private String mCurrentSelectedStr = "";
    public final static String SELECTED_TAG = "selected";
    public final static String UNSELECTED_TAG = "unSelected";

    public CancelOrderReasonAdapter(Context context, List<String> data, String selectedStr) {
        mContext = context;
        mDatas = data;
        if (selectedStr != null) {
            mCurrentSelectedStr = selectedStr;
        }
    }

    public void setOnItemClickCallback(OnItemClickCallback onItemClickCallback) {
        mOnItemClickCallback = onItemClickCallback;
    }

    /**
     * Ignores null and does not notify, so the caller must trigger a rebind before the change
     * shows.
     */
    public void setCurrentSelectedStr(String currentSelectedStr) {
        if (currentSelectedStr != null) {
            mCurrentSelectedStr = currentSelectedStr;
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_cancel_order_reanson_rv, parent, false);
        return new ItemViewHolder(view);
    }

    /**
     * RecyclerView binds through the payload overload below, which is overridden, so this overload
     * does no work.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, List<Object> payloads) {
        ItemViewHolder holder = (ItemViewHolder) viewHolder;
        // An empty payload list means a full bind; otherwise only the first payload is read, and
        // it must be a String or the cast throws.
        if (payloads.isEmpty()) {
            bindView(holder, position);
        } else {
            String status = (String) payloads.get(0);
            // Any payload other than SELECTED_TAG, UNSELECTED_TAG included, renders the unselected
            // icon and state.
            if (SELECTED_TAG.equals(status)) {
                holder.ivSelectStatus.setImageDrawable(ContextCompat.getDrawable(mContext,
                        R.drawable.order_cancel_order_form_selected));
                holder.container.setSelected(true);
            } else {
                holder.ivSelectStatus.setImageDrawable(ContextCompat.getDrawable(mContext,
                        R.drawable.add_collection_unselected_status_icon));
                holder.container.setSelected(false);
            }
        }
    }

    private void bindView(ItemViewHolder holder, int position) {
        String reason = mDatas.get(position);
        // A null or empty reason skips the whole bind, leaving a recycled holder with its previous
        // text, icon and listener.
        if(reason!=null&&!reason.isEmpty()){
            if (mCurrentSelectedStr.equals(reason)) {
                holder.ivSelectStatus.setImageDrawable(ContextCompat.getDrawable(mContext,
                        R.drawable.order_cancel_order_form_selected));
                holder.container.setSelected(true);
            } else {
                holder.ivSelectStatus.setImageDrawable(ContextCompat.getDrawable(mContext,
                        R.drawable.add_collection_unselected_status_icon));
                holder.container.setSelected(false);
            }
            MyTextViewUtils.setCommonText(holder.tvReason,reason,"");
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Taps on the same view id that the check reports as too fast, with interval
                    // argument 300L, are dropped; the callback is optional.
                    if(!ButtonUtils.isFastDoubleClick(v.getId(),300L)){
                        if(mOnItemClickCallback!=null){
                            mOnItemClickCallback.onItemClick(v,position);
                        }
                    }

                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mDatas != null ? mDatas.size() : 0;
    }


    class ItemViewHolder extends RecyclerView.ViewHolder {
        private View container;
        private TextView tvReason;
        private ImageView ivSelectStatus;

        public ItemViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container_item_cancel_order_reason);
            tvReason = itemView.findViewById(R.id.tv_reason_item_cancel_order_reason);
            ivSelectStatus = itemView.findViewById(R.id.iv_select_status_item_cancel_order_reason);
        }
    }

    /**
     * Implemented by the screen that owns the list, which receives the tapped view and its bound
     * position.
     */
    public interface OnItemClickCallback {
        void onItemClick(View v, int position);
    }
}
