/*
 * Feeds a RecyclerView with teacher recommendation cards followed by a single load-more footer.
 * The data list is shared with the caller: getData returns it and addMoreData grows it. The row
 * count is the entry count plus one footer, or zero when there are no entries. Full binds go
 * through the payload overload into bindView. A "footer" payload refreshes the footer text from
 * load_status, which changeLoadStatus sets, and any other payload only refreshes a card's follow
 * button. Tapping a card opens the teacher's homepage, tapping the goods row opens the product
 * detail, and follow-button taps go to the registered callback.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.TeacherRecommendationListBean;
import sym.com.cn.businesscat.customview.CircleImageView;
import sym.com.cn.businesscat.customview.PileLayout;
import sym.com.cn.businesscat.ui.activity.PersonalHomepageActivity;
import sym.com.cn.businesscat.ui.activity.ProductDetailActivity;
import sym.com.cn.businesscat.utils.GlideApp;
import sym.com.cn.businesscat.utils.GlidePlaceholder;
import sym.com.cn.businesscat.utils.MyTextViewUtils;
import sym.com.cn.businesscat.utils.ShapeUtils;

public class TeacherRecommendationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int PULLUP_LOAD_MODE = 0;
    private static final int LOADING_MODE = 1;
    private static final int LOADED_ALL_MODE = 2;
    /**
     * Current footer state, one of the three mode constants above; setFooterView reads it on each
     * footer bind.
     */
    private int load_status = PULLUP_LOAD_MODE;
    private static final int TYPE_ITEM = 1;  //普通Item View
    private static final int TYPE_FOOTER = 2;  //底部FootView
    private Context mContext;
    /**
     * Held by reference as passed to the constructor, so changes made through getData or
     * addMoreData are what the adapter shows. It must be non-null before addMoreData or
     * getItemCount-driven binding use it.
     */
    private List<TeacherRecommendationListBean.DataBean> mDatas;
    /**
     * Receives follow-button taps; it may stay null, in which case those taps do nothing.
     */
    private OnItemClickCallBack mOnItemClickCallBack;

    public void setOnItemClickCallBack(OnItemClickCallBack onItemClickCallBack) {
        mOnItemClickCallBack = onItemClickCallBack;
    }

    public interface OnItemClickCallBack {
        /**
         * position is the adapter position the card had at its last full bind; itemView is the
         * tapped follow button.
         */
        void onItemClick(View itemView, int position);
    }

    public TeacherRecommendationAdapter(Context context, List<TeacherRecommendationListBean.DataBean> datas) {
        mContext = context;
        mDatas = datas;
    }

    public void addMoreData(List<TeacherRecommendationListBean.DataBean> data) {
        // Size is read before addAll so it marks where the new rows start. For example, with 10
        // entries plus the footer, adding 5 inserts positions 10 to 14 and the footer moves to 15.
        // From empty, adding 5 inserts 6 rows at 0.
        int size = mDatas.size();
        mDatas.addAll(data);
        // When the list was empty the footer appears with the first entries, so it is inserted too.
        int footer = (size == 0 && data.size() > 0) ? 1 : 0;
        notifyItemRangeInserted(size, data.size() + footer);
    }

    public List<TeacherRecommendationListBean.DataBean> getData() {
        return mDatas;
    }

    @Override
    public int getItemCount() {
        // The footer is counted only when at least one entry exists, so an empty list shows
        // nothing rather than a lone footer. With 3 entries the count is 4 and position 3 is the
        // footer.
        if (mDatas != null && mDatas.size() > 0) {
            return mDatas.size() + 1;
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is always the footer, since getItemCount adds exactly one row after
        // the entries.
        boolean isFooterPosition = position + 1 == getItemCount();
        if (isFooterPosition) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;
        // Only the two types returned by getItemViewType reach this switch.
        switch (viewType) {
            case TYPE_FOOTER:
                view = LayoutInflater.from(mContext).
                        inflate(R.layout.footer_item_card_loadmore, parent, false);
                holder = new FooterViewHolder(view);
                break;
            case TYPE_ITEM:
                view = LayoutInflater.from(mContext).
                        inflate(R.layout.item_teacher_recommendation_list, parent, false);
                holder = new ItemViewHolder(view);
                break;
        }
        return holder;
    }

    /**
     * Stays empty because the payload overload below calls super, whose default implementation
     * calls this method, and then does the real binding itself. Binding here would run it twice.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        // No payload means a full bind; otherwise only the first payload is inspected.
        if (payloads.isEmpty()) {
            bindView(holder, position);
        } else {
            //可以根据payloads中的不同值，进行局部更新
            if ("footer".equals(payloads.get(0))) {
                if (getItemViewType(position) == TYPE_FOOTER) {
                    setFooterView(holder);
                }
            } else {
                // Any payload other than "footer" is treated as a follow-state refresh. It must
                // therefore target a card position, where the holder is an ItemViewHolder.
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                TeacherRecommendationListBean.DataBean mData = mDatas.get(position);
                if (mData != null) {
                    setAttentionState(mData.getIs_like(), itemViewHolder.tvAttentionRecomList);
                }
            }

        }
    }

    public void bindView(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        int viewType = this.getItemViewType(position);
        switch (viewType) {
            case TYPE_ITEM:
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                final TeacherRecommendationListBean.DataBean dataBean = mDatas.get(position);
                if (dataBean != null) {
                    MyTextViewUtils.setCommonText(itemViewHolder.ivTeacherNameRecomList, dataBean.getName(), "");
                    MyTextViewUtils.setCommonText(itemViewHolder.ivTeacherTitleRecomList, dataBean.getTitle(), "");

                    // Image load failures are caught and printed so that one bad card does not
                    // stop the rest of the bind.
                    try {
                        GlideApp.with(mContext).load(dataBean.getAvatar()).into(itemViewHolder.ivTeacherAvatarRecomList);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The first four radius values are 35 and the last four are 0. The colour
                    // choice is keyed on position % 10, so position 13 uses index 3 and the
                    // pattern repeats every ten cards.
                    float radius = 35;
                    float[] cornerRadii = new float[]{radius, radius, radius, radius, 0, 0, 0, 0};
                    new GlidePlaceholder().setRandomBg(itemViewHolder.rlTopBgRecomList, cornerRadii, position % 10);

                    List<TeacherRecommendationListBean.DataBean.GoodsinfoBean> goodsinfo = dataBean.getGoodsinfo();
                    if (goodsinfo != null && goodsinfo.size() > 0) {
                        // Only the first goods entry is shown and linked; any further entries are
                        // ignored.
                        final TeacherRecommendationListBean.DataBean.GoodsinfoBean goodsinfoBean = goodsinfo.get(0);
                        MyTextViewUtils.setCommonText(itemViewHolder.tvGoodsNmaeRecomList, goodsinfoBean.getGoods_name(), "");

                        itemViewHolder.llGoodsContainer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                Intent intent = new Intent(mContext, ProductDetailActivity.class);
                                // The goods id is sent as a string extra, together with a flag set
                                // to true.
                                intent.putExtra("product_Id", String.valueOf(goodsinfoBean.getGoods_id()));
                                intent.putExtra("isSmallBProduct", true);
                                mContext.startActivity(intent);

                            }
                        });
                    } else {
                        // Clearing the listener matters because holders are recycled. Without it,
                        // a card with no goods would still open the previous card's product.
                        itemViewHolder.llGoodsContainer.setOnClickListener(null);
                    }

                    String service_img = dataBean.getService_img();
                    // The tag image and its companion view are shown and hidden together. Both
                    // branches set visibility explicitly so a recycled holder does not keep the
                    // previous card's state.
                    if (service_img != null && !service_img.isEmpty()) {
                        itemViewHolder.ivTag.setVisibility(View.VISIBLE);
                        itemViewHolder.viewTag.setVisibility(View.VISIBLE);
                        // Reports the visibility change just made to the GrowingIO SDK; the other
                        // VdsAgent calls here do the same for clicks and visibility.
                        VdsAgent.onSetViewVisibility(itemViewHolder.viewTag, View.VISIBLE);

                        try {
                            Glide.with(mContext).load(service_img).into(itemViewHolder.ivTag);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        itemViewHolder.ivTag.setVisibility(View.GONE);
                        itemViewHolder.viewTag.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(itemViewHolder.viewTag, View.GONE);
                    }

                    List<String> buy_user = dataBean.getBuy_user();
                    if (buy_user != null && buy_user.size() > 0) {
                        itemViewHolder.mStackHeadRecomList.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(itemViewHolder.mStackHeadRecomList, View.VISIBLE);
                        itemViewHolder.mTvRecomListPeopleNum.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(itemViewHolder.mTvRecomListPeopleNum, View.VISIBLE);
                        // The label shows the entry's sell_num, not the number of avatar URLs, so
                        // the two can differ.
                        ShapeUtils.setShapeBackground(itemViewHolder.mTvRecomListPeopleNum, "#33FFFFFF", 26);
                        itemViewHolder.mTvRecomListPeopleNum.setText("指导学员" + dataBean.getSell_num() + "人");

                        // Old avatars are removed first; otherwise a recycled holder would stack
                        // new avatars after the previous card's avatars.
                        itemViewHolder.mStackHeadRecomList.removeAllViews();
                        LayoutInflater from = LayoutInflater.from(mContext);
                        for (int i = 0; i < buy_user.size(); i++) {
                            // Each avatar is inflated with attachToRoot false and then added by
                            // hand, one per URL, in list order.
                            CircleImageView imageView = (CircleImageView) from.inflate(R.layout.item_recipe_list_avatar,
                                    itemViewHolder.mStackHeadRecomList, false);
                            try {
                                Glide.with(mContext).load(buy_user.get(i)).into(imageView);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            itemViewHolder.mStackHeadRecomList.addView(imageView);
                        }
                    } else {
                        itemViewHolder.mStackHeadRecomList.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(itemViewHolder.mStackHeadRecomList, View.GONE);
                        itemViewHolder.mTvRecomListPeopleNum.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(itemViewHolder.mTvRecomListPeopleNum, View.GONE);
                    }

                    setAttentionState(dataBean.getIs_like(), itemViewHolder.tvAttentionRecomList);

                    itemViewHolder.tvAttentionRecomList.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            if (mOnItemClickCallBack != null) {
                                // position is the value captured at bind time, not a fresh lookup,
                                // so it is the card's position as of its last full bind.
                                mOnItemClickCallBack.onItemClick(v, position);
                            }
                        }
                    });

                    itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            Intent intent = new Intent(mContext, PersonalHomepageActivity.class);
                            // The teacher's user id is passed to the homepage screen as a string
                            // extra.
                            intent.putExtra("uid", String.valueOf(dataBean.getUser_id()));
                            mContext.startActivity(intent);
                        }
                    });


                }
                break;
            case TYPE_FOOTER:
                setFooterView(holder);
                break;
        }
    }

    private void setAttentionState(String isLike, TextView attentionView) {
        // Only "0" (not followed) and "1" (followed) change the button; null or any other value
        // leaves its previous text and colours.
        if (isLike != null) {
            if ("0".equals(isLike)) {
                attentionView.setTextColor(mContext.getResources().getColor(R.color.title_color));
                attentionView.setText("关注");
                ShapeUtils.setShapeBackground(attentionView, "#A3A3A3", 1, "#FFFFFF", 40);
            } else if ("1".equals(isLike)) {
                attentionView.setTextColor(mContext.getResources().getColor(R.color.color_A3A3A3));
                attentionView.setText("已关注");
                ShapeUtils.setShapeBackground(attentionView, "#A3A3A3", 1, "#FFFFFF", 40);
            }
        }
    }

    private void setFooterView(RecyclerView.ViewHolder holder) {
        FooterViewHolder footViewHolder = (FooterViewHolder) holder;
        // A load_status outside the three constants leaves the footer as it was.
        switch (load_status) {
            case PULLUP_LOAD_MODE:
                footViewHolder.mFooterTv.setText("上拉查看更多");
                footViewHolder.mProgressBar.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(footViewHolder.mProgressBar, View.GONE);
                break;
            case LOADING_MODE:
                footViewHolder.mFooterTv.setText("正在加载");
                footViewHolder.mProgressBar.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(footViewHolder.mProgressBar, View.VISIBLE);
                break;
            case LOADED_ALL_MODE:
                footViewHolder.mFooterTv.setText("没有更多了");
                footViewHolder.mProgressBar.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(footViewHolder.mProgressBar, View.GONE);
                break;
        }
    }

    /**
     * 重置底部FooterView状态
     */
    public void changeLoadStatus(int loadStatus) {
        this.load_status = loadStatus;
        // getItemCount is either 0 or at least 2, so this test checks for any entries. With 5
        // entries the count is 6, and position 5 is refreshed with the "footer" payload, which
        // onBindViewHolder routes only to setFooterView.
        if (getItemCount() > 1) {
            notifyItemChanged(getItemCount() - 1, "footer");
        } else {
            // With no entries there is no footer row to refresh, so a full refresh is posted
            // instead.
            notifyDataSetChanged();
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {

        private TextView mFooterTv;
        private ProgressBar mProgressBar;

        public FooterViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder and reused on every footer bind.
            mFooterTv = itemView.findViewById(R.id.tv_footer_multi_item);
            mProgressBar = itemView.findViewById(R.id.progressbar_footer_multi_item);

        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivTeacherAvatarRecomList)
        ImageView ivTeacherAvatarRecomList;
        @BindView(R.id.ivTeacherNameRecomList)
        TextView ivTeacherNameRecomList;
        @BindView(R.id.ivTeacherTitleRecomList)
        TextView ivTeacherTitleRecomList;
        @BindView(R.id.mTvRecomListPeopleNum)
        TextView mTvRecomListPeopleNum;
        @BindView(R.id.mStackHeadRecomList)
        PileLayout mStackHeadRecomList;
        @BindView(R.id.tvAttentionRecomList)
        TextView tvAttentionRecomList;
        @BindView(R.id.rlTopBgRecomList)
        RelativeLayout rlTopBgRecomList;
        @BindView(R.id.tvGoodsNmaeRecomList)
        TextView tvGoodsNmaeRecomList;
        @BindView(R.id.llGoodsContainer)
        LinearLayout llGoodsContainer;
        @BindView(R.id.ivTag)
        ImageView ivTag;
        @BindView(R.id.viewTag)
        View viewTag;

        public ItemViewHolder(View view) {
            super(view);
            // Fills the @BindView fields above from this row's views through the matching binding
            // class.
            ButterKnife.bind(this, view);
        }
    }
}
