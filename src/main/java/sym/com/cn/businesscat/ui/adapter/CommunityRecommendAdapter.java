/*
 * Turns a list of HomeDiaryInfoBean.DataBean entries into a mixed RecyclerView feed of diaries,
 * shared items, articles and reviews, and adds one load-more footer row after the last entry.
 * getItemViewType maps each entry's type string to one of four card layouts, or to the footer for
 * the last position. onCreateViewHolder inflates the matching holder. The payload-aware
 * onBindViewHolder either calls bindView for a full bind or refreshes only the like state or the
 * footer text. Some taps (like, address, card body, diary-count button) go to the one
 * OnItemClickCallBack with the bound position; the rest start detail activities directly. Shared
 * state is load_status, set through changeLoadStatus; rope, the running tip animation; and
 * urlShare and shareDid, which shareDiary writes and shareListener reads when a share succeeds.
 */
package sym.com.cn.businesscat.ui.adapter;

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

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.HomeDiaryInfoBean;
import sym.com.cn.businesscat.bean.ShareSymBean;
import sym.com.cn.businesscat.customview.CustomRatingBar;
import sym.com.cn.businesscat.customview.GlideRoundTransform;
import sym.com.cn.businesscat.customview.GoodView;
import sym.com.cn.businesscat.mvvm.ui.project.activity.JoinProjectDetailAct;
import sym.com.cn.businesscat.ui.activity.ArticleDetailsActivity;
import sym.com.cn.businesscat.ui.activity.CompanionDetailsActivity;
import sym.com.cn.businesscat.ui.activity.DiaryDetailsActivity;
import sym.com.cn.businesscat.ui.activity.PersonalHomepageActivity;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.EncodeTool;
import sym.com.cn.businesscat.utils.GlideApp;
import sym.com.cn.businesscat.utils.GlidePlaceholder;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.MyTextViewUtils;
import sym.com.cn.businesscat.utils.OneKeyShareHelper;
import sym.com.cn.businesscat.utils.SharedPrefTool;
import sym.com.cn.businesscat.utils.ToastUtil;

/**
 * RecyclerView adapter over a single list, with a generic ViewHolder base type. Each bind path
 * casts the holder to the class that onCreateViewHolder made for the same view type.
 */
public class CommunityRecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Only one callback is held at a time. While it is null, the like, address, card-body and
     * diary-count taps reach their listeners but do nothing more.
     */
    private OnItemClickCallBack mOnItemClickCallBack;
    /**
     * Used only by shareDiary, which hands it to OneKeyShareHelper. Inflation, image loading and
     * activity starts all go through mContext instead, so the two references can be different
     * objects.
     */
    private FragmentActivity mActivity;
    /**
     * Used for inflation, Glide requests, SharedPreferences access, toasts and every startActivity
     * call in this adapter.
     */
    private Context mContext;
    /**
     * The constructor stores the caller's list object itself. Entries are read by position on
     * every view-type query and bind, so a change to the list has to be followed by a notify call
     * before RecyclerView asks for rows again.
     */
    private List<HomeDiaryInfoBean.DataBean> mDatas;
    private LayoutInflater mInflater;
    /**
     * These ids only need to differ from each other and from TYPE_FOOTER. They are compared in
     * switch statements and are not used as indexes, so 1, 6, 7, 8 and 4 carry no order.
     */
    private static final int TYPE_ITEM1 = 1;
    private static final int TYPE_ITEM4 = 6;
    private static final int TYPE_ITEM5 = 7;
    private static final int TYPE_ITEM6 = 8;
    private static final int TYPE_FOOTER = 4;
    //上拉加载更多
    private static final int PULLUP_LOAD_MODE = 0;
    //正在加载中
    private static final int LOADING_MODE = 1;
    //加载完成已经没有更多数据了
    private static final int LOADED_ALL_MODE = 2;
    // 上拉加载更多状态 ,默认为0
    private int load_status = 0;

    //Click Callback Listener
    public void setOnItemClickCallBack(OnItemClickCallBack mOnItemClickCallBack) {
        // A later call replaces the earlier callback. Passing null turns the callback taps into
        // no-ops without removing the listeners set during binding.
        this.mOnItemClickCallBack = mOnItemClickCallBack;
    }

    //click callback interface
    public interface OnItemClickCallBack {
        /**
         * view is the tapped view and position is the adapter position captured when the row was
         * bound. y is the tapped view's vertical window coordinate, which is non-zero only for the
         * diary-count button; every other caller passes 0. view1 is that button as an anchor, or
         * null.
         */
        void onItemClick(View view, int position, int y, View view1);
    }

    /**
     * Decides the layout from the entry's type string. The last position is reserved for the
     * footer, because getItemCount adds one row past the data.
     */
    @Override
    public int getItemViewType(int position) {
        // With 5 entries getItemCount is 6, so position 5 becomes the footer and positions 0 to 4
        // read mDatas. This makes the footer check come before any list access.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            int viewType;
            // Safe for indexes below the footer because the count is size + 1, so position never
            // reaches mDatas.size() here.
            String type = mDatas.get(position).getType();
            if (null != type && !type.isEmpty()) {
                switch (type) {
                    case "0":
                        viewType = TYPE_ITEM5;
                        break;
                    case "1":
                        viewType = TYPE_ITEM1;
                        break;
                    case "3":
                        viewType = TYPE_ITEM6;
                        break;
                    // "4", "5" and any unlisted value, including "2", share the ITEM4 layout.
                    // bindView later switches on the same type string again to choose which panel
                    // inside that layout is shown.
                    case "4":
                        viewType = TYPE_ITEM4;
                        break;
                    case "5":
                        viewType = TYPE_ITEM4;
                        break;
                    default:
                        viewType = TYPE_ITEM4;
                        break;
                }

            } else viewType = TYPE_ITEM4;

            return viewType;
        }

    }


    /**
     * Inflates the layout for the view type. Each of the five ids that getItemViewType can return
     * has a case here, so a holder is assigned for every type the adapter produces.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_ITEM1:
                // Inflating with the parent but attachToRoot false gives the item the parent's
                // layout params, while leaving it to RecyclerView to add the view.
                View item1 = mInflater.inflate(R.layout.item_home_diary_one, viewGroup, false);
                holder = new ItemViewHolder1(item1);
                break;
            case TYPE_ITEM4:
                View item4 = mInflater.inflate(R.layout.item_home_diary_four, viewGroup, false);
                holder = new ItemViewHolder4(item4);
                break;
            case TYPE_ITEM5:
                //文章
                View item5 = mInflater.inflate(R.layout.item_recommend_article, viewGroup, false);
                holder = new ItemViewHolder5(item5);
                break;
            case TYPE_ITEM6:
                View item6 = mInflater.inflate(R.layout.item_home_feed_6, viewGroup, false);
                holder = new ItemViewHolder6(item6);
                break;
            // The footer layout holds the status text and the progress bar, which both bind paths
            // switch according to load_status.
            case TYPE_FOOTER:
                //Footer
                View fview = mInflater.inflate(R.layout.footer_main_loadmore, viewGroup, false);
                holder = new FooterViewHolder(fview);
                break;

        }
        return holder;
    }

    /**
     * The inflater is taken from the context once and reused by every onCreateViewHolder call.
     * Activity and context are stored separately, and only the activity reaches the share helper.
     */
    public CommunityRecommendAdapter(FragmentActivity activity, Context context, List<HomeDiaryInfoBean.DataBean> mDatas) {
        this.mActivity = activity;
        this.mContext = context;
        this.mDatas = mDatas;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * The two-argument form is abstract, so it has to exist. Because the payload overload below is
     * overridden, RecyclerView's binds land there, and this body stays empty.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        //绑定在带 payloads 的重载方法中完成
    }

    /**
     * payloads 为空时完整绑定，否则只局部刷新点赞状态或底部加载状态
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full bind, for example a new row or a plain
        // notifyItemChanged(pos). A non-empty list comes from notifyItemChanged(pos, payload),
        // such as the one in changeLoadStatus. The payload's value is never read; only its
        // presence decides which path runs.
        if (payloads.isEmpty()) {
            bindView(holder, position);
        } else {
            // Only diary rows and the footer have a partial path. A payload notify for an ITEM4,
            // ITEM5 or ITEM6 row changes nothing on screen.
            switch (getItemViewType(position)) {
                case TYPE_ITEM1:
                    ItemViewHolder1 itemViewHolder1 = (ItemViewHolder1) holder;
                    // Re-reads like state and count from the bean, so whoever changes is_like or
                    // like_num in the list and then notifies with a payload sees only these two
                    // views updated, without rebinding images or text.
                    HomeDiaryInfoBean.DataBean dataBean = mDatas.get(position);
                    if (null != dataBean) {
                        String is_like = dataBean.getIs_like();
                        if ("1".equals(is_like)) {
                            itemViewHolder1.like.setImageResource(R.drawable.img_home_diary_like_select);
                            // The GoodView popup, with the selected-like drawable, is shown
                            // anchored on the like icon only on this payload path. A full bind
                            // sets the icon without it, so scrolling a liked row back into view
                            // does not replay the effect.
                            GoodView goodView = new GoodView(mContext);
                            goodView.setImage(mContext.getResources().getDrawable(R.drawable.img_home_diary_like_select));
                            goodView.show(itemViewHolder1.like);
                        } else {
                            itemViewHolder1.like.setImageResource(R.drawable.img_home_diary_like_unselect);
                        }
                        //点赞数
                        String like_num = dataBean.getLike_num();
                        // Same helper and empty third argument as in the full bind, so the partial
                        // and full paths show the count the same way.
                        MyTextViewUtils.setCommonText(itemViewHolder1.likeNum, like_num, "");


                    }
                    break;
                case TYPE_FOOTER:
                    FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
                    // Must match the footer branch of bindView. A status outside 0, 1 and 2
                    // matches no case and leaves the footer as it was.
                    switch (load_status) {
                        case PULLUP_LOAD_MODE:
                            footerViewHolder.mFooterTv.setText("上拉查看更多");
                            footerViewHolder.mProgressBar.setVisibility(View.GONE);
                            // Each setVisibility in this adapter that goes through VdsAgent is
                            // followed by the matching onSetViewVisibility call with the same
                            // value.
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
                    break;
            }
        }

    }

    /**
     * Full bind for a row. It dispatches on getItemViewType(position) rather than on the holder's
     * class. A caller passing a holder of a different type would get a ClassCastException from the
     * casts below, so the holder has to come from onCreateViewHolder for the same position type.
     */
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        // Every case re-sets text, visibility and listeners that a recycled holder may still carry
        // from another entry of the same type.
        switch (getItemViewType(position)) {
            case TYPE_ITEM1:
                ItemViewHolder1 itemViewHolder1 = (ItemViewHolder1) holder;
                HomeDiaryInfoBean.DataBean dataBean1 = mDatas.get(position);
                if (null != dataBean1) {
                    // The flag is written as soon as it is found unset. The tip and its bounce
                    // therefore appear on the first diary row bound after the flag was cleared,
                    // and on no later bind. The animation handle goes into rope so that a tap on
                    // the diary-count button can stop it.
                    if (!SharedPrefTool.getBoolean(mContext, "sym", "firstRun")) {
                        SharedPrefTool.putBoolean(mContext, "sym", "firstRun", true);
                        //第 1 次   启动app
                        itemViewHolder1.iv_tip.setVisibility(View.VISIBLE);
                        // 参数依次为动画类型、动画时间、动画循环次数、轴点位置、运行对象(控件）
                        rope = YoYo.with(Techniques.Bounce).duration(1200).repeat(-1).pivot(Float.MAX_VALUE, Float.MAX_VALUE)
                                .playOn(itemViewHolder1.iv_tip);
                    } else {
                        // Recycled holders may still show the tip from the first-run row, so every
                        // other bind hides it explicitly.
                        itemViewHolder1.iv_tip.setVisibility(View.GONE);
                    }


                    // Avatar load. placeholder covers the time until the image arrives, and error
                    // covers a failed or missing logo, both with the same square drawable.
                    GlideApp.with(mContext).load(dataBean1.getLogo()).placeholder(R.drawable.placeholder_1_1).error(R.drawable.placeholder_1_1).into(itemViewHolder1.UNhead);
                    // The anonymous listeners capture dataBean1 as it is at bind time. Each bind
                    // installs new ones, so a recycled row never opens the profile of the entry it
                    // showed before.
                    itemViewHolder1.UNhead.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            String uid = dataBean1.getUid();

                            Intent intent = new Intent(mContext, PersonalHomepageActivity.class);
                            intent.putExtra("uid", uid);
                            mContext.startActivity(intent);
                        }
                    });
                    itemViewHolder1.UNnickName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            Intent intent = new Intent(mContext, PersonalHomepageActivity.class);
                            intent.putExtra("uid", dataBean1.getUid());
                            mContext.startActivity(intent);
                        }
                    });
                    //用户等级设置
                    String grade = dataBean1.getGrade();
                    // The user grade goes straight into the level badge, with an empty third
                    // argument like the other plain text fields.
                    MyTextViewUtils.setCommonText(itemViewHolder1.mLevel, grade, "");

                    String nickname = dataBean1.getNickname();
                    // A null nickname skips setText, so the name view keeps whatever text it had
                    // before this bind.
                    if (null != nickname) {
                        itemViewHolder1.UNnickName.setText(nickname);
                    }
                    // The same local content is reused below for the share condition and share
                    // description, so the null check here and the one on the share listener test
                    // the same value.
                    String content = dataBean1.getContent();
                    if (null != content && !content.isEmpty()) {
                        // Content goes through EncodeTool.urlDecode before display. Empty or null
                        // content skips setText, leaving the earlier text in place.
                        itemViewHolder1.diaryConent.setText(EncodeTool.urlDecode(content));
                    }
                    //多图
                    List<String> img = dataBean1.getImg();
                    // Without images setDiaryImage gets an empty list, so its size-0 branch hides
                    // every image slot.
                    if (null != img && img.size() != 0) {
                        //多图
                        setDiaryImage(img, itemViewHolder1);

                    } else {
                        setDiaryImage(new ArrayList<String>(), itemViewHolder1);
                    }

                    // Only the exact string "1" counts as liked. Null, "0" or any other value
                    // shows the unselected icon.
                    String is_like = dataBean1.getIs_like();
                    if ("1".equals(is_like)) {
                        itemViewHolder1.like.setImageResource(R.drawable.img_home_diary_like_select);
                    } else {
                        itemViewHolder1.like.setImageResource(R.drawable.img_home_diary_like_unselect);
                    }
                    //设置点赞View的点击事件
                    itemViewHolder1.likeLL.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            VdsAgent.onClick(this, view);
                            if (mOnItemClickCallBack != null) {
                                // position is the value given to this bind, captured by the
                                // listener. It stays in effect until the row is bound again.
                                mOnItemClickCallBack.onItemClick(view, position, 0, null);
                            }
                        }
                    });
                    //点赞数
                    String like_num = dataBean1.getLike_num();
                    // Full-bind like count, shown with the same call the payload branch uses.
                    MyTextViewUtils.setCommonText(itemViewHolder1.likeNum, like_num, "");


                    //评论数
                    String comment_num = dataBean1.getComment_num();
                    // Empty or null comment counts skip setText, so the count view keeps its
                    // earlier value.
                    if (null != comment_num && !comment_num.isEmpty()) {
                        itemViewHolder1.mCommentNum.setText(comment_num);
                    }
                    //日记的分享  调 友盟
                    String did = dataBean1.getDid();
                    String brand_name = dataBean1.getBrand_name();
                    // The share listener is attached only when content, did and at least one image
                    // exist. shareDiary uses img.get(0) as the thumbnail and the decoded content
                    // as the description. When any of them is missing, the share listener is
                    // cleared here.
                    if (null != content && null != did && null != img && !img.isEmpty()) {
                        itemViewHolder1.share.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                shareDiary(did, brand_name, nickname, EncodeTool.urlDecode(content), img.get(0), itemViewHolder1.share);
                            }
                        });
                    } else {
                        itemViewHolder1.share.setOnClickListener(null);
                    }
                    //地址
                    String address = dataBean1.getAddress();
                    // The container, the pin icon and the text are toggled together. Any non-empty
                    // address shows all three and an empty or null one hides all three, so a
                    // recycled row cannot show an icon without text.
                    if (null != address && !address.isEmpty()) {
                        itemViewHolder1.llAddress.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(itemViewHolder1.llAddress, View.VISIBLE);
                        itemViewHolder1.addressImg.setVisibility(View.VISIBLE);
                        itemViewHolder1.address.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(itemViewHolder1.address, View.VISIBLE);
                        itemViewHolder1.address.setText(address);
                    } else {
                        itemViewHolder1.llAddress.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(itemViewHolder1.llAddress, View.GONE);
                        itemViewHolder1.addressImg.setVisibility(View.GONE);
                        itemViewHolder1.address.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(itemViewHolder1.address, View.GONE);
                    }
                    // Coordinates decide only whether the address row is tappable. Their values
                    // are not used in this adapter; the callback receives just the view and
                    // position.
                    String longitude = dataBean1.getLongitude();
                    String latitude = dataBean1.getLatitude();

                    // Both coordinates must be non-empty. isFastDoubleClick keyed on the view id
                    // drops a repeated tap within its own window before the callback runs.
                    if (null != longitude && !longitude.isEmpty() && null != latitude && !latitude.isEmpty()) {
                        itemViewHolder1.llAddress.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View view) {
                                VdsAgent.onClick(this, view);
                                if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                                    if (mOnItemClickCallBack != null) {
                                        mOnItemClickCallBack.onItemClick(view, position, 0, null);
                                    }
                                }
                            }
                        });
                    } else {
                        // Clearing the listener stops a recycled row from keeping the previous
                        // entry's address handler when this entry has no coordinates.
                        itemViewHolder1.llAddress.setOnClickListener(null);
                    }


                    // sname comes first in grey with a brand suffix, then brand_name1 in the
                    // default color, then a grey certified-franchisee suffix. For sname "A" and
                    // brand "B" the text reads "A品牌 B 认证加盟商".
                    String brand_name1 = dataBean1.getBrand_name();
                    String sname = dataBean1.getSname();
                    // The brand line is set only when both brand_name and sname are non-empty;
                    // otherwise it is cleared.
                    if (null != brand_name1 && !brand_name1.isEmpty() && null != sname && !sname.isEmpty()) {
                        // Html.fromHtml(String, int) exists from API 24 on. Older devices use the
                        // single-argument form, which parses the same markup.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            itemViewHolder1.mBrandName.setText(Html.fromHtml("<nobr><font color=#999999>" +
                                    sname + "品牌 </nobr>" +
                                    brand_name1
                                    + "<nobr><font color=#999999> 认证加盟商</nobr>", Html.FROM_HTML_MODE_LEGACY));
                        } else {
                            itemViewHolder1.mBrandName.setText(Html.fromHtml("<nobr><font color=#999999>" +
                                    sname + "品牌 </nobr>" +
                                    brand_name1
                                    + "<nobr><font color=#999999> 认证加盟商</nobr>"));
                        }
                    } else {
                        // Set to an empty string, not hidden, so the view keeps its place in the
                        // layout when brand data is incomplete.
                        itemViewHolder1.mBrandName.setText("");
                    }
                    // The listener is attached to every diary row, and the empty check runs at tap
                    // time. Without a publicid, a tap on the brand line does nothing.
                    String project_id = dataBean1.getPublicid();
                    itemViewHolder1.mBrandName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            if (null != project_id && !project_id.isEmpty()) {
                                Intent intent = new Intent(mContext, JoinProjectDetailAct.class);
                                intent.putExtra("id", project_id);
                                mContext.startActivity(intent);
                            }
                        }
                    });
                    //第几篇日记
                    String what_num = dataBean1.getWhat_num();
                    //社区 日记 条数
                    MyTextViewUtils.setCommonText(itemViewHolder1.feed_diary_num, "第" + what_num + "篇日记", "");
                    //日记浏览数
                    String browse_num = dataBean1.getBrowse_num();
                    // Both counters are built by concatenation. For what_num "3" the first reads
                    // "第3篇日记", and for browse_num "120" the second reads "120人看过".
                    MyTextViewUtils.setCommonText(itemViewHolder1.diary_browse_num, browse_num + "人看过", "");
                }

                // Set outside the null check on dataBean1, so the card body forwards taps to the
                // callback even for a row whose bean was null.
                itemViewHolder1.diaryItem.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        VdsAgent.onClick(this, view);
                        if (mOnItemClickCallBack != null) {
                            mOnItemClickCallBack.onItemClick(view, position, 0, null);
                        }
                    }
                });
                // The only callback call with a real y and anchor. It first stops the tip bounce
                // and hides the tip, then reads the button's window position. A button whose top
                // is at 640 px in the window sends onItemClick(view, position, 640, button).
                itemViewHolder1.llDiaryNumBtn.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        VdsAgent.onClick(this, view);
                        if (null != rope) {
                            rope.stop(true);
                        }
                        itemViewHolder1.iv_tip.setVisibility(View.GONE);
                        // getLocationInWindow fills index 0 with x and index 1 with y. Only y is
                        // forwarded.
                        int[] location = new int[2];
                        itemViewHolder1.llDiaryNumBtn.getLocationInWindow(location); //获取在当前窗口内的绝对坐标
                        if (null != mOnItemClickCallBack) {
                            mOnItemClickCallBack.onItemClick(view, position, location[1], itemViewHolder1.llDiaryNumBtn);
                        }
                    }
                });
                // Opens the diary detail screen directly instead of going through the callback. It
                // passes the did read at tap time and two fixed strings naming where the screen
                // was opened from.
                itemViewHolder1.llComment.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        VdsAgent.onClick(this, view);
                        if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                            Intent intent = new Intent(mContext, DiaryDetailsActivity.class);
                            intent.putExtra("did", dataBean1.getDid());
                            intent.putExtra("name", "HomeFragment");
                            intent.putExtra("type", "CommunityDiaryFragment");
                            mContext.startActivity(intent);
                        }
                    }
                });
                break;
            // The same three-state footer logic as the payload path. A change to the footer texts
            // or states has to be made in both places.
            case TYPE_FOOTER:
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
                break;
            // One layout serves types "2", "4", "5" and any unlisted type. The inner switch shows
            // one of four panels. For a type outside those three, only the avatar, level, nickname
            // and profile taps are set.
            case TYPE_ITEM4:
                ItemViewHolder4 itemViewHolder4 = (ItemViewHolder4) holder;
                final HomeDiaryInfoBean.DataBean dataBean = mDatas.get(position);
                // Avatar, grade, nickname and the two profile links are common to every ITEM4
                // variant, so they are set before the type switch.
                if (null != dataBean) {
                    //发布头像
                    try {
                        // A Glide exception here is printed and swallowed, so the rest of the row
                        // is still bound.
                        GlideApp.with(mContext).load(dataBean.getLogo()).placeholder(R.drawable.placeholder_1_1).error(R.drawable.placeholder_1_1).into(itemViewHolder4.UNhead);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    //用户等级设置
                    String grade = dataBean.getGrade();
                    MyTextViewUtils.setCommonText(itemViewHolder4.mLevel, grade, "");

                    //发布人
                    String nickname = dataBean.getNickname();
                    if (null != nickname) {
                        itemViewHolder4.UNnickName.setText(nickname);
                    }
                    itemViewHolder4.UNhead.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            Intent intent = new Intent(mContext, PersonalHomepageActivity.class);
                            intent.putExtra("uid", dataBean.getUid());
                            mContext.startActivity(intent);
                        }
                    });
                    itemViewHolder4.UNnickName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            Intent intent = new Intent(mContext, PersonalHomepageActivity.class);
                            intent.putExtra("uid", dataBean.getUid());
                            mContext.startActivity(intent);
                        }
                    });
                    //type
                    String diaryType = dataBean.getFromPhone();
                    // A null type skips the whole switch, so none of the four panels has its
                    // visibility set for this row.
                    String type = dataBean.getType();
                    if (null != type) {
                        switch (type) {
                            // Type "2" is the companion card. It shows the companion panel, hides
                            // the other three, and opens CompanionDetailsActivity from that panel.
                            case "2":
                                // The card body gets a listener that only reports the click. This
                                // overwrites any callback listener a recycled type "4" or "5" row
                                // left on the same holder.
                                itemViewHolder4.diaryShareItem.setOnClickListener(new View.OnClickListener() {
                                    public void onClick(View view) {
                                        VdsAgent.onClick(this, view);
                                    }
                                });
                                String describe = dataBean.getDescribe();
                                if (null != describe && !describe.isEmpty()) {
                                    describe = EncodeTool.urlDecode(dataBean.getDescribe());
                                    itemViewHolder4.diaryConent.setText(describe);
                                    itemViewHolder4.diaryConent.setVisibility(View.VISIBLE);
                                    VdsAgent.onSetViewVisibility(itemViewHolder4.diaryConent, View.VISIBLE);
                                } else {
                                    itemViewHolder4.diaryConent.setVisibility(View.GONE);
                                    VdsAgent.onSetViewVisibility(itemViewHolder4.diaryConent, View.GONE);
                                }
                                itemViewHolder4.share_img.setImageResource(R.drawable.home_frag_push_icon);
                                //发布自 + 发布的手机型号
                                MyTextViewUtils.setCommonText(itemViewHolder4.share_text, "发布自 " + diaryType, "");

                                // Every branch sets the visibility of all four panels, or leaves
                                // the brand pair to the is_video switch, so a recycled holder does
                                // not keep a panel from its previous type.
                                itemViewHolder4.information_flow_companionship.setVisibility(View.VISIBLE);
                                VdsAgent.onSetViewVisibility(itemViewHolder4.information_flow_companionship, View.VISIBLE);
                                itemViewHolder4.information_flow_raiders.setVisibility(View.GONE);
                                VdsAgent.onSetViewVisibility(itemViewHolder4.information_flow_raiders, View.GONE);
                                itemViewHolder4.information_flow_brand_video.setVisibility(View.GONE);
                                VdsAgent.onSetViewVisibility(itemViewHolder4.information_flow_brand_video, View.GONE);
                                itemViewHolder4.information_flow_brand.setVisibility(View.GONE);
                                VdsAgent.onSetViewVisibility(itemViewHolder4.information_flow_brand, View.GONE);
                                //结伴
                                // 标题
                                String title = dataBean.getTitle();
                                // The title is set only when it is non-empty, and it is
                                // URL-decoded first. Otherwise the old title text stays.
                                if (null != title && !title.isEmpty())
                                    MyTextViewUtils.setCommonText(itemViewHolder4.companionship_title, EncodeTool.urlDecode(title), "");
                                // 发车时间
                                String date_time = dataBean.getDate_time();
                                MyTextViewUtils.setCommonText(itemViewHolder4.companionship_time, date_time, "");
                                // 目的地
                                String destination = dataBean.getDestination();
                                MyTextViewUtils.setCommonText(itemViewHolder4.companionship_location, destination, "");
                                // 报名人数
                                String part_num = dataBean.getPart_num();
                                L.e("  part_num  - " + part_num);
                                // Exactly "0" sign-ups shows the i_need label in place of the
                                // count. Any other value, null included, shows the count view,
                                // with "0" passed as the helper's third argument.
                                if ("0".equals(part_num)) {
                                    itemViewHolder4.i_need.setVisibility(View.VISIBLE);
                                    VdsAgent.onSetViewVisibility(itemViewHolder4.i_need, View.VISIBLE);
                                    itemViewHolder4.companionship_sign_up_num.setVisibility(View.GONE);
                                    VdsAgent.onSetViewVisibility(itemViewHolder4.companionship_sign_up_num, View.GONE);
                                } else {
                                    itemViewHolder4.i_need.setVisibility(View.GONE);
                                    VdsAgent.onSetViewVisibility(itemViewHolder4.i_need, View.GONE);
                                    itemViewHolder4.companionship_sign_up_num.setVisibility(View.VISIBLE);
                                    VdsAgent.onSetViewVisibility(itemViewHolder4.companionship_sign_up_num, View.VISIBLE);
                                    // Re-reads the same getter already stored in part_num, so the
                                    // value shown is the one the "0" test used.
                                    part_num = dataBean.getPart_num();
                                    MyTextViewUtils.setCommonText(itemViewHolder4.companionship_sign_up_num, part_num, "0");
                                }
                                itemViewHolder4.information_flow_companionship.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        VdsAgent.onClick(this, v);
                                        // The entry's did is sent as the kc_id extra. No other id
                                        // is passed to the companion screen.
                                        String kc_id = dataBean.getDid();
                                        //结伴
                                        Intent intent = new Intent(mContext, CompanionDetailsActivity.class);
                                        intent.putExtra("kc_id", kc_id);
                                        mContext.startActivity(intent);
                                    }
                                });
                                break;
                            // Type "5" is the guide card. Its body tap goes to the callback, and
                            // its panel opens ArticleDetailsActivity with the publicid.
                            case "5":
                                // Same callback route as the diary card body, with y 0 and no
                                // anchor.
                                itemViewHolder4.diaryShareItem.setOnClickListener(new View.OnClickListener() {
                                    public void onClick(View view) {
                                        VdsAgent.onClick(this, view);
                                        if (mOnItemClickCallBack != null) {
                                            mOnItemClickCallBack.onItemClick(view, position, 0, null);
                                        }
                                    }
                                });
                                //日记内容
                                String content4 = dataBean.getContent();
                                if (null != content4 && !content4.isEmpty()) {
                                    content4 = EncodeTool.urlDecode(dataBean.getContent());
                                    itemViewHolder4.diaryConent.setText(content4);
                                    itemViewHolder4.diaryConent.setVisibility(View.VISIBLE);
                                    VdsAgent.onSetViewVisibility(itemViewHolder4.diaryConent, View.VISIBLE);
                                } else {
                                    itemViewHolder4.diaryConent.setVisibility(View.GONE);
                                    VdsAgent.onSetViewVisibility(itemViewHolder4.diaryConent, View.GONE);
                                }

                                // Types "4" and "5" use the share icon and the "分享自" prefix, while
                                // type "2" uses the publish icon and "发布自".
                                itemViewHolder4.share_img.setImageResource(R.drawable.home_frag_share_icon);
                                //分享自 + 发布的手机型号
                                MyTextViewUtils.setCommonText(itemViewHolder4.share_text, "分享自 " + diaryType, "");

                                itemViewHolder4.information_flow_companionship.setVisibility(View.GONE);
                                VdsAgent.onSetViewVisibility(itemViewHolder4.information_flow_companionship, View.GONE);
                                itemViewHolder4.information_flow_raiders.setVisibility(View.VISIBLE);
                                VdsAgent.onSetViewVisibility(itemViewHolder4.information_flow_raiders, View.VISIBLE);
                                itemViewHolder4.information_flow_brand_video.setVisibility(View.GONE);
                                VdsAgent.onSetViewVisibility(itemViewHolder4.information_flow_brand_video, View.GONE);
                                itemViewHolder4.information_flow_brand.setVisibility(View.GONE);
                                VdsAgent.onSetViewVisibility(itemViewHolder4.information_flow_brand, View.GONE);
                                //攻略
                                GlideApp.with(mContext).load(dataBean.getSearch_list_img())
                                        .placeholder(new GlidePlaceholder().getPlaceholder()).error(new GlidePlaceholder().getPlaceholder())
                                        .transform(new GlideRoundTransform(mContext, 6)).into(itemViewHolder4.raiders_brand_img);

                                //浏览
                                String browse_num = dataBean.getBrowse_num();
                                // For browse_num "35" this shows "35人看过".
                                MyTextViewUtils.setCommonText(itemViewHolder4.raiders_look_num, browse_num + "人看过", "");

                                String sub_title = dataBean.getSub_title();
                                //标签
                                String label_str = dataBean.getLabel_str();
                                // The label is hidden when label_str is empty or null, or when
                                // sub_title is null. The title is then set without padding, and
                                // only if it is non-empty. Otherwise the label is shown and the
                                // decoded title starts with a run of spaces, so its text is pushed
                                // right while the label is visible.
                                if (null == label_str || label_str.isEmpty() || null == sub_title) {
                                    itemViewHolder4.raiders_label.setVisibility(View.GONE);
                                    VdsAgent.onSetViewVisibility(itemViewHolder4.raiders_label, View.GONE);
                                    if (null != sub_title && !sub_title.isEmpty())
                                        //标题
                                        MyTextViewUtils.setCommonText(itemViewHolder4.raiders_title, EncodeTool.urlDecode(sub_title), "");
                                } else {
                                    // Reached only when both label_str and sub_title are non-null
                                    // and label_str is non-empty, so urlDecode below never
                                    // receives a null sub_title.
                                    itemViewHolder4.raiders_label.setVisibility(View.VISIBLE);
                                    VdsAgent.onSetViewVisibility(itemViewHolder4.raiders_label, View.VISIBLE);
                                    //标签
                                    MyTextViewUtils.setCommonText(itemViewHolder4.raiders_label, label_str, "");
                                    //标题
                                    MyTextViewUtils.setCommonText(itemViewHolder4.raiders_title, "         " + EncodeTool.urlDecode(sub_title), "");

                                }


                                itemViewHolder4.information_flow_raiders.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        VdsAgent.onClick(this, v);
                                        //攻略
                                        String id = dataBean.getPublicid();
                                        Intent intent = new Intent(mContext, ArticleDetailsActivity.class);
                                        intent.putExtra("did", id);
                                        mContext.startActivity(intent);
                                    }
                                });
                                break;
                            // Type "4" is the brand card. Its body tap goes to the callback, and
                            // the brand panel and the video panel both open JoinProjectDetailAct
                            // with the publicid.
                            case "4":
                                //品牌
                                itemViewHolder4.diaryShareItem.setOnClickListener(new View.OnClickListener() {
                                    public void onClick(View view) {
                                        VdsAgent.onClick(this, view);
                                        if (mOnItemClickCallBack != null) {
                                            mOnItemClickCallBack.onItemClick(view, position, 0, null);
                                        }
                                    }
                                });


                                //内容
                                String content5 = dataBean.getContent();
                                if (null != content5 && !content5.isEmpty()) {
                                    content5 = EncodeTool.urlDecode(dataBean.getContent());
                                    itemViewHolder4.diaryConent.setText(content5);
                                    itemViewHolder4.diaryConent.setVisibility(View.VISIBLE);
                                    VdsAgent.onSetViewVisibility(itemViewHolder4.diaryConent, View.VISIBLE);
                                } else {
                                    itemViewHolder4.diaryConent.setVisibility(View.GONE);
                                    VdsAgent.onSetViewVisibility(itemViewHolder4.diaryConent, View.GONE);
                                }
                                itemViewHolder4.share_img.setImageResource(R.drawable.home_frag_share_icon);
                                //分享自 + 发布的手机型号
                                MyTextViewUtils.setCommonText(itemViewHolder4.share_text, "分享自 " + diaryType, "");

                                //品牌分数，为 "0" 时隐藏
                                String brand_score = dataBean.getBrand_score();
                                // Only the exact string "0" hides the score block. A null score
                                // still shows the block and passes null to the helper.
                                if ("0".equals(brand_score)) {
                                    itemViewHolder4.ll_fen.setVisibility(View.GONE);
                                    VdsAgent.onSetViewVisibility(itemViewHolder4.ll_fen, View.GONE);
                                } else {
                                    itemViewHolder4.ll_fen.setVisibility(View.VISIBLE);
                                    VdsAgent.onSetViewVisibility(itemViewHolder4.ll_fen, View.VISIBLE);
                                    //品牌分数
                                    MyTextViewUtils.setCommonText(itemViewHolder4.brand_score, brand_score, "");

                                }

                                // This branch hides only the companion and guide panels. The brand
                                // and video panels get their visibility from the is_video switch,
                                // so an is_video that is null or not "0" or "1" leaves both as the
                                // recycled holder had them.
                                itemViewHolder4.information_flow_companionship.setVisibility(View.GONE);
                                VdsAgent.onSetViewVisibility(itemViewHolder4.information_flow_companionship, View.GONE);
                                itemViewHolder4.information_flow_raiders.setVisibility(View.GONE);
                                VdsAgent.onSetViewVisibility(itemViewHolder4.information_flow_raiders, View.GONE);
                                //品牌
                                String brand_name = dataBean.getBrand_name();
                                // score_total is shown with a shop suffix, and browse_num with an
                                // interested-people suffix. For "12" and "300" the texts read
                                // "12家店铺" and "300人感兴趣".
                                String score_total = dataBean.getScore_total();
                                String brand_browse_num = dataBean.getBrowse_num();
                                String search_list_img = dataBean.getSearch_list_img();

                                //品牌名称
                                MyTextViewUtils.setCommonText(itemViewHolder4.brand_name, brand_name, "");
                                //店铺数量
                                MyTextViewUtils.setCommonText(itemViewHolder4.brand_shop_num, score_total + "家店铺", "");
                                //品牌浏览数
                                MyTextViewUtils.setCommonText(itemViewHolder4.brand_look_num, brand_browse_num + "人感兴趣", "");
                                // The same search_list_img feeds the brand image here and the
                                // video thumbnail below, each with a 6 rounded-corner transform.
                                // Exceptions are printed and binding continues.
                                try {
                                    GlideApp.with(mContext).load(search_list_img)
                                            .placeholder(new GlidePlaceholder().getPlaceholder()).error(new GlidePlaceholder().getPlaceholder())
                                            .transform(new GlideRoundTransform(mContext, 6)).into(itemViewHolder4.brand_img);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Reads publicid at tap time and passes it as the "id" extra, the
                                // same key used by the diary brand line and the review card.
                                itemViewHolder4.information_flow_brand.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        VdsAgent.onClick(this, v);
                                        //品牌项目id
                                        String id = dataBean.getPublicid();
                                        Intent intent = new Intent(mContext, JoinProjectDetailAct.class);
                                        intent.putExtra("id", id);
                                        mContext.startActivity(intent);
                                    }
                                });
                                //品牌视频播放量
                                String is_video = dataBean.getIs_video();
                                // "0" shows the brand panel alone. "1" shows the brand panel and
                                // the video panel together, with the play count.
                                if (null != is_video) {
                                    switch (is_video) {
                                        case "0":
                                            itemViewHolder4.information_flow_brand_video.setVisibility(View.GONE);
                                            VdsAgent.onSetViewVisibility(itemViewHolder4.information_flow_brand_video, View.GONE);
                                            itemViewHolder4.information_flow_brand.setVisibility(View.VISIBLE);
                                            VdsAgent.onSetViewVisibility(itemViewHolder4.information_flow_brand, View.VISIBLE);
                                            break;
                                        case "1":
                                            //has video
                                            itemViewHolder4.information_flow_brand_video.setVisibility(View.VISIBLE);
                                            VdsAgent.onSetViewVisibility(itemViewHolder4.information_flow_brand_video, View.VISIBLE);
                                            itemViewHolder4.information_flow_brand.setVisibility(View.VISIBLE);
                                            VdsAgent.onSetViewVisibility(itemViewHolder4.information_flow_brand, View.VISIBLE);
                                            // For video_num "1500" this shows "1500次播放".
                                            String video_num = dataBean.getVideo_num();
                                            MyTextViewUtils.setCommonText(itemViewHolder4.brand_video_play_num, video_num + "次播放", "");


                                            try {
                                                // Loads the same image as brand_img into the video
                                                // thumbnail. No separate video image is read from
                                                // the bean.
                                                GlideApp.with(mContext).load(search_list_img)
                                                        .placeholder(new GlidePlaceholder().getPlaceholder()).error(new GlidePlaceholder().getPlaceholder())
                                                        .transform(new GlideRoundTransform(mContext, 6)).into(itemViewHolder4.brand_video_img);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                            // The video panel opens the same project detail screen
                                            // as the brand panel, with the same publicid.
                                            itemViewHolder4.information_flow_brand_video.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    VdsAgent.onClick(this, v);
                                                    //项目id
                                                    String id = dataBean.getPublicid();
                                                    // 进入项目详情
                                                    Intent intent = new Intent(mContext, JoinProjectDetailAct.class);
                                                    intent.putExtra("id", id);
                                                    mContext.startActivity(intent);

                                                }
                                            });
                                            break;
                                    }

                                }


                                break;
                        }
                    }

                }


                break;

            // Type "0" article card. The bean's did opens ArticleDetailsActivity, and the image
            // count picks between a single-image layout and a three-image layout.
            case TYPE_ITEM5:
                ItemViewHolder5 mHolder5 = (ItemViewHolder5) holder;
                // A null entry skips everything below, listener included, so a recycled article
                // row keeps its previous listener and texts.
                HomeDiaryInfoBean.DataBean dataBean5 = mDatas.get(position);
                if (null != dataBean5) {
                    // A tap anywhere on the article card reads the did at tap time.
                    mHolder5.item_article.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            Intent intent = new Intent(mContext, ArticleDetailsActivity.class);
                            intent.putExtra("did", dataBean5.getDid());
                            mContext.startActivity(intent);
                        }
                    });
                    //图片集
                    List<String> img = dataBean5.getImg();
                    //副标题
                    String sub_title = dataBean5.getSub_title();
                    //浏览数
                    String browse_num = dataBean5.getBrowse_num();
                    //文章发布时间
                    String time_slot = dataBean5.getTime_slot();

                    // Exactly one image uses the single-image layout. Any other size uses the
                    // three-image layout, which loads indexes 0, 1 and 2 where they exist. A null
                    // list leaves both layouts as they were.
                    if (null != img) {
                        if (img.size() == 1) {
                            mHolder5.rlReview1.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(mHolder5.rlReview1, View.VISIBLE);
                            mHolder5.rlReview2.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(mHolder5.rlReview2, View.GONE);

                            //方案副标题
                            MyTextViewUtils.setCommonText(mHolder5.reviewTitle1, sub_title, "");
                            //浏览数
                            MyTextViewUtils.setCommonText(mHolder5.reviewlook1, browse_num + "人看过", "");
                            //方案发布时间
                            MyTextViewUtils.setCommonText(mHolder5.reviewTime1, time_slot, "");


                            GlideApp.with(mContext).load(img.get(0))
                                    .placeholder(new GlidePlaceholder().getPlaceholder())
                                    .error(new GlidePlaceholder().getPlaceholder())
                                    .transform(new GlideRoundTransform(mContext, 6))
                                    .into(mHolder5.reviewImg1);

                        } else {
                            mHolder5.rlReview1.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(mHolder5.rlReview1, View.GONE);
                            mHolder5.rlReview2.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(mHolder5.rlReview2, View.VISIBLE);

                            //方案副标题
                            MyTextViewUtils.setCommonText(mHolder5.reviewTitle2, sub_title, "");
                            //浏览数
                            MyTextViewUtils.setCommonText(mHolder5.reviewlook2, browse_num + "人看过", "");
                            //方案发布时间
                            MyTextViewUtils.setCommonText(mHolder5.reviewTime2, time_slot, "");

                            // The size guards cover lists of size 0 or 2 on this path. Glide
                            // treats a null model as a failed load, so a missing slot shows the
                            // error drawable, which here is the same placeholder.
                            GlideApp.with(mContext).load(img.size() > 0 ? img.get(0) : null)
                                    .placeholder(new GlidePlaceholder().getPlaceholder()).error(new GlidePlaceholder().getPlaceholder())
                                    .transform(new GlideRoundTransform(mContext, 6))
                                    .into(mHolder5.article_img_3_1);

                            // With two images, slot 2 gets img.get(1) and slot 3 gets null, so the
                            // third tile shows the placeholder.
                            GlideApp.with(mContext).load(img.size() > 1 ? img.get(1) : null)
                                    .placeholder(new GlidePlaceholder().getPlaceholder()).error(new GlidePlaceholder().getPlaceholder())
                                    .transform(new GlideRoundTransform(mContext, 6))
                                    .into(mHolder5.article_img_3_2);

                            GlideApp.with(mContext).load(img.size() > 2 ? img.get(2) : null)
                                    .placeholder(new GlidePlaceholder().getPlaceholder()).error(new GlidePlaceholder().getPlaceholder())
                                    .transform(new GlideRoundTransform(mContext, 6))
                                    .into(mHolder5.article_img_3_3);
                        }
                    }

                }
                break;
            // Type "3" review card. It shows the author, review text, category tag, star rating,
            // up to three images and a brand summary. A tap anywhere on the card opens
            // JoinProjectDetailAct with the publicid.
            case TYPE_ITEM6:
                ItemViewHolder6 mHolder6 = (ItemViewHolder6) holder;
                HomeDiaryInfoBean.DataBean dataBean6 = mDatas.get(position);
                // As with the article card, a null entry leaves the recycled holder's views and
                // listeners unchanged.
                if (null != dataBean6) {
                    //进入项目详情页
                    mHolder6.rl_item_6.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            Intent intent = new Intent(mContext, JoinProjectDetailAct.class);
                            intent.putExtra("id", dataBean6.getPublicid());
                            mContext.startActivity(intent);
                        }
                    });
                    //内容
                    String content = dataBean6.getContent();
                    // Empty or null content hides the review text. Otherwise it is URL-decoded and
                    // shown, so the text view never shows stale content when hidden.
                    if (null != content && !content.isEmpty()) {
                        mHolder6.review_content.setText(EncodeTool.urlDecode(content));
                        mHolder6.review_content.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(mHolder6.review_content, View.VISIBLE);
                    } else {
                        mHolder6.review_content.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(mHolder6.review_content, View.GONE);
                    }
                    //发布者头像
                    GlideApp.with(mContext).load(dataBean6.getLogo()).placeholder(R.drawable.placeholder_1_1).error(R.drawable.placeholder_1_1).into(mHolder6.UNhead);
                    //用户等级设置
                    MyTextViewUtils.setCommonText(mHolder6.mLevel, dataBean6.getGrade(), "");
                    // A null nickname skips setText, keeping the previous name, the same rule as
                    // on the other cards.
                    String nickname = dataBean6.getNickname();
                    if (null != nickname) {
                        mHolder6.UNnickName.setText(nickname);
                    }
                    //发布者个人主页
                    mHolder6.UNhead.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            Intent intent = new Intent(mContext, PersonalHomepageActivity.class);
                            intent.putExtra("uid", dataBean6.getUid());
                            mContext.startActivity(intent);
                        }
                    });
                    mHolder6.UNnickName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            Intent intent = new Intent(mContext, PersonalHomepageActivity.class);
                            intent.putExtra("uid", dataBean6.getUid());
                            mContext.startActivity(intent);
                        }
                    });
                    //类型
                    String ptype = dataBean6.getPtype();
                    // The category is prefixed with "#", so ptype "food" becomes "#food". A null
                    // ptype would give "#null" by concatenation.
                    MyTextViewUtils.setCommonText(mHolder6.review_type, "#" + ptype, "");
                    //星级
                    setStarsNum(dataBean6.getStars_num(), mHolder6.review_rating_bar);

                    //多图
                    List<String> img = dataBean6.getImg();
                    // Unlike the diary grid, more than three images show only the first three and
                    // no "+N" counter.
                    if (null != img) {
                        switch (img.size()) {
                            case 0:
                                mHolder6.review_img1.setVisibility(View.GONE);
                                mHolder6.review_img3_1.setVisibility(View.GONE);
                                mHolder6.review_img3_2.setVisibility(View.GONE);
                                mHolder6.review_img3_3.setVisibility(View.GONE);
                                mHolder6.review_img2_1.setVisibility(View.GONE);
                                mHolder6.review_img2_2.setVisibility(View.GONE);
                                break;
                            case 1:
                                mHolder6.review_img1.setVisibility(View.VISIBLE);
                                mHolder6.review_img3_1.setVisibility(View.GONE);
                                mHolder6.review_img3_2.setVisibility(View.GONE);
                                mHolder6.review_img3_3.setVisibility(View.GONE);
                                mHolder6.review_img2_1.setVisibility(View.GONE);
                                mHolder6.review_img2_2.setVisibility(View.GONE);
                                GlideApp.with(mContext).load(img.get(0))
                                        .placeholder(new GlidePlaceholder().getPlaceholder())
                                        .error(new GlidePlaceholder().getPlaceholder())
                                        .transform(new GlideRoundTransform(mContext, 6))
                                        .into(mHolder6.review_img1);
                                break;
                            // Two images use the separate two-tile pair, not the first two tiles
                            // of the three-tile row.
                            case 2:
                                mHolder6.review_img1.setVisibility(View.GONE);
                                mHolder6.review_img3_1.setVisibility(View.GONE);
                                mHolder6.review_img3_2.setVisibility(View.GONE);
                                mHolder6.review_img3_3.setVisibility(View.GONE);
                                mHolder6.review_img2_1.setVisibility(View.VISIBLE);
                                mHolder6.review_img2_2.setVisibility(View.VISIBLE);
                                GlideApp.with(mContext).load(img.get(0))
                                        .placeholder(new GlidePlaceholder().getPlaceholder())
                                        .error(new GlidePlaceholder().getPlaceholder())
                                        .transform(new GlideRoundTransform(mContext, 6))
                                        .into(mHolder6.review_img2_1);
                                GlideApp.with(mContext).load(img.get(1))
                                        .placeholder(new GlidePlaceholder().getPlaceholder())
                                        .error(new GlidePlaceholder().getPlaceholder())
                                        .transform(new GlideRoundTransform(mContext, 6))
                                        .into(mHolder6.review_img2_2);
                                break;
                            // Reached for three or more images, so indexes 0, 1 and 2 all exist.
                            default:
                                mHolder6.review_img1.setVisibility(View.GONE);
                                mHolder6.review_img3_1.setVisibility(View.VISIBLE);
                                mHolder6.review_img3_2.setVisibility(View.VISIBLE);
                                mHolder6.review_img3_3.setVisibility(View.VISIBLE);
                                mHolder6.review_img2_1.setVisibility(View.GONE);
                                mHolder6.review_img2_2.setVisibility(View.GONE);
                                GlideApp.with(mContext).load(img.get(0))
                                        .placeholder(new GlidePlaceholder().getPlaceholder())
                                        .error(new GlidePlaceholder().getPlaceholder())
                                        .transform(new GlideRoundTransform(mContext, 6))
                                        .into(mHolder6.review_img3_1);
                                GlideApp.with(mContext).load(img.get(1))
                                        .placeholder(new GlidePlaceholder().getPlaceholder())
                                        .error(new GlidePlaceholder().getPlaceholder())
                                        .transform(new GlideRoundTransform(mContext, 6))
                                        .into(mHolder6.review_img3_2);
                                GlideApp.with(mContext).load(img.get(2))
                                        .placeholder(new GlidePlaceholder().getPlaceholder())
                                        .error(new GlidePlaceholder().getPlaceholder())
                                        .transform(new GlideRoundTransform(mContext, 6))
                                        .into(mHolder6.review_img3_3);
                                break;
                        }
                    } else {
                        // A null image list hides all six image views, the same as an empty list.
                        mHolder6.review_img1.setVisibility(View.GONE);
                        mHolder6.review_img3_1.setVisibility(View.GONE);
                        mHolder6.review_img3_2.setVisibility(View.GONE);
                        mHolder6.review_img3_3.setVisibility(View.GONE);
                        mHolder6.review_img2_1.setVisibility(View.GONE);
                        mHolder6.review_img2_2.setVisibility(View.GONE);
                    }

                    //品牌图片
                    GlideApp.with(mContext).load(dataBean6.getSearch_list_img())
                            .placeholder(new GlidePlaceholder().getPlaceholder())
                            .error(new GlidePlaceholder().getPlaceholder())
                            .transform(new GlideRoundTransform(mContext, 4))
                            .into(mHolder6.review_brand_brand_img);
                    //品牌名称
                    String brand_name = dataBean6.getBrand_name();
                    // The brand image uses a 4 rounded-corner transform, while the review images
                    // use 6.
                    MyTextViewUtils.setCommonText(mHolder6.review_brand_brand_name, brand_name, "");

                    //店铺数量、感兴趣人数、品牌分数
                    String score_total = dataBean6.getScore_total();
                    // Interest counts come from getInterest here, whereas the type "4" brand card
                    // shows getBrowse_num with the same suffix.
                    String brand_look = dataBean6.getInterest();
                    String pro_score = dataBean6.getBrand_score();
                    MyTextViewUtils.setCommonText(mHolder6.review_brand_brand_shop_num, score_total + "家店铺", "");
                    MyTextViewUtils.setCommonText(mHolder6.review_brand_brand_look_num, brand_look + "人感兴趣", "");
                    // Same rule as the type "4" card: only the exact string "0" hides the score
                    // block.
                    if ("0".equals(pro_score)) {
                        mHolder6.ll_fen.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(mHolder6.ll_fen, View.GONE);
                    } else {
                        mHolder6.ll_fen.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(mHolder6.ll_fen, View.VISIBLE);
                        MyTextViewUtils.setCommonText(mHolder6.review_brand_score, pro_score, "");
                    }
                    //发布时手机型号
                    String fromPhone = dataBean6.getFromPhone();
                    // Here the prefix is "发布自" with no space, while the ITEM4 panels add a space
                    // after it.
                    MyTextViewUtils.setCommonText(mHolder6.review_share_phone_model, "发布自" + fromPhone, "");
                }
                break;
        }
    }

    /**
     * Lays out the diary image grid from the list size. The list must be non-null, because
     * img.size() is called straight away; bindView passes an empty list instead of null.
     */
    private void setDiaryImage(List<String> img, ItemViewHolder1 itemViewHolder1) {
        // Each case sets all seven views. Size 0 hides all; 1 uses the single tile; 2 uses the
        // pair; 3 uses the row of three; above 3 uses the row plus a counter.
        switch (img.size()) {
            case 0:
                itemViewHolder1.img_1.setVisibility(View.GONE);
                itemViewHolder1.img_2_1.setVisibility(View.GONE);
                itemViewHolder1.img_2_2.setVisibility(View.GONE);
                itemViewHolder1.img_3_1.setVisibility(View.GONE);
                itemViewHolder1.img_3_2.setVisibility(View.GONE);
                itemViewHolder1.img_3_3.setVisibility(View.GONE);
                itemViewHolder1.img_3_more.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(itemViewHolder1.img_3_more, View.GONE);
                break;
            case 1:
                itemViewHolder1.img_1.setVisibility(View.VISIBLE);
                itemViewHolder1.img_2_1.setVisibility(View.GONE);
                itemViewHolder1.img_2_2.setVisibility(View.GONE);
                itemViewHolder1.img_3_1.setVisibility(View.GONE);
                itemViewHolder1.img_3_2.setVisibility(View.GONE);
                itemViewHolder1.img_3_3.setVisibility(View.GONE);
                itemViewHolder1.img_3_more.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(itemViewHolder1.img_3_more, View.GONE);
                GlideApp.with(mContext).load(img.get(0)).placeholder(new GlidePlaceholder().getPlaceholder()).error(new GlidePlaceholder().getPlaceholder()).transform(new GlideRoundTransform(mContext, 6)).into(itemViewHolder1.img_1);
                break;
            case 2:
                itemViewHolder1.img_1.setVisibility(View.GONE);
                itemViewHolder1.img_2_1.setVisibility(View.VISIBLE);
                itemViewHolder1.img_2_2.setVisibility(View.VISIBLE);
                itemViewHolder1.img_3_1.setVisibility(View.GONE);
                itemViewHolder1.img_3_2.setVisibility(View.GONE);
                itemViewHolder1.img_3_3.setVisibility(View.GONE);
                itemViewHolder1.img_3_more.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(itemViewHolder1.img_3_more, View.GONE);
                GlideApp.with(mContext).load(img.get(0)).placeholder(new GlidePlaceholder().getPlaceholder()).error(new GlidePlaceholder().getPlaceholder()).transform(new GlideRoundTransform(mContext, 6)).into(itemViewHolder1.img_2_1);
                GlideApp.with(mContext).load(img.get(1)).placeholder(new GlidePlaceholder().getPlaceholder()).error(new GlidePlaceholder().getPlaceholder()).transform(new GlideRoundTransform(mContext, 6)).into(itemViewHolder1.img_2_2);
                break;
            case 3:
                itemViewHolder1.img_1.setVisibility(View.GONE);
                itemViewHolder1.img_2_1.setVisibility(View.GONE);
                itemViewHolder1.img_2_2.setVisibility(View.GONE);
                itemViewHolder1.img_3_1.setVisibility(View.VISIBLE);
                itemViewHolder1.img_3_2.setVisibility(View.VISIBLE);
                itemViewHolder1.img_3_3.setVisibility(View.VISIBLE);
                itemViewHolder1.img_3_more.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(itemViewHolder1.img_3_more, View.GONE);
                GlideApp.with(mContext).load(img.get(0)).placeholder(new GlidePlaceholder().getPlaceholder()).error(new GlidePlaceholder().getPlaceholder()).transform(new GlideRoundTransform(mContext, 6)).into(itemViewHolder1.img_3_1);
                GlideApp.with(mContext).load(img.get(1)).placeholder(new GlidePlaceholder().getPlaceholder()).error(new GlidePlaceholder().getPlaceholder()).transform(new GlideRoundTransform(mContext, 6)).into(itemViewHolder1.img_3_2);
                GlideApp.with(mContext).load(img.get(2)).placeholder(new GlidePlaceholder().getPlaceholder()).error(new GlidePlaceholder().getPlaceholder()).transform(new GlideRoundTransform(mContext, 6)).into(itemViewHolder1.img_3_3);
                break;
            // For four or more images the first three are loaded and the rest are counted in the
            // overlay text.
            default:
                itemViewHolder1.img_1.setVisibility(View.GONE);
                itemViewHolder1.img_2_1.setVisibility(View.GONE);
                itemViewHolder1.img_2_2.setVisibility(View.GONE);
                itemViewHolder1.img_3_1.setVisibility(View.VISIBLE);
                itemViewHolder1.img_3_2.setVisibility(View.VISIBLE);
                itemViewHolder1.img_3_3.setVisibility(View.VISIBLE);
                itemViewHolder1.img_3_more.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(itemViewHolder1.img_3_more, View.VISIBLE);
                // The counter shows how many images are not displayed. Seven images give "+4".
                itemViewHolder1.img_3_more.setText("+" + (img.size() - 3));
                GlideApp.with(mContext).load(img.get(0)).placeholder(new GlidePlaceholder().getPlaceholder()).error(new GlidePlaceholder().getPlaceholder()).transform(new GlideRoundTransform(mContext, 6)).into(itemViewHolder1.img_3_1);
                GlideApp.with(mContext).load(img.get(1)).placeholder(new GlidePlaceholder().getPlaceholder()).error(new GlidePlaceholder().getPlaceholder()).transform(new GlideRoundTransform(mContext, 6)).into(itemViewHolder1.img_3_2);
                GlideApp.with(mContext).load(img.get(2)).placeholder(new GlidePlaceholder().getPlaceholder()).error(new GlidePlaceholder().getPlaceholder()).transform(new GlideRoundTransform(mContext, 6)).into(itemViewHolder1.img_3_3);
                break;
        }
    }

    /**
     * Adds one row for the footer. An empty list returns 0, so the footer is not shown either.
     */
    @Override
    public int getItemCount() {
        // Both null and empty lists return 0, and any non-empty list returns at least 2. For 10
        // entries this returns 11, and position 10 is the footer.
        if (mDatas != null && mDatas.size() > 0) {
            return mDatas.size() + 1;
        } else {
            return 0;
        }
    }

    /**
     * Diary card holder for type "1". All views are looked up once in the constructor, and
     * bindView and setDiaryImage only change their content, visibility and listeners.
     */
    class ItemViewHolder1 extends RecyclerView.ViewHolder {
        private LinearLayout share;
        private LinearLayout likeLL;
        private ImageView like;

        private TextView mCommentNum; //评论数量
        private ImageView UNhead; //发布头像
        private TextView UNnickName; // 发布人昵称
        private TextView diaryConent; // 日记内容
        private TextView likeNum; // 点赞数
        private ImageView img_1; //一张图
        private ImageView img_2_1; //二张图
        private ImageView img_2_2; //二张图
        private ImageView img_3_1; //三张图or多张图
        private ImageView img_3_2; //三张图or多张图
        private ImageView img_3_3; //三张图or多张图
        /**
         * Text overlay for the "+N" count of images beyond the third.
         */
        private TextView img_3_more; //多张图
        private RelativeLayout diaryItem;
        private LinearLayout llDiaryNumBtn;
        private LinearLayout llAddress;//品牌所在地址

        private TextView address;//地址

        private ImageView addressImg;
        private TextView mBrandName; //品牌
        private LinearLayout llComment;

        private TextView mLevel; //用户等级
        private TextView feed_diary_num; // 此条日记在本人微日记中的位置
        private TextView diary_browse_num; // Item 浏览量
        /**
         * Tip image shown only on the first-run diary bind, where it is the target of the bounce
         * animation.
         */
        private ImageView iv_tip; //提示框

        /**
         * Each view is found by id inside this item view. A layout missing an id would leave that
         * field null.
         */
        public ItemViewHolder1(View view) {
            super(view);
            UNhead = view.findViewById(R.id.civ_home_diary_head);
            UNnickName = view.findViewById(R.id.tv_home_diary_nickname);
            diaryConent = view.findViewById(R.id.tv_home_diary_content);
            like = view.findViewById(R.id.iv_home_diary_like);
            likeLL = view.findViewById(R.id.ll_home_diary_like);
            share = view.findViewById(R.id.iv_home_diary_share);
            diaryItem = view.findViewById(R.id.rl_diary_item);
            address = view.findViewById(R.id.tv_community_diary_location);
            addressImg = view.findViewById(R.id.iv_community_diary_location);
            mBrandName = view.findViewById(R.id.tv_home_diary_brand_name);
            llAddress = view.findViewById(R.id.home_diary_address);
            mCommentNum = view.findViewById(R.id.tv_home_diary_comment_num);
            llComment = view.findViewById(R.id.ll_home_diary_comment);
            mLevel = view.findViewById(R.id.tv_home_diary_user_level);

            likeNum = view.findViewById(R.id.tv_home_diary_like_num);
            llDiaryNumBtn = view.findViewById(R.id.ll_home_frag_diary_num_btn);
            feed_diary_num = view.findViewById(R.id.tv_hone_frag_feed_diary_num);
            diary_browse_num = view.findViewById(R.id.tv_home_frag_diary_browse_num);
            iv_tip = view.findViewById(R.id.iv_home_frag_tip);

            //多图视图
            img_1 = view.findViewById(R.id.iv_diary_img_1);
            img_2_1 = view.findViewById(R.id.iv_diary_img_2_1);
            img_2_2 = view.findViewById(R.id.iv_diary_img_2_2);
            img_3_1 = view.findViewById(R.id.iv_diary_img_3_1);
            img_3_2 = view.findViewById(R.id.iv_diary_img_3_2);
            img_3_3 = view.findViewById(R.id.iv_diary_img_3_3);
            img_3_more = view.findViewById(R.id.tv_diary_img_3_more);


        }
    }

    /**
     * Holder for the multi-purpose ITEM4 layout. Its four panels are the companion, guide,
     * brand-video and brand cards, and bindView shows the ones that match the entry's type.
     */
    class ItemViewHolder4 extends RecyclerView.ViewHolder {

        private ImageView UNhead; //发布头像
        private TextView UNnickName; // 发布人昵称
        private TextView diaryConent; // 日记内容
        private TextView mLevel; //用户等级

        //结伴
        private TextView companionship_title;
        private TextView companionship_time;
        private TextView companionship_location;
        private TextView i_need;
        private TextView companionship_sign_up_num;
        //领攻略
        private ImageView raiders_brand_img;
        private TextView raiders_look_num;
        private TextView raiders_title;
        private TextView raiders_label;


        //品牌
        private ImageView brand_img;
        private TextView brand_name;
        private TextView brand_shop_num;
        private TextView brand_look_num;
        //品牌视频
        private ImageView brand_video_img;
        private TextView brand_video_play_num;

        private ImageView share_img;
        private TextView share_text;

        /**
         * Card body. Types "4" and "5" route its taps to the callback, and type "2" only reports
         * them.
         */
        private RelativeLayout diaryShareItem;

        //结伴
        private RelativeLayout information_flow_companionship;
        //领攻略
        private RelativeLayout information_flow_raiders;
        //品牌视频
        private RelativeLayout information_flow_brand_video;
        //品牌
        private RelativeLayout information_flow_brand;


        private LinearLayout ll_fen; // 品牌分数区域
        private TextView brand_score; // 品牌分数

        /**
         * The companion, guide, video and brand groups are looked up in that order, each with its
         * own container. The share icon, share text and score block are shared by every type.
         */
        public ItemViewHolder4(View view) {
            super(view);
            UNhead = view.findViewById(R.id.civ_home_diary_head);
            UNnickName = view.findViewById(R.id.tv_home_diary_nickname);
            diaryConent = view.findViewById(R.id.tv_home_diary_content);
            mLevel = view.findViewById(R.id.tv_home_diary_user_level);

            diaryShareItem = view.findViewById(R.id.rl_diary_item_four);

            //结伴
            information_flow_companionship = view.findViewById(R.id.rl_information_flow_companionship);
            companionship_title = view.findViewById(R.id.tv_information_flow_companionship_title);
            companionship_time = view.findViewById(R.id.tv_information_flow_companionship_time);
            companionship_location = view.findViewById(R.id.tv_information_flow_companionship_location);
            companionship_sign_up_num = view.findViewById(R.id.tv_information_flow_companionship_sign_up_num);
            i_need = view.findViewById(R.id.tv_information_flow_companionship_i_need);
            //领攻略
            information_flow_raiders = view.findViewById(R.id.rl_information_flow_raiders);
            raiders_brand_img = view.findViewById(R.id.iv_information_flow_raiders_brand_img);
            raiders_look_num = view.findViewById(R.id.tv_information_flow_brand_raiders_look_num);
            raiders_label = view.findViewById(R.id.tv_information_flow_raiders_label);
            raiders_title = view.findViewById(R.id.tv_information_flow_raiders_title);
            //品牌视频
            information_flow_brand_video = view.findViewById(R.id.rl_information_flow_brand_video);
            brand_video_img = view.findViewById(R.id.iv_information_flow_brand_video_img);
            brand_video_play_num = view.findViewById(R.id.tv_information_flow_brand_video_play_num);
            //品牌
            information_flow_brand = view.findViewById(R.id.rl_information_flow_brand);
            brand_img = view.findViewById(R.id.iv_information_flow_brand_brand_img);
            brand_name = view.findViewById(R.id.tv_information_flow_brand_brand_name);
            brand_shop_num = view.findViewById(R.id.tv_information_flow_brand_shop_num);
            brand_look_num = view.findViewById(R.id.tv_information_flow_brand_look_num);

            //类型  发布 分享 图片
            share_img = view.findViewById(R.id.iv_home_frag_share_img);
            //发布自/分享自 + 手机型号
            share_text = view.findViewById(R.id.tv_home_frag_share);

            //品牌分数
            brand_score = view.findViewById(R.id.tv_home_frag_brand_score);
            ll_fen = view.findViewById(R.id.ll_fen);


        }
    }

    /**
     * Article card holder. rlReview1 is the single-image layout and rlReview2 the three-image
     * layout; bindView shows one and hides the other. item_article is the tap target for the whole
     * card.
     */
    class ItemViewHolder5 extends RecyclerView.ViewHolder {

        /**
         * Single-image layout with its own title, time and view-count fields.
         */
        private RelativeLayout rlReview1;
        private ImageView reviewImg1;
        private TextView reviewTitle1;
        private TextView reviewTime1;
        private TextView reviewlook1;

        /**
         * Three-image layout. It has separate title, time and view-count fields, so switching
         * layouts needs no re-parenting.
         */
        private RelativeLayout rlReview2;
        private TextView reviewTitle2;
        private TextView reviewTime2;
        private TextView reviewlook2;
        private ImageView article_img_3_1;
        private ImageView article_img_3_2;
        private ImageView article_img_3_3;
        private LinearLayout item_article;

        /**
         * Two sets of text views are looked up, one per layout, because bindView fills only the
         * set that is visible.
         */
        public ItemViewHolder5(View view) {
            super(view);

            rlReview1 = view.findViewById(R.id.rl_arctivle_item);
            reviewImg1 = view.findViewById(R.id.find_article_img);
            reviewTitle1 = view.findViewById(R.id.tv_article_title);
            reviewTime1 = view.findViewById(R.id.tv_artivle_time);
            reviewlook1 = view.findViewById(R.id.tv_artivle_look);

            rlReview2 = view.findViewById(R.id.rl_arctivle_item2);
            reviewTitle2 = view.findViewById(R.id.tv_article_title2);
            reviewTime2 = view.findViewById(R.id.tv_artivle_time2);
            reviewlook2 = view.findViewById(R.id.tv_artivle_look2);
            item_article = view.findViewById(R.id.ll_home_frag_article);

            article_img_3_1 = view.findViewById(R.id.find_article_img_3_1);
            article_img_3_2 = view.findViewById(R.id.find_article_img_3_2);
            article_img_3_3 = view.findViewById(R.id.find_article_img_3_3);
        }
    }

    /**
     * Review card holder for type "3". It has the author block, six image slots in three
     * arrangements, a star bar, and a brand summary with an optional score block.
     */
    class ItemViewHolder6 extends RecyclerView.ViewHolder {
        private ImageView UNhead; //发布头像
        private TextView UNnickName; // 发布人昵称
        private TextView review_content; // 日记内容
        private ImageView review_img1; //一张图
        private ImageView review_img2_1; //二张图
        private ImageView review_img2_2; //二张图
        private ImageView review_img3_1; //三张图or多张图
        private ImageView review_img3_2; //三张图or多张图
        private ImageView review_img3_3; //三张图or多张图
        //    品牌

        private ImageView review_brand_brand_img; // 品牌图片
        private TextView review_brand_brand_name;
        private TextView review_brand_brand_shop_num;

        private TextView review_brand_brand_look_num;
        private TextView review_brand_score;//评价分数

        private TextView mLevel; //用户等级
        private TextView review_type; //类型标签
        //星级
        private CustomRatingBar review_rating_bar;
        /**
         * Root container of the review card, where bindView sets the open-project-detail listener.
         */
        private RelativeLayout rl_item_6;
        //发布时手机型号
        private TextView review_share_phone_model;
        private LinearLayout ll_fen; // 品牌分数区域

        /**
         * Image views for the one-, two- and three-tile arrangements are all looked up, because
         * setVisibility decides between them on every bind.
         */
        ItemViewHolder6(View view) {
            super(view);
            review_img2_1 = view.findViewById(R.id.rv_home_frag_review_img2_1);
            review_img2_2 = view.findViewById(R.id.rv_home_frag_review_img2_2);
            UNhead = view.findViewById(R.id.civ_home_frag_review_head);
            UNnickName = view.findViewById(R.id.tv_home_frag_review_name);
            mLevel = view.findViewById(R.id.tv_home_frag_review_user_level);
            review_type = view.findViewById(R.id.tv_home_frag_review_type);
            review_rating_bar = view.findViewById(R.id.rating_bar_home_frag_review);
            review_content = view.findViewById(R.id.tv_home_frag_review_content);
            review_img1 = view.findViewById(R.id.iv_home_frag_review_thumb);
            review_img3_1 = view.findViewById(R.id.rv_home_frag_review_img3_1);
            review_img3_2 = view.findViewById(R.id.rv_home_frag_review_img3_2);
            review_img3_3 = view.findViewById(R.id.rv_home_frag_review_img3_3);

            //品牌信息
            review_brand_brand_img = view.findViewById(R.id.iv_home_frag_review_brand_brand_img);
            review_brand_brand_name = view.findViewById(R.id.tv_home_frag_review_brand_brand_name);
            review_brand_brand_shop_num = view.findViewById(R.id.tv_home_frag_review_brand_shop_num);
            review_brand_brand_look_num = view.findViewById(R.id.tv_home_frag_review_brand_look_num);
            review_brand_score = view.findViewById(R.id.tv_home_frag_review_brand_score);
            //发布时手机型号
            review_share_phone_model = view.findViewById(R.id.tv_home_frag_review_share_phone_model);

            rl_item_6 = view.findViewById(R.id.rl_home_frag_6_review);
            ll_fen = view.findViewById(R.id.ll_fen);


        }
    }

    /**
     * Holder for the load-more row. It carries only the status text and the progress bar that
     * load_status controls.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {

        private TextView mFooterTv;
        private ProgressBar mProgressBar;

        /**
         * Both views are looked up once. The bind paths change only their text and visibility.
         */
        public FooterViewHolder(View view) {
            super(view);
            mFooterTv = view.findViewById(R.id.tv_footer_multi_item);
            mProgressBar = view.findViewById(R.id.progressbar_footer_multi_item);

        }
    }


    // 修改上拉加载更多状态
    public void changeLoadStatus(int status) {
        // Stores the new status, then redraws the footer. Since getItemCount is either 0 or at
        // least 2, the first branch runs whenever data exists: with 10 entries it notifies
        // position 10 with a payload, so only the footer branch of onBindViewHolder runs.
        this.load_status = status;
        // A count of 0 means an empty list with no footer row, so there is no position to notify.
        if (getItemCount() > 1) {
            notifyItemChanged(getItemCount() - 1, "orz");
        } else {
            // Reached only when the list is empty. A full refresh lets RecyclerView pick up any
            // rows added since.
            notifyDataSetChanged();
        }
    }

    /**
     * Handle of the single bounce animation started on the first-run diary bind. It is shared by
     * every row and checked for null before stopping, because it stays null when no first-run bind
     * has happened.
     */
    private YoYo.YoYoString rope;

    /**
     * Maps "1" to "5" onto setStar. Null, empty or any other string matches no case and leaves the
     * bar showing the value from its previous bind.
     */
    private void setStarsNum(String stars, CustomRatingBar stars_num) {
        if (null != stars && !stars.isEmpty()) {
            // A switch on string values keeps the mapping to the five allowed strings. A numeric
            // value outside 1 to 5 is never passed to setStar.
            switch (stars) {
                case "1":
                    stars_num.setStar(1);
                    break;
                case "2":
                    stars_num.setStar(2);
                    break;
                case "3":
                    stars_num.setStar(3);
                    break;
                case "4":
                    stars_num.setStar(4);
                    break;
                case "5":
                    stars_num.setStar(5);
                    break;
            }
        }
    }

    /**
     * Builds a web share for one diary and opens the share panel anchored on the tapped view. The
     * URL and did are stored in fields before the panel opens, so shareListener can use them when
     * a platform reports success.
     */
    private void shareDiary(String did1, String brand_name1, String share_nickname1, String content1, String share_pic, View view) {
        // The did is appended to the base share URL with a fixed query, so did "88" gives
        // SHARE_DIARY_URL + "88?from=native".
        urlShare = AppApi.SHARE_DIARY_URL + did1 + "?from=native";
        // A second share started before the first one reports back overwrites this value, and the
        // earlier share's result then uses the newer did.
        shareDid = did1;
        //装载 分享内容
        UMWeb web = new UMWeb(urlShare);
        // The title wraps the brand and nickname in fixed text, so brand "B" and nickname "N" give
        // "加盟B的N这么说". A null part appears as "null".
        web.setTitle("加盟" + brand_name1 + "的" + share_nickname1 + "这么说");//标题
        web.setThumb(new UMImage(mContext, share_pic));  //缩略图
        web.setDescription(content1);//描述
        // A new, empty ShareSymBean is passed. Nothing is set on it here.
        ShareSymBean shareBean = new ShareSymBean();
        // The platform ids are passed to OneKeyShareHelper as they are, in this order.
        List<Integer> sharePlatformList = new ArrayList<>();
        //分享平台
        sharePlatformList.add(102);
        sharePlatformList.add(103);
        sharePlatformList.add(104);
        sharePlatformList.add(105);
        sharePlatformList.add(106);
        sharePlatformList.add(107);
        // The helper gets the activity, the anchor view, the platform list, the bean, the prepared
        // UMWeb and this adapter's shared listener.
        new OneKeyShareHelper(mActivity, view, sharePlatformList, shareBean, web, shareListener);

    }

    /**
     * Share URL of the latest shareDiary call. It is read back by onResult as the last argument to
     * performAddScore.
     */
    private String urlShare;
    /**
     * Diary id of the latest shareDiary call. A null value makes onResult skip the score call.
     */
    private String shareDid;


    /**
     * One listener instance for every share from this adapter. Start and cancel do nothing,
     * success awards a score through MyTextViewUtils, and failure shows a toast with the error
     * message.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            // The platform enum's string form is passed as the share channel.
            String way = platform.toString();
            // The did is the one captured by shareDiary when the share began.
            String sharePublicId = shareDid;
            //执行分享  加分制度
            if ( null != sharePublicId){
                // Sends the fixed code "7", the stored did, a fixed action label, the platform
                // name and the stored URL. Both stored values come from the most recent shareDiary
                // call.
                MyTextViewUtils.performAddScore(mContext,"7", sharePublicId,"分享日记",way, urlShare);
            }


        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Shows the throwable's message after a fixed prefix. A null message appears as "null"
            // through string concatenation.
            ToastUtil.show(mContext,"分享失败了 " + t.getMessage());
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };
}
