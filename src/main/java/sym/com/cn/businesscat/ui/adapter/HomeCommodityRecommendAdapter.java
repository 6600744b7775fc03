/*
 * Binds recommendation groups, each with a title, an optional subtitle and a horizontal row of
 * commodities. On every bind, the group's commodities go to a new HomeCommodityAdapter, which
 * renders the individual products and handles their clicks. Tapping the subtitle opens
 * SearchResultAct with an empty keyword and the group's link_index as the third-level category.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.HomeRecommendCommodityBean;
import sym.com.cn.businesscat.ui.activity.SearchResultAct;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.MyTextViewUtils;

public class HomeCommodityRecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Groups read by position; a null list is treated as empty by getItemCount.
     */
    private List<HomeRecommendCommodityBean.RecommendCommodityBean> mDatas;

    public HomeCommodityRecommendAdapter(Context mContext, List<HomeRecommendCommodityBean.RecommendCommodityBean> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.item_commodity_recommend_home_frag, parent, false);
        return new ItemViewHolder(contentView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;

        // Final so the subtitle listener can read this group's link_index when tapped. A null
        // group skips binding and leaves the recycled holder's previous content in place.
        final HomeRecommendCommodityBean.RecommendCommodityBean recommendCommodityBean = mDatas.get(position);
        if (recommendCommodityBean != null) {
            //标题
            String title = recommendCommodityBean.getTitle();
            MyTextViewUtils.setCommonText(itemViewHolder.tvTitle, title, "");

            //副标题
            String subTitle=recommendCommodityBean.getKeyword1();
            // Both a null and an empty keyword1 hide the subtitle with GONE, removing its space
            // from the layout.
            if(subTitle!=null&&!subTitle.isEmpty()){
                itemViewHolder.tvSubtitle.setVisibility(View.VISIBLE);
                itemViewHolder.tvSubtitle.setText(subTitle);
            }else{
                itemViewHolder.tvSubtitle.setVisibility(View.GONE);
            }

            // The listener is set even when the subtitle is hidden; a GONE view receives no taps,
            // so it only fires for visible subtitles.
            itemViewHolder.tvSubtitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                        // link_index is read when the subtitle is tapped, not when the row is
                        // bound.
                        String channelId = recommendCommodityBean.getLink_index();//指定分类ID进入搜索等同于指定三级分类ID
                        Intent intent;
                        //搜索商品
                        intent = new Intent(mContext, SearchResultAct.class);
                        intent.putExtra("keyword", "");
                        intent.putExtra("searchType", "commodity");
                        intent.putExtra("threeLevelCategory", channelId);
                        mContext.startActivity(intent);
                    }
                }
            });

            //推荐商品
            List<HomeRecommendCommodityBean.RecommendCommodityBean.RecommendCommodityEntity> list=recommendCommodityBean.getGoodslist();
            // When the goods list is null or empty, the inner list is cleared.
            if(list!=null&&list.size()>0){
                // The inner adapter keeps the group's own goods list as its data.
                HomeCommodityAdapter adapter=new HomeCommodityAdapter(mContext,list);
                itemViewHolder.commodityRv.setAdapter(adapter);
            }else{
                itemViewHolder.commodityRv.setAdapter(null);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Both a null and an empty list give 0.
        return mDatas != null&&mDatas.size() > 0 ? mDatas.size() :0;
    }

    /**
     * An inner class, so the constructor can use the adapter's mContext.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        private View itemContainer;//item容器
        private TextView tvTitle;//标题
        private TextView tvSubtitle;//副标题
        private RecyclerView commodityRv;//推荐商品

        public ItemViewHolder(View itemView) {
            super(itemView);
            itemContainer = itemView.findViewById(R.id.container_commodity_recommend_item_home_frag);
            tvTitle = itemView.findViewById(R.id.tv_title_commodity_recommend_item_home_frag);
            tvSubtitle = itemView.findViewById(R.id.tv_subtitle_commodity_recommend_item_home_frag);
            commodityRv = itemView.findViewById(R.id.rv_commodity_recommend_item_home_frag);
            // The layout manager is set once per holder; it is horizontal and not reversed, so
            // products run left to right within the group.
            commodityRv.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
            commodityRv.setNestedScrollingEnabled(false);
        }
    }
}
