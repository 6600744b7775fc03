/*
 * Feeds a RecyclerView with community diary rows followed by one load-more footer, and routes taps
 * either to the host through OnItemClickCallBack or straight to the profile, project and
 * diary-detail screens. getItemCount reserves one slot past the data, getItemViewType marks that
 * last slot as the footer, and onCreateViewHolder inflates the matching holder. A full bind goes
 * through bindView, which fills every part of a row and lets setDiaryImage pick the image layout,
 * while a bind with a payload only redraws the like icon and count, or the footer.
 * changeLoadStatus stores the footer state and asks for a payload rebind of the footer. shareDiary
 * builds a web share whose result listener makes a score call with the diary id saved when the
 * share started.
 */
package sym.com.cn.businesscat.ui.community;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.CommunityDiaryBean;
import sym.com.cn.businesscat.bean.ShareSymBean;
import sym.com.cn.businesscat.customview.GlideRoundTransform;
import sym.com.cn.businesscat.customview.GoodView;
import sym.com.cn.businesscat.mvvm.ui.project.activity.JoinProjectDetailAct;
import sym.com.cn.businesscat.ui.activity.DiaryDetailsActivity;
import sym.com.cn.businesscat.ui.activity.PersonalHomepageActivity;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.EncodeTool;
import sym.com.cn.businesscat.utils.GlideApp;
import sym.com.cn.businesscat.utils.GlidePlaceholder;
import sym.com.cn.businesscat.utils.MyTextViewUtils;
import sym.com.cn.businesscat.utils.OneKeyShareHelper;
import sym.com.cn.businesscat.utils.ToastUtil;

public class NewCommunityDiaryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type for a diary row; TYPE_FOOTER is the type of the single trailing load-more slot,
     * and getItemViewType returns only these two values.
     */
    private static final int TYPE_ITEM1 = 1;
    private static final int TYPE_FOOTER = 4;

    //上拉加载
    private static final int PULLUP_LOAD_MODE = 0;
    //正在加载中
    private static final int LOADING_MODE = 1;
    //已全部加载
    private static final int LOADED_ALL_MODE = 2;

    private LayoutInflater mInflater;
    /**
     * The caller's list is held by reference, not copied, so changes to it reach the screen only
     * after the caller notifies the adapter; a null or empty list makes the adapter report no
     * items at all, footer included.
     */
    private List<CommunityDiaryBean.DataBean> mDatas;
    /**
     * Current footer state, one of the three mode constants; it starts at PULLUP_LOAD_MODE and
     * changes only through changeLoadStatus. A value outside the three constants matches no switch
     * case, so the footer keeps whatever text it last showed.
     */
    private int load_status = PULLUP_LOAD_MODE;
    private Context mContext;
    /**
     * Passed to OneKeyShareHelper by shareDiary; mContext is used instead for inflation, image
     * loading, starting screens and toasts.
     */
    private FragmentActivity mActivity;
    /**
     * Link of the most recent share, built in shareDiary and sent along with the score call in
     * onResult, so each new share overwrites it.
     */
    private String urlShare;
    /**
     * Kept from the last shareDiary call so onResult scores the diary that was shared.
     */
    private String shareDid;

    /**
     * Host listener for like, location, row and diary-count taps; while it is null those taps do
     * nothing.
     */
    private OnItemClickCallBack mOnItemClickCallBack;

    /**
     * The activity, the context and the list are all held for the adapter's lifetime; the inflater
     * is created once here from the context and reused for every holder.
     */
    public NewCommunityDiaryAdapter(FragmentActivity fragmentActivity, Context context, List<CommunityDiaryBean.DataBean> datas) {
        this.mActivity = fragmentActivity;
        this.mContext = context;
        this.mDatas = datas;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Replaces any earlier callback. Row listeners read this field at tap time, not at bind time,
     * so a callback set after the rows were bound still receives their taps.
     */
    public void setOnItemClickCallBack(OnItemClickCallBack callBack) {
        this.mOnItemClickCallBack = callBack;
    }
    @Override
    public int getItemViewType(int position) {
        // The footer is the position equal to getItemCount() - 1. Example: with 5 diaries
        // getItemCount is 6, so position 5 gives TYPE_FOOTER and positions 0 to 4 give TYPE_ITEM1.
        int lastPosition = position + 1;
        boolean isFooter = lastPosition == getItemCount();
        if (isFooter) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM1;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // Each of the two view types maps to its own layout and holder class; the holder class is
        // what bindView and the payload path cast to, so a type and its layout must stay paired.
        switch (viewType) {
            case TYPE_ITEM1:
                view = mInflater.inflate(R.layout.item_home_diary_one, parent, false);
                return new ItemViewHolder1(view);
            case TYPE_FOOTER:
                view = mInflater.inflate(R.layout.footer_main_loadmore, parent, false);
                return new FooterViewHolder(view);
        }
        return null;
    }

    /**
     * Left empty because overriding the payload overload below makes RecyclerView call that one
     * instead, and it handles both full and partial binds.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {}

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full bind through bindView; a non-empty list comes from
        // notifyItemChanged with a payload, as changeLoadStatus sends, and only the parts that
        // change are redrawn.
        if (payloads.isEmpty()) {
            bindView(holder, position);
        } else {
            int viewType = getItemViewType(position);
            switch (viewType) {
                case TYPE_ITEM1:
                    ItemViewHolder1 itemViewHolder1 = (ItemViewHolder1) holder;
                    // Partial bind of a row: only the like icon and like count are refreshed, and
                    // the images, texts and listeners from the last full bind stay in place.
                    CommunityDiaryBean.DataBean.DiaryBean diaryBean = mDatas.get(position).getDiary();
                    if (null != diaryBean) {
                        if ("1".equals(diaryBean.getIs_like())) {
                            // Only in the liked state does the partial bind also show a GoodView
                            // over the like icon, so the animation plays on a payload update but
                            // never on a full bind.
                            itemViewHolder1.like.setImageResource(R.drawable.img_home_diary_like_select);
                            //点赞动画
                            GoodView goodView = new GoodView(mContext);
                            //设置图片
                            goodView.setImage(mContext.getResources().getDrawable(R.drawable.img_home_diary_like_select));
                            goodView.show(itemViewHolder1.like);
                        } else {
                            itemViewHolder1.like.setImageResource(R.drawable.img_home_diary_like_unselect);
                        }
                        //点赞数量
                        String like_num = diaryBean.getLike_num();
                        MyTextViewUtils.setCommonText(itemViewHolder1.likeNum, like_num, "");
                    }
                    break;
                case TYPE_FOOTER:
                    FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
                    // Same footer mapping as in bindView; it has to exist here too because
                    // changeLoadStatus rebinds the footer with a payload, and a payload bind never
                    // reaches bindView.
                    switch (load_status) {
                        case PULLUP_LOAD_MODE:
                            footerViewHolder.mFooterTv.setText("上拉查看更多");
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
    }

    @Override
    public int getItemCount() {
        //item总数要加一个是为了加载更多显示
        if (null != mDatas && mDatas.size() > 0) {
            // Example: 10 diaries give 11 items; a null or empty list gives 0, so no footer is
            // shown until data arrives, and any non-empty list gives at least 2.
            return mDatas.size() + 1;
        } else {
            return 0;
        }
    }

    /**
     * Full bind of one position. For a row with a non-null DiaryBean it fills avatar, name, level,
     * content, images, like state, counts, share, location, franchise line, diary number and view
     * count; the row, diary-count and comment listeners are set even when the bean is null.
     * Listeners capture this bean and position, so each full bind replaces them.
     */
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case TYPE_ITEM1:
                ItemViewHolder1 itemViewHolder = (ItemViewHolder1) holder;
                CommunityDiaryBean.DataBean.DiaryBean diaryBean = mDatas.get(position).getDiary();
                if (null != diaryBean) {
                    //头像
                    try {
                        GlideApp.with(mContext)
                                .load(diaryBean.getLogo())
                                .placeholder(R.drawable.placeholder_1_1)
                                .error(R.drawable.placeholder_1_1)
                                .into(itemViewHolder.UNhead);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Avatar and nickname both open the author's homepage, passing the diary's uid
                    // under the extra key uid.
                    itemViewHolder.UNhead.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(mContext, PersonalHomepageActivity.class);
                            intent.putExtra("uid", diaryBean.getUid());
                            mContext.startActivity(intent);
                        }
                    });
                    itemViewHolder.UNnickName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(mContext, PersonalHomepageActivity.class);
                            intent.putExtra("uid", diaryBean.getUid());
                            mContext.startActivity(intent);
                        }
                    });
                    //用户等级
                    String level = diaryBean.getGrade();
                    MyTextViewUtils.setCommonText(itemViewHolder.mLevel, level, "");
                    //用户昵称
                    final String nickname = diaryBean.getNickname();
                    // Only a non-null nickname writes the text view; on null the view is left
                    // untouched.
                    if (nickname != null) {
                        itemViewHolder.UNnickName.setText(nickname);
                    }
                    //项目ID
                    final String project_id = diaryBean.getProject_id();
                    //日记内容
                    final String contentOriginal = diaryBean.getContent();
                    // Content is passed through EncodeTool.urlDecode before display; null or empty
                    // content sets an empty text so a recycled view shows nothing.
                    if (contentOriginal != null && !"".equals(contentOriginal)) {
                        String contents = EncodeTool.urlDecode(contentOriginal);
                        itemViewHolder.diaryConent.setText(contents);
                    } else {
                        itemViewHolder.diaryConent.setText("");
                    }
                    //获取图片list
                    List<String> imgUrls = diaryBean.getImg();
                    // With at least one URL, setDiaryImage picks the layout by count; with none,
                    // all six image views and the count label are hidden so a recycled row shows
                    // no pictures from another diary.
                    if (null != imgUrls && imgUrls.size() != 0) {
                        setDiaryImage(imgUrls, itemViewHolder);
                    } else {
                        itemViewHolder.img_1.setVisibility(View.GONE);
                        itemViewHolder.img_2_1.setVisibility(View.GONE);
                        itemViewHolder.img_2_2.setVisibility(View.GONE);
                        itemViewHolder.img_3_1.setVisibility(View.GONE);
                        itemViewHolder.img_3_2.setVisibility(View.GONE);
                        itemViewHolder.img_3_3.setVisibility(View.GONE);
                        itemViewHolder.img_3_more.setVisibility(View.GONE);
                    }
                    //点赞状态
                    if ("1".equals(diaryBean.getIs_like())) {
                        itemViewHolder.like.setImageResource(R.drawable.img_home_diary_like_select);
                    } else {
                        itemViewHolder.like.setImageResource(R.drawable.img_home_diary_like_unselect);
                    }
                    // Like taps are passed to the host with yPosition 0 and no clickView, after
                    // ButtonUtils.isFastDoubleClick drops rapid repeats; the host gets only the
                    // position and reads the diary itself.
                    itemViewHolder.likeLL.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!ButtonUtils.isFastDoubleClick()) {
                                if (null != mOnItemClickCallBack) {
                                    mOnItemClickCallBack.onItemClick(v, position, 0, null);
                                }
                            }
                        }
                    });
                    //点赞数量
                    String like_num = diaryBean.getLike_num();
                    MyTextViewUtils.setCommonText(itemViewHolder.likeNum, like_num, "");
                    //评论数量
                    String comment_num = diaryBean.getComment_num();
                    // A null or empty comment count leaves the text view as it was; only a
                    // non-empty value is written.
                    if (comment_num != null && !"".equals(comment_num)) {
                        itemViewHolder.mCommentNum.setText(comment_num);
                    }
                    //分享
                    final String did = diaryBean.getDid();
                    // brandName comes from getBrand_name and is used only in the share title,
                    // separate from getP_brand_name used for the franchise line further down.
                    final String brandName = diaryBean.getBrand_name();
                    // Sharing is wired only when the diary has both content and an id; otherwise
                    // the listener is cleared so a recycled row cannot start a share for a diary
                    // bound earlier.
                    if (contentOriginal != null && did != null) {
                        itemViewHolder.share.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The first image URL, when there is one, becomes the share
                                // thumbnail, and the raw content is decoded again for the share
                                // description.
                                String imgUrl = (imgUrls != null && !imgUrls.isEmpty()) ? imgUrls.get(0) : null;
                                shareDiary(did, brandName, nickname, EncodeTool.urlDecode(contentOriginal), imgUrl, itemViewHolder.share);
                            }
                        });
                    } else {
                        itemViewHolder.share.setOnClickListener(null);
                    }
                    //定位信息
                    String address = diaryBean.getAddress();
                    // The location row, its icon and its text are shown together only for a
                    // non-empty address and hidden together otherwise.
                    if (address != null && !"".equals(address)) {
                        itemViewHolder.llAddress.setVisibility(View.VISIBLE);
                        itemViewHolder.addressImg.setVisibility(View.VISIBLE);
                        itemViewHolder.address.setVisibility(View.VISIBLE);
                        itemViewHolder.address.setText(address);
                    } else {
                        itemViewHolder.llAddress.setVisibility(View.GONE);
                        itemViewHolder.addressImg.setVisibility(View.GONE);
                        itemViewHolder.address.setVisibility(View.GONE);
                    }

                    //经纬度
                    String longitude = diaryBean.getLongitude();
                    String latitude = diaryBean.getLatitude();
                    // The location row becomes clickable only when both longitude and latitude are
                    // non-empty, and the tap goes to the host with yPosition 0. Its double-click
                    // check is keyed by the view id, unlike the like button's check.
                    if (longitude != null && !"".equals(longitude) && latitude != null && !"".equals(latitude)) {
                        itemViewHolder.llAddress.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                                    if (null != mOnItemClickCallBack) {
                                        mOnItemClickCallBack.onItemClick(v, position, 0, null);
                                    }
                                }
                            }
                        });
                    } else {
                        itemViewHolder.llAddress.setOnClickListener(null);
                    }
                    //加盟商
                    String brand_name = diaryBean.getP_brand_name();
                    String supplier_name = diaryBean.getSname();
                    // Cleared first so a recycled row does not keep another diary's franchise
                    // line; it is filled only when both the supplier name and the brand name are
                    // non-empty.
                    itemViewHolder.mBrandName.setText("");
                    if (brand_name != null && !"".equals(brand_name)) {
                        if (supplier_name != null && !"".equals(supplier_name)) {
                            // API 24 added the Html.fromHtml overload that takes flags; older
                            // versions use the single-argument form. Both render the supplier name
                            // and the trailing label in #adadad, with the brand name between them.
                            if (Build.VERSION.SDK_INT >= 24) {
                                itemViewHolder.mBrandName.setText(Html.fromHtml("<nobr><font color=#adadad>" + supplier_name + "品牌 " +
                                        "</nobr>" + brand_name + "<nobr><font color=#adadad> 认证加盟商" + "</nobr>", Html.FROM_HTML_MODE_LEGACY));
                            } else {
                                itemViewHolder.mBrandName.setText(Html.fromHtml("<nobr><font color=#adadad>" + supplier_name + "品牌 " +
                                        "</nobr>" + brand_name + "<nobr><font color=#adadad> 认证加盟商" + "</nobr>"));
                            }
                        }
                    }
                    //加盟商点击进入项目详情
                    itemViewHolder.mBrandName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(mContext, JoinProjectDetailAct.class);
                            intent.putExtra("id", project_id);
                            mContext.startActivity(intent);
                        }
                    });
                    //第几篇
                    String what_num = diaryBean.getWhat_num();
                    // Example: a what_num of 3 gives the text 第3篇日记; a null value passes an empty
                    // string instead.
                    MyTextViewUtils.setCommonText(itemViewHolder.feed_diary_num, what_num != null ? "第" + what_num + "篇日记" : "", "");
                    //浏览次数
                    String browseNum = diaryBean.getBrowse_num();
                    // Example: a browse_num of 20 gives 20人看过; a null value passes an empty
                    // string.
                    MyTextViewUtils.setCommonText(itemViewHolder.diary_browse_num, browseNum != null ? browseNum + "人看过" : "", "");
                }
                // Row taps go to the host with yPosition 0, and unlike the like and location taps
                // they pass through no double-click filter.
                itemViewHolder.diaryItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != mOnItemClickCallBack) {
                            mOnItemClickCallBack.onItemClick(v, position, 0, null);
                        }
                    }
                });
                itemViewHolder.llDiaryNumBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The diary-count button reports its window y coordinate, loc[1] from
                        // getLocationInWindow, together with the button view itself as clickView.
                        int[] loc = new int[2];
                        itemViewHolder.llDiaryNumBtn.getLocationInWindow(loc);
                        if (null != mOnItemClickCallBack) {
                            mOnItemClickCallBack.onItemClick(v, position, loc[1], itemViewHolder.llDiaryNumBtn);
                        }
                    }
                });

                itemViewHolder.llComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the diary details for this diary's did only when the bean exists
                        // and the tap is not a fast repeat, passing the adapter position and fixed
                        // name and type extras.
                        if (null != diaryBean && !ButtonUtils.isFastDoubleClick(v.getId())) {
                            Intent intent = new Intent(mContext, DiaryDetailsActivity.class);
                            intent.putExtra("did", diaryBean.getDid());
                            intent.putExtra("position", position);
                            intent.putExtra("name", "HomeFragment");
                            intent.putExtra("type", "CommunityDiaryFragment");
                            mContext.startActivity(intent);
                        }
                    }
                });
                break;
            case TYPE_FOOTER:
                // Footer text and spinner follow load_status; the spinner is visible only in
                // LOADING_MODE and kept INVISIBLE, so it still takes its space, in the other two
                // states.
                FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
                switch (load_status) {
                    case PULLUP_LOAD_MODE:
                        footerViewHolder.mFooterTv.setText("上拉查看更多");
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
     * 设置日记显示的图片数量
     *
     * @param imgUrls
     * @param itemViewHolder
     */
    private void setDiaryImage(List<String> imgUrls, ItemViewHolder1 itemViewHolder) {
        // The count picks the layout: 1 uses img_1, 2 uses the pair, 3 uses the three-image row,
        // and any larger count uses the three-image row plus a count label. Each case sets the
        // visibility of every slot, so a recycled row never keeps views from a different layout.
        switch (imgUrls.size()) {
            case 1:
                //日记内容只有一张图
                itemViewHolder.img_1.setVisibility(View.VISIBLE);
                itemViewHolder.img_2_1.setVisibility(View.GONE);
                itemViewHolder.img_2_2.setVisibility(View.GONE);
                itemViewHolder.img_3_1.setVisibility(View.GONE);
                itemViewHolder.img_3_2.setVisibility(View.GONE);
                itemViewHolder.img_3_3.setVisibility(View.GONE);
                itemViewHolder.img_3_more.setVisibility(View.GONE);
                // Each image gets a new GlidePlaceholder for both loading and error and is
                // transformed by GlideRoundTransform with 6; an exception is printed and skips the
                // remaining loads in the same case.
                try {
                    GlideApp.with(mContext)
                            .load(imgUrls.get(0))
                            .placeholder(new GlidePlaceholder().getPlaceholder())
                            .error(new GlidePlaceholder().getPlaceholder())
                            .transform(new GlideRoundTransform(mContext, 6))
                            .into(itemViewHolder.img_1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                //日记内容只有两张图
                itemViewHolder.img_1.setVisibility(View.GONE);
                itemViewHolder.img_2_1.setVisibility(View.VISIBLE);
                itemViewHolder.img_2_2.setVisibility(View.VISIBLE);
                itemViewHolder.img_3_1.setVisibility(View.GONE);
                itemViewHolder.img_3_2.setVisibility(View.GONE);
                itemViewHolder.img_3_3.setVisibility(View.GONE);
                itemViewHolder.img_3_more.setVisibility(View.GONE);
                try {
                    GlideApp.with(mContext)
                            .load(imgUrls.get(0))
                            .placeholder(new GlidePlaceholder().getPlaceholder())
                            .error(new GlidePlaceholder().getPlaceholder())
                            .transform(new GlideRoundTransform(mContext, 6))
                            .into(itemViewHolder.img_2_1);
                    GlideApp.with(mContext)
                            .load(imgUrls.get(1))
                            .placeholder(new GlidePlaceholder().getPlaceholder())
                            .error(new GlidePlaceholder().getPlaceholder())
                            .transform(new GlideRoundTransform(mContext, 6))
                            .into(itemViewHolder.img_2_2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                //日记内容有三张图
                itemViewHolder.img_1.setVisibility(View.GONE);
                itemViewHolder.img_2_1.setVisibility(View.GONE);
                itemViewHolder.img_2_2.setVisibility(View.GONE);
                itemViewHolder.img_3_1.setVisibility(View.VISIBLE);
                itemViewHolder.img_3_2.setVisibility(View.VISIBLE);
                itemViewHolder.img_3_3.setVisibility(View.VISIBLE);
                itemViewHolder.img_3_more.setVisibility(View.GONE);
                try {
                    GlideApp.with(mContext)
                            .load(imgUrls.get(0))
                            .placeholder(new GlidePlaceholder().getPlaceholder())
                            .error(new GlidePlaceholder().getPlaceholder())
                            .transform(new GlideRoundTransform(mContext, 6))
                            .into(itemViewHolder.img_3_1);
                    GlideApp.with(mContext)
                            .load(imgUrls.get(1))
                            .placeholder(new GlidePlaceholder().getPlaceholder())
                            .error(new GlidePlaceholder().getPlaceholder())
                            .transform(new GlideRoundTransform(mContext, 6))
                            .into(itemViewHolder.img_3_2);
                    GlideApp.with(mContext)
                            .load(imgUrls.get(2))
                            .placeholder(new GlidePlaceholder().getPlaceholder())
                            .error(new GlidePlaceholder().getPlaceholder())
                            .transform(new GlideRoundTransform(mContext, 6))
                            .into(itemViewHolder.img_3_3);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                //超过三张图，显示前三张和剩余数量
                itemViewHolder.img_1.setVisibility(View.GONE);
                itemViewHolder.img_2_1.setVisibility(View.GONE);
                itemViewHolder.img_2_2.setVisibility(View.GONE);
                itemViewHolder.img_3_1.setVisibility(View.VISIBLE);
                itemViewHolder.img_3_2.setVisibility(View.VISIBLE);
                itemViewHolder.img_3_3.setVisibility(View.VISIBLE);
                itemViewHolder.img_3_more.setVisibility(View.VISIBLE);
                // Counts the images that are not shown. Example: 7 URLs show the first three and
                // set the label to +4.
                itemViewHolder.img_3_more.setText("+"+(imgUrls.size() - 3));
                try {
                    GlideApp.with(mContext)
                            .load(imgUrls.get(0))
                            .placeholder(new GlidePlaceholder().getPlaceholder())
                            .error(new GlidePlaceholder().getPlaceholder())
                            .transform(new GlideRoundTransform(mContext, 6))
                            .into(itemViewHolder.img_3_1);
                    GlideApp.with(mContext)
                            .load(imgUrls.get(1))
                            .placeholder(new GlidePlaceholder().getPlaceholder())
                            .error(new GlidePlaceholder().getPlaceholder())
                            .transform(new GlideRoundTransform(mContext, 6))
                            .into(itemViewHolder.img_3_2);
                    GlideApp.with(mContext)
                            .load(imgUrls.get(2))
                            .placeholder(new GlidePlaceholder().getPlaceholder())
                            .error(new GlidePlaceholder().getPlaceholder())
                            .transform(new GlideRoundTransform(mContext, 6))
                            .into(itemViewHolder.img_3_3);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Looks up every view of a diary row once when the holder is created; bindView, setDiaryImage
     * and the payload path only write into these fields.
     */
    class ItemViewHolder1 extends RecyclerView.ViewHolder {
        private ImageView UNhead;
        private TextView UNnickName;
        private TextView diaryConent;
        private ImageView like;
        private LinearLayout likeLL;
        private LinearLayout share;
        private TextView feed_diary_num;
        private TextView diary_browse_num;

        private ImageView img_1;
        private ImageView img_2_1;
        private ImageView img_2_2;
        private ImageView img_3_1;
        private ImageView img_3_2;
        private ImageView img_3_3;
        private TextView img_3_more;

        private ImageView addressImg;
        private TextView address;
        private LinearLayout llAddress;
        private TextView likeNum;
        private TextView mCommentNum;
        private LinearLayout llComment;
        private TextView mBrandName;
        private RelativeLayout diaryItem;

        private LinearLayout llDiaryNumBtn;
        private TextView mLevel;

        public ItemViewHolder1(@NonNull View itemView) {
            super(itemView);
            UNhead = itemView.findViewById(R.id.civ_home_diary_head);
            UNnickName = itemView.findViewById(R.id.tv_home_diary_nickname);
            diaryConent = itemView.findViewById(R.id.tv_home_diary_content);
            like = itemView.findViewById(R.id.iv_home_diary_like);
            likeLL = itemView.findViewById(R.id.ll_home_diary_like);
            // This container is the view clicked to share, and the same view is passed to
            // OneKeyShareHelper by shareDiary.
            share = itemView.findViewById(R.id.iv_home_diary_share);
            diaryItem = (RelativeLayout) itemView.findViewById(R.id.rl_diary_item);
            address = (TextView) itemView.findViewById(R.id.tv_community_diary_location);
            addressImg = (ImageView) itemView.findViewById(R.id.iv_community_diary_location);
            mBrandName = (TextView) itemView.findViewById(R.id.tv_home_diary_brand_name);
            llAddress = (LinearLayout) itemView.findViewById(R.id.home_diary_address);
            mCommentNum = (TextView) itemView.findViewById(R.id.tv_home_diary_comment_num);
            llComment = (LinearLayout) itemView.findViewById(R.id.ll_home_diary_comment);
            mLevel = (TextView) itemView.findViewById(R.id.tv_home_diary_user_level);

            llDiaryNumBtn = (LinearLayout) itemView.findViewById(R.id.ll_home_frag_diary_num_btn);
            likeNum = (TextView) itemView.findViewById(R.id.tv_home_diary_like_num);

            //第几篇日记与浏览次数
            feed_diary_num = (TextView) itemView.findViewById(R.id.tv_hone_frag_feed_diary_num);
            diary_browse_num = (TextView) itemView.findViewById(R.id.tv_home_frag_diary_browse_num);

            img_1 = (ImageView) itemView.findViewById(R.id.iv_diary_img_1);
            img_2_1 = (ImageView) itemView.findViewById(R.id.iv_diary_img_2_1);
            img_2_2 = (ImageView) itemView.findViewById(R.id.iv_diary_img_2_2);
            img_3_1 = (ImageView) itemView.findViewById(R.id.iv_diary_img_3_1);
            img_3_2 = (ImageView) itemView.findViewById(R.id.iv_diary_img_3_2);
            img_3_3 = (ImageView) itemView.findViewById(R.id.iv_diary_img_3_3);
            img_3_more = (TextView) itemView.findViewById(R.id.tv_diary_img_3_more);

        }
    }

    /**
     * 更新上拉加载更多状态
     *
     * @param status
     */
    public void changeLoadStatus(int status) {
        // With more than one item the footer is the last position and is rebound with a non-null
        // payload, so only its text and spinner change. Example: 4 diaries give 5 items and
        // notifyItemChanged(4, payload). With 0 items a full refresh is requested; a count of
        // exactly 1 never occurs, since getItemCount returns 0 or at least 2.
        this.load_status = status;
        if (getItemCount() > 1) {
            notifyItemChanged(getItemCount() - 1, "orz");
        } else {
            notifyDataSetChanged();
        }
    }


    /**
     * Holds the footer's label and spinner, written by both the full bind and the payload bind.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {
        private TextView mFooterTv;
        private ProgressBar mProgressBar;

        public FooterViewHolder(@NonNull View itemView) {
            super(itemView);
            mFooterTv = itemView.findViewById(R.id.tv_footer_multi_item);
            mProgressBar = itemView.findViewById(R.id.progressbar_footer_multi_item);
        }
    }

    /**
     * 分享日记操作
     */
    private void shareDiary(String did, String brandName, String name, String content, String imgUrl, View umengView) {
        //分享日记
        urlShare = AppApi.SHARE_DIARY_URL + did + "?from=native";
        shareDid = did;
        UMWeb web = new UMWeb(urlShare);
        web.setTitle("加盟" + brandName + "的" + name + "这么说");//标题
        //图片的地址
        if (imgUrl != null) {
            // The thumbnail is attached only when an image URL was given; the description is the
            // decoded content passed in by the caller.
            web.setThumb(new UMImage(mContext, imgUrl));
        }
        web.setDescription(content);//描述

        //分享平台的顺序
        ShareSymBean shareSymBean = new ShareSymBean();
        // The list, an empty ShareSymBean, the web content and shareListener all go to the
        // OneKeyShareHelper constructor; the helper object is not kept by the adapter.
        List<Integer> integerList = new ArrayList<>();
        integerList.add(102);
        integerList.add(103);
        integerList.add(104);
        integerList.add(105);
        integerList.add(106);
        integerList.add(107);
        new OneKeyShareHelper(mActivity, umengView, integerList, shareSymBean, web, shareListener);
    }

    /**
     * Shared by every row. Which diary a result belongs to comes only from shareDid.
     */
    private UMShareListener shareListener = new UMShareListener() {

        /**
         * @descrption 分享开始的回调
         * @param share_media 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        /**
         * @descrption 分享成功的回调
         * @param share_media 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            // The string form of share_media is sent to the score call as the share method.
            String shareHow = share_media.toString();
            // Uses the id captured when the share started, not the row bound at the moment the
            // share completes.
            String did = shareDid;
            // Nothing is scored before the first shareDiary call, since shareDid is null until
            // then.
            if (did != null) {
                MyTextViewUtils.performAddScore(mContext, "7", did, "分享日记", shareHow, urlShare);
            }
        }

        /**
         * @descrption 分享失败的回调
         * @param share_media 平台类型
         * @param throwable  错误原因
         */
        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            // A failure only shows a toast with the throwable's message; shareDid and urlShare
            // stay set, so a later success still reports the last diary shared.
            ToastUtil.show(mContext, "分享失败了 " + throwable.getMessage());
        }

        /**
         * @descrption 分享取消的回调
         * @param share_media 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };

    /**
     * 回调点击事件监听
     */
    public interface OnItemClickCallBack {
        /**
         * item的点击事件
         *
         * @param yPosition 当前点击条目的y轴坐标位置
         */
        void onItemClick(View view, int position, int yPosition, View clickView);
    }
}
