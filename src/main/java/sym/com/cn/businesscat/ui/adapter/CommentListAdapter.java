/*
 * Drives a RecyclerView of comments with an optional header on top and a load-more footer at the
 * bottom. getItemCount and getItemViewType fix the layout. With mHeaderView set, position 0 is the
 * header, whose kind comes from mHeadType. The last position is the footer, and each position
 * between maps to mDatas[position - 1]. All binding goes through the payload overload of
 * onBindViewHolder: it calls bindView for a full bind, or, for the "footer" payload sent by
 * changeLoadStatus, only rewrites the footer. Comment rows build reply lines as HTML through
 * setReplyData, addHtmlColor and ProImageGetter, and clicks either reach OnItemClickListener or
 * start activities.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.ArticleDetailsBean;
import sym.com.cn.businesscat.bean.CommentListBean;
import sym.com.cn.businesscat.bean.DiaryInfoBean;
import sym.com.cn.businesscat.customview.BetterRecyclerView;
import sym.com.cn.businesscat.customview.CircleImageView;
import sym.com.cn.businesscat.customview.GlideCircleTransform;
import sym.com.cn.businesscat.customview.GlideRoundTransform;
import sym.com.cn.businesscat.mvvm.ui.project.activity.JoinProjectDetailAct;
import sym.com.cn.businesscat.ui.activity.HisDiaryListActivity;
import sym.com.cn.businesscat.ui.activity.PersonalHomepageActivity;
import sym.com.cn.businesscat.ui.activity.PictureGalleryAct;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.EncodeTool;
import sym.com.cn.businesscat.utils.GlideApp;
import sym.com.cn.businesscat.utils.MyTextViewUtils;
import sym.com.cn.businesscat.utils.SharedPrefTool;

/**
 * Holds one header bean, the caller's comment list and the footer state. Callers attach the header
 * with setHeaderView, swap header data with notifyData, and move the footer between states with
 * changeLoadStatus.
 */
public class CommentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * View type ids. TYPE_HEADER1, 2 and 3 differ only in the image grid column count their
     * holders set: 3, 2 and 1. mHeadType "1" selects TYPE_HEADER3, "2" selects TYPE_HEADER2 and
     * "3" selects TYPE_HEADER1, so the head-type string always equals the number of image columns.
     */
    private static final int TYPE_HEADER1 = 1;  // 日记头部，图片3列
    private static final int TYPE_HEADER2 = 2;  // 日记头部，图片2列
    private static final int TYPE_HEADER3 = 3;  // 日记头部，图片1列
    private static final int TYPE_ITEM = 4;   //普通的 item
    private static final int TYPE_FOOTER = 5;  //尾部，用作加载更多

    /**
     * Returned for position 0 when mHeadType is "11". Its holder wraps mHeaderView unchanged, and
     * bindView binds nothing for it.
     */
    private static final int ARTICLE_HEADER = 11;   //  评论详情中的---文章头部

    /**
     * Footer states kept in load_status. PULLUP_LOAD_MORE is 0, the same number getItemViewType
     * returns for a header whose mHeadType matches none of the known strings; bindView treats that
     * view type as nothing to bind.
     */
    private static final int PULLUP_LOAD_MORE = 0;
    private static final int LOADING_MORE = 1;
    private static final int NO_MORE = 2;

    /**
     * Current footer state, one of the three values above. It starts at PULLUP_LOAD_MORE, only
     * changeLoadStatus changes it, and both bind paths read it when drawing the footer.
     */
    private int load_status = PULLUP_LOAD_MORE;
    /**
     * Comment rows, read by index on every bind. The list object comes from the caller, so any
     * change to it needs a notify call before the next layout. A null list makes getItemCount
     * return 0, so no row, not even the footer, is shown.
     */
    private List<CommentListBean.DataBean> mDatas;
    private LayoutInflater mInflater;
    private Context mContext;
    private Activity mActivity;
    /**
     * The single header view given to setHeaderView. Every header view holder wraps this same
     * instance. While it is non-null, every comment index is shifted by one.
     */
    private View mHeaderView;
    /**
     * Optional listener. When set, it receives clicks from comment text, reply lines, the view-all
     * line and the header's brand and diary areas. The header areas start activities only while it
     * is null.
     */
    private OnItemClickListener mItemClick;
    private String token;
    /**
     * 头部类型
     * 1、2、3：日记头部
     * 11：文章头部
     */
    private String mHeadType;
    /**
     * Data for the three diary header types. While it is null, each header binder skips all of its
     * work. notifyData(DiaryInfoBean.DataBean) replaces it.
     */
    private DiaryInfoBean.DataBean mDiaryData;  //普通日记  社区日记底部评论信息
    /**
     * Only compared against "CommunityDiaryFragment" in the header's diary-area click. That value
     * opens the author's diary list; any other value, including the null left by the article
     * constructor, finishes mActivity.
     */
    private String typeClass;
    /**
     * Set by the article constructor and by notifyData(ArticleDetailsBean.DataBean). The binding
     * code in this adapter does not read it.
     */
    private ArticleDetailsBean.DataBean mArticleData;   //  评论文章中 文章头部

    /**
     * Constructor for the article comment screen. It leaves mDiaryData and typeClass null, so a
     * diary header type chosen with this constructor binds nothing.
     */
    public CommentListAdapter(Activity activity, Context context, List<CommentListBean.DataBean> datas, String headType,
                              ArticleDetailsBean.DataBean articleData) {
        this.mActivity = activity;
        this.mContext = context;
        this.mDatas = datas;
        // The inflater is used only for footer and comment rows; the header view is supplied from
        // outside and never inflated here.
        mInflater = LayoutInflater.from(context);
        this.mHeadType = headType;
        this.mArticleData = articleData;
    }

    /**
     * Constructor for diary screens. mTypeClass decides what the header's diary area does on click
     * when no listener has been set.
     */
    public CommentListAdapter(Activity activity, Context context, List<CommentListBean.DataBean> datas, String headType,
                              DiaryInfoBean.DataBean diaryData,String mTypeClass) {
        this.mActivity = activity;
        this.mContext = context;
        this.mDatas = datas;
        mInflater = LayoutInflater.from(context);
        this.mHeadType = headType;
        this.mDiaryData = diaryData;
        this.typeClass = mTypeClass;
    }

    /**
     * getItemViewType and getItemCount read mHeaderView on every call, so setting it adds position
     * 0 and moves each comment and the footer down by one. The full refresh that follows the
     * insert notice rebinds every row with its shifted position.
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is flagged as the footer, but position 0 is tested first when a header
        // exists. With a header and an empty list, the count is 2: position 0 is the header and
        // position 1 is the footer.
        boolean isFooterPosition = (position + 1) == getItemCount();
        if (mHeaderView != null) {
            if (position == 0) {
                // Maps the head-type string to a view type. For example, mHeadType "2" gives
                // TYPE_HEADER2, whose holder lays the diary images out in 2 columns.
                if("1".equals(mHeadType)){
                    return TYPE_HEADER3;
                }else if("2".equals(mHeadType)){
                    return TYPE_HEADER2;
                }else if("3".equals(mHeadType)){
                    return TYPE_HEADER1;
                }else if("11".equals(mHeadType)){
                    return ARTICLE_HEADER;  //文章头部
                } else {
                    // An unknown head type falls through to 0, the value of PULLUP_LOAD_MORE,
                    // which bindView skips.
                    return PULLUP_LOAD_MORE;
                }
            } else {
                // 判断在数据源的中的位置
                if (isFooterPosition) {
                    return TYPE_FOOTER;
                } else {
                    return TYPE_ITEM;
                }
            }
        } else {
            // Without a header, positions 0 to size-1 are comments and position size is the
            // footer. With 3 comments, positions 0, 1 and 2 are rows and position 3 is the footer.
            if (isFooterPosition) {
                return TYPE_FOOTER;
            } else {
                return TYPE_ITEM;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header types reuse mHeaderView instead of inflating, so the header shows whatever layout
        // the caller supplied, and the holders find their child views by id inside it. Footer and
        // comment rows are inflated against parent without attaching, as RecyclerView expects.
        switch (viewType) {
            case TYPE_HEADER1:
                return new HeaderViewHolder1(mHeaderView);
            case TYPE_HEADER2:
                return new HeaderViewHolder2(mHeaderView);
            case TYPE_HEADER3:
                return new HeaderViewHolder3(mHeaderView);
            case ARTICLE_HEADER:
                return new ArticleHeaderViewHolder(mHeaderView);
            case TYPE_FOOTER:
                // The footer layout must contain tv_footer_multi_item and
                // progressbar_footer_multi_item, which FooterViewHolder looks up.
                View layoutFooter = mInflater.inflate(R.layout.footer_multi_item_loadmore, parent, false);
                return new FooterViewHolder(layoutFooter);
            case TYPE_ITEM:
                // Each comment row gets a fresh copy of the row layout; ItemViewHolder finds its
                // eight views in it by id.
                View layoutRetrospectArticleComment =
                        mInflater.inflate(R.layout.item_rv_retrospect_article_comment, parent, false);
                return new ItemViewHolder(layoutRetrospectArticleComment);
        }
        return null;
    }

    /**
     * Receives the clicked view and the adapter position, not the mDatas index. When a header is
     * present, the receiver must subtract one to reach the comment. The view's id tells which area
     * was tapped.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
    public void setItemClickListener(OnItemClickListener listener) {
        this.mItemClick = listener;
    }

    /**
     * All binding happens in this overload. super forwards to the two-argument onBindViewHolder,
     * which is empty here, so without the bindView call below every row would stay unbound.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        // An empty payload list means a full bind. The payload "footer" comes from
        // changeLoadStatus and only updates the footer text and spinner; any other payload changes
        // nothing.
        if (payloads.isEmpty()) {
            bindView(holder, position);
        } else {
            if ("footer".equals(payloads.get(0))) {
                // The cast relies on changeLoadStatus sending "footer" only to the last position,
                // which getItemViewType always reports as TYPE_FOOTER.
                FooterViewHolder footerViewHolder = (FooterViewHolder)holder;
                // Each state sets a fixed text and shows or hides the spinner, and bindView
                // repeats the same mapping, so the two must change together. A status outside 0 to
                // 2 leaves the footer as it was. INVISIBLE keeps the spinner's space in the
                // layout, whereas GONE would not.
                switch (load_status) {
                    case PULLUP_LOAD_MORE:
                        footerViewHolder.mFooterTv.setText("上拉查看更多");
                        footerViewHolder.mProgressBar.setVisibility(View.INVISIBLE);
                        // Each setVisibility here is paired with a VdsAgent call that reports the
                        // same change to the tracking SDK.
                        VdsAgent.onSetViewVisibility(footerViewHolder.mProgressBar, View.INVISIBLE);
                        break;
                    case LOADING_MORE:
                        footerViewHolder.mFooterTv.setText("正在加载");
                        footerViewHolder.mProgressBar.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(footerViewHolder.mProgressBar, View.VISIBLE);
                        break;
                    case NO_MORE:
                        footerViewHolder.mFooterTv.setText("没有更多了");
                        footerViewHolder.mProgressBar.setVisibility(View.INVISIBLE);
                        VdsAgent.onSetViewVisibility(footerViewHolder.mProgressBar, View.INVISIBLE);
                        break;
                }
            }
        }
    }

    /**
     * Empty by design of the call chain: RecyclerView calls the payload overload above, whose
     * super call lands here. Code placed here would run before bindView on every bind.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    //设置事件
    public void bindView(final RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            // Type 0 only comes from an unknown mHeadType at position 0; there is nothing to bind.
            case PULLUP_LOAD_MORE:
                break;
            case TYPE_HEADER1:
                bindHeaderViewHolder1(holder,position);
                break;
            case TYPE_HEADER2:
                bindHeaderViewHolder2(holder,position);
                break;
            case TYPE_HEADER3:
                bindHeaderViewHolder3(holder,position);
                break;
            // The article header holder has no child views, so the caller's header view keeps
            // whatever content it already holds.
            case ARTICLE_HEADER:
                break;
            case TYPE_FOOTER:
                // Full bind of the footer, for example after notifyDataSetChanged. It uses the
                // same text and spinner mapping as the payload path.
                FooterViewHolder footerViewHolder = (FooterViewHolder)holder;
                switch (load_status) {
                    case PULLUP_LOAD_MORE:
                        footerViewHolder.mFooterTv.setText("上拉查看更多");
                        footerViewHolder.mProgressBar.setVisibility(View.INVISIBLE);
                        VdsAgent.onSetViewVisibility(footerViewHolder.mProgressBar, View.INVISIBLE);
                        break;
                    case LOADING_MORE:
                        footerViewHolder.mFooterTv.setText("正在加载");
                        footerViewHolder.mProgressBar.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(footerViewHolder.mProgressBar, View.VISIBLE);
                        break;
                    case NO_MORE:
                        footerViewHolder.mFooterTv.setText("没有更多了");
                        footerViewHolder.mProgressBar.setVisibility(View.INVISIBLE);
                        VdsAgent.onSetViewVisibility(footerViewHolder.mProgressBar, View.INVISIBLE);
                        break;
                }
                break;
            case TYPE_ITEM:
                //这里加载具体的 holder 值的改变
                ItemViewHolder itemViewHolder = (ItemViewHolder)holder;
                // Converts the adapter position to a list index. With a header, adapter position 1
                // is mDatas[0]. The footer never reaches this case, so the index stays below the
                // list size.
                int item_position = mHeaderView != null ? position - 1 : position;

                CommentListBean.DataBean bean = mDatas.get(item_position);
                // A null entry skips all binding for this row.
                if (bean != null) {

                    //用户头像
                    String com_logo = bean.getCom_logo();
                    // Avatar request: circle transform with a white colour argument and a
                    // placeholder while loading; dontAnimate turns off Glide's crossfade.
                    RequestOptions headImgOptions = new RequestOptions()
                            .dontAnimate()
                            .placeholder(R.drawable.placeholder_1_1)
                            .placeholder(R.drawable.placeholder_1_1)
                            .transform(new GlideCircleTransform(mContext, 0, ContextCompat.getColor(mContext, R.color.white)));

                    // Exceptions from Glide, such as a load started for a destroyed activity, are
                    // logged, and the avatar keeps its previous image.
                    try {
                        Glide.with(mContext)
                                .load(com_logo)
                                .apply(headImgOptions)
                                .into(itemViewHolder.ivAvatar);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    //用户名字--名称
                    String com_name = bean.getCom_name();
                    MyTextViewUtils.setCommonText(itemViewHolder.tvCommentatorName, com_name, "");
                    // Kept final for the two listeners below, which open the commenter's homepage
                    // with extra "uid". Both listeners are replaced on every bind, so a recycled
                    // row gets the new uid.
                    final String com_uid = bean.getCom_uid();
                    //点击进入用户界面
                    itemViewHolder.ivAvatar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            Intent personalHomepageActivity = new Intent(mContext, PersonalHomepageActivity.class);
                            personalHomepageActivity.putExtra("uid",com_uid);
                            mContext.startActivity(personalHomepageActivity);
                        }
                    });

                    //点击进入用户界面
                    itemViewHolder.tvCommentatorName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            Intent personalHomepageActivity = new Intent(mContext, PersonalHomepageActivity.class);
                            personalHomepageActivity.putExtra("uid",com_uid);
                            mContext.startActivity(personalHomepageActivity);
                        }
                    });

                    //做二次配置----时间
                    String time = bean.getTime();
                    MyTextViewUtils.setCommonText(itemViewHolder.tvCommentDate, time, "");

                    //楼数
                    String floor_num = bean.getFloor_num();
                    // Wraps the floor number in the literal 第…楼; for example, floor_num "3" gives
                    // 第3楼. Java concatenation turns a null floor_num into the word null inside the
                    // text.
                    MyTextViewUtils.setCommonText(itemViewHolder.tvFloor, "第" + floor_num + "楼", "");

                    //评论人uid
                    String pub_uid = bean.getCom_uid();

                    //用户uid
                    String userUid = SharedPrefTool.getString(mContext, "personal", "uid");

                    //评论的内容
                    String content = bean.getContent();
                    // Content arrives URL-encoded and is decoded through EncodeTool before
                    // display. Taps on the text reach mItemClick only for other people's comments.
                    // For the user's own comment, the listener is removed, which also clears a
                    // listener left by the row this holder showed before.
                    if ((content != null) && ((!content.isEmpty()))) {
                        String decodeUrl = EncodeTool.urlDecode(content);
                        itemViewHolder.tvCommentContent.setText(decodeUrl);
                        if (!userUid.equals(pub_uid)) {
                            itemViewHolder.tvCommentContent.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    VdsAgent.onClick(this, v);
                                    // ButtonUtils, keyed by view id, drops a second tap that
                                    // follows the first too quickly.
                                    if (ButtonUtils.isFastDoubleClick(v.getId())) {
                                        return;
                                    }

                                    if (mItemClick != null) {
                                        // Passes the adapter position captured at bind time, not
                                        // the list index.
                                        mItemClick.onItemClick(v, position);
                                    }
                                }
                            });
                        } else {
                            itemViewHolder.tvCommentContent.setOnClickListener(null);
                        }
                    } else {
                        // Null or empty content clears the text.
                        itemViewHolder.tvCommentContent.setText("");
                    }

                    //发布人uid
                    String diaryId = bean.getPub_uid();
                    //回复
                    List<CommentListBean.DataBean.ReplysBean> replys = bean.getReplys();
                    // Only indexes 0 and 1 are shown inline; further replies are reachable only
                    // through the view-all line.
                    if ((replys != null) && (replys.size() > 0)) {
                        //显示第一部分
                        CommentListBean.DataBean.ReplysBean replysBean = replys.get(0);
                        if (replysBean != null) {
                            // Builds an HTML img tag whose src is the drawable resource id written
                            // as decimal text. ProImageGetter parses that text back into an int to
                            // load the icon, and the spaces around the tag separate the icon from
                            // the neighbouring text.
                            String landlordIcon = " <img src=\"" + R.drawable.icon_landlord + "\"> ";
                            setReplyData(diaryId, replysBean, landlordIcon, itemViewHolder.tvReply1, position);

                        } else {
                            // A null first reply hides both reply lines and the view-all line. The
                            // is_display block further down can still show the view-all line
                            // again.
                            itemViewHolder.tvReply1.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(itemViewHolder.tvReply1, View.GONE);
                            itemViewHolder.tvReply2.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(itemViewHolder.tvReply2, View.GONE);
                            itemViewHolder.tvCheckAll.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(itemViewHolder.tvCheckAll, View.GONE);
                        }

                        // With a single reply, the second line and the view-all line are hidden.
                        // With two or more replies, index 1 fills tvReply2.
                        if (replys.size() > 1) {
                            //显示第二部分
                            CommentListBean.DataBean.ReplysBean replysBean2 = replys.get(1);
                            if (replysBean2 != null) {
                                String landlordIcon = " <img src=\"" + R.drawable.icon_landlord + "\"> ";
                                setReplyData(diaryId, replysBean2, landlordIcon, itemViewHolder.tvReply2, position);

                            }
                        } else {
                            itemViewHolder.tvReply2.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(itemViewHolder.tvReply2, View.GONE);
                            itemViewHolder.tvCheckAll.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(itemViewHolder.tvCheckAll, View.GONE);
                        }

                        //是否显示全部回复
                        String is_display = bean.getIs_display();
                        String reply_count = bean.getReply_count();
                        if ((reply_count != null) && (!reply_count.isEmpty())) {
                            String allReplyCount = "查看全部" + reply_count + "条评论";
                            itemViewHolder.tvCheckAll.setText(allReplyCount);
                            if ("0".equals(is_display)) {
                                itemViewHolder.tvCheckAll.setVisibility(View.GONE);
                                VdsAgent.onSetViewVisibility(itemViewHolder.tvCheckAll, View.GONE);
                            } else if ("1".equals(is_display)) {
                                itemViewHolder.tvCheckAll.setVisibility(View.VISIBLE);
                                VdsAgent.onSetViewVisibility(itemViewHolder.tvCheckAll, View.VISIBLE);
                            }
                        } else {
                            // A null or empty count hides the line whatever is_display says.
                            itemViewHolder.tvCheckAll.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(itemViewHolder.tvCheckAll, View.GONE);
                        }

                        // The listener is attached even while the line is hidden. It forwards the
                        // adapter position after the same fast-double-tap filter.
                        itemViewHolder.tvCheckAll.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                                    return;
                                }

                                if (mItemClick != null) {
                                    mItemClick.onItemClick(v, position);
                                }
                            }
                        });
                    } else {
                        // No replies: all three reply views are hidden.
                        itemViewHolder.tvReply1.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(itemViewHolder.tvReply1, View.GONE);
                        itemViewHolder.tvReply2.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(itemViewHolder.tvReply2, View.GONE);
                        itemViewHolder.tvCheckAll.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(itemViewHolder.tvCheckAll, View.GONE);
                    }
                }
                break;
        }
    }

    /**
     * Fills the 3-column diary header from mDiaryData. Most text fields are set only when their
     * value is present, so a missing value leaves the header view's earlier text. The brand and
     * diary areas forward to mItemClick when it is set. Otherwise, the brand area starts
     * JoinProjectDetailAct, and the diary area either opens HisDiaryListActivity or finishes
     * mActivity, depending on typeClass. position is always 0 here.
     */
    private void bindHeaderViewHolder1(final RecyclerView.ViewHolder holder, final int position) {
        final HeaderViewHolder1 headerViewHolder1 = (HeaderViewHolder1) holder;

        //日记数
        if (mDiaryData != null) {
            String diaryNumTotal = mDiaryData.getDiary_num_total();
            if ((diaryNumTotal != null) && (!diaryNumTotal.isEmpty())) {
                // Needs a non-empty count; for example, "12" yields 查看楼主的日记（共12篇）.
                headerViewHolder1.diaryNum.setText("查看楼主的日记（共" + diaryNumTotal + "篇）");
            }

            //品牌加盟商
            String brand_name = mDiaryData.getBrand_name();
            if ((brand_name != null) && (!brand_name.isEmpty())) {
                headerViewHolder1.brandName.setText(brand_name);
            }

            //最少资金
            String min_money = mDiaryData.getMin_money();
            //最多资金
            String max_money = mDiaryData.getMax_money();
            // The range needs both ends present: min "5" and max "10" give ¥5~10万. If either end
            // is missing, the earlier text stays.
            if ((min_money != null) && (!min_money.isEmpty()) && (max_money != null) && (!max_money.isEmpty())) {
                headerViewHolder1.brandMoney.setText("¥" + min_money + "~" + max_money + "万");
            }

            //品牌加盟商--logo
            String pro_logo = mDiaryData.getPro_logo();
            // The brand logo shows the placeholder both while loading and on error. Exceptions
            // thrown by the Glide call itself are logged.
            try {
                GlideApp.with(mContext).load(pro_logo).
                        placeholder(R.drawable.placeholder_1_1).
                        error(R.drawable.placeholder_1_1).
                        into(headerViewHolder1.brandImg);
            } catch (Exception e) {
                e.printStackTrace();
            }

            //底部标签
            List<String> label_button = mDiaryData.getLabel_button();
            // A new DiaryLabelAdapter is built on every bind. A null or empty label list skips
            // this step.
            if ((label_button != null) && (!label_button.isEmpty()))
            {
                //给标签赋值
                DiaryLabelAdapter diaryLabelAdapter = new DiaryLabelAdapter(mContext, label_button);

                headerViewHolder1.diaryLabel.setAdapter(diaryLabelAdapter);
            }


            //添加点击事件
            headerViewHolder1.brand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);

                    if (mItemClick != null) {
                        mItemClick.onItemClick(v, position);
                    } else {
                        Intent joinProjectDetail = new Intent(mContext, JoinProjectDetailAct.class);
                        String project_id = mDiaryData.getProject_id();
                        joinProjectDetail.putExtra("id", project_id);
                        mContext.startActivity(joinProjectDetail);
                    }
                }
            });

            headerViewHolder1.lookDiary.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);

                    if (mItemClick != null) {
                        mItemClick.onItemClick(v, position);
                    } else {
                        // Only the community diary screen opens the author's diary list. It passes
                        // the author uid as "other_uid" and the fixed marker
                        // "DiaryDetailsActivity" as "type". Every other value of typeClass
                        // finishes mActivity.
                        if ("CommunityDiaryFragment".equals(typeClass)) {
                            //标明从那个页面跳过去
                            Intent hisDiaryListIntent = new Intent(mContext, HisDiaryListActivity.class);
                            hisDiaryListIntent.putExtra("other_uid", mDiaryData.getUid());
                            hisDiaryListIntent.putExtra("type","DiaryDetailsActivity");
                            mContext.startActivity(hisDiaryListIntent);
                        }else {
                            //返回页面了
                            mActivity.finish();
                        }
                    }


                }
            });

            //用户名--头像
            try {
                // The author avatar uses the same placeholder and error image as the brand logo,
                // without the circle transform used for comment avatars.
                GlideApp.with(mContext).load(mDiaryData.getLogo()).
                        placeholder(R.drawable.placeholder_1_1).
                        error(R.drawable.placeholder_1_1).
                        into(headerViewHolder1.unHead);
            } catch (Exception e) {
                e.printStackTrace();
            }

            //用户名
            String nickname = mDiaryData.getNickname();
            // The nickname is set whenever it is non-null, even when empty, unlike most fields
            // here.
            if (nickname != null){
                headerViewHolder1.unName.setText(nickname);
            }

            //本条数据uid
            final String uid = mDiaryData.getUid();

            //点击头像
            headerViewHolder1.unHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    Intent personalHomepageActivity = new Intent(mContext, PersonalHomepageActivity.class);
                    personalHomepageActivity.putExtra("uid",uid);
                    mContext.startActivity(personalHomepageActivity);
                }
            });

            headerViewHolder1.unName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    Intent personalHomepageActivity = new Intent(mContext, PersonalHomepageActivity.class);
                    personalHomepageActivity.putExtra("uid",uid);
                    mContext.startActivity(personalHomepageActivity);
                }
            });

            //发布时间
            String publish_time = mDiaryData.getPublish_time();
            if ((publish_time != null) && (!publish_time.isEmpty())){
                headerViewHolder1.diaryTime.setText(publish_time);
            }

            //手持设备
            String phone_model = mDiaryData.getPhone_model();
            if ((phone_model != null) && (!phone_model.isEmpty())){
                headerViewHolder1.diaryPhoneFacility.setText(phone_model);
            }

            //定位地址
            String address = mDiaryData.getAddress();
            // The address is the only field that is reset on every bind. When present, its icon
            // and text are shown; otherwise both are hidden.
            if ((address != null) && (!address.isEmpty())){
                headerViewHolder1.addressImg.setVisibility(View.VISIBLE);
                headerViewHolder1.address.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(headerViewHolder1.address, View.VISIBLE);
                headerViewHolder1.address.setText(address);
            }else {
                headerViewHolder1.addressImg.setVisibility(View.GONE);
                headerViewHolder1.address.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(headerViewHolder1.address, View.GONE);
            }

            //用户等级
            String  sname = mDiaryData.getSname();
            if ((sname != null) && (!sname.isEmpty())){
                headerViewHolder1.userType.setText(sname);
            }

            //用户性别
            String sex = mDiaryData.getSex();
            // Any non-empty value other than the literal 男 selects the woman icon; null or empty
            // leaves the image unchanged.
            if ((sex != null) && (!sex.isEmpty())){
                if ("男".equals(sex)){
                    headerViewHolder1.userSex.setImageResource(R.drawable.community_sex_man);
                }else {
                    headerViewHolder1.userSex.setImageResource(R.drawable.community_sex_woman);
                }
            }

            //标签
            String label = mDiaryData.getLabel();
            // Label codes map to fixed tag texts. "5", and any other code without a case, leaves
            // the previous text.
            if (label != null){
                switch (label){
                    case "1":
                        headerViewHolder1.type.setText("选址");
                        break;
                    case "2":
                        headerViewHolder1.type.setText("装修");
                        break;
                    case "3":
                        headerViewHolder1.type.setText("培训");
                        break;
                    case "4":
                        headerViewHolder1.type.setText("运营");
                        break;
                    case "6":
                        headerViewHolder1.type.setText("探店");
                        break;
                    case "7":
                        headerViewHolder1.type.setText("签约");
                        break;
                    case "8":
                        headerViewHolder1.type.setText("注册");
                        break;
                }
            }

            //发布内容
            String content = mDiaryData.getContent();
            if ((content != null) && (!content.isEmpty())){
                String s = EncodeTool.urlDecode(content);
                // The leading spaces indent only the first line of the decoded diary text.
                headerViewHolder1.diaryData.setText("         " + s);
            }

            //发布图片
            final List<String> imgUrls = mDiaryData.getImg();
            // A null image list skips both the grid adapter and the click listener. An empty list
            // still installs an adapter whose size is 0.
            if (imgUrls != null){
                int size = imgUrls.size();
                CustomeGridViewAdapter customeGridViewAdapter = new CustomeGridViewAdapter(mContext, imgUrls,size);
                headerViewHolder1.diaryImgGv.setAdapter(customeGridViewAdapter);

                //添加点击事件
                headerViewHolder1.diaryImgGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        VdsAgent.onItemClick(this, parent, view, position, id);
                        //跳转 图片点击
                        Intent intent = new Intent(mContext, PictureGalleryAct.class);
                        intent.putExtra("position",position);
                        intent.putStringArrayListExtra("imgUrls",(ArrayList<String>) imgUrls);
                        mContext.startActivity(intent);
                    }
                });

            }

        }

    }

    /**
     * Same binding as bindHeaderViewHolder1, but for the 2-column holder. The three header binders
     * repeat each step, so a change to one must be copied to the others.
     */
    private void bindHeaderViewHolder2(final RecyclerView.ViewHolder holder, final int position) {
        final HeaderViewHolder2 headerViewHolder1 = (HeaderViewHolder2) holder;

        //日记数
        if (mDiaryData != null) {
            String diaryNumTotal = mDiaryData.getDiary_num_total();
            if ((diaryNumTotal != null) && (!diaryNumTotal.isEmpty())) {
                // As in the 3-column binder, an empty count leaves the text the header view
                // already had.
                headerViewHolder1.diaryNum.setText("查看楼主的日记（共" + diaryNumTotal + "篇）");
            }

            //品牌加盟商
            String brand_name = mDiaryData.getBrand_name();
            if ((brand_name != null) && (!brand_name.isEmpty())) {
                headerViewHolder1.brandName.setText(brand_name);
            }

            //最少资金
            String min_money = mDiaryData.getMin_money();
            //最多资金
            String max_money = mDiaryData.getMax_money();
            if ((min_money != null) && (!min_money.isEmpty()) && (max_money != null) && (!max_money.isEmpty())) {
                headerViewHolder1.brandMoney.setText("¥" + min_money + "~" + max_money + "万");
            }

            //品牌加盟商--logo
            String pro_logo = mDiaryData.getPro_logo();
            try {
                // This variant loads the brand logo with no transform, exactly like the 3-column
                // header.
                GlideApp.with(mContext).load(pro_logo).
                        placeholder(R.drawable.placeholder_1_1).
                        error(R.drawable.placeholder_1_1).
                        into(headerViewHolder1.brandImg);
            } catch (Exception e) {
                e.printStackTrace();
            }

            //底部标签
            List<String> label_button = mDiaryData.getLabel_button();
            if ((label_button != null) && (!label_button.isEmpty()))
            {
                //给标签赋值
                DiaryLabelAdapter diaryLabelAdapter = new DiaryLabelAdapter(mContext, label_button);

                headerViewHolder1.diaryLabel.setAdapter(diaryLabelAdapter);
            }


            //添加点击事件
            headerViewHolder1.brand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);

                    if (mItemClick != null) {
                        mItemClick.onItemClick(v, position);
                    } else {
                        Intent joinProjectDetail = new Intent(mContext, JoinProjectDetailAct.class);
                        String project_id = mDiaryData.getProject_id();
                        joinProjectDetail.putExtra("id", project_id);
                        mContext.startActivity(joinProjectDetail);
                    }
                }
            });

            headerViewHolder1.lookDiary.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);

                    if (mItemClick != null) {
                        mItemClick.onItemClick(v, position);
                    } else {

                        // The same typeClass test as in the other header binders decides between
                        // opening the diary list and finishing mActivity.
                        if ("CommunityDiaryFragment".equals(typeClass)) {
                            //标明从那个页面跳过去
                            Intent hisDiaryListIntent = new Intent(mContext, HisDiaryListActivity.class);
                            hisDiaryListIntent.putExtra("other_uid", mDiaryData.getUid());
                            hisDiaryListIntent.putExtra("type","DiaryDetailsActivity");
                            mContext.startActivity(hisDiaryListIntent);
                        }else {
                            //返回页面了
                            mActivity.finish();
                        }

                    }
                }
            });

            //用户名--头像
            try {
                GlideApp.with(mContext).load(mDiaryData.getLogo()).
                        placeholder(R.drawable.placeholder_1_1).
                        error(R.drawable.placeholder_1_1).
                        into(headerViewHolder1.unHead);
            } catch (Exception e) {
                e.printStackTrace();
            }

            //用户名
            String nickname = mDiaryData.getNickname();
            // The nickname needs only to be non-null, so an empty string blanks the name.
            if (nickname != null){
                headerViewHolder1.unName.setText(nickname);
            }

            //本条数据uid
            final String uid = mDiaryData.getUid();

            //点击头像
            headerViewHolder1.unHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    Intent personalHomepageActivity = new Intent(mContext, PersonalHomepageActivity.class);
                    personalHomepageActivity.putExtra("uid",uid);
                    mContext.startActivity(personalHomepageActivity);
                }
            });

            //点击名字
            headerViewHolder1.unName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    Intent personalHomepageActivity = new Intent(mContext, PersonalHomepageActivity.class);
                    personalHomepageActivity.putExtra("uid",uid);
                    mContext.startActivity(personalHomepageActivity);
                }
            });

            //发布时间
            String publish_time = mDiaryData.getPublish_time();
            if ((publish_time != null) && (!publish_time.isEmpty())){
                headerViewHolder1.diaryTime.setText(publish_time);
            }

            //手持设备
            String phone_model = mDiaryData.getPhone_model();
            if ((phone_model != null) && (!phone_model.isEmpty())){
                headerViewHolder1.diaryPhoneFacility.setText(phone_model);
            }

            //定位地址
            String address = mDiaryData.getAddress();
            // As in the other binders, the address icon and text are shown or hidden together, so
            // a recycled header never keeps a stale address.
            if ((address != null) && (!address.isEmpty())){
                headerViewHolder1.addressImg.setVisibility(View.VISIBLE);
                headerViewHolder1.address.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(headerViewHolder1.address, View.VISIBLE);
                headerViewHolder1.address.setText(address);
            }else {
                headerViewHolder1.addressImg.setVisibility(View.GONE);
                headerViewHolder1.address.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(headerViewHolder1.address, View.GONE);
            }

            //用户等级
            String  sname = mDiaryData.getSname();
            if ((sname != null) && (!sname.isEmpty())){
                headerViewHolder1.userType.setText(sname);
            }

            //用户性别
            String sex = mDiaryData.getSex();
            if ((sex != null) && (!sex.isEmpty())){
                if ("男".equals(sex)){
                    headerViewHolder1.userSex.setImageResource(R.drawable.community_sex_man);
                }else {
                    headerViewHolder1.userSex.setImageResource(R.drawable.community_sex_woman);
                }
            }

            //标签
            String label = mDiaryData.getLabel();
            if (label != null){
                // This label table must match the ones in the other two binders; codes without a
                // case leave the text unchanged.
                switch (label){
                    case "1":
                        headerViewHolder1.type.setText("选址");
                        break;
                    case "2":
                        headerViewHolder1.type.setText("装修");
                        break;
                    case "3":
                        headerViewHolder1.type.setText("培训");
                        break;
                    case "4":
                        headerViewHolder1.type.setText("运营");
                        break;
                    case "6":
                        headerViewHolder1.type.setText("探店");
                        break;
                    case "7":
                        headerViewHolder1.type.setText("签约");
                        break;
                    case "8":
                        headerViewHolder1.type.setText("注册");
                        break;
                }
            }

            //发布内容
            String content = mDiaryData.getContent();
            if ((content != null) && (!content.isEmpty())){
                String s = EncodeTool.urlDecode(content);
                headerViewHolder1.diaryData.setText("         " + s);
            }

            //发布图片
            final List<String> imgUrls = mDiaryData.getImg();
            // Grid taps open the gallery at the tapped cell. An empty list gives a grid with no
            // cells, so no tap can fire.
            if (imgUrls != null){
                int size = imgUrls.size();
                CustomeGridViewAdapter customeGridViewAdapter = new CustomeGridViewAdapter(mContext, imgUrls,size);
                headerViewHolder1.diaryImgGv.setAdapter(customeGridViewAdapter);

                //添加点击事件
                headerViewHolder1.diaryImgGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        VdsAgent.onItemClick(this, parent, view, position, id);
                        //跳转 图片点击
                        Intent intent = new Intent(mContext, PictureGalleryAct.class);
                        intent.putExtra("position",position);
                        intent.putStringArrayListExtra("imgUrls",(ArrayList<String>) imgUrls);
                        mContext.startActivity(intent);
                    }
                });

            }

        }
    }

    /**
     * Same as the other header binders, except that here the brand logo also passes through
     * GlideRoundTransform with the argument 4. This binder serves the 1-column image layout.
     */
    private void bindHeaderViewHolder3(final RecyclerView.ViewHolder holder, final int position) {
        final HeaderViewHolder3 headerViewHolder1 = (HeaderViewHolder3) holder;

        //日记数
        if (mDiaryData != null) {
            String diaryNumTotal = mDiaryData.getDiary_num_total();
            if ((diaryNumTotal != null) && (!diaryNumTotal.isEmpty())) {
                headerViewHolder1.diaryNum.setText("查看楼主的日记（共" + diaryNumTotal + "篇）");
            }

            //品牌加盟商
            String brand_name = mDiaryData.getBrand_name();
            if ((brand_name != null) && (!brand_name.isEmpty())) {
                headerViewHolder1.brandName.setText(brand_name);
            }

            //最少资金
            String min_money = mDiaryData.getMin_money();
            //最多资金
            String max_money = mDiaryData.getMax_money();
            if ((min_money != null) && (!min_money.isEmpty()) && (max_money != null) && (!max_money.isEmpty())) {
                headerViewHolder1.brandMoney.setText("¥" + min_money + "~" + max_money + "万");
            }

            //品牌加盟商--logo
            String pro_logo = mDiaryData.getPro_logo();
            try {
                // The transform is applied after the placeholder and error settings in the same
                // request, so only the loaded logo is transformed.
                GlideApp.with(mContext).load(pro_logo).
                        placeholder(R.drawable.placeholder_1_1).
                        error(R.drawable.placeholder_1_1).
                        transform(new GlideRoundTransform(mContext,4)).
                        into(headerViewHolder1.brandImg);
            } catch (Exception e) {
                e.printStackTrace();
            }

            //底部标签
            List<String> label_button = mDiaryData.getLabel_button();
            if ((label_button != null) && (!label_button.isEmpty()))
            {
                //给标签赋值
                DiaryLabelAdapter diaryLabelAdapter = new DiaryLabelAdapter(mContext, label_button);

                headerViewHolder1.diaryLabel.setAdapter(diaryLabelAdapter);
            }


            //添加点击事件
            headerViewHolder1.brand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);

                    if (mItemClick != null) {
                        mItemClick.onItemClick(v, position);
                    } else {
                        Intent joinProjectDetail = new Intent(mContext, JoinProjectDetailAct.class);
                        String project_id = mDiaryData.getProject_id();
                        joinProjectDetail.putExtra("id", project_id);
                        mContext.startActivity(joinProjectDetail);
                    }
                }
            });

            headerViewHolder1.lookDiary.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);

                    if (mItemClick != null) {
                        mItemClick.onItemClick(v, position);
                    } else {

                        // A null typeClass, as left by the article constructor, takes the finish
                        // branch.
                        if ("CommunityDiaryFragment".equals(typeClass)){
                            //标明从那个页面跳过去
                            Intent hisDiaryListIntent = new Intent(mContext, HisDiaryListActivity.class);
                            hisDiaryListIntent.putExtra("other_uid", mDiaryData.getUid());
                            hisDiaryListIntent.putExtra("type","DiaryDetailsActivity");
                            mContext.startActivity(hisDiaryListIntent);
                        }else {
                            //返回页面了
                            mActivity.finish();
                        }
                    }
                }
            });

            //用户名--头像
            try {
                GlideApp.with(mContext).load(mDiaryData.getLogo()).
                        placeholder(R.drawable.placeholder_1_1).
                        error(R.drawable.placeholder_1_1).
                        into(headerViewHolder1.unHead);
            } catch (Exception e) {
                e.printStackTrace();
            }

            //用户名
            String nickname = mDiaryData.getNickname();
            // Non-null check only, the same as in the other two binders.
            if (nickname != null){
                headerViewHolder1.unName.setText(nickname);
            }

            //本条数据uid
            final String uid = mDiaryData.getUid();

            //点击头像
            headerViewHolder1.unHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    Intent personalHomepageActivity = new Intent(mContext, PersonalHomepageActivity.class);
                    personalHomepageActivity.putExtra("uid",uid);
                    mContext.startActivity(personalHomepageActivity);
                }
            });

            //点击名字
            headerViewHolder1.unName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    Intent personalHomepageActivity = new Intent(mContext, PersonalHomepageActivity.class);
                    personalHomepageActivity.putExtra("uid",uid);
                    mContext.startActivity(personalHomepageActivity);
                }
            });
            //发布时间
            String publish_time = mDiaryData.getPublish_time();
            if ((publish_time != null) && (!publish_time.isEmpty())){
                headerViewHolder1.diaryTime.setText(publish_time);
            }

            //手持设备
            String phone_model = mDiaryData.getPhone_model();
            if ((phone_model != null) && (!phone_model.isEmpty())){
                headerViewHolder1.diaryPhoneFacility.setText(phone_model);
            }

            //定位地址
            String address = mDiaryData.getAddress();
            // Visible icon and text when an address exists, hidden otherwise.
            if ((address != null) && (!address.isEmpty())){
                headerViewHolder1.addressImg.setVisibility(View.VISIBLE);
                headerViewHolder1.address.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(headerViewHolder1.address, View.VISIBLE);
                headerViewHolder1.address.setText(address);
            }else {
                headerViewHolder1.addressImg.setVisibility(View.GONE);
                headerViewHolder1.address.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(headerViewHolder1.address, View.GONE);
            }

            //用户等级
            String  sname = mDiaryData.getSname();
            if ((sname != null) && (!sname.isEmpty())){
                headerViewHolder1.userType.setText(sname);
            }

            //用户性别
            String sex = mDiaryData.getSex();
            if ((sex != null) && (!sex.isEmpty())){
                if ("男".equals(sex)){
                    headerViewHolder1.userSex.setImageResource(R.drawable.community_sex_man);
                }else {
                    headerViewHolder1.userSex.setImageResource(R.drawable.community_sex_woman);
                }
            }

            //标签
            String label = mDiaryData.getLabel();
            if (label != null){
                // Same fixed code-to-tag mapping as in the other header binders.
                switch (label){
                    case "1":
                        headerViewHolder1.type.setText("选址");
                        break;
                    case "2":
                        headerViewHolder1.type.setText("装修");
                        break;
                    case "3":
                        headerViewHolder1.type.setText("培训");
                        break;
                    case "4":
                        headerViewHolder1.type.setText("运营");
                        break;
                    case "6":
                        headerViewHolder1.type.setText("探店");
                        break;
                    case "7":
                        headerViewHolder1.type.setText("签约");
                        break;
                    case "8":
                        headerViewHolder1.type.setText("注册");
                        break;
                }
            }

            //发布内容
            String content = mDiaryData.getContent();
            if ((content != null) && (!content.isEmpty())){
                String s = EncodeTool.urlDecode(content);
                headerViewHolder1.diaryData.setText("         " + s);
            }

            //发布图片
            final List<String> imgUrls = mDiaryData.getImg();
            if (imgUrls != null){
                int size = imgUrls.size();
                CustomeGridViewAdapter customeGridViewAdapter = new CustomeGridViewAdapter(mContext, imgUrls,size);
                headerViewHolder1.diaryImgGv.setAdapter(customeGridViewAdapter);

                //添加点击事件
                headerViewHolder1.diaryImgGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        VdsAgent.onItemClick(this, parent, view, position, id);
                        //跳转 图片点击
                        Intent intent = new Intent(mContext, PictureGalleryAct.class);
                        // Passes the tapped cell index and the URL list to the gallery; the list
                        // must be an ArrayList for the cast.
                        intent.putExtra("position",position);
                        intent.putStringArrayListExtra("imgUrls",(ArrayList<String>) imgUrls);
                        mContext.startActivity(intent);
                    }
                });

            }

        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the footer, and another for the header when there is one: 3 comments
        // give 4 rows without a header and 5 with one. A null list gives 0. An empty list still
        // gives 1 or 2, so the footer stays visible.
        if (mDatas != null) {
            int count = mDatas.size();
            return mHeaderView == null ? count + 1 : count + 2;
        }
        return 0;

    }

    /**
     * Swaps the diary header data and rebinds every row, the header at position 0 included.
     */
    public void notifyData(DiaryInfoBean.DataBean diaryData){
        this.mDiaryData = diaryData;
        notifyDataSetChanged();
    }

    /**
     * Swaps the article data and rebinds every row; nothing in bindView reads this value.
     */
    public void notifyData(ArticleDetailsBean.DataBean articleData) {
        this.mArticleData = articleData;
        notifyDataSetChanged();
    }

    /**
     * Wraps the caller's header view without looking up any child views.
     */
    class ArticleHeaderViewHolder extends RecyclerView.ViewHolder{

        public ArticleHeaderViewHolder(View itemView) {
            super(itemView);

        }
    }

    /**
     * Footer row holding the status text and spinner. Both are found once here and then updated
     * from load_status by either bind path.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder{
        private TextView mFooterTv;
        private ProgressBar mProgressBar;

        public FooterViewHolder(View layoutFooter) {
            super(layoutFooter);

            mFooterTv = layoutFooter.findViewById(R.id.tv_footer_multi_item);
            mProgressBar = layoutFooter.findViewById(R.id.progressbar_footer_multi_item);
        }
    }

    /**
     * Holder for the 3-column diary header. Its fields are found in mHeaderView, and the
     * constructor also hides views this screen does not use.
     */
    class HeaderViewHolder1 extends RecyclerView.ViewHolder{
        private TextView diaryNum;   //查看整个日记
        private LinearLayout brand;     //活动项目
        private TextView brandName;     //活动项目名称
        private TextView brandMoney;    //加盟活动中加盟资金
        private ImageView brandImg;     //品牌加盟商
        private BetterRecyclerView diaryLabel;   //日记底部标签
        private RelativeLayout lookDiary;   //查看日记

        private CircleImageView unHead;  //用户头像
        private TextView unName;         //用户姓名
        private TextView diaryTime;     //日记发布日期
        private TextView diaryPhoneFacility;    //日记发布手持设备
        private ImageView addressImg;           //日记定位图标
        private TextView address;     //日记位置
        private TextView type;        //日记标签
        private TextView userType;   //用户类型
        private ImageView userSex;      //用户性别
        private GridView diaryImgGv;    //日记图片
        private TextView diaryData;   //日记数据
        /**
         * level is looked up with the same id as userLevel, which the constructor hides; the
         * binder never writes to it.
         */
        private RelativeLayout commentItem;
        private TextView level;

        public HeaderViewHolder1(View itemView) {
            super(itemView);
            diaryNum = itemView.findViewById(R.id.tv_community_diary_num);
            brand = itemView.findViewById(R.id.ll_comunity_diary_brand);
            brandName = itemView.findViewById(R.id.tv_head_community_diary_brand_name);
            brandMoney = itemView.findViewById(R.id.tv_community_diary_brand_money);
            brandImg = itemView.findViewById(R.id.ll_comunity_diary_brand_img);
            diaryLabel = itemView.findViewById(R.id.rl_community_diary_label);
            lookDiary = itemView.findViewById(R.id.rl_community_diary_look_diary);

            // The label list scrolls horizontally. The layout manager is set once here, and each
            // bind only swaps the adapter.
            LinearLayoutManager diaryLinearLayout = new LinearLayoutManager(mContext);
            diaryLinearLayout.setOrientation(LinearLayoutManager.HORIZONTAL);
            diaryLabel.setLayoutManager(diaryLinearLayout);

            unHead = itemView.findViewById(R.id.civ_community_diary_head);
            unName = itemView.findViewById(R.id.tv_community_diary_nickname);
            diaryData = itemView.findViewById(R.id.tv_community_diary_content);
            diaryImgGv = itemView.findViewById(R.id.gv_community_diary_img);
            type = itemView.findViewById(R.id.tv_community_diary_type);
            userType = itemView.findViewById(R.id.tv_community_diary_user_type);
            diaryTime = itemView.findViewById(R.id.tv_community_diary_time);
            diaryPhoneFacility = itemView.findViewById(R.id.tv_community_diary_facility);
            address = itemView.findViewById(R.id.tv_community_diary_location);
            addressImg = itemView.findViewById(R.id.iv_community_diary_location);
            //评价
            commentItem = itemView.findViewById(R.id.rl_comment_area);
            // The comment area inside the header layout is hidden in every header holder of this
            // adapter.
            commentItem.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(commentItem, View.GONE);
            userSex = itemView.findViewById(R.id.iv_community_user_sex);
            //图片显示3列
            diaryImgGv.setNumColumns(3);
            View diaryAddress = itemView.findViewById(R.id.community_diary_address);
            // The separate address block, the user level, the attention button, the second brand
            // name and type views, and the divider are all hidden once at creation. No bind step
            // shows them again.
            diaryAddress.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(diaryAddress, View.GONE);
            View userLevel = itemView.findViewById(R.id.tv_community_diary_user_level);
            userLevel.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(userLevel, View.GONE);
            View attention = itemView.findViewById(R.id.tv_community_diary_attention);
            attention.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(attention, View.GONE);
            View diaryBrandName = itemView.findViewById(R.id.tv_community_diary_brand_name);
            diaryBrandName.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(diaryBrandName, View.GONE);
            View diaryBrandType = itemView.findViewById(R.id.tv_community_diary_brand_type);
            diaryBrandType.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(diaryBrandType, View.GONE);

            View viewLine = itemView.findViewById(R.id.view_line);
            viewLine.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(viewLine, View.GONE);

            level = itemView.findViewById(R.id.tv_community_diary_user_level);
        }
    }

    class HeaderViewHolder2 extends RecyclerView.ViewHolder{
        private TextView diaryNum;   //查看整个日记
        private LinearLayout brand;     //活动项目
        private TextView brandName;     //活动项目名称
        private TextView brandMoney;    //加盟活动中加盟资金
        private ImageView brandImg;     //品牌加盟商
        private BetterRecyclerView diaryLabel;   //日记底部标签
        private RelativeLayout lookDiary;   //查看日记

        private CircleImageView unHead;  //用户头像
        private TextView unName;         //用户姓名
        private TextView diaryTime;     //日记发布日期
        private TextView diaryPhoneFacility;    //日记发布手持设备
        private ImageView addressImg;           //日记定位图标
        private TextView address;     //日记位置
        private TextView type;        //日记标签
        private TextView userType;   //用户类型
        private ImageView userSex;      //用户性别
        private GridView diaryImgGv;    //日记图片
        private TextView diaryData;   //日记数据
        private RelativeLayout commentItem;
        private TextView level;

        public HeaderViewHolder2(View itemView) {
            super(itemView);
            // Same ids as in the 3-column holder, because all three holders search the one
            // caller-supplied header view.
            diaryNum = itemView.findViewById(R.id.tv_community_diary_num);
            brand = itemView.findViewById(R.id.ll_comunity_diary_brand);
            brandName = itemView.findViewById(R.id.tv_head_community_diary_brand_name);
            brandMoney = itemView.findViewById(R.id.tv_community_diary_brand_money);
            brandImg = itemView.findViewById(R.id.ll_comunity_diary_brand_img);
            diaryLabel = itemView.findViewById(R.id.rl_community_diary_label);
            lookDiary = itemView.findViewById(R.id.rl_community_diary_look_diary);

            LinearLayoutManager diaryLinearLayout = new LinearLayoutManager(mContext);
            diaryLinearLayout.setOrientation(LinearLayoutManager.HORIZONTAL);
            diaryLabel.setLayoutManager(diaryLinearLayout);

            unHead = itemView.findViewById(R.id.civ_community_diary_head);
            unName = itemView.findViewById(R.id.tv_community_diary_nickname);
            diaryData = itemView.findViewById(R.id.tv_community_diary_content);
            diaryImgGv = itemView.findViewById(R.id.gv_community_diary_img);
            type = itemView.findViewById(R.id.tv_community_diary_type);
            userType = itemView.findViewById(R.id.tv_community_diary_user_type);
            diaryTime = itemView.findViewById(R.id.tv_community_diary_time);
            diaryPhoneFacility = itemView.findViewById(R.id.tv_community_diary_facility);
            address = itemView.findViewById(R.id.tv_community_diary_location);
            addressImg = itemView.findViewById(R.id.iv_community_diary_location);
            //评价
            commentItem = itemView.findViewById(R.id.rl_comment_area);
            // Hidden here as well, so the header never shows its own comment area.
            commentItem.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(commentItem, View.GONE);

            userSex = itemView.findViewById(R.id.iv_community_user_sex);
            //图片显示2列
            diaryImgGv.setNumColumns(2);
            View diaryAddress = itemView.findViewById(R.id.community_diary_address);
            diaryAddress.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(diaryAddress, View.GONE);
            View userLevel = itemView.findViewById(R.id.tv_community_diary_user_level);
            userLevel.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(userLevel, View.GONE);
            View attention = itemView.findViewById(R.id.tv_community_diary_attention);
            attention.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(attention, View.GONE);
            View diaryBrandName = itemView.findViewById(R.id.tv_community_diary_brand_name);
            diaryBrandName.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(diaryBrandName, View.GONE);
            View diaryBrandType = itemView.findViewById(R.id.tv_community_diary_brand_type);
            diaryBrandType.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(diaryBrandType, View.GONE);

            View viewLine = itemView.findViewById(R.id.view_line);
            viewLine.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(viewLine, View.GONE);

            level = itemView.findViewById(R.id.tv_community_diary_user_level);

        }
    }

    class HeaderViewHolder3 extends RecyclerView.ViewHolder{
        private TextView diaryNum;   //查看整个日记
        private LinearLayout brand;     //活动项目
        private TextView brandName;     //活动项目名称
        private TextView brandMoney;    //加盟活动中加盟资金
        private ImageView brandImg;     //品牌加盟商
        private BetterRecyclerView diaryLabel;   //日记底部标签
        private RelativeLayout lookDiary;   //查看日记

        private CircleImageView unHead;  //用户头像
        private TextView unName;         //用户姓名
        private TextView diaryTime;     //日记发布日期
        private TextView diaryPhoneFacility;    //日记发布手持设备
        private ImageView addressImg;           //日记定位图标
        private TextView address;     //日记位置
        private TextView type;        //日记标签
        private TextView userType;   //用户类型
        private ImageView userSex;      //用户性别
        private GridView diaryImgGv;    //日记图片
        private TextView diaryData;   //日记数据
        private RelativeLayout commentItem;
        private TextView level;

        public HeaderViewHolder3(View itemView) {
            super(itemView);
            // Same lookups as the other header holders, plus the level lookup made before any view
            // is hidden.
            diaryNum = itemView.findViewById(R.id.tv_community_diary_num);
            brand = itemView.findViewById(R.id.ll_comunity_diary_brand);
            brandName = itemView.findViewById(R.id.tv_head_community_diary_brand_name);
            brandMoney = itemView.findViewById(R.id.tv_community_diary_brand_money);
            brandImg = itemView.findViewById(R.id.ll_comunity_diary_brand_img);
            diaryLabel = itemView.findViewById(R.id.rl_community_diary_label);
            lookDiary = itemView.findViewById(R.id.rl_community_diary_look_diary);

            LinearLayoutManager diaryLinearLayout = new LinearLayoutManager(mContext);
            diaryLinearLayout.setOrientation(LinearLayoutManager.HORIZONTAL);
            diaryLabel.setLayoutManager(diaryLinearLayout);

            unHead = itemView.findViewById(R.id.civ_community_diary_head);
            unName = itemView.findViewById(R.id.tv_community_diary_nickname);
            diaryData = itemView.findViewById(R.id.tv_community_diary_content);
            diaryImgGv = itemView.findViewById(R.id.gv_community_diary_img);
            type = itemView.findViewById(R.id.tv_community_diary_type);
            userType = itemView.findViewById(R.id.tv_community_diary_user_type);
            diaryTime = itemView.findViewById(R.id.tv_community_diary_time);
            diaryPhoneFacility = itemView.findViewById(R.id.tv_community_diary_facility);
            address = itemView.findViewById(R.id.tv_community_diary_location);
            addressImg = itemView.findViewById(R.id.iv_community_diary_location);
            //评价
            commentItem = itemView.findViewById(R.id.rl_comment_area);
            level = itemView.findViewById(R.id.tv_community_diary_user_level);
            commentItem.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(commentItem, View.GONE);
            userSex = itemView.findViewById(R.id.iv_community_user_sex);
            //图片显示1列
            diaryImgGv.setNumColumns(1);
            View diaryAddress = itemView.findViewById(R.id.community_diary_address);
            diaryAddress.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(diaryAddress, View.GONE);
            View userLevel = itemView.findViewById(R.id.tv_community_diary_user_level);
            userLevel.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(userLevel, View.GONE);
            View attention = itemView.findViewById(R.id.tv_community_diary_attention);
            attention.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(attention, View.GONE);
            View diaryBrandName = itemView.findViewById(R.id.tv_community_diary_brand_name);
            diaryBrandName.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(diaryBrandName, View.GONE);
            View diaryBrandType = itemView.findViewById(R.id.tv_community_diary_brand_type);
            diaryBrandType.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(diaryBrandType, View.GONE);

            View viewLine = itemView.findViewById(R.id.view_line);
            viewLine.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(viewLine, View.GONE);
        }
    }

    /**
     * Comment row holder. Its ids come from item_rv_retrospect_article_comment.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView tvCommentatorName;  //评论人姓名
        private TextView tvCommentDate;  //评论日期
        private TextView tvFloor;  //楼号
        private TextView tvCommentContent;  //评论内容
        private TextView tvReply1;  //回复1
        private TextView tvReply2;  //回复2
        private TextView tvCheckAll;  // 查看所有回复
        private ImageView ivAvatar;  // 头像

        public ItemViewHolder(View view) {
            super(view);
            // Returning early leaves every field null. onCreateViewHolder only builds this holder
            // from a freshly inflated row, so the check does not fire on that path.
            if (view == mHeaderView) {
                return;
            }

            ivAvatar = view.findViewById(R.id.iv_avatar_item_retrospect_article_comment);
            tvCommentatorName = view.findViewById(R.id.tv_floor_name_item_retrospect_article_comment);
            tvCommentDate = view.findViewById(R.id.tv_date_item_retrospect_article_comment);
            tvFloor = view.findViewById(R.id.tv_floor_num_item_retrospect_article_comment);
            tvCommentContent = view.findViewById(R.id.tv_comment_content_item_retrospect_article_comment);
            tvReply1 = view.findViewById(R.id.tv1_reply_item_retrospect_article_comment);
            tvReply2 = view.findViewById(R.id.tv2_reply_item_retrospect_article_comment);
            tvCheckAll = view.findViewById(R.id.tv_all_comment_item_retrospect_article_comment);
        }
    }

    /**
     * Stores the state, then refreshes only the last position with the "footer" payload, which the
     * payload path turns into a text change without a full rebind. A count of 1 or 0, for example
     * no header and no comments, falls back to a full refresh.
     */
    public void changeLoadStatus(int status) {
        this.load_status = status;
        //如果设置之前没有初始化，直接刷新数据，如果设置之前已经初始化了，只改变其中一项
        if (getItemCount() > 1) {
            notifyItemChanged(getItemCount()-1, "footer");
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * 加载不同的评论的第一条和第二条数据
     */
    private void setReplyData(String callerUid, CommentListBean.DataBean.ReplysBean replys, String landlordIcon, TextView textView, int position) {
        // Builds one reply line as HTML. callerUid is the comment's pub_uid, and any name whose
        // uid equals it is followed by the landlordIcon image tag. position is the adapter position
        // handed on to the click listener.
        if (replys != null) {
            // All fields are read up front. Both branches below use them, and so does the click
            // rule at the end.
            String is_landlord = replys.getIs_landlord();
            String rep_name = replys.getRep_name();
            String coverrep_name = replys.getCoverrep_name();
            String coverrep_uid = replys.getCoverrep_uid();
            String rep_uid = replys.getRep_uid();
            String content = replys.getContent();

            // is_landlord "0" builds a two-party line: name, ：回复, other name, ：, then the content.
            // Any other value, including null, builds name：content. The first form needs rep_name,
            // coverrep_name and content; the second needs rep_name and content. If a needed value
            // is missing, the line is hidden.
            if ("0".equals(is_landlord)) {

                if ((rep_name != null) && (coverrep_name != null)&&(content != null)) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(addHtmlColor(rep_name));
                    // A name is followed by the landlord icon only when that person's uid equals
                    // callerUid. Example: A, whose uid matches, replies to B, giving A, icon, ：回复,
                    // B, ：, then the decoded text.
                    if (rep_uid.equals(callerUid)) {
                        sb.append(landlordIcon);
                    }
                    sb.append("：回复 ");

                    sb.append(addHtmlColor(coverrep_name));
                    if (coverrep_uid.equals(callerUid)) {
                        sb.append(landlordIcon);
                    }
                    sb.append("：");
                    // The reply content is URL-decoded before being appended after the names.
                    String decodeString = EncodeTool.urlDecode(content);
                    sb.append(decodeString);
                    textView.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(textView, View.VISIBLE);
                    // From API 24, the overload with flags is used with FROM_HTML_MODE_COMPACT;
                    // older devices use the two-argument form. Both get a new ProImageGetter to
                    // resolve the icon tag, and no tag handler.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        textView.setText(Html.fromHtml(sb.toString(), Html.FROM_HTML_MODE_COMPACT, new ProImageGetter(), null));
                    } else {
                        textView.setText(Html.fromHtml(sb.toString(), new ProImageGetter(), null));
                    }

                } else {
                    textView.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(textView, View.GONE);
                }

            } else {
                // A reply with no target person shows only the replier's name, the optional icon
                // and the content.
                if ((rep_name != null) && (content != null)) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(addHtmlColor(rep_name));
                    if (rep_uid.equals(callerUid)) {
                        sb.append(landlordIcon);
                    }
                    sb.append("：");
                    String decodeString = EncodeTool.urlDecode(content);
                    sb.append(decodeString);
                    textView.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(textView, View.VISIBLE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        textView.setText(Html.fromHtml(sb.toString(), Html.FROM_HTML_MODE_COMPACT, new ProImageGetter(), null));
                    } else {
                        textView.setText(Html.fromHtml(sb.toString(), new ProImageGetter(), null));
                    }


                } else {
                    textView.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(textView, View.GONE);
                }

            }

            //用户uid
            String userUid = SharedPrefTool.getString(mContext, "personal", "uid");
            // The replier alone decides the click. Lines written by the logged-in user get no
            // listener, and other lines forward the adapter position to mItemClick. This happens
            // even when the line was hidden above.
            if (!rep_uid.equals(userUid)) {

                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        if (ButtonUtils.isFastDoubleClick(v.getId())) {
                            return;
                        }

                        if (mItemClick != null) {
                            mItemClick.onItemClick(v, position);
                        }
                    }
                });

            } else {
                textView.setOnClickListener(null);
            }
        }
    }

    /**
     * Wraps a name in a nobr tag and a font tag with colour #507daf, ready for Html.fromHtml.
     */
    private String addHtmlColor(String addHtmlColorStr) {
        return "<nobr><font color=#507daf>" + addHtmlColorStr + "</nobr>";
    }

    /**
     * Resolves img tags whose src is a resource id written as text, as produced by the
     * landlordIcon strings in bindView.
     */
    private class ProImageGetter implements Html.ImageGetter {

        @Override
        public Drawable getDrawable(String source) {
            // Stays null when parsing or the resource lookup fails, and that null is what
            // Html.fromHtml receives.
            Drawable drawable = null;
            try {
                //source是drawable的id
                int id = Integer.parseInt(source);
                //根据id从资源文件中获取Drawable对象
                drawable = mContext.getResources().getDrawable(id);
                //必须要有，不然显示不出来
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                        drawable.getIntrinsicHeight());
            } catch (NumberFormatException e) {
                // A non-numeric src ends up here; a numeric id with no matching resource ends up
                // in the next catch.
                e.printStackTrace();
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }

            // Returns the drawable sized to its intrinsic width and height, or null after either
            // failure.
            return drawable;
        }
    }

    /**
     * ClickableSpan that forwards taps to a View.OnClickListener. updateDrawState only sets the
     * text colour from R.color.clickable_color. Because super is not called, this span applies no
     * underline of its own.
     */
    public class Clickable extends ClickableSpan {
        private final View.OnClickListener mListener;

        public Clickable(View.OnClickListener listener) {
            mListener = listener;
        }

        @Override
        public void onClick(View widget) {
            // VdsAgent is told of the click before the wrapped listener runs.
            VdsAgent.onClick(this, widget);
            mListener.onClick(widget);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // The colour is read from resources each time the span is drawn.
            ds.setColor(mContext.getResources().getColor(R.color.clickable_color));
        }

    }
}
