/*
 * Renders the home feed's user-generated-content rows: each row gets a title, either a subtitle or
 * a right arrow, and a horizontal nested list whose adapter depends on the row's type.
 * getItemViewType maps the bean's type field to one of two view types. onBindViewHolder re-reads
 * that type to choose HomeCompanionInvestigateAdapter or HomeDynamicAdapter and a matching
 * entrance click. Every type shares the single layout inflated in onCreateViewHolder. The nested
 * adapters are created on each bind from the row's datalist and use the adapter's context.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

import sym.com.cn.businesscat.PersonalHostAct;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.HomeUgcBean;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.MyTextViewUtils;

public class HomeUgcRecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type keys returned by getItemViewType; only their being distinct matters, since every
     * type inflates the same layout.
     */
    private static final int TYPE_DYNAMIC_SHARE = 0x03E9;
    private static final int TYPE_COMPANION_INVESTIGATE = 0x03EA;

    private Context mContext;
    private List<HomeUgcBean.UgcDataBean> mDatas;

    public HomeUgcRecommendAdapter(Context context, List<HomeUgcBean.UgcDataBean> datas) {
        this.mContext = context;
        this.mDatas = datas;
    }

    /**
     * Type 2 maps to the companion row and type 3 to the dynamic row. A null item or any other
     * type falls back to the base value 0, which matches neither case of onBindViewHolder's
     * switch, so such a row gets no nested list and no entrance click.
     */
    @Override
    public int getItemViewType(int position) {
        HomeUgcBean.UgcDataBean itemData = mDatas.get(position);
        if (itemData!=null) {
            int type = itemData.getType();
            if (type==2) {
                return TYPE_COMPANION_INVESTIGATE;
            }else if (type==3){
                return TYPE_DYNAMIC_SHARE;
            }
        }
        return super.getItemViewType(position);
    }

    /**
     * Inflates one layout whatever the viewType; the differences between row kinds are applied
     * only at bind time.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_ugc_recommend_home_frag, parent, false);
        ItemViewHolder itemViewHolder = new ItemViewHolder(view);
        return itemViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the item, so the switch below follows the item's current
        // type field.
        int itemViewType = getItemViewType(position);
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        HomeUgcBean.UgcDataBean itemData = mDatas.get(position);
        if (itemData!=null) {
            String title = itemData.getTitle();
            MyTextViewUtils.setCommonText(itemViewHolder.tvTitle,title,"");

            // A non-empty keyword shows the subtitle and hides the arrow; null or empty does the
            // reverse, so exactly one of the two is visible.
            String keyword1 = itemData.getKeyword1();
            if (keyword1!=null && !keyword1.isEmpty()) {
                itemViewHolder.tvSubTitle.setText(keyword1);
                itemViewHolder.tvSubTitle.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(itemViewHolder.tvSubTitle, View.VISIBLE);
                itemViewHolder.ivArrow.setVisibility(View.GONE);
            }else {
                itemViewHolder.tvSubTitle.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(itemViewHolder.tvSubTitle, View.GONE);
                itemViewHolder.ivArrow.setVisibility(View.VISIBLE);
            }

            List<HomeUgcBean.UgcDataBean.UgcDataEntity> ugcDataEntities= itemData.getDatalist();
            // Holders are recycled, so the previous row's nested adapter and click listener are
            // cleared first. Without this, a type-0 row or one with an empty list would keep
            // showing and opening another row's content.
            itemViewHolder.ugcRv.setAdapter(null);
            itemViewHolder.entranceContainer.setOnClickListener(null);
            switch (itemViewType){
                case TYPE_COMPANION_INVESTIGATE:
                    // The nested adapter and entrance click are attached only for a non-empty
                    // datalist, and each bind creates a fresh adapter over that list.
                    if (ugcDataEntities!=null && ugcDataEntities.size()>0) {
                        HomeCompanionInvestigateAdapter homeCompanionInvestigateAdapter = new HomeCompanionInvestigateAdapter(mContext, ugcDataEntities);
                        itemViewHolder.ugcRv.setAdapter(homeCompanionInvestigateAdapter);
                        itemViewHolder.entranceContainer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                // Taps are dropped while ButtonUtils.isFastDoubleClick reports a
                                // rapid repeat on this view id. Otherwise PersonalHostAct opens
                                // with intentType 4, or 5 for the dynamic row.
                                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                                    Intent intent = new Intent(mContext, PersonalHostAct.class);
                                    intent.putExtra("intentType", 4);
                                    mContext.startActivity(intent);
                                }
                            }
                        });
                    }
                    break;
                case TYPE_DYNAMIC_SHARE:
                    if (ugcDataEntities!=null && ugcDataEntities.size()>0) {
                        HomeDynamicAdapter homeDynamicAdapter = new HomeDynamicAdapter(mContext, ugcDataEntities);
                        itemViewHolder.ugcRv.setAdapter(homeDynamicAdapter);
                        itemViewHolder.entranceContainer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                                    Intent intent = new Intent(mContext, PersonalHostAct.class);
                                    intent.putExtra("intentType", 5);
                                    mContext.startActivity(intent);
                                }
                            }
                        });
                    }
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so getItemViewType and onBindViewHolder, which index
        // mDatas without a null check, are not called in that case.
        return mDatas!=null?mDatas.size():0;
    }

    /**
     * Non-static so it can use the adapter's mContext when creating the nested layout manager.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder{

        private TextView tvTitle;
        private View entranceContainer;
        private TextView tvSubTitle;
        private ImageView ivArrow;
        private RecyclerView ugcRv;

        public ItemViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title_item_ugc_recommend_home_frag);
            entranceContainer = itemView.findViewById(R.id.entrance_container_item_ugc_recommend_home_frag);
            tvSubTitle = itemView.findViewById(R.id.tv_subtitle_item_ugc_recommend_home_frag);
            ivArrow = itemView.findViewById(R.id.iv_right_arrow_item_ugc_recommend_home_frag);
            ugcRv = itemView.findViewById(R.id.rv_item_ugc_recommend_home_frag);
            // The nested list scrolls horizontally, and nested scrolling is turned off so its
            // scrolls are not passed on to an enclosing scrolling parent.
            ugcRv.setLayoutManager(new LinearLayoutManager(mContext,RecyclerView.HORIZONTAL,false));
            ugcRv.setNestedScrollingEnabled(false);
        }
    }
}
