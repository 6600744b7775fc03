/*
 * Shows a list of articles as card rows followed by one load-more footer, which the owning screen
 * drives by calling changeLoadStatus as paging moves on. Every full bind goes through the payload
 * overload of onBindViewHolder into bindView, which picks a single-image or three-image row from
 * the article's image count and picks the card shape from its position. The shared load_status
 * sets the footer text and decides whether the last article gets the closed bottom card. A status
 * change therefore re-renders only those rows through a "footer" payload, not whole items. Clicks
 * go to an optional callback with the bound position.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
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

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.ArticleBean;
import sym.com.cn.businesscat.customview.GlideRoundTransform;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.GlideApp;
import sym.com.cn.businesscat.utils.GlidePlaceholder;
import sym.com.cn.businesscat.utils.MyTextViewUtils;

public class CommunityArticleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept by reference, so the caller must notify the adapter after changing it; article i is
     * adapter position i, and the footer sits at position mDatas.size().
     */
    private List<ArticleBean.DataBean> mDatas;

    /**
     * Footer states stored in load_status and passed to changeLoadStatus; any other value leaves
     * the footer's text and progress bar as they were.
     */
    private static final int PULLUP_LOAD_MODE = 0; // 上拉加载
    private static final int LOADING_MODE = 1;  // 正在加载
    private static final int LOADED_ALL_MODE = 2; // 加载完全部

    private static final int TYPE_ITEM = 2;
    private static final int TYPE_FOOTER = 3;

    /**
     * Starts as pull-up; setFooterView reads it for the footer, and both bind paths read it to
     * decide whether the last article closes the list.
     */
    private int load_status = PULLUP_LOAD_MODE;   //脚布局状态

    private Context mContext;
    private LayoutInflater mInflater;

    /**
     * Optional; while null, article taps do nothing.
     */
    private OnItemClickCallBack mOnItemClickCallBack;

    public void setOnItemClickCallBack(OnItemClickCallBack mOnItemClickCallBack) {
        this.mOnItemClickCallBack = mOnItemClickCallBack;
    }

    public CommunityArticleAdapter(Context context, List<ArticleBean.DataBean> datas) {
        mContext = context;
        mDatas = datas;
        this.mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getItemViewType(int position) {

        // The last position is always the footer: with 3 articles getItemCount is 4, so positions
        // 0-2 are articles and 3 is the footer; with no articles the count is 0 and this is never
        // asked.
        int type = (position + 1 == getItemCount()) ? TYPE_FOOTER : TYPE_ITEM;
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // getItemViewType yields only these two types, so the null return below is not reached by
        // this adapter's own types.
        switch (viewType) {
            case TYPE_FOOTER://加载更多 FootView
                View footerView = mInflater.inflate(R.layout.footer_main_loadmore, parent, false);
                RecyclerView.ViewHolder holder = new FooterViewHolder(footerView);
                return holder;
            case TYPE_ITEM:

                View convertView = mInflater.inflate(R.layout.item_rv_find_article, parent, false);
                ItemViewHolder itemViewHolder = new ItemViewHolder(convertView);
                return itemViewHolder;
        }

        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // The base implementation forwards to the two-argument overload, which is empty here, so
        // this method does all binding.
        super.onBindViewHolder(holder, position, payloads);
        // No payload means a fresh or full rebind; a "footer" payload comes from changeLoadStatus
        // and refreshes only what depends on load_status, leaving texts and images as bound.
        if (payloads.isEmpty()) {
            bindView(holder, position);
        } else {
            // Only the "footer" payload is handled; any other payload leaves the row untouched.
            if ("footer".equals(payloads.get(0))) {
                int viewType = getItemViewType(position);
                switch (viewType) {
                    case TYPE_ITEM:
                        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                        // Each article row in the notified range takes the bottom card without a
                        // divider once all is loaded, else the middle card with a divider;
                        // position 0 is not singled out here as it is in bindView.
                        if (load_status == LOADED_ALL_MODE) {
                            itemViewHolder.allItem.setBackgroundResource(R.drawable.card_view_bottom_bg_left16_bottom21);
                            itemViewHolder.itemLine.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(itemViewHolder.itemLine, View.GONE);
                        } else {
                            itemViewHolder.allItem.setBackgroundResource(R.drawable.card_view_center_bg_left16_right_16);
                            itemViewHolder.itemLine.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(itemViewHolder.itemLine, View.VISIBLE);
                        }
                        break;
                    case TYPE_FOOTER:
                        // The footer is refreshed the same way as on a full bind.
                        setFooterView(holder);
                        break;
                }
            }
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        //不使用此方式
    }

    /**
     * Full bind for one position, choosing the footer or an article row by view type. For an
     * article, a null entry binds nothing, so the recycled holder keeps what it last showed. An
     * article with no images hides its whole card. Otherwise one image selects the single-image
     * row and two or more select the three-image row.
     */
    public void bindView(RecyclerView.ViewHolder holder, final int position) {

        int viewType = getItemViewType(position);  //获取view的类型 ，是item_view 还是footer_view

        switch (viewType) {
            case TYPE_FOOTER:
                setFooterView(holder);
                break;
            case TYPE_ITEM:
                final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;

                // position is below mDatas.size() here because the footer takes the last slot.
                ArticleBean.DataBean data = mDatas.get(position);

                if (data != null) {
                    // Both row variants get the same listener, since only one is visible at a
                    // time. The reported position is the one captured at bind time, and taps for
                    // which ButtonUtils.isFastDoubleClick returns true are dropped before the
                    // callback runs.
                    itemViewHolder.rlReview1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                                if (mOnItemClickCallBack != null) {
                                    mOnItemClickCallBack.onItemClick(v, position);
                                }
                            }
                        }
                    });
                    itemViewHolder.rlReview2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                                if (mOnItemClickCallBack != null) {
                                    mOnItemClickCallBack.onItemClick(v, position);
                                }
                            }
                        }
                    });
                    List<String> list_img = data.getList_img();
                    String title = data.getTitle();
                    String read_num = data.getRead_num();
                    String publish_time = data.getPublish_time();
                    if (list_img != null && list_img.size() != 0) {
                        // Shown again because a recycled holder may have been hidden by an earlier
                        // article with no images.
                        itemViewHolder.allItem.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(itemViewHolder.allItem, View.VISIBLE);
                        // Card shape depends on position: first is the top card, last is the
                        // bottom card with no divider once everything is loaded, the rest are
                        // middle cards. With a single article, position 0 wins, so it gets the top
                        // card with a divider.
                        if (position == 0) {
                            itemViewHolder.allItem.setBackgroundResource(R.drawable.card_view_top_bg_left16_top21);
                            itemViewHolder.itemLine.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(itemViewHolder.itemLine, View.VISIBLE);
                        } else if (mDatas.size() == position + 1 && load_status == LOADED_ALL_MODE) {
                            itemViewHolder.allItem.setBackgroundResource(R.drawable.card_view_bottom_bg_left16_bottom21);
                            itemViewHolder.itemLine.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(itemViewHolder.itemLine, View.GONE);
                        } else {
                            itemViewHolder.allItem.setBackgroundResource(R.drawable.card_view_center_bg_left16_right_16);
                            itemViewHolder.itemLine.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(itemViewHolder.itemLine, View.VISIBLE);
                        }
                        // Exactly one image URL selects the single-image row (rlReview1); two or
                        // more select the three-image row (rlReview2).
                        if (list_img.size() == 1) {

                            // The single-image row always uses the normal title colour; only the
                            // three-image row dims titles of read articles.
                            itemViewHolder.reviewTitle1.setTextColor(mContext.getResources().getColor(R.color.title_color));

                            String rank = data.getRank();

                            // A null rank leaves the top tag as the recycled holder last had it;
                            // "" or "0" hides it, and any other value shows it.
                            if (rank != null) {
                                if ("".equals(rank) || "0".equals(rank)) {
                                    itemViewHolder.arctivleTop1.setVisibility(View.GONE);
                                    VdsAgent.onSetViewVisibility(itemViewHolder.arctivleTop1, View.GONE);
                                } else {
                                    itemViewHolder.arctivleTop1.setVisibility(View.VISIBLE);
                                    VdsAgent.onSetViewVisibility(itemViewHolder.arctivleTop1, View.VISIBLE);
                                }
                            }

                            itemViewHolder.rlReview1.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(itemViewHolder.rlReview1, View.VISIBLE);
                            itemViewHolder.rlReview2.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(itemViewHolder.rlReview2, View.GONE);

                            MyTextViewUtils.setCommonText(itemViewHolder.reviewTitle1, title, "");
                            MyTextViewUtils.setCommonText(itemViewHolder.reviewlook1, read_num + "人看过", "");
                            MyTextViewUtils.setCommonText(itemViewHolder.reviewTime1, publish_time, "");


                            // Exceptions thrown while starting the load are printed and otherwise
                            // ignored, so the rest of the row stays bound.
                            try {
                                GlideApp.with(mContext)
                                        .load(list_img.get(0))
                                        .placeholder(new GlidePlaceholder().getPlaceholder())
                                        .error(new GlidePlaceholder().getPlaceholder())
                                        .transform(new GlideRoundTransform(mContext, 4))
                                        .into(itemViewHolder.reviewImg1);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {

                            // Swaps to the three-image variant, hiding the single-image row a
                            // recycled holder may still show.
                            itemViewHolder.rlReview1.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(itemViewHolder.rlReview1, View.GONE);
                            itemViewHolder.rlReview2.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(itemViewHolder.rlReview2, View.VISIBLE);

                            String is_read = data.getIs_read();

                            // An is_read of exactly "1" greys the title with hint_color; null or
                            // any other value uses the normal title colour.
                            if (is_read != null && "1".equals(is_read)) {

                                itemViewHolder.reviewTitle2.setTextColor(mContext.getResources().getColor(R.color.hint_color));

                            } else {

                                itemViewHolder.reviewTitle2.setTextColor(mContext.getResources().getColor(R.color.title_color));

                            }

                            // Same rank rule as the single-image row, applied to this row's own
                            // top tag.
                            String rank = data.getRank();

                            if (rank != null) {

                                if ("".equals(rank) || "0".equals(rank)) {

                                    itemViewHolder.arctivleTop2.setVisibility(View.GONE);
                                    VdsAgent.onSetViewVisibility(itemViewHolder.arctivleTop2, View.GONE);

                                } else {

                                    itemViewHolder.arctivleTop2.setVisibility(View.VISIBLE);
                                    VdsAgent.onSetViewVisibility(itemViewHolder.arctivleTop2, View.VISIBLE);

                                }
                            }

                            MyTextViewUtils.setCommonText(itemViewHolder.reviewTitle2, title, "");
                            MyTextViewUtils.setCommonText(itemViewHolder.reviewlook2, read_num + "人看过", "");
                            MyTextViewUtils.setCommonText(itemViewHolder.reviewTime2, publish_time, "");

                            // With exactly two URLs the third view is loaded with no URL, so it
                            // shows the placeholder instead of a recycled picture.
                            try {
                                // The first two thumbnails always have URLs here because this
                                // branch needs at least two; a fourth or later URL is not shown.
                                GlideApp.with(mContext)
                                        .load(list_img.get(0))
                                        .placeholder(new GlidePlaceholder().getPlaceholder())
                                        .error(new GlidePlaceholder().getPlaceholder())
                                        .transform(new GlideRoundTransform(mContext, 4))
                                        .into(itemViewHolder.article_img_3_1);
                                GlideApp.with(mContext)
                                        .load(list_img.get(1))
                                        .placeholder(new GlidePlaceholder().getPlaceholder())
                                        .error(new GlidePlaceholder().getPlaceholder())
                                        .transform(new GlideRoundTransform(mContext, 4))
                                        .into(itemViewHolder.article_img_3_2);
                                GlideApp.with(mContext)
                                        .load(list_img.size() > 2 ? list_img.get(2) : null)
                                        .placeholder(new GlidePlaceholder().getPlaceholder())
                                        .error(new GlidePlaceholder().getPlaceholder())
                                        .transform(new GlideRoundTransform(mContext, 4))
                                        .into(itemViewHolder.article_img_3_3);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }


                    } else {
                        // An article without images collapses to nothing; the card stays hidden
                        // until a later bind of this holder finds images.
                        itemViewHolder.allItem.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(itemViewHolder.allItem, View.GONE);
                    }


                }
                break;
        }
    }

    /**
     * The holder must be a FooterViewHolder, which getItemViewType guarantees for the last
     * position. Pull-up shows a hint with no spinner, loading shows the spinner, and all-loaded
     * shows an end message with no spinner.
     */
    private void setFooterView(final RecyclerView.ViewHolder holder) {
        FooterViewHolder footerViewHolder = (FooterViewHolder) holder;

        switch (load_status) {

            case PULLUP_LOAD_MODE:
                footerViewHolder.mFooterTv.setText("上拉查看更多");
                footerViewHolder.mProgressBar.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(footerViewHolder.mProgressBar, View.GONE);
                break;
            case LOADING_MODE:
                footerViewHolder.mFooterTv.setText("正在加载");
                footerViewHolder.mProgressBar.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(footerViewHolder.mProgressBar, View.VISIBLE);
                break;

            case LOADED_ALL_MODE:
                footerViewHolder.mFooterTv.setText("没有更多了");
                footerViewHolder.mProgressBar.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(footerViewHolder.mProgressBar, View.GONE);
                break;
        }

    }

    @Override
    public int getItemCount() {

        // An empty or null list shows nothing at all, not even the footer; otherwise one extra
        // slot holds the footer, so 10 articles give 11 positions.
        if (mDatas == null || mDatas.size() <= 0) {
            return 0;
        }
        return mDatas.size() + 1;
    }

    /**
     * Because getItemCount is either 0 or at least 2, the else branch runs only when there are no
     * articles, and a full refresh costs nothing then.
     */
    public void changeLoadStatus(int status) {
        this.load_status = status;
        if (getItemCount() > 1) {
            // Starts at the last article, index count-2. With 5 articles the count is 6, so the
            // range starts at 4 and covers the last article and the footer at 5, both rebound
            // through the "footer" payload path without reloading images.
            notifyItemRangeChanged(getItemCount() - 2, getItemCount(), "footer");
        } else {
            notifyDataSetChanged();
        }
    }


    class FooterViewHolder extends RecyclerView.ViewHolder {

        private ProgressBar mProgressBar;
        private TextView mFooterTv;

        public FooterViewHolder(View itemView) {
            super(itemView);
            mFooterTv = itemView.findViewById(R.id.tv_footer_multi_item);
            mProgressBar = itemView.findViewById(R.id.progressbar_footer_multi_item);
        }
    }

    /**
     * Holds both row variants of one layout: the views ending in 1 form the single-image row, and
     * those ending in 2 plus the 3_x images form the three-image row; allItem wraps the whole card
     * and itemLine is its divider.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView reviewTitle1;
        private TextView reviewTitle2;
        private TextView reviewTime1;
        private TextView reviewTime2;
        private TextView reviewlook1;
        private TextView reviewlook2;
        private ImageView reviewImg1;
        private ImageView article_img_3_1;
        private ImageView article_img_3_2;
        private ImageView article_img_3_3;
        private RelativeLayout rlReview1;
        private RelativeLayout rlReview2;
        private LinearLayout allItem;
        private TextView arctivleTop1;
        private TextView arctivleTop2;
        private View itemLine;

        public ItemViewHolder(View itemView) {
            super(itemView);
            arctivleTop1 = itemView.findViewById(R.id.tv_articlr_top_img);
            arctivleTop2 = itemView.findViewById(R.id.tv_articlr_top_img2);
            rlReview1 = itemView.findViewById(R.id.rl_arctivle_item);
            reviewImg1 = (ImageView) itemView.findViewById(R.id.find_article_img);
            reviewTitle1 = (TextView) itemView.findViewById(R.id.tv_article_title);
            reviewTime1 = (TextView) itemView.findViewById(R.id.tv_artivle_time);
            reviewlook1 = (TextView) itemView.findViewById(R.id.tv_artivle_look);
            rlReview2 = itemView.findViewById(R.id.rl_arctivle_item2);
            reviewTitle2 = (TextView) itemView.findViewById(R.id.tv_article_title2);
            reviewTime2 = (TextView) itemView.findViewById(R.id.tv_artivle_time2);
            reviewlook2 = (TextView) itemView.findViewById(R.id.tv_artivle_look2);
            allItem = itemView.findViewById(R.id.ll_home_frag_article);
            itemLine = itemView.findViewById(R.id.find_article_line);
            article_img_3_1 = (ImageView) itemView.findViewById(R.id.find_article_img_3_1);
            article_img_3_2 = (ImageView) itemView.findViewById(R.id.find_article_img_3_2);
            article_img_3_3 = (ImageView) itemView.findViewById(R.id.find_article_img_3_3);
        }
    }

    /**
     * Receives the tapped row view and the article position captured when the row was bound.
     */
    public interface OnItemClickCallBack {
        void onItemClick(View view, int position);
    }
}
