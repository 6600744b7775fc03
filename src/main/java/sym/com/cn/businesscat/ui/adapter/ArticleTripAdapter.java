/*
 * Lists the entries of a travel itinerary in a RecyclerView, one row per entry, each showing a day
 * label, a date and a content text through MyTextViewUtils.setCommonText. There is a single view
 * type, so the holder class is fixed and no header or footer rows exist.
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
import sym.com.cn.businesscat.bean.RetrospectArticleBean;
import sym.com.cn.businesscat.utils.MyTextViewUtils;

public class ArticleTripAdapter extends RecyclerView.Adapter<ArticleTripAdapter.ItemViewHolder> {

    /**
     * Held by reference; getItemCount treats null as an empty list.
     */
    private List<RetrospectArticleBean.RetrospectArticleEntity.TravelItineraryEntity> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;

    public ArticleTripAdapter(Context context, List<RetrospectArticleBean.RetrospectArticleEntity
            .TravelItineraryEntity> datas) {
        mContext = context;
        mDatas = datas;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_rv_retrospect_article_trip, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        RetrospectArticleBean.RetrospectArticleEntity.TravelItineraryEntity entity = mDatas.get(position);
        // A null entry leaves the recycled holder with the text from its previous row.
        if (entity != null) {
            //设置天数
            String date_str = entity.getDate_str();
            // Field values go in without null checks, so what a null or empty value shows is
            // decided by MyTextViewUtils.setCommonText and its fallback argument.
            MyTextViewUtils.setCommonText(holder.tvDay, date_str, "");

            //设置日期
            String time_str = entity.getTime_str();
            MyTextViewUtils.setCommonText(holder.tvDate, time_str, "");

            //设置内容
            String content = entity.getContent();
            MyTextViewUtils.setCommonText(holder.tvContent, content, "");
        }
    }

    @Override
    public int getItemCount() {
        // One row per entry and no extra rows; null gives 0.
        return mDatas == null ? 0 : mDatas.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView tvDay;
        private TextView tvDate;
        private TextView tvContent;

        public ItemViewHolder(View view) {
            super(view);
            tvDay = (TextView) view.findViewById(R.id.tv_day_item_article_trip);
            tvDate = (TextView) view.findViewById(R.id.tv_date_item_article_trip);
            tvContent = (TextView) view.findViewById(R.id.tv_content_item_article_trip);
        }
    }
}
