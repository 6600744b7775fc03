/*
 * Feeds a RecyclerView with one row per DataBean entry plus a trailing load-more footer, and opens
 * the related post's page when a row or one of its images is tapped. getItemCount and
 * getItemViewType together put the footer at the last position, and onCreateViewHolder inflates
 * the matching layout. All binding happens in the payload overload of onBindViewHolder. Each row
 * shows the stored user's avatar and nickname and the entry's time and text. When the entry
 * carries post info, the row adds the post's title, body, video cover or image layout, and an
 * optional goods card. The footer text follows load_status, which refreshData and changeLoadStatus
 * set before asking the list to redraw.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.CommentsDynamicBean;
import sym.com.cn.businesscat.customview.CircleImageView;
import sym.com.cn.businesscat.customview.CustomRoundAngleImageView;
import sym.com.cn.businesscat.customview.GlideRoundTransform;
import sym.com.cn.businesscat.mvvm.ui.dynamic.activity.DynamicImageTextAct;
import sym.com.cn.businesscat.mvvm.ui.dynamic.activity.DynamicVideoAct;
import sym.com.cn.businesscat.utils.EncodeTool;
import sym.com.cn.businesscat.utils.GlideApp;
import sym.com.cn.businesscat.utils.MyTextViewUtils;
import sym.com.cn.businesscat.utils.SharedPrefTool;

/**
 * Both view types share the base RecyclerView.ViewHolder type, so the bind code casts each holder
 * according to the type that getItemViewType reports for its position.
 */
public class CommentsDynamicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used for inflating, image loading, preference reads and starting activities.
     */
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Shared with the caller, not copied. A null or empty list makes the adapter report zero
     * positions, footer included.
     */
    private List<CommentsDynamicBean.DataBean> mDatas;
    /**
     * Optional. When null, long presses are still consumed but nothing is reported.
     */
    private OnItemClickCallBack mOnItemClickCallBack;
    /**
     * 当前加载状态，默认为上拉加载
     */
    private int load_status = PULLUP_LOAD_MODE;

    /**
     * 普通item类型
     */
    private static final int TYPE_ITEM = 0;

    /**
     * 上拉加载
     */
    private static final int PULLUP_LOAD_MODE = 0;
    /**
     * 正在加载中
     */
    private static final int LOADING_MODE = 1;
    /**
     * 全部加载完毕
     */
    private static final int LOADED_ALL_MODE = 2;

    /**
     * 底部footer类型
     */
    private static final int TYPE_FOOTER = 1;

    /**
     * Stores datas by reference and builds the inflater once from this context for every row and
     * the footer.
     */
    public CommentsDynamicAdapter(Context context, List<CommentsDynamicBean.DataBean> datas) {
        mContext = context;
        mDatas = datas;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Receives the long-pressed row view and its position at bind time. Only data rows set the
     * listener that calls it, so the footer never does.
     */
    public interface OnItemClickCallBack {
        void onItemClick(View view, int pos);
    }

    /**
     * Replaces any earlier callback. Passing null stops long presses from being reported.
     */
    public void setOnItemClickCallBack(OnItemClickCallBack onItemClickCallBack) {
        mOnItemClickCallBack = onItemClickCallBack;
    }

    /**
     * Example: with 3 entries getItemCount is 4, so position 3 is the footer and positions 0 to 2
     * are data rows. With an empty list no positions exist, so neither type is ever requested.
     */
    @Override
    public int getItemViewType(int position) {
        // 最后一个item返回类型footer
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    /**
     * viewType can only be one of the two values getItemViewType returns. The null initial value
     * would be returned only for some other type.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE_ITEM:
                // Inflated against the parent for its layout params but not attached, because
                // RecyclerView attaches the row itself.
                View view = mInflater.inflate(R.layout.item_comments_dynamic, viewGroup, false);
                viewHolder = new ItemViewHolder(view);
                break;
            case TYPE_FOOTER:
                view = mInflater.inflate(R.layout.footer_item_card_loadmore, viewGroup, false);
                viewHolder = new FooterViewHolder(view);
                break;
        }

        return viewHolder;
    }

    /**
     * Left empty because binding is done in the payload overload, which RecyclerView calls instead
     * of this one.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Reaches only the empty two-argument overload above, so it has no effect on the row.
        super.onBindViewHolder(holder, position, payloads);
        int itemViewType = getItemViewType(position);
        switch (itemViewType) {
            case TYPE_ITEM:
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                // position is below mDatas.size() here, because the only position at or beyond it
                // is the footer.
                CommentsDynamicBean.DataBean data = mDatas.get(position);
                // A null entry skips all binding, so a recycled holder keeps whatever its previous
                // row showed.
                if (data != null) {
                    // Avatar and nickname come from the stored "personal" preferences, not from
                    // the entry, so every row shows the same ones. An absent or empty logo issues
                    // no image load.
                    String logo = SharedPrefTool.getString(mContext, "personal", "logo");
                    if (logo != null && !logo.isEmpty())
                        GlideApp.with(mContext).load(logo).into(itemViewHolder.ivAvatarCommentsDynamic);
                    MyTextViewUtils.setVisibilityText(itemViewHolder.tvNameCommentsDynamic, SharedPrefTool.getString(mContext, "personal", "nickname"));
                    MyTextViewUtils.setVisibilityText(itemViewHolder.tvTimeCommentsDynamic, data.getAdd_time());
                    // The entry text is URL-decoded before display. The post title and body below
                    // are decoded the same way.
                    MyTextViewUtils.setVisibilityText(itemViewHolder.tvContentCommentsDynamic, EncodeTool.urlDecode(data.getContent()));

                    //长按处理
                    itemViewHolder.rlItemCommentsDynamic.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            // position is the value captured when this row was bound. Returning
                            // true consumes the press, so no regular click follows it.
                            if (mOnItemClickCallBack != null)
                                mOnItemClickCallBack.onItemClick(v, position);
                            return true;
                        }
                    });

                    // Final so the click listeners below can capture it. Without dynamic info, the
                    // row's click target, title, media and goods card are cleared.
                    final CommentsDynamicBean.DataBean.DynamicInfoBean dynamic_info = data.getDynamic_info();
                    // A new row listener is set on every bind, replacing the one left on a
                    // recycled row.
                    if (dynamic_info != null) {
                        //动态拼装处理
                        itemViewHolder.rlItemCommentsDynamic.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A null or empty video id opens the image-text page, and any
                                // other id opens the video page. The dynamic id is sent as a
                                // string under the key "id".
                                Intent intent = new Intent(mContext, TextUtils.isEmpty(dynamic_info.getVideo_id()) ? DynamicImageTextAct.class : DynamicVideoAct.class);
                                intent.putExtra("id", String.valueOf(dynamic_info.getDynamic_id()));
                                mContext.startActivity(intent);
                            }
                        });
                        MyTextViewUtils.setVisibilityText(itemViewHolder.tvTitleCommentsDynamic, EncodeTool.urlDecode(dynamic_info.getTitle()));
                        MyTextViewUtils.setVisibilityText(itemViewHolder.tvDynamicContentCommentsDynamic, EncodeTool.urlDecode(dynamic_info.getContent()));
                        //视频or大量数组处理
                        if (!TextUtils.isEmpty(dynamic_info.getVideo_id())) {
                            // A video post hides every image layout. Only the cover container that
                            // matches video_type is then shown.
                            itemViewHolder.ivImg1CommentsDynamic.setVisibility(View.GONE);
                            itemViewHolder.ivImg21CommentsDynamic.setVisibility(View.GONE);
                            itemViewHolder.ivImg22CommentsDynamic.setVisibility(View.GONE);
                            itemViewHolder.rvImg356CommentsDynamic.setVisibility(View.GONE);
                            itemViewHolder.rvImg4CommentsDynamic.setVisibility(View.GONE);
                            CommentsDynamicBean.DataBean.DynamicInfoBean.VideoInfoBean video_info = dynamic_info.getVideo_info();
                            if (video_info != null) {
                                String duration = video_info.getDuration();
                                String conver_url = video_info.getConver_url();
                                int video_type = video_info.getVideo_type();
                                // video_type 1 selects the vertical cover container and 2 the
                                // horizontal one. Each branch hides the other container, so a
                                // recycled row never shows both.
                                if (video_type == 1) {
                                    itemViewHolder.rlVideoImgVerticalCommentsDynamic.setVisibility(View.VISIBLE);
                                    itemViewHolder.rlVideoImgHorizontalCommentsDynamic.setVisibility(View.GONE);
                                    GlideApp.with(mContext).load(conver_url).into(itemViewHolder.ivVideoImgVerticalCommentsDynamic);
                                    MyTextViewUtils.setVisibilityText(itemViewHolder.tvVideoImgVerticalDurationCommentsDynamic, duration);
                                } else if (video_type == 2) {
                                    itemViewHolder.rlVideoImgVerticalCommentsDynamic.setVisibility(View.GONE);
                                    itemViewHolder.rlVideoImgHorizontalCommentsDynamic.setVisibility(View.VISIBLE);
                                    GlideApp.with(mContext).load(conver_url).into(itemViewHolder.ivVideoImgHorizontalCommentsDynamic);
                                    MyTextViewUtils.setVisibilityText(itemViewHolder.tvVideoImgHorizontalDurationCommentsDynamic, duration);
                                }
                            }
                        } else {
                            // Image posts hide both video containers, then pick one image layout
                            // by image count.
                            itemViewHolder.rlVideoImgVerticalCommentsDynamic.setVisibility(View.GONE);
                            itemViewHolder.rlVideoImgHorizontalCommentsDynamic.setVisibility(View.GONE);
                            List<String> imgs = dynamic_info.getImgs();
                            // Created before the switch and shared by both grid branches. With one
                            // or two images it is attached to no view, though the click callback
                            // below is still set on it.
                            CommentsDynamicImagesAdapter commentsDynamicImagesAdapter = new CommentsDynamicImagesAdapter(mContext, imgs);
                            // With 1 image the single view is filled, and with 2 the side-by-side
                            // pair. With 4, images go in a 2-column grid as 2 rows of 2. With 3,
                            // 5, 6 or 9 they go in a 3-column grid, so 5 images make a row of 3
                            // and a row of 2. Any other count, including 0, 7, 8 or more than 9,
                            // also falls through to the 3-column grid.
                            switch (imgs.size()) {
                                case 1:
                                    itemViewHolder.ivImg1CommentsDynamic.setVisibility(View.VISIBLE);
                                    itemViewHolder.ivImg21CommentsDynamic.setVisibility(View.GONE);
                                    itemViewHolder.ivImg22CommentsDynamic.setVisibility(View.GONE);
                                    itemViewHolder.rvImg356CommentsDynamic.setVisibility(View.GONE);
                                    itemViewHolder.rvImg4CommentsDynamic.setVisibility(View.GONE);
                                    // Each single image is loaded asynchronously with a
                                    // GlideRoundTransform built with the argument 4, and lands in
                                    // its view when the load finishes.
                                    GlideApp.with(mContext).load(imgs.get(0)).transform(new GlideRoundTransform(mContext, 4)).into(itemViewHolder.ivImg1CommentsDynamic);
                                    break;
                                case 2:
                                    itemViewHolder.ivImg1CommentsDynamic.setVisibility(View.GONE);
                                    itemViewHolder.ivImg21CommentsDynamic.setVisibility(View.VISIBLE);
                                    itemViewHolder.ivImg22CommentsDynamic.setVisibility(View.VISIBLE);
                                    itemViewHolder.rvImg356CommentsDynamic.setVisibility(View.GONE);
                                    itemViewHolder.rvImg4CommentsDynamic.setVisibility(View.GONE);
                                    GlideApp.with(mContext).load(imgs.get(0)).transform(new GlideRoundTransform(mContext, 4)).into(itemViewHolder.ivImg21CommentsDynamic);
                                    GlideApp.with(mContext).load(imgs.get(1)).transform(new GlideRoundTransform(mContext, 4)).into(itemViewHolder.ivImg22CommentsDynamic);
                                    break;
                                case 3:
                                case 5:
                                case 6:
                                case 9:
                                    itemViewHolder.ivImg1CommentsDynamic.setVisibility(View.GONE);
                                    itemViewHolder.ivImg21CommentsDynamic.setVisibility(View.GONE);
                                    itemViewHolder.ivImg22CommentsDynamic.setVisibility(View.GONE);
                                    itemViewHolder.rvImg356CommentsDynamic.setVisibility(View.VISIBLE);
                                    itemViewHolder.rvImg4CommentsDynamic.setVisibility(View.GONE);
                                    // A new GridLayoutManager and adapter are set on every bind,
                                    // replacing the ones from a recycled row.
                                    itemViewHolder.rvImg356CommentsDynamic.setLayoutManager(new GridLayoutManager(mContext, 3));
                                    itemViewHolder.rvImg356CommentsDynamic.setAdapter(commentsDynamicImagesAdapter);
                                    break;
                                case 4:
                                    itemViewHolder.ivImg1CommentsDynamic.setVisibility(View.GONE);
                                    itemViewHolder.ivImg21CommentsDynamic.setVisibility(View.GONE);
                                    itemViewHolder.ivImg22CommentsDynamic.setVisibility(View.GONE);
                                    itemViewHolder.rvImg356CommentsDynamic.setVisibility(View.GONE);
                                    itemViewHolder.rvImg4CommentsDynamic.setVisibility(View.VISIBLE);
                                    // Two columns lay four images out in a 2 by 2 grid.
                                    itemViewHolder.rvImg4CommentsDynamic.setLayoutManager(new GridLayoutManager(mContext, 2));
                                    itemViewHolder.rvImg4CommentsDynamic.setAdapter(commentsDynamicImagesAdapter);
                                    break;
                                default:
                                    itemViewHolder.ivImg1CommentsDynamic.setVisibility(View.GONE);
                                    itemViewHolder.ivImg21CommentsDynamic.setVisibility(View.GONE);
                                    itemViewHolder.ivImg22CommentsDynamic.setVisibility(View.GONE);
                                    itemViewHolder.rvImg356CommentsDynamic.setVisibility(View.VISIBLE);
                                    itemViewHolder.rvImg4CommentsDynamic.setVisibility(View.GONE);
                                    itemViewHolder.rvImg356CommentsDynamic.setLayoutManager(new GridLayoutManager(mContext, 3));
                                    itemViewHolder.rvImg356CommentsDynamic.setAdapter(commentsDynamicImagesAdapter);
                            }
                            // Grid image taps open the post by the same video-or-image rule as the
                            // row click, with the video id checked again at tap time. pos is not
                            // used, so every image in the grid opens the same post.
                            commentsDynamicImagesAdapter.setOnItemClickCallBack(new CommentsDynamicImagesAdapter.OnItemClickCallBack() {
                                @Override
                                public void onItemClick(View view, int pos) {
                                    //标识是否视频
                                    boolean flag = !TextUtils.isEmpty(dynamic_info.getVideo_id());
                                    Intent intent = new Intent(mContext, flag ? DynamicVideoAct.class : DynamicImageTextAct.class);
                                    intent.putExtra("id", String.valueOf(dynamic_info.getDynamic_id()));
                                    mContext.startActivity(intent);
                                }
                            });
                        }

                        //商品卡片处理
                        if (dynamic_info.getGoods_id() != 0) {
                            itemViewHolder.rlGoodsCardCommentsDynamic.setVisibility(View.VISIBLE);
                            CommentsDynamicBean.DataBean.DynamicInfoBean.GoodsInfoBean goods_info = dynamic_info.getGoods_info();
                            GlideApp.with(mContext).load(goods_info.getOriginal_img()).transform(new GlideRoundTransform(mContext, 4)).into(itemViewHolder.ivGoodsCardImgCommentsDynamic);
                            MyTextViewUtils.setCommonText(itemViewHolder.tvGoodsCardNameCommentsDynamic, goods_info.getGoods_name(), "");
                            MyTextViewUtils.setCommonText(itemViewHolder.tvGoodsCardMoneyCommentsDynamic, goods_info.getShop_price(), "");
                            // The market price gets a strike-through below. OR-ing the flag leaves
                            // it unchanged on repeated binds, and no code here ever removes it
                            // from this view.
                            MyTextViewUtils.setCommonText(itemViewHolder.tvOriginalPriceCommentsDynamic, goods_info.getMarket_price(), "");
                            // The strike-through flag is added to the market-price text's existing
                            // paint flags.
                            itemViewHolder.tvOriginalPriceCommentsDynamic.getPaint().setFlags(itemViewHolder.tvOriginalPriceCommentsDynamic.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        } else {
                            itemViewHolder.rlGoodsCardCommentsDynamic.setVisibility(View.GONE);
                        }

                    } else {
                        // Without post info, the row listener is removed so a recycled row cannot
                        // open an earlier post, and every post section is hidden. Avatar, name,
                        // time and entry text stay bound.
                        itemViewHolder.rlItemCommentsDynamic.setOnClickListener(null);
                        itemViewHolder.tvTitleCommentsDynamic.setVisibility(View.GONE);
                        itemViewHolder.tvDynamicContentCommentsDynamic.setVisibility(View.GONE);
                        itemViewHolder.rlVideoImgVerticalCommentsDynamic.setVisibility(View.GONE);
                        itemViewHolder.rlVideoImgHorizontalCommentsDynamic.setVisibility(View.GONE);
                        itemViewHolder.ivImg1CommentsDynamic.setVisibility(View.GONE);
                        itemViewHolder.ivImg21CommentsDynamic.setVisibility(View.GONE);
                        itemViewHolder.ivImg22CommentsDynamic.setVisibility(View.GONE);
                        itemViewHolder.rvImg356CommentsDynamic.setVisibility(View.GONE);
                        itemViewHolder.rvImg4CommentsDynamic.setVisibility(View.GONE);
                        itemViewHolder.rlGoodsCardCommentsDynamic.setVisibility(View.GONE);
                    }
                }
                break;
            case TYPE_FOOTER:
                // The footer shows one of three states. A load_status outside 0 to 2 leaves its
                // text and progress bar as they were.
                FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
                switch (load_status) {
                    case PULLUP_LOAD_MODE:
                        footerViewHolder.mFooterTv.setText("上拉查看更多");
                        // INVISIBLE rather than GONE keeps the progress bar's space in the layout.
                        footerViewHolder.mProgressBar.setVisibility(View.INVISIBLE);
                        break;
                    case LOADING_MODE:
                        footerViewHolder.mFooterTv.setText("正在加载");
                        footerViewHolder.mProgressBar.setVisibility(View.VISIBLE);
                        break;
                    case LOADED_ALL_MODE:
                        footerViewHolder.mFooterTv.setText("没有更多了");
                        footerViewHolder.mProgressBar.setVisibility(View.INVISIBLE);
                        break;
                }
                break;
        }
    }

    /**
     * Adds one position for the footer only when there is data, so an empty or null list shows no
     * footer. Example: 10 entries give 11 positions.
     */
    @Override
    public int getItemCount() {
        if (mDatas != null && mDatas.size() > 0)
            return mDatas.size() + 1;
        return 0;
    }

    /**
     * Holders are reused across entries, so the bind code must set the visibility of every
     * optional section on each bind.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivAvatarCommentsDynamic)
        CircleImageView ivAvatarCommentsDynamic;
        @BindView(R.id.tvNameCommentsDynamic)
        TextView tvNameCommentsDynamic;
        @BindView(R.id.tvLevelCommentsDynamic)
        TextView tvLevelCommentsDynamic;
        @BindView(R.id.tvTimeCommentsDynamic)
        TextView tvTimeCommentsDynamic;
        @BindView(R.id.tvContentCommentsDynamic)
        TextView tvContentCommentsDynamic;
        @BindView(R.id.ivVideoImgVerticalCommentsDynamic)
        CustomRoundAngleImageView ivVideoImgVerticalCommentsDynamic;
        @BindView(R.id.tvVideoImgVerticalDurationCommentsDynamic)
        TextView tvVideoImgVerticalDurationCommentsDynamic;
        @BindView(R.id.rlVideoImgVerticalCommentsDynamic)
        RelativeLayout rlVideoImgVerticalCommentsDynamic;
        @BindView(R.id.ivVideoImgHorizontalCommentsDynamic)
        CustomRoundAngleImageView ivVideoImgHorizontalCommentsDynamic;
        @BindView(R.id.tvVideoImgHorizontalDurationCommentsDynamic)
        TextView tvVideoImgHorizontalDurationCommentsDynamic;
        @BindView(R.id.rlVideoImgHorizontalCommentsDynamic)
        RelativeLayout rlVideoImgHorizontalCommentsDynamic;
        @BindView(R.id.ivImg1CommentsDynamic)
        ImageView ivImg1CommentsDynamic;
        @BindView(R.id.ivImg21CommentsDynamic)
        ImageView ivImg21CommentsDynamic;
        @BindView(R.id.ivImg22CommentsDynamic)
        ImageView ivImg22CommentsDynamic;
        @BindView(R.id.rvImg356CommentsDynamic)
        RecyclerView rvImg356CommentsDynamic;
        @BindView(R.id.rvImg4CommentsDynamic)
        RecyclerView rvImg4CommentsDynamic;
        @BindView(R.id.tvTitleCommentsDynamic)
        TextView tvTitleCommentsDynamic;
        @BindView(R.id.tvDynamicContentCommentsDynamic)
        TextView tvDynamicContentCommentsDynamic;
        @BindView(R.id.ivGoodsCardImgCommentsDynamic)
        ImageView ivGoodsCardImgCommentsDynamic;
        @BindView(R.id.tvGoodsCardNameCommentsDynamic)
        TextView tvGoodsCardNameCommentsDynamic;
        @BindView(R.id.tvGoodsCardMoneyCommentsDynamic)
        TextView tvGoodsCardMoneyCommentsDynamic;
        @BindView(R.id.tvSalePriceCommentsDynamic)
        TextView tvSalePriceCommentsDynamic;
        @BindView(R.id.tvOriginalPriceCommentsDynamic)
        TextView tvOriginalPriceCommentsDynamic;
        @BindView(R.id.rlGoodsCardCommentsDynamic)
        RelativeLayout rlGoodsCardCommentsDynamic;
        @BindView(R.id.rlItemCommentsDynamic)
        RelativeLayout rlItemCommentsDynamic;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Looks up its two views directly by id instead of through annotations.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {

        private TextView mFooterTv;
        private ProgressBar mProgressBar;

        public FooterViewHolder(View footerView) {
            super(footerView);
            mFooterTv = (TextView) footerView.findViewById(R.id.tv_footer_multi_item);
            mProgressBar = (ProgressBar) footerView.findViewById(R.id.progressbar_footer_multi_item);
        }
    }

    /**
     * 刷新data
     *
     * @param datas
     */
    public void refreshData(List<CommentsDynamicBean.DataBean> datas, int load_status) {
        // Keeps the caller's list reference as it is, so the caller and the adapter share one
        // list. Call this after changing it, or the rows go stale.
        mDatas = datas;
        // Callers pass 0 for the pull-up prompt, 1 for loading or 2 for all loaded, matching the
        // private mode constants. notifyDataSetChanged then rebinds every row and the footer.
        this.load_status = load_status;
        notifyDataSetChanged();
    }

    /**
     * 更新加载的状态
     *
     * @param status
     */
    public void changeLoadStatus(int status) {
        // Takes the same 0, 1 or 2 values as refreshData. The new value shows on the footer's next
        // bind.
        this.load_status = status;
        // A count above 1 means at least one entry plus the footer, so only the last position is
        // refreshed. With no data the count is 0 and a full refresh is requested instead.
        if (getItemCount() > 1) {
            // The payload only makes this a partial update. The bind code ignores its value and
            // rebinds the footer from load_status.
            notifyItemChanged(getItemCount() - 1, "orz");
        } else {
            notifyDataSetChanged();
        }

    }
}
