/*
 * Shows session items on a home screen, one row per ContentBean, each with a rounded image, an
 * optional duration, a price and a wrapping row of tag labels. onCreateViewHolder inflates a row,
 * and its holder binds the views with ButterKnife and sets up a flex layout for the labels.
 * onBindViewHolder then fills them from the bean at that position. A tap on the row opens
 * SessionActivity with the act id given to the constructor, the same for every row. A tap on a
 * label opens ProductDetailActivity for that row's goods id.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.CommodityEntity;
import sym.com.cn.businesscat.bean.HomeSessionDataBean;
import sym.com.cn.businesscat.customview.DividerGridItemDecoration;
import sym.com.cn.businesscat.customview.GlideRoundTransform;
import sym.com.cn.businesscat.ui.activity.ProductDetailActivity;
import sym.com.cn.businesscat.ui.activity.SessionActivity;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.GlideApp;
import sym.com.cn.businesscat.utils.GlidePlaceholder;
import sym.com.cn.businesscat.utils.MyTextViewUtils;

public class HomeSessionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<HomeSessionDataBean.DataBean.ContentBean> mDatas;
    /**
     * Act id sent with every row click, whatever the row's own data.
     */
    private int mAct_id;


    public HomeSessionAdapter(Context context, List<HomeSessionDataBean.DataBean.ContentBean> datas, int act_id) {
        this.mContext = context;
        this.mDatas = datas;
        this.mAct_id = act_id;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_session, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        // A null entry returns before any view is touched, so the row keeps the image, texts and
        // click listener of its previous binding.
        HomeSessionDataBean.DataBean.ContentBean bean = mDatas.get(position);
        if (bean == null) return;

        itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // When ButtonUtils.isFastDoubleClick reports true, the tap is dropped before any
                // intent is built.
                if (ButtonUtils.isFastDoubleClick()) return;
                Intent intent = new Intent(mContext, SessionActivity.class);
                intent.putExtra("act_id", mAct_id);
                mContext.startActivity(intent);
            }
        });
        // Exceptions thrown while setting up the Glide request are printed and swallowed, so the
        // duration, price and labels below are still bound.
        try {
            //Glide 加载图片简单用法
            GlideApp.with(mContext)
                    .load(bean.getGoods_img())
                    .placeholder(new GlidePlaceholder().getPlaceholder())
                    .error(new GlidePlaceholder().getPlaceholder())
                    .transform(new GlideRoundTransform(mContext, 5))
                    .into(itemHolder.ivHomeSessionImg);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A null or empty duration hides the view with GONE, so it takes no space. Any other
        // string is shown as is. Each visibility change is also reported to VdsAgent.
        String duration = bean.getDuration();
        if (duration != null && !duration.isEmpty()) {
            itemHolder.tvHomeSessionDuration.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(itemHolder.tvHomeSessionDuration, View.VISIBLE);
            itemHolder.tvHomeSessionDuration.setText(duration);
        } else {
            itemHolder.tvHomeSessionDuration.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(itemHolder.tvHomeSessionDuration, View.GONE);
        }
        // Only the amount text is set here from act_price; tvHomeSessionRmb is not written during
        // binding.
        MyTextViewUtils.setCommonText(itemHolder.tvHomeSessionMoney, bean.getAct_price(), "");

        List<CommodityEntity.XbCommodityLabelEntity> labelList = bean.getTag_info();

        // A new label adapter is made on every bind. A null or empty tag list makes the label row
        // INVISIBLE rather than GONE, so it still takes up its layout space and keeps its last
        // adapter.
        if (labelList != null && labelList.size() > 0) {

            FlowlabelSearchCommodityRvAdapter adapter = new FlowlabelSearchCommodityRvAdapter(mContext, labelList);
            itemHolder.rvFlowLabe.setAdapter(adapter);

            adapter.setOnItemClickCallBack(new FlowlabelSearchCommodityRvAdapter.OnItemClickCallBack() {
                @Override
                public void onItemClick(View view, int position) {
                    if (ButtonUtils.isFastDoubleClick()) return;

                    Intent intent = new Intent(mContext, ProductDetailActivity.class);
                    // Concatenating with "" turns whatever getGoods_id returns into a string, so
                    // an id of 42 arrives as "42".
                    intent.putExtra("product_Id", "" + bean.getGoods_id());
                    intent.putExtra("isSmallBProduct", true);
                    mContext.startActivity(intent);
                }
            });

            itemHolder.rvFlowLabe.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(itemHolder.rvFlowLabe, View.VISIBLE);
        } else {
            itemHolder.rvFlowLabe.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(itemHolder.rvFlowLabe, View.INVISIBLE);
        }


    }

    @Override
    public int getItemCount() {
        // Both a null list and an empty list give 0.
        return mDatas != null && mDatas.size() > 0 ? mDatas.size() : 0;
    }

    /**
     * Inner class so it can read mContext for the layout manager and the divider drawable.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        //img
        @BindView(R.id.iv_home_session_img)
        ImageView ivHomeSessionImg;
        @BindView(R.id.tv_home_sessio_duration)
        TextView tvHomeSessionDuration;

        @BindView(R.id.tv_home_session_rmb)
        TextView tvHomeSessionRmb;
        @BindView(R.id.tv_home_session_money)
        TextView tvHomeSessionMoney;

        @BindView(R.id.rv_flow_label_xb_home_session)
        RecyclerView rvFlowLabe;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // canScrollVertically returns false, and nested scrolling is disabled below, so the
            // label list does not scroll vertically on its own inside the row.
            FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(mContext) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            // Labels run in a row, wrap onto a new line when one is full, pack toward the start
            // and stretch to the line's height.
            flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
            flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
            flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
            flexboxLayoutManager.setAlignItems(AlignItems.STRETCH);

            rvFlowLabe.setLayoutManager(flexboxLayoutManager);
            Drawable divider2 = ContextCompat.getDrawable(mContext, R.drawable.shape_divider_flextag_home_fragment);
            // Added once per holder rather than in onBindViewHolder, so rebinding a recycled row
            // does not stack another divider decoration.
            rvFlowLabe.addItemDecoration(new DividerGridItemDecoration(divider2));
            rvFlowLabe.setNestedScrollingEnabled(false);


        }
    }


}
