/*
 * Shows one user's posts in a RecyclerView, with one trailing footer row that reports the
 * load-more state. getItemCount adds one to the post count, and getItemViewType makes the last
 * position the footer, so post rows use positions below mData.size(). All binding runs in the
 * payload overload of onBindViewHolder. An empty payload list rebinds the whole row from a
 * DataBean plus the shared user_info, and a "like_collect" payload refreshes only the counters and
 * the like and collect icons. Clicks on a row and its parts all go to one OnItemClickCallBack with
 * the row position. changeLoadStatus updates the footer, and addMoreData appends posts before it.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.DynamicPHPBean;
import sym.com.cn.businesscat.customview.CircleImageView;
import sym.com.cn.businesscat.customview.GlideRoundTransform;
import sym.com.cn.businesscat.utils.EncodeTool;
import sym.com.cn.businesscat.utils.GlideApp;
import sym.com.cn.businesscat.utils.GlidePlaceholder;
import sym.com.cn.businesscat.utils.MyTextViewUtils;

/**
 * Typed on the base ViewHolder because two holder classes are in use; each bind casts according to
 * the view type of its position.
 */
public class DynamicPHPAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    //列表项
    private static final int TYPE_ITEM = 4;

    //FooterView
    private static final int TYPE_FOOTER = 5;
    private LayoutInflater mInflater;
    /**
     * Kept by reference: the same list is returned by getData and grown in place by addMoreData,
     * so it must be mutable.
     */
    private List<DynamicPHPBean.DataBean> mData;
    private Context mContext;
    /**
     * One user record for every row: each post shows the same avatar, nickname and level.
     */
    private DynamicPHPBean.UserInfoBean user_info;

    /**
     * Single listener for all clicks; may be null, and every click handler checks before calling
     * it.
     */
    private OnItemClickCallBack mOnItemClickCallBack;

    /**
     * 上拉加载
     */
    private static final int PULLUP_LOAD_MORE = 0;
    /**
     * 正在加载中
     */
    private static final int LOADING_MORE = 1;
    /**
     * 加载完全部数据
     */
    private static final int LOADED_ALL_MORE = 2;
    /**
     * 当前上拉状态，默认0
     */
    private int load_status = 0;

    /**
     * Stores data as given, so a null list yields an empty adapter with no footer, as getItemCount
     * shows.
     */
    public DynamicPHPAdapter(Context context, List<DynamicPHPBean.DataBean> data, DynamicPHPBean.UserInfoBean user_info) {
        mData = data;
        mContext = context;
        this.user_info = user_info;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Example: with 3 posts getItemCount is 4, so positions 0 to 2 are items and 3 is the footer.
     * With 0 posts, position 0 is the footer.
     */
    @Override
    public int getItemViewType(int position) {
        //判断当前是否是最后位置
        boolean last = position + 1 == getItemCount();
        if (last) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }

    }

    /**
     * One extra slot for the footer. A null list gives 0, so not even the footer is shown.
     */
    @Override
    public int getItemCount() {

        return mData != null ? mData.size()+1 : 0;
    }

    /**
     * Returns the live list, not a copy; changes made through it are not announced to the
     * RecyclerView unless the caller notifies.
     */
    public List<DynamicPHPBean.DataBean> getData() {
        return mData;
    }

    /**
     * prevSize is the footer's old position, so the new posts are announced there and the footer
     * moves down. Example: 10 posts plus footer at 10; adding 5 inserts at positions 10 to 14 and
     * the footer ends at 15. mData must not be null here.
     */
    public void addMoreData(List<DynamicPHPBean.DataBean> data2) {

        int prevSize = mData.size();
        //把数据加入列表中
        mData.addAll(data2);
        notifyItemRangeInserted(prevSize, data2.size());
    }

    /**
     * Inflates a post row or the footer layout by view type. Only the two types from
     * getItemViewType ever arrive, so the trailing null return is not reached by this adapter's
     * own types.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        switch (viewType) {
            case TYPE_ITEM://列表项
                itemView = mInflater.inflate(R.layout.item_dynamic_php, parent, false);
                return new ItemViewHolder(itemView);
            case TYPE_FOOTER://最后一项拉至更多
                itemView = mInflater.inflate(R.layout.footer_item_card_loadmore, parent, false);
                return new FooterViewHolder(itemView);
        }
        return null;
    }

    /**
     * The RecyclerView calls this overload with the pending payloads; an empty list means a full
     * bind.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // The base implementation forwards to the two-argument onBindViewHolder, which is empty
        // here, so this call adds no binding.
        super.onBindViewHolder(holder, position, payloads);


        // Type is recomputed from position, so the cast below matches what onCreateViewHolder
        // built for that position.
        int type = getItemViewType(position);
        switch (type) {

            case TYPE_ITEM:
                ItemViewHolder itemHolder = (ItemViewHolder) holder;
                // Item positions are always below mData.size(), so this index is in range.
                DynamicPHPBean.DataBean dataBean = mData.get(position);
                // A null entry binds nothing, leaving the recycled row showing whatever it held
                // before.
                if (dataBean != null) {

                    // Full bind. Rows are recycled, so each branch below sets every visibility it
                    // touches, to clear state left by a previous post.
                    if (payloads.isEmpty()) {

                        // The top line shows only above the first post.
                        if (position == 0) {
                            itemHolder.viewDynamicTopLine.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(itemHolder.viewDynamicTopLine, View.VISIBLE);

                        } else {
                            itemHolder.viewDynamicTopLine.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(itemHolder.viewDynamicTopLine, View.GONE);

                        }

                        // Image loading errors thrown while building the request are printed and
                        // binding goes on with the next views; the same pattern guards every Glide
                        // call below.
                        try {
                            GlideApp.with(mContext)
                                    .load(user_info.getLogo())
                                    .placeholder(R.drawable.placeholder_1_1)
                                    .error(R.drawable.placeholder_1_1)
                                    .into(itemHolder.ivDynamicPhpAvatar);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        MyTextViewUtils.setCommonText(itemHolder.ivDynamicPhpLevel, user_info.getLevel(), "");
                        MyTextViewUtils.setCommonText(itemHolder.ivDynamicPhpName, user_info.getNickname(), "");
                        MyTextViewUtils.setCommonText(itemHolder.ivDynamicPhpTime, dataBean.getAdd_time(), "");


                        // Title and content are URL-decoded before display; an empty string hides
                        // the view. Both getters must return non-null strings, as isEmpty is
                        // called directly.
                        String title = dataBean.getTitle();
                        if (!title.isEmpty()) {
                            itemHolder.tvDynamicPhpTitle.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(itemHolder.tvDynamicPhpTitle, View.VISIBLE);

                            MyTextViewUtils.setCommonText(itemHolder.tvDynamicPhpTitle, EncodeTool.urlDecode(title), "");
                        } else {
                            itemHolder.tvDynamicPhpTitle.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(itemHolder.tvDynamicPhpTitle, View.GONE);
                        }

                        String content = dataBean.getContent();
                        if (!content.isEmpty()) {
                            itemHolder.tvDynamicPhpContent.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(itemHolder.tvDynamicPhpContent, View.VISIBLE);
                            MyTextViewUtils.setCommonText(itemHolder.tvDynamicPhpContent, EncodeTool.urlDecode(content), "");
                        } else {
                            itemHolder.tvDynamicPhpContent.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(itemHolder.tvDynamicPhpContent, View.GONE);
                        }
                        // A non-empty video id takes precedence over images: all five image views
                        // are hidden even if the post also lists images.
                        if (!dataBean.getVideo_id().isEmpty()) {
                            itemHolder.ivDynamicPhpImg1.setVisibility(View.GONE);
                            itemHolder.ivDynamicPhpImg21.setVisibility(View.GONE);
                            itemHolder.ivDynamicPhpImg22.setVisibility(View.GONE);
                            itemHolder.ivDynamicPhpImg356.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(itemHolder.ivDynamicPhpImg356, View.GONE);
                            itemHolder.ivDynamicPhpImg4.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(itemHolder.ivDynamicPhpImg4, View.GONE);

                            // A null video_info, or a video_type other than 1 or 2, leaves both
                            // video containers hidden.
                            itemHolder.rlDynamicPhpVideoImgVertical.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(itemHolder.rlDynamicPhpVideoImgVertical, View.GONE);
                            itemHolder.rlDynamicPhpVideoImgHorizontal.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(itemHolder.rlDynamicPhpVideoImgHorizontal, View.GONE);
                            DynamicPHPBean.DataBean.VideoInfoBean video_info = dataBean.getVideo_info();
                            if (video_info != null) {
                                String duration = video_info.getDuration();
                                String conver_url = video_info.getConver_url();
                                // 1 selects the vertical cover container and 2 the horizontal one;
                                // each shows the cover with rounded corners and the duration text.
                                int video_type = video_info.getVideo_type();
                                if (video_type == 1) {
                                    //////竖着视频
                                    itemHolder.rlDynamicPhpVideoImgVertical.setVisibility(View.VISIBLE);
                                    VdsAgent.onSetViewVisibility(itemHolder.rlDynamicPhpVideoImgVertical, View.VISIBLE);
                                    itemHolder.rlDynamicPhpVideoImgHorizontal.setVisibility(View.GONE);
                                    VdsAgent.onSetViewVisibility(itemHolder.rlDynamicPhpVideoImgHorizontal, View.GONE);

                                    try {

                                        GlideApp.with(mContext)
                                                .load(conver_url)
                                                .placeholder(new GlidePlaceholder().getPlaceholder())
                                                .error(new GlidePlaceholder().getPlaceholder())
                                                .transform(new GlideRoundTransform(mContext, 6))
                                                .into(itemHolder.ivDynamicPhpVideoImgVertical);

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    MyTextViewUtils.setCommonText(itemHolder.tvDynamicPhpVideoImgVerticalDuration, duration, "");

                                } else if (video_type == 2) {
                                    /////////横着视频
                                    itemHolder.rlDynamicPhpVideoImgHorizontal.setVisibility(View.VISIBLE);
                                    VdsAgent.onSetViewVisibility(itemHolder.rlDynamicPhpVideoImgHorizontal, View.VISIBLE);
                                    itemHolder.rlDynamicPhpVideoImgVertical.setVisibility(View.GONE);
                                    VdsAgent.onSetViewVisibility(itemHolder.rlDynamicPhpVideoImgVertical, View.GONE);

                                    try {

                                        GlideApp.with(mContext)
                                                .load(conver_url)
                                                .placeholder(new GlidePlaceholder().getPlaceholder())
                                                .error(new GlidePlaceholder().getPlaceholder())
                                                .transform(new GlideRoundTransform(mContext, 6))
                                                .into(itemHolder.ivDynamicPhpVideoImgHorizontal);

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    MyTextViewUtils.setCommonText(itemHolder.tvDynamicPhpVideoImgHorizontalDuration, duration, "");

                                }
                            }

                        } else {
                            // No video: both video containers are hidden and the image count picks
                            // a layout.
                            itemHolder.rlDynamicPhpVideoImgVertical.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(itemHolder.rlDynamicPhpVideoImgVertical, View.GONE);
                            itemHolder.rlDynamicPhpVideoImgHorizontal.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(itemHolder.rlDynamicPhpVideoImgHorizontal, View.GONE);

                            /////图片
                            List<String> imgs = dataBean.getImgs();
                            // A fresh image adapter is built on every full bind, even when one or
                            // two plain ImageViews are used and it is never attached.
                            DynamicImagesAdapter dynamicImagesAdapter = new DynamicImagesAdapter(mContext, imgs);
                            // getImgs must be non-null. Sizes 1, 2 and 4 have their own layouts;
                            // 0, 3, 5 and any larger count fall into the default branch.
                            int imgSize = imgs.size();
                            //动态里面的图片
                            switch (imgSize) {
                                // One image fills the single large ImageView.
                                case 1:
                                    itemHolder.ivDynamicPhpImg1.setVisibility(View.VISIBLE);
                                    itemHolder.ivDynamicPhpImg21.setVisibility(View.GONE);
                                    itemHolder.ivDynamicPhpImg22.setVisibility(View.GONE);
                                    itemHolder.ivDynamicPhpImg356.setVisibility(View.GONE);
                                    VdsAgent.onSetViewVisibility(itemHolder.ivDynamicPhpImg356, View.GONE);
                                    itemHolder.ivDynamicPhpImg4.setVisibility(View.GONE);
                                    VdsAgent.onSetViewVisibility(itemHolder.ivDynamicPhpImg4, View.GONE);

                                    try {

                                        GlideApp.with(mContext)
                                                .load(imgs.get(0))
                                                .placeholder(new GlidePlaceholder().getPlaceholder())
                                                .error(new GlidePlaceholder().getPlaceholder())
                                                .transform(new GlideRoundTransform(mContext, 6))
                                                .into(itemHolder.ivDynamicPhpImg1);

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    break;

                                // Two images are placed side by side, first into ivDynamicPhpImg21
                                // and second into ivDynamicPhpImg22; both loads share one try, so
                                // an exception in the first skips the second.
                                case 2:
                                    itemHolder.ivDynamicPhpImg1.setVisibility(View.GONE);
                                    itemHolder.ivDynamicPhpImg21.setVisibility(View.VISIBLE);
                                    itemHolder.ivDynamicPhpImg22.setVisibility(View.VISIBLE);
                                    itemHolder.ivDynamicPhpImg356.setVisibility(View.GONE);
                                    VdsAgent.onSetViewVisibility(itemHolder.ivDynamicPhpImg356, View.GONE);
                                    itemHolder.ivDynamicPhpImg4.setVisibility(View.GONE);
                                    VdsAgent.onSetViewVisibility(itemHolder.ivDynamicPhpImg4, View.GONE);

                                    try {

                                        GlideApp.with(mContext)
                                                .load(imgs.get(0))
                                                .placeholder(new GlidePlaceholder().getPlaceholder())
                                                .error(new GlidePlaceholder().getPlaceholder())
                                                .transform(new GlideRoundTransform(mContext, 6))
                                                .into(itemHolder.ivDynamicPhpImg21);

                                        GlideApp.with(mContext)
                                                .load(imgs.get(1))
                                                .placeholder(new GlidePlaceholder().getPlaceholder())
                                                .error(new GlidePlaceholder().getPlaceholder())
                                                .transform(new GlideRoundTransform(mContext, 6))
                                                .into(itemHolder.ivDynamicPhpImg22);

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    break;
                                // Grid of three columns. Example: 5 images make one row of 3 and
                                // one of 2; 0 images show an empty grid. Java still matches case 4
                                // below even though default is written first.
                                default:

                                    itemHolder.ivDynamicPhpImg1.setVisibility(View.GONE);
                                    itemHolder.ivDynamicPhpImg21.setVisibility(View.GONE);
                                    itemHolder.ivDynamicPhpImg22.setVisibility(View.GONE);
                                    itemHolder.ivDynamicPhpImg356.setVisibility(View.VISIBLE);
                                    VdsAgent.onSetViewVisibility(itemHolder.ivDynamicPhpImg356, View.VISIBLE);
                                    itemHolder.ivDynamicPhpImg4.setVisibility(View.GONE);
                                    VdsAgent.onSetViewVisibility(itemHolder.ivDynamicPhpImg4, View.GONE);

                                    itemHolder.ivDynamicPhpImg356.setLayoutManager(new GridLayoutManager(mContext, 3));
                                    itemHolder.ivDynamicPhpImg356.setAdapter(dynamicImagesAdapter);

                                    break;

                                // Four images use a two-column grid, giving 2 rows of 2.
                                case 4:
                                    itemHolder.ivDynamicPhpImg1.setVisibility(View.GONE);
                                    itemHolder.ivDynamicPhpImg21.setVisibility(View.GONE);
                                    itemHolder.ivDynamicPhpImg22.setVisibility(View.GONE);
                                    itemHolder.ivDynamicPhpImg356.setVisibility(View.GONE);
                                    VdsAgent.onSetViewVisibility(itemHolder.ivDynamicPhpImg356, View.GONE);
                                    itemHolder.ivDynamicPhpImg4.setVisibility(View.VISIBLE);
                                    VdsAgent.onSetViewVisibility(itemHolder.ivDynamicPhpImg4, View.VISIBLE);

                                    itemHolder.ivDynamicPhpImg4.setLayoutManager(new GridLayoutManager(mContext, 2));
                                    itemHolder.ivDynamicPhpImg4.setAdapter(dynamicImagesAdapter);

                                    break;

                            }
                            // Set after the switch on the same adapter object, so it also reaches
                            // the grid that was just attached.
                            dynamicImagesAdapter.setOnItemClickCallBack(new DynamicImagesAdapter.OnItemClickCallBack() {
                                @Override
                                public void onItemClick(View view, int pos) {

                                    if (mOnItemClickCallBack != null) {
                                        // The tapped image index pos is dropped; the caller
                                        // receives the tapped view and the row position.
                                        mOnItemClickCallBack.onItemClick(view, position);
                                    }
                                }
                            });
                        }
                        // A goods id of 0 means no linked goods, and the card is hidden.
                        int goods_id = dataBean.getGoods_id();
                        if (goods_id != 0) {
                            itemHolder.rlDynamicPhpGoodsCard.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(itemHolder.rlDynamicPhpGoodsCard, View.VISIBLE);


                            // When goods_id is non-zero, goods_info is used without a null check,
                            // so it must be present.
                            DynamicPHPBean.DataBean.GoodsInfoBean goodsInfo = dataBean.getGoods_info();
                            try {
                                GlideApp.with(mContext)
                                        .load(goodsInfo.getOriginal_img())
                                        .placeholder(R.drawable.placeholder_1_1)
                                        .error(R.drawable.placeholder_1_1)
                                        .transform(new GlideRoundTransform(mContext, 4))
                                        .into(itemHolder.ivDynamicPhpImg);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            MyTextViewUtils.setCommonText(itemHolder.tvDynamicPhpName, goodsInfo.getGoods_name(), "");
                            MyTextViewUtils.setCommonText(itemHolder.tvDynamicPhpMoney, goodsInfo.getShop_price(), "");
                            MyTextViewUtils.setCommonText(itemHolder.tvDynamicPhpOriginalPrice, goodsInfo.getMarket_price(), "");

                            // The strike-through flag is added to the paint's existing flags.
                            itemHolder.tvDynamicPhpOriginalPrice.getPaint().setFlags(itemHolder.tvDynamicPhpOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                        } else {
                            itemHolder.rlDynamicPhpGoodsCard.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(itemHolder.rlDynamicPhpGoodsCard, View.GONE);
                        }

                        // The divider needs both a goods card and non-empty content; with either
                        // missing it is hidden.
                        if (goods_id != 0 && !"".equals(content)) {
                            itemHolder.viewDynamicPhpLine.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(itemHolder.viewDynamicPhpLine, View.VISIBLE);

                        } else {
                            itemHolder.viewDynamicPhpLine.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(itemHolder.viewDynamicPhpLine, View.GONE);
                        }
                        // 1 hides the private label; any other value shows it.
                        int is_publish = dataBean.getIs_publish();

                        if (is_publish == 1) {
                            itemHolder.tvDynamicPrivate.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(itemHolder.tvDynamicPrivate, View.GONE);

                        } else {
                            itemHolder.tvDynamicPrivate.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(itemHolder.tvDynamicPrivate, View.VISIBLE);

                        }

                        // Counts are turned into strings here and again in the like_collect
                        // branch, so both places show the same format.
                        MyTextViewUtils.setCommonText(itemHolder.tvDynamicPhpLikeNum, String.valueOf(dataBean.getPraise_count()), "");
                        MyTextViewUtils.setCommonText(itemHolder.tvDynamicPhpCollectionNum, String.valueOf(dataBean.getCollect_count()), "");
                        MyTextViewUtils.setCommonText(itemHolder.tvDynamicPhpCommentNum, String.valueOf(dataBean.getComment_count()), "");

                        // A value of 1 shows the selected like icon and the +1 label; any other
                        // value shows the unselected icon and hides the label.
                        int is_praise = dataBean.getIs_praise();
                        if (is_praise == 1) {
                            itemHolder.ivDynamicPhpLike.setImageResource(R.drawable.updatings_php_like_select);
                            itemHolder.tvDynamicPhpLikeAdd1.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(itemHolder.tvDynamicPhpLikeAdd1, View.VISIBLE);

                        } else {
                            itemHolder.ivDynamicPhpLike.setImageResource(R.drawable.updatings_php_like_unselect);
                            itemHolder.tvDynamicPhpLikeAdd1.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(itemHolder.tvDynamicPhpLikeAdd1, View.GONE);

                        }

                        // 1 selects the filled collect icon, anything else the outline one.
                        int is_collect = dataBean.getIs_collect();
                        if (is_collect == 1) {
                            itemHolder.ivDynamicPhpCollection.setImageResource(R.drawable.updatings_php_collection_select);

                        } else {
                            itemHolder.ivDynamicPhpCollection.setImageResource(R.drawable.updatings_php_collection_unselect);


                        }

                        // Listeners are replaced on every full bind and capture the position of
                        // this bind. Like, collect, comment and whole-row clicks all call the same
                        // callback, which tells them apart by the view it receives.
                        itemHolder.llDynamicPhpLike.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                VdsAgent.onClick(this, view);

                                if (mOnItemClickCallBack != null) {
                                    mOnItemClickCallBack.onItemClick(view, position);
                                }
                            }
                        });

                        itemHolder.llDynamicPhpCollection.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                VdsAgent.onClick(this, view);

                                if (mOnItemClickCallBack != null) {
                                    mOnItemClickCallBack.onItemClick(view, position);
                                }
                            }
                        });


                        itemHolder.llDynamicPhpComment.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                VdsAgent.onClick(this, view);

                                if (mOnItemClickCallBack != null) {
                                    mOnItemClickCallBack.onItemClick(view, position);
                                }
                            }
                        });


                        // A tap anywhere on the row that no inner listener consumes reports the
                        // row itself.
                        itemHolder.rlDynamicPhpItem.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                VdsAgent.onClick(this, view);

                                if (mOnItemClickCallBack != null) {
                                    mOnItemClickCallBack.onItemClick(view, position);
                                }
                            }
                        });
                    } else {
                        // Partial update: only the first payload is checked, and only
                        // "like_collect" is acted on; any other payload leaves the row unchanged.
                        // Text, images and listeners set in the full bind are kept.
                        if (payloads.get(0).equals("like_collect")){

                            MyTextViewUtils.setCommonText(itemHolder.tvDynamicPhpLikeNum, String.valueOf(dataBean.getPraise_count()), "");
                            MyTextViewUtils.setCommonText(itemHolder.tvDynamicPhpCommentNum, String.valueOf(dataBean.getComment_count()), "");
                            MyTextViewUtils.setCommonText(itemHolder.tvDynamicPhpCollectionNum, String.valueOf(dataBean.getCollect_count()), "");

                            int is_praise = dataBean.getIs_praise();
                            if (is_praise == 1) {
                                itemHolder.ivDynamicPhpLike.setImageResource(R.drawable.updatings_php_like_select);
                                itemHolder.tvDynamicPhpLikeAdd1.setVisibility(View.VISIBLE);
                                VdsAgent.onSetViewVisibility(itemHolder.tvDynamicPhpLikeAdd1, View.VISIBLE);

                            } else {
                                itemHolder.ivDynamicPhpLike.setImageResource(R.drawable.updatings_php_like_unselect);
                                itemHolder.tvDynamicPhpLikeAdd1.setVisibility(View.GONE);
                                VdsAgent.onSetViewVisibility(itemHolder.tvDynamicPhpLikeAdd1, View.GONE);

                            }

                            int is_collect = dataBean.getIs_collect();
                            if (is_collect == 1) {
                                itemHolder.ivDynamicPhpCollection.setImageResource(R.drawable.updatings_php_collection_select);

                            } else {
                                itemHolder.ivDynamicPhpCollection.setImageResource(R.drawable.updatings_php_collection_unselect);

                            }
                        }
                    }
                }

                break;

            // The footer ignores payloads and always redraws from load_status, which is what
            // changeLoadStatus relies on.
            case TYPE_FOOTER:
                setFooterView(holder);
                break;
        }

    }

    /**
     * Replaces any earlier listener; passing null silences every click.
     */
    public void setOnItemClickCallBack(OnItemClickCallBack onItemClickCallBack) {
        mOnItemClickCallBack = onItemClickCallBack;
    }

    /**
     * Left empty because all work is in the payload overload, which the RecyclerView calls
     * instead.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    //itemView
    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.viewDynamicTopLine)
        View viewDynamicTopLine;

        @BindView(R.id.iv_dynamic_php_avatar)
        CircleImageView ivDynamicPhpAvatar;

        @BindView(R.id.iv_dynamic_php_name)
        TextView ivDynamicPhpName;

        @BindView(R.id.iv_dynamic_php_level)
        TextView ivDynamicPhpLevel;

        @BindView(R.id.iv_dynamic_php_time)
        TextView ivDynamicPhpTime;


        @BindView(R.id.iv_dynamic_php_video_img_vertical)
        ImageView ivDynamicPhpVideoImgVertical;

        @BindView(R.id.tv_dynamic_php_video_img_vertical_duration)
        TextView tvDynamicPhpVideoImgVerticalDuration;

        @BindView(R.id.rl_dynamic_php_video_img_vertical)
        RelativeLayout rlDynamicPhpVideoImgVertical;


        @BindView(R.id.iv_dynamic_php_video_img_horizontal)
        ImageView ivDynamicPhpVideoImgHorizontal;

        @BindView(R.id.tv_dynamic_php_video_img_horizontal_duration)
        TextView tvDynamicPhpVideoImgHorizontalDuration;

        @BindView(R.id.rl_dynamic_php_video_img_horizontal)
        RelativeLayout rlDynamicPhpVideoImgHorizontal;


        @BindView(R.id.iv_dynamic_php_img_1)
        ImageView ivDynamicPhpImg1;

        @BindView(R.id.iv_dynamic_php_img_2_1)
        ImageView ivDynamicPhpImg21;

        @BindView(R.id.iv_dynamic_php_img_2_2)
        ImageView ivDynamicPhpImg22;

        /**
         * The grid slots are RecyclerViews; the bind chooses one by image count and gives it its
         * own layout manager.
         */
        @BindView(R.id.iv_dynamic_php_img_356)
        RecyclerView ivDynamicPhpImg356;

        @BindView(R.id.iv_dynamic_php_img_4)
        RecyclerView ivDynamicPhpImg4;


        @BindView(R.id.tv_dynamic_php_title)
        TextView tvDynamicPhpTitle;

        @BindView(R.id.tv_dynamic_php_content)
        TextView tvDynamicPhpContent;


        @BindView(R.id.view_dynamic_php_line)
        View viewDynamicPhpLine;

        @BindView(R.id.iv_dynamic_php_img)
        ImageView ivDynamicPhpImg;

        @BindView(R.id.tv_dynamic_php_name)
        TextView tvDynamicPhpName;

        @BindView(R.id.tv_dynamic_php_money)
        TextView tvDynamicPhpMoney;

        @BindView(R.id.tv_dynamic_php_sale_price)
        TextView tvDynamicPhpSalePrice;

        @BindView(R.id.tv_dynamic_php_original_price)
        TextView tvDynamicPhpOriginalPrice;

        @BindView(R.id.rl_dynamic_php_goods_card)
        RelativeLayout rlDynamicPhpGoodsCard;

        @BindView(R.id.tv_dynamic_private)
        TextView tvDynamicPrivate;

        @BindView(R.id.iv_dynamic_php_comment)
        ImageView ivDynamicPhpComment;

        @BindView(R.id.tv_dynamic_php_comment_num)
        TextView tvDynamicPhpCommentNum;

        @BindView(R.id.ll_dynamic_php_comment)
        LinearLayout llDynamicPhpComment;


        @BindView(R.id.iv_dynamic_php_collection)
        ImageView ivDynamicPhpCollection;

        @BindView(R.id.tv_dynamic_php_collection_num)
        TextView tvDynamicPhpCollectionNum;

        @BindView(R.id.ll_dynamic_php_collection)
        LinearLayout llDynamicPhpCollection;


        @BindView(R.id.iv_dynamic_php_like)
        ImageView ivDynamicPhpLike;


        @BindView(R.id.tv_dynamic_php_like_num)
        TextView tvDynamicPhpLikeNum;


        @BindView(R.id.tv_dynamic_php_like_add_1)
        TextView tvDynamicPhpLikeAdd1;


        /**
         * Declared as RelativeLayout to match the layout view, despite the ll prefix.
         */
        @BindView(R.id.ll_dynamic_php_like)
        RelativeLayout llDynamicPhpLike;


        @BindView(R.id.rl_dynamic_php_item)
        RelativeLayout rlDynamicPhpItem;


        public ItemViewHolder(View rootView) {
            super(rootView);

            ButterKnife.bind(this, rootView);


        }

    }

    //footerView
    class FooterViewHolder extends RecyclerView.ViewHolder {
        private TextView mFooterTv;//文字
        private ProgressBar mProgressBar;//进度条

        /**
         * Looks up the footer text and spinner in footer_item_card_loadmore; setFooterView uses
         * both.
         */
        public FooterViewHolder(View itemView) {
            super(itemView);
            mFooterTv = itemView.findViewById(R.id.tv_footer_multi_item);
            mProgressBar = itemView.findViewById(R.id.progressbar_footer_multi_item);
        }
    }

    /**
     * 最后一项
     *
     * @param holder
     */
    private void setFooterView(RecyclerView.ViewHolder holder) {
        // Called only for TYPE_FOOTER positions, so the cast holds.
        FooterViewHolder vh = (FooterViewHolder) holder;
        // 0 shows the pull-up hint, 1 the loading text with the spinner, 2 the all-loaded text.
        // Any other value matches no case and leaves the footer as it was.
        switch (load_status) {
            case PULLUP_LOAD_MORE:
                vh.mFooterTv.setText("上拉查看更多");
                vh.mProgressBar.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(vh.mProgressBar, View.GONE);
                break;

            case LOADING_MORE:
                vh.mFooterTv.setText("正在加载");
                vh.mProgressBar.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(vh.mProgressBar, View.VISIBLE);
                break;

            case LOADED_ALL_MORE:
                vh.mFooterTv.setText("没有更多了");
                vh.mProgressBar.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(vh.mProgressBar, View.GONE);
                break;

        }
    }

    /**
     * Stores the new state and redraws only the footer. The non-empty payload sends the
     * RecyclerView through the payload bind path, so only the footer is redrawn.
     */
    public void changeLoadStatus(int status) {
        this.load_status = status;

        // Example: 10 posts give a count of 11, so position 10, the footer, is refreshed. With no
        // posts the count is 1 or 0.
        if (getItemCount() > 1) {
            notifyItemChanged(getItemCount() - 1, "orz");

        } else {
            // With no posts, or a null list, the whole list is refreshed instead.
            notifyDataSetChanged();
        }
    }

    /**
     * pos is always the row's adapter position at bind time, and view is the exact view that was
     * tapped.
     */
    public interface OnItemClickCallBack {
        void onItemClick(View view, int pos);
    }
}
