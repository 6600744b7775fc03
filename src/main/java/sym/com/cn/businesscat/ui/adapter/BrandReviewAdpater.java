/*
 * Feeds a RecyclerView with brand review cards followed by one load-more footer row. getItemCount
 * adds one slot past the data list, and getItemViewType routes that last slot to the footer.
 * onCreateViewHolder and onBindViewHolder then inflate and fill an ItemViewHolder or a
 * FooterViewHolder to match. Each card shows the reviewer, score, text, brand photo and zero, one
 * or many review images, and wires taps to a gallery, the project detail page, a remark screen or
 * a share sheet. Callers change the data and footer state through refreshData or changeLoadStatus,
 * both of which rebind the whole list; shareBrandDetails records shareId and shareUrl so the share
 * result listener can report them later.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.BrandReviewBean;
import sym.com.cn.businesscat.bean.ShareSymBean;
import sym.com.cn.businesscat.customview.CircleImageView;
import sym.com.cn.businesscat.customview.GlideRoundTransform;
import sym.com.cn.businesscat.mvvm.ui.project.activity.JoinProjectDetailAct;
import sym.com.cn.businesscat.ui.activity.JoinRemarkActivity;
import sym.com.cn.businesscat.ui.activity.PictureGalleryAct;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.EncodeTool;
import sym.com.cn.businesscat.utils.GlideApp;
import sym.com.cn.businesscat.utils.GlidePlaceholder;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.MyTextViewUtils;
import sym.com.cn.businesscat.utils.OneKeyShareHelper;
import sym.com.cn.businesscat.utils.ToastUtil;

/**
 * Uses the generic RecyclerView.ViewHolder so one adapter can return both holder classes;
 * onBindViewHolder casts back to the concrete class based on getItemViewType.
 */
public class BrandReviewAdpater extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Footer states accepted by changeLoadStatus, matching the codes 0, 1 and 2 listed on
     * refreshData; any other value leaves the footer text and spinner as they were when it is
     * bound.
     */
    private static final int PULLUP_LOAD_MODE = 0;
    private static final int LOADING_MODE = 1;
    private static final int LOADED_ALL_MODE = 2;
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;
    /**
     * Current footer state, read only when the footer row is bound; it starts as the pull-up
     * prompt.
     */
    private int load_status = PULLUP_LOAD_MODE;

    //数据
    private List<BrandReviewBean.DataBean.DataListBean> mDatas;
    private Context mContext;
    /**
     * Activity handed to OneKeyShareHelper for the share sheet, while mContext is used for
     * inflation, image loading and starting activities.
     */
    private FragmentActivity mActivityt;
    private LayoutInflater mInflater;
    /**
     * Project id and page URL of the most recent share request, kept so shareListener.onResult can
     * report them once the share finishes.
     */
    private String shareId = "";
    private String shareUrl = "";

    /**
     * The list is held by reference, not copied, so changes the caller makes to it appear after
     * the next notify call; the inflater is built once from the context.
     */
    public BrandReviewAdpater(FragmentActivity activityt, Context context, List<BrandReviewBean.DataBean.DataListBean> datas) {
        mActivityt = activityt;
        mContext = context;
        mDatas = datas;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getItemViewType(int position) {
        // With 5 reviews getItemCount is 6, so position 5 is the footer and positions 0 through 4
        // are reviews.
        boolean isLastItem = (position + 1) == getItemCount();
        if (isLastItem) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view ;
        switch (viewType) {
            case TYPE_ITEM:
                view = mInflater.inflate(R.layout.item_rv_brand_reivew, parent, false);
                return new ItemViewHolder(view);
            case TYPE_FOOTER:
                view = mInflater.inflate(R.layout.footer_item_card_loadmore, parent, false);
                return new FooterViewHolder(view);
                default:
                    break;
        }
        // Reached only for a view type other than the two this adapter produces.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the position rather than read from the holder, so the casts
        // below depend on getItemViewType and getItemCount staying in agreement.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case TYPE_ITEM:
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                // Position is below mDatas.size() here, because the only higher position is the
                // footer slot.
                BrandReviewBean.DataBean.DataListBean dataBean = mDatas.get(position);
                if (dataBean != null) {
                    String name = dataBean.getNickname();
                    // Empty text is set explicitly so a recycled holder does not keep the previous
                    // reviewer's name.
                    if (name != null && !name.isEmpty()) {
                        itemViewHolder.userNmae.setText(name);
                    } else {
                        itemViewHolder.userNmae.setText("");
                    }
                    // 用户头像
                    try {
                        // The try block catches exceptions thrown while building the request; the
                        // placeholder shows during loading and also replaces the avatar if the
                        // load fails.
                        GlideApp.with(mContext)
                                .load(dataBean.getLogo())
                                .placeholder(R.drawable.placeholder_1_1)
                                .error(R.drawable.placeholder_1_1)
                                .into(itemViewHolder.userHead);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String typeName = dataBean.getType_name();
                    if (typeName != null && !typeName.isEmpty()) {
                        // The type name fills both the "reviewed X" sentence and the type label
                        // shown next to the score.
                        itemViewHolder.userText.setText("对 " + typeName + " 做了点评");
                        itemViewHolder.type.setText(typeName);
                    }
                    String scoreStr = dataBean.getScore();
                    if (scoreStr != null && !scoreStr.isEmpty()) {
                        itemViewHolder.typeScore.setText(scoreStr);
                    } else {
                        itemViewHolder.typeScore.setText("");
                    }
                    String timeStr = dataBean.getPublish_time();
                    if (timeStr != null && !timeStr.isEmpty()) {
                        itemViewHolder.userTime.setText(timeStr);
                    } else {
                        itemViewHolder.userTime.setText("");
                    }
                    String contentStr = dataBean.getContent();
                    if (contentStr != null && !contentStr.isEmpty()) {
                        // Content arrives URL-encoded and is decoded before display; the decoded
                        // text is also what the share description later uses.
                        contentStr = EncodeTool.urlDecode(contentStr);
                        itemViewHolder.userCotent.setText(contentStr);
                    }
                    try {
                        // 品牌图片
                        GlideApp.with(mContext)
                                .load(dataBean.getSearch_list_img())
                                .placeholder(new GlidePlaceholder().getPlaceholder())
                                .error(new GlidePlaceholder().getPlaceholder())
                                .transform(new GlideRoundTransform(mContext, 2))
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .into(itemViewHolder.imgBrand);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Review photos use one of three layouts: an empty list hides both views,
                    // exactly one image uses the single ImageView, and two or more fill the
                    // three-column GridView.
                    List<String> scoreImgList = dataBean.getScore_img();
                    if (scoreImgList != null) {
                        int sizeScore = scoreImgList.size();
                        if (sizeScore == 1) {
                            itemViewHolder.diaryImgGv3.setVisibility(View.GONE);
                            // Each visibility change on the grid is also passed to VdsAgent, as
                            // the click handlers in this adapter do.
                            VdsAgent.onSetViewVisibility(itemViewHolder.diaryImgGv3, View.GONE);
                            itemViewHolder.img.setVisibility(View.VISIBLE);
                            // The single image caches the transformed resource on disk and uses a
                            // larger corner radius than the brand thumbnail.
                            RequestOptions options = new RequestOptions()
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .placeholder(new GlidePlaceholder().getPlaceholder())
                                    .error(new GlidePlaceholder().getPlaceholder())
                                    .transform(new GlideRoundTransform(mContext, 4));
                            try {
                                Glide.with(mContext)
                                        .load(scoreImgList.get(0))
                                        .apply(options)
                                        .transition(DrawableTransitionOptions.withCrossFade())
                                        .into(itemViewHolder.img);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // A new listener is attached on every bind, replacing the one left
                            // from the holder's previous item, so the gallery always receives this
                            // row's image list.
                            itemViewHolder.img.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    VdsAgent.onClick(this, v);
                                    // 跳转到大图
                                    Intent intent = new Intent(mContext, PictureGalleryAct.class);
                                    // The gallery opens at index 0, the only image in the list.
                                    intent.putExtra("position", 0);
                                    intent.putStringArrayListExtra("imgUrls", (ArrayList<String>) scoreImgList);
                                    mContext.startActivity(intent);
                                }
                            });
                        } else if (sizeScore == 0) {
                            itemViewHolder.img.setVisibility(View.GONE);
                            itemViewHolder.diaryImgGv3.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(itemViewHolder.diaryImgGv3, View.GONE);
                        } else {
                            // A fresh grid adapter is built on each bind and sized by the image
                            // count.
                            BrandDiaryGvAdapter diaryGvAdapter = new BrandDiaryGvAdapter(mContext, scoreImgList, sizeScore);
                            itemViewHolder.img.setVisibility(View.GONE);
                            itemViewHolder.diaryImgGv3.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(itemViewHolder.diaryImgGv3, View.VISIBLE);
                            itemViewHolder.diaryImgGv3.setAdapter(diaryGvAdapter);
                            itemViewHolder.diaryImgGv3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    VdsAgent.onItemClick(this, parent, view, position, id);
                                    // 跳转到大图
                                    Intent intent = new Intent(mContext, PictureGalleryAct.class);
                                    // The tapped cell's position becomes the gallery start index;
                                    // for example, tapping the third cell opens image 2 of the
                                    // list.
                                    intent.putExtra("position", position);
                                    intent.putStringArrayListExtra("imgUrls", (ArrayList<String>) scoreImgList);
                                    mContext.startActivity(intent);
                                }
                            });
                        }
                    } else {
                        // A null image list is handled the same as an empty one, with both image
                        // views hidden.
                        itemViewHolder.img.setVisibility(View.GONE);
                        itemViewHolder.diaryImgGv3.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(itemViewHolder.diaryImgGv3, View.GONE);
                    }
                    String nameStr = dataBean.getBrand_name();
                    if (nameStr != null && !nameStr.isEmpty()) {
                        itemViewHolder.brandName.setText(nameStr);
                    }
                    String moneyStr = dataBean.getMoney();
                    if (moneyStr != null && !moneyStr.isEmpty()) {
                        itemViewHolder.brandMoney.setText(moneyStr);
                    }
                    String state = dataBean.getProject_is_open();
                    // Only project_is_open equal to "1" counts as open. Null, empty or any other
                    // value shows the sold-out badge and clears the three tap listeners, so a
                    // recycled holder does not keep actions from an open brand.
                    if (state != null && !state.isEmpty() && "1".equals(state)) {
                        itemViewHolder.brandSoldOut.setVisibility(View.GONE);
                        itemViewHolder.brand.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                // isFastDoubleClick filters rapid repeat taps on this view id so
                                // the detail page is not opened twice.
                                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                                    // 跳转详情页
                                    Intent intent = new Intent(mContext, JoinProjectDetailAct.class);
                                    intent.putExtra("id", dataBean.getProject_id());
                                    mContext.startActivity(intent);
                                }
                            }
                        });

                        // A separate local is needed for capture by the listener below, because
                        // contentStr is reassigned when it is decoded.
                        String finalContentStr = contentStr;
                        itemViewHolder.shareComment.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                String brandType = dataBean.getType();
                                String id = dataBean.getProject_id();
                                // Without both a type and a project id the share URL cannot be
                                // built, so the tap does nothing.
                                if (brandType != null && id != null) {
                                    // 分享该品牌点评
                                    shareBrandDetails(id, brandType, "我对" + nameStr + "品牌做出了加盟点评，快来看看吧！", finalContentStr, R.drawable.about_us_img, itemViewHolder.shareComment);
                                }
                            }
                        });
                        itemViewHolder.addComment.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                // 为品牌点评
                                Intent intent = new Intent(mContext, JoinRemarkActivity.class);
                                intent.putExtra("pid", dataBean.getProject_id());
                                mContext.startActivity(intent);
                            }
                        });
                    } else {
                        itemViewHolder.brandSoldOut.setVisibility(View.VISIBLE);
                        itemViewHolder.brand.setOnClickListener(null);
                        itemViewHolder.shareComment.setOnClickListener(null);
                        itemViewHolder.addComment.setOnClickListener(null);
                    }
                }
                break;
            case TYPE_FOOTER:
                FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
                // Footer text and spinner follow load_status; an unknown status falls to default
                // and leaves whatever the recycled footer last showed.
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

                    default:
                        break;
                }

                break;
            default:
                break;

        }

    }

    @Override
    public int getItemCount() {
        // A null or empty list yields zero rows, so no footer appears until data exists; otherwise
        // one extra row is added for the footer.
        if (mDatas != null && mDatas.size() > 0) {
            return mDatas.size() + 1;
        }
        return 0;
    }

    /**
     * Holds every view of one review card, each looked up once when the holder is created.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView userNmae,userText, userTime, userCotent, brandName, brandMoney, type, typeScore, shareComment, addComment;
        private CircleImageView userHead;
        private ImageView img,imgBrand,brandSoldOut;
        private RelativeLayout brand;
        private GridView diaryImgGv3;

        public ItemViewHolder(View itemView) {
            super(itemView);
            userNmae = (TextView) itemView.findViewById(R.id.iv_brand_review_user_name);
            userHead = (CircleImageView) itemView.findViewById(R.id.iv_brand_review_user_head);
            userText = (TextView) itemView.findViewById(R.id.iv_brand_review_user_text);
            userTime = (TextView) itemView.findViewById(R.id.iv_brand_review_user_time);
            img = (ImageView) itemView.findViewById(R.id.iv_brand_review_img);
            imgBrand = (ImageView) itemView.findViewById(R.id.iv_brand_review_add_brand_img);
            userCotent = (TextView) itemView.findViewById(R.id.iv_brand_review_content);
            brandMoney = (TextView) itemView.findViewById(R.id.iv_brand_review_add_brand_money);
            brand = (RelativeLayout) itemView.findViewById(R.id.iv_brand_review_brand);
            brandName = (TextView) itemView.findViewById(R.id.iv_brand_review_add_brand_name);
            brandSoldOut = (ImageView) itemView.findViewById(R.id.iv_brand_review_add_brand_sold_out);
            type = (TextView) itemView.findViewById(R.id.iv_brand_review_type);
            typeScore = (TextView) itemView.findViewById(R.id.iv_brand_review_type_score);
            shareComment = (TextView) itemView.findViewById(R.id.iv_brand_review_share_comment);
            addComment = (TextView) itemView.findViewById(R.id.iv_brand_review_add_comment);
            diaryImgGv3 = (GridView) itemView.findViewById(R.id.gv_brand_review_img3);
            // The grid is fixed at three columns whatever the image count.
            diaryImgGv3.setNumColumns(3);
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {

        /**
         * Footer views whose text and visibility onBindViewHolder sets from load_status.
         */
        private TextView mFooterTv;
        private ProgressBar mProgressBar;

        public FooterViewHolder(View itemView) {
            super(itemView);
            mFooterTv = (TextView) itemView.findViewById(R.id.tv_footer_multi_item);
            mProgressBar = (ProgressBar) itemView.findViewById(R.id.progressbar_footer_multi_item);

        }
    }

    /** 分享品牌详情
     * @param id 项目id
     * @param typeId 点评类型
     */
    private void shareBrandDetails(String id, String typeId, String title, String des, int img,View view) {
        // The URL is the brand review page base followed by the project id, a slash and the review
        // type; for example, id 12 and type 3 give base + "12/3".
        String url = AppApi.BRAND_REVIEW_H5_URL + id + "/" + typeId;

        UMWeb umWeb = new UMWeb(url);
        umWeb.setTitle(title);
        umWeb.setThumb(new UMImage(mContext, img));
        umWeb.setDescription(des);
        // Stored before the share sheet opens because onResult receives only the platform, not the
        // id or URL; a later share overwrites both.
        shareId = id;
        shareUrl = url;
        ShareSymBean shareSymBean = new ShareSymBean();
        // Six share type codes, 102 through 107, are passed to OneKeyShareHelper together with the
        // web content and the listener.
        List<Integer> shareTypeList = new ArrayList<>();
        shareTypeList.add(102);
        shareTypeList.add(103);
        shareTypeList.add(104);
        shareTypeList.add(105);
        shareTypeList.add(106);
        shareTypeList.add(107);
        // The helper is created only for the effect of its constructor, and no reference to it is
        // kept.
        new OneKeyShareHelper(mActivityt, view, shareTypeList, shareSymBean, umWeb, shareListener);
    }

    // 回调接口
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA media) {

        }

        @Override
        public void onResult(SHARE_MEDIA media) {
            // The platform's name is sent as the share type, together with the stored id and URL,
            // to MyTextViewUtils.performAddScore.
            String type = media.toString();
            MyTextViewUtils.performAddScore(mContext, "11", shareId, "分享品牌点评", type, shareUrl);
        }

        @Override
        public void onError(SHARE_MEDIA media, Throwable throwable) {
            // A failure shows a toast and logs the throwable's message.
            ToastUtil.show(mContext, "分享失败了 " + throwable.getMessage());
            L.e("失败" + throwable.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA media) {

        }
    };
    /**
     *设置上拉加载状态
     * @param status
     * 0:上拉加载更多
     * 1:正在加载
     * 2:加载到底
     */
    public void refreshData(List<BrandReviewBean.DataBean.DataListBean> datas,int status) {
        // Replaces the list reference rather than appending to it, so callers pass the full list
        // each time; changeLoadStatus then triggers the full rebind.
        mDatas = datas;
        changeLoadStatus(status);
    }
    public void changeLoadStatus(int status) {
        this.load_status = status;
        // notifyDataSetChanged rebinds every row, not just the footer, because refreshData can
        // change the item count and content in the same call.
        notifyDataSetChanged();
    }
}
