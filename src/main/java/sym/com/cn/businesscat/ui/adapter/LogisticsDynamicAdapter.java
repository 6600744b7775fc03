/*
 * Binds a vertical timeline of logistics entries into a RecyclerView, one row per
 * LogisticsInfoBean in the list given to the constructor. Each bind resets the title color, picks
 * a node icon from the bean's thumb type, and shows title and accept station only when they are
 * non-empty. It also hides the connecting divider on the last row so the line ends at the final
 * node. The holder stores the title's layout colors when it is created, so every bind can undo a
 * highlight left from an earlier row before applying its own.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.LogisticsDynamicBean;
import sym.com.cn.businesscat.utils.MyTextViewUtils;

public class LogisticsDynamicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The constructor stores the caller's list itself; getItemCount and onBindViewHolder both read
     * it, and a null list shows no rows at all.
     */
    private List<LogisticsDynamicBean.DataBean.LogisticsInfoBean> mDatas;
    private Context mContext;

    public LogisticsDynamicAdapter(Context mContext, List<LogisticsDynamicBean.DataBean.LogisticsInfoBean> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_logistics_dynamic_rv, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        // The last row is found by position: with 3 entries, position 2 gives 2 + 1 == 3, so only
        // that row hides the divider. Every other row sets it visible again because holders are
        // reused between positions.
        boolean isLastItem = (position + 1) == getItemCount();
        if(isLastItem){
            itemHolder.verticalDivider.setVisibility(View.GONE);
        } else {
            itemHolder.verticalDivider.setVisibility(View.VISIBLE);
        }

        LogisticsDynamicBean.DataBean.LogisticsInfoBean bean = mDatas.get(position);
        // A null entry binds only the divider state above; its icon, texts and date keep whatever
        // the reused holder last showed.
        if(bean != null){
            int thumbType = bean.getThumbType();
            // Only thumb types 1 to 7 choose an icon, and any other value leaves the image view as
            // it was. Type 1 is also the only case that highlights the title color.
            itemHolder.tvTitle.setTextColor(itemHolder.defaultTitleColors);
            switch (thumbType){
                case 1:
                    itemHolder.ivThumb.setImageResource(R.drawable.logistics_details_trade_success);
                    itemHolder.tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.app_color));
                    break;
                case 2:
                    itemHolder.ivThumb.setImageResource(R.drawable.logistics_details_sure_receive_goods);
                    break;
                case 3:
                    itemHolder.ivThumb.setImageResource(R.drawable.logistics_details_logistics_icon);
                    break;
                case 4:
                    itemHolder.ivThumb.setImageResource(R.drawable.logistics_details_dot_node);
                    break;
                case 5:
                    itemHolder.ivThumb.setImageResource(R.drawable.logistics_details_has_deliver_goods);
                    break;
                case 6:
                    itemHolder.ivThumb.setImageResource(R.drawable.logistics_details_payment_success);
                    break;
                case 7:
                    itemHolder.ivThumb.setImageResource(R.drawable.logistics_details_submit_order);
                    break;
            }

            String title = bean.getTitle();
            // Null or empty collapses the view with GONE instead of leaving a blank line. A
            // non-empty value sets the text and makes the view visible again, since a reused
            // holder may have hidden it.
            if(title == null || title.isEmpty()){
                itemHolder.tvTitle.setVisibility(View.GONE);
            } else {
                itemHolder.tvTitle.setText(title);
                itemHolder.tvTitle.setVisibility(View.VISIBLE);
            }

            String acceptStation = bean.getAcceptStation();
            // The accept station follows the same rule as the title: it is hidden when missing and
            // shown with its text otherwise.
            if(acceptStation == null || acceptStation.isEmpty()){
                itemHolder.tvDescription.setVisibility(View.GONE);
            } else {
                itemHolder.tvDescription.setText(acceptStation);
                itemHolder.tvDescription.setVisibility(View.VISIBLE);
            }

            String acceptTime = bean.getAcceptTime();
            MyTextViewUtils.setCommonText(itemHolder.tvDate, acceptTime, "");
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never reached with a null
        // mDatas.
        return mDatas != null ? mDatas.size() : 0;
    }

    /**
     * Finds each row view once, when the holder is created, so binding only sets values and
     * visibility.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder{

        private View container;
        private View verticalDivider;
        private ImageView ivThumb;
        private TextView tvTitle;
        private ColorStateList defaultTitleColors;
        private TextView tvDescription;
        private TextView tvDate;

        public ItemViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container_item_logistics_dynamic);
            verticalDivider = itemView.findViewById(R.id.divider_vertical_item_logistics_dynamic);
            ivThumb = itemView.findViewById(R.id.iv_node_item_logistics_dynamic);
            tvTitle = itemView.findViewById(R.id.tv_node_title_item_logistics_dynamic);
            // This is read before any bind has changed the color, so it holds the title colors
            // from the layout. onBindViewHolder restores them first, which lets a holder reused
            // after a type 1 row lose the app color highlight.
            defaultTitleColors = tvTitle.getTextColors();
            tvDescription = itemView.findViewById(R.id.tv_description_item_logistics_dynamic);
            tvDate = itemView.findViewById(R.id.tv_date_item_logistics_dynamic);
        }
    }

}
