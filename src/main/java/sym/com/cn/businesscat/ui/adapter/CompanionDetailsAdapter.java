/*
 * Feeds a RecyclerView with one of two lists, comment rows or evaluation rows, chosen by
 * mItemType, with an optional header view at position 0 and a load-more footer as the last row.
 * refreshCommentData or refreshEvaluateData must be called to set that type before any rows
 * appear, because getItemCount returns 0 while it is unset. getItemViewType maps each adapter
 * position to a header, footer, comment or evaluation row, onCreateViewHolder builds the matching
 * holder, and the payload form of onBindViewHolder fills it, shifting the list index down by one
 * when a header is present. Reply lines and evaluation text are built as escaped HTML and rendered
 * with Html.fromHtml, where ProImageGetter turns resource-id img tags into drawables. Avatar and
 * name clicks open PersonalHomepageActivity, while content, reply and "see all" clicks go to
 * OnItemClickCallBack with the adapter position.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.CompanionDetailsBean;
import sym.com.cn.businesscat.customview.CircleImageView;
import sym.com.cn.businesscat.customview.DividerGridItemDecoration;
import sym.com.cn.businesscat.customview.GlideCircleTransform;
import sym.com.cn.businesscat.ui.activity.PersonalHomepageActivity;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.EncodeTool;
import sym.com.cn.businesscat.utils.MyTextViewUtils;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class CompanionDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Footer states read by the TYPE_FOOTER bind; changeLoadStatus takes a raw int, and any value
     * other than these three leaves the footer's text and spinner as they were.
     */
    private static final int LOADING_MODE = 1;//正在加载
    private static final int PULLUP_LOAD_MODE = 0;//上拉加载
    private static final int LOADED_ALL_MODE = 2;//加载完成

    //Item类型
    private static final int TYPE_ITEM = 0;  //普通Item View,Item是0
    /**
     * Values returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder; each must stay distinct or a holder would be cast to the wrong class.
     */
    private static final int TYPE_FOOTER = 1;  //底部View,Item是1
    private static final int TYPE_HEADER = 2;  //头部View,Item是2
    private static final int EVALUATION_ITEM = 3;  //普通Item View,Item是3，Evaluation

    //上拉加载更多状态-默认为0
    private int load_status = PULLUP_LOAD_MODE;
    //数据
    private List<CompanionDetailsBean.DataBean.CommentBean> mCommentDatas;

    /**
     * Both lists are kept at once, but only the one picked by mItemType is counted and bound.
     */
    private List<CompanionDetailsBean.DataBean.EvaluateBean> mEvaluateDatas;
    /**
     * Receives content, reply and "see all" clicks; may stay null, and every click checks for null
     * before calling it.
     */
    private OnItemClickCallBack mOnItemClickCallBack;    //条目点击回调。
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * When non-null, it occupies adapter position 0 and every data row moves down by one.
     */
    private View mHeaderView;
    /**
     * "1" shows mCommentDatas, "2" shows mEvaluateDatas; it is null until one of the refresh
     * methods sets it, and with any other value the adapter has no rows.
     */
    private String mItemType;

    public CompanionDetailsAdapter(Context context, List<CompanionDetailsBean.DataBean.CommentBean> commentDatas, List<CompanionDetailsBean.DataBean.EvaluateBean> evaluateDatas) {
        this.mContext = context;
        this.mCommentDatas = commentDatas;
        this.mEvaluateDatas = evaluateDatas;
        mInflater = LayoutInflater.from(this.mContext);
    }

    //设置回调
    public void setOnItemClickCallBack(OnItemClickCallBack onItemClickCallBack) {
        this.mOnItemClickCallBack = onItemClickCallBack;
    }

    /**
     * The full refresh follows the insert notice because adding the header shifts every existing
     * row's position by one.
     */
    public void setHeaderView(View v) {
        mHeaderView = v;
        notifyItemInserted(0);
        notifyDataSetChanged();
    }


    @Override
    public int getItemViewType(int position) {
        // The last adapter position is the footer slot; getItemCount adds exactly one row for it
        // whenever the chosen list is non-empty.
        boolean isFooter = (position + 1 == getItemCount());
        // With a header, position 0 is checked first, so when the list is empty and getItemCount
        // is 1 the only row is the header, not a footer.
        if (mHeaderView != null) {
            if (position == 0) return TYPE_HEADER;
            if (isFooter) {
                //最后一个item设置为FooterView
                return TYPE_FOOTER;
            } else {
                if ("1".equals(mItemType))
                    return TYPE_ITEM;
                else
                    return EVALUATION_ITEM;                //其他情况返回EVALUATION_ITEM,即返回常规Item。
            }
        } else {
            // Without a header, position 0 is never treated as the footer; an empty list gives a
            // count of 0, so a footer only exists after at least one data row.
            if (position != 0 && isFooter) {
                //最后一个item设置为FooterView
                return TYPE_FOOTER;
            } else {
                if ("1".equals(mItemType))
                    return TYPE_ITEM;
                else
                    return EVALUATION_ITEM;                //其他情况返回EVALUATION_ITEM,即返回常规Item。
            }
        }
    }

    //创建ViewHolder
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rv = null;
        switch (viewType) {
            case EVALUATION_ITEM:
                rv = mInflater.inflate(R.layout.item_evaluation_companion_details, parent, false);
                return new EvaluateViewHolder(rv);
            case TYPE_ITEM:
                //创建view
                //实例化view
                rv = mInflater.inflate(R.layout.item_rv_retrospect_article_comment, parent, false);
                return new ItemViewHolder(rv);
            case TYPE_HEADER:
                // The caller's header view is wrapped in an ItemViewHolder; its view lookups find
                // nothing unless the header contains those ids, which is harmless because the
                // header bind does nothing.
                return new ItemViewHolder(mHeaderView);
            case TYPE_FOOTER:
                //创建view
                //实例化view
                rv = mInflater.inflate(R.layout.footer_multi_item_loadmore, parent, false);
                return new FooterViewHolder(rv);
        }
        // Reached only for a view type that getItemViewType never returns.
        return null;
    }

    //绑定
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    /**
     * RecyclerView calls this payload form, so all binding lives here and the two-argument form
     * above stays empty; the payload itself is ignored and each call rebinds the whole row.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        //判断是否是Footer，如果是就是Footer,否则是ItemView;
        int type = getItemViewType(position);
        switch (type) {
            case TYPE_HEADER:
                // do nothing
                break;
            case EVALUATION_ITEM:
                EvaluateViewHolder evaluateViewHolder = (EvaluateViewHolder) holder;

                // Adapter position to list index: with a header, position 3 reads mEvaluateDatas
                // index 2; without one it reads index 3.
                int index = position;
                if (mHeaderView != null) {
                    index = position - 1;
                }

                CompanionDetailsBean.DataBean.EvaluateBean evaluateBean = mEvaluateDatas.get(index);

                if (evaluateBean != null) {
                    //图标
                    String logo = evaluateBean.getLogo();
                    // Avatars are cropped to a circle through GlideCircleTransform with a white
                    // colour argument, and animation is turned off so recycled rows don't fade in.
                    RequestOptions options = new RequestOptions()
                            .dontAnimate().placeholder(R.drawable.placeholder_1_1)
                            .placeholder(R.drawable.placeholder_1_1)
                            .transform(new GlideCircleTransform(mContext, 0, ContextCompat.getColor(mContext, R.color.white)));
                    // Glide.with can throw, for example for an Activity that is already destroyed;
                    // the error is printed and binding goes on with the remaining views.
                    try {
                        Glide.with(mContext).load(logo).apply(options).into(evaluateViewHolder.ivHead);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Captured as final so the click listeners below, which outlive this call,
                    // open the profile of the user bound at this moment.
                    final String uid = evaluateBean.getCom_uid();

                    evaluateViewHolder.ivHead.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            Intent intent = new Intent(mContext, PersonalHomepageActivity.class);
                            intent.putExtra("uid",uid);
                            mContext.startActivity(intent);
                        }
                    });

                    // Only the exact value "男" picks the man icon; any other value, null included,
                    // picks the woman icon.
                    String sex = evaluateBean.getSex();
                    //性别
                    if ("男".equals(sex)) {
                        evaluateViewHolder.ivSex.setImageResource(R.drawable.community_sex_man);
                    } else {
                        evaluateViewHolder.ivSex.setImageResource(R.drawable.community_sex_woman);
                    }

                    String nickname = evaluateBean.getNickname();
                    MyTextViewUtils.setCommonText(evaluateViewHolder.tvName, nickname, "");

                    evaluateViewHolder.tvName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            Intent intent = new Intent(mContext, PersonalHomepageActivity.class);
                            intent.putExtra("uid",uid);
                            mContext.startActivity(intent);
                        }
                    });

                    //时间
                    String time = evaluateBean.getPublish_time_str();
                    MyTextViewUtils.setCommonText(evaluateViewHolder.tvTime, time, "");

                    String feeling = evaluateBean.getStatus();
                    String feelingStr = "";
                    // Only statuses "1" to "5" give an icon and a label. Any other non-empty value
                    // leaves feelingStr empty, which clears the content text below.
                    if (feeling != null && !feeling.isEmpty()) {
                        // Sets the face icon from the same status; the label text is derived again
                        // below with the same "1" to "5" mapping.
                        showExpression(feeling, evaluateViewHolder.ivExpression);

                        int feelingInt = -1;
                        switch (feeling) {
                            case "1":
                                feelingInt = 0;
                                break;
                            case "2":
                                feelingInt = 1;
                                break;
                            case "3":
                                feelingInt = 2;
                                break;
                            case "4":
                                feelingInt = 3;
                                break;
                            case "5":
                                feelingInt = 4;
                                break;
                            default:
                                break;
                        }

                        // For example status "3" maps to feelingInt 2 and gives the label "不错";
                        // status "9" keeps -1 and leaves feelingStr empty.
                        if (feelingInt == 0) {
                            feelingStr = "有惊喜";
                        } else if (feelingInt == 1) {
                            feelingStr = "很棒";
                        } else if (feelingInt == 2) {
                            feelingStr = "不错";
                        } else if (feelingInt == 3) {
                            feelingStr = "有遗憾";
                        } else if (feelingInt == 4) {
                            feelingStr = "很糟糕";
                        }

                    }

                    String content = evaluateBean.getContent();
                    // Content is set only when there is content and a known feeling label, and
                    // cleared otherwise. The label is placed before the text in grey.
                    if (content != null && !content.isEmpty() && !"".equals(feelingStr)) {
                        // Six non-breaking spaces indent the grey label, two more separate it from
                        // the text; the content is URL-decoded first and then HTML-escaped so
                        // characters such as < or & in user text show literally instead of being
                        // read as tags.
                        String html = "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
                                + "<nobr>"
                                + "<font color=#999999>"
                                + feelingStr
                                + "</nobr>"
                                + "&nbsp;&nbsp;"
                                + htmlText(EncodeTool.urlDecode(content));

                        // The flag-taking Html.fromHtml overload exists only from API 24 (N);
                        // older devices use the three-argument form.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            evaluateViewHolder.tvContent.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT, new ProImageGetter(), null));
                        } else {
                            evaluateViewHolder.tvContent.setText(Html.fromHtml(html, new ProImageGetter(), null));
                        }
                    } else {
                        evaluateViewHolder.tvContent.setText("");
                    }

                    // A new label adapter is created on each bind; the nested list uses the
                    // Flexbox layout set up in EvaluateViewHolder.
                    List<String> myTag = evaluateBean.getLabel_arr();
                    if (myTag != null) {
                        FlowlabelRvCompanionDetailsAdapter adapter = new FlowlabelRvCompanionDetailsAdapter(mContext, myTag);
                        evaluateViewHolder.rvLabel.setAdapter(adapter);
                    }

                }
                break;
            case TYPE_ITEM:
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;

                int index2 = position;
                if (mHeaderView != null) {
                    index2 = position - 1;
                }

                // Same header offset as for evaluations: index2 is position minus one when a
                // header is present.
                CompanionDetailsBean.DataBean.CommentBean commentBean = mCommentDatas.get(index2);

                if (commentBean != null) {
                    //图标
                    String logo = commentBean.getLogo();
                    RequestOptions options = new RequestOptions()
                            .dontAnimate().placeholder(R.drawable.placeholder_1_1)
                            .placeholder(R.drawable.placeholder_1_1)
                            .transform(new GlideCircleTransform(mContext, 0, ContextCompat.getColor(mContext, R.color.white)));
                    try {
                        Glide.with(mContext).load(logo).apply(options).into(itemViewHolder.ivAvatar);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // to_reply_uid of the comment is the profile opened by both the avatar and the
                    // name clicks.
                    final String uid = commentBean.getTo_reply_uid();
                    itemViewHolder.ivAvatar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            Intent intent = new Intent(mContext, PersonalHomepageActivity.class);
                            intent.putExtra("uid",uid);
                            mContext.startActivity(intent);
                        }
                    });

                    //名字
                    String nickname = commentBean.getNickname();
                    MyTextViewUtils.setCommonText(itemViewHolder.tvCommentatorName, nickname, "");

                    itemViewHolder.tvCommentatorName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            Intent intent = new Intent(mContext, PersonalHomepageActivity.class);
                            intent.putExtra("uid",uid);
                            mContext.startActivity(intent);
                        }
                    });

                    //时间
                    String time = commentBean.getPublish_time_str();
                    MyTextViewUtils.setCommonText(itemViewHolder.tvCommentDate, time, "");

                    String floor_num = commentBean.getFloor_num();
                    MyTextViewUtils.setCommonText(itemViewHolder.tvFloor, floor_num, "");

                    String to_reply_uid = commentBean.getTo_reply_uid();
                    // The logged-in user's uid from shared preferences; the comment content is
                    // clickable only when it differs from the comment's to_reply_uid.
                    String currentUid = SharedPrefTool.getString(mContext, "personal", "uid");

                    String content = commentBean.getContent();
                    if (content != null && !content.isEmpty()) {
                        content = EncodeTool.urlDecode(content);
                        itemViewHolder.tvCommentContent.setText(content);
                        // For the current user's own comment the listener is cleared, which also
                        // removes a listener left on a recycled view.
                        if (!currentUid.equals(to_reply_uid)) {
                            itemViewHolder.tvCommentContent.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    VdsAgent.onClick(this, v);
                                    if (!ButtonUtils.isFastDoubleClick(v.getId()) && null != mOnItemClickCallBack) {
                                        // position is the adapter position, header included; with
                                        // a header the comment's list index is position minus one.
                                        mOnItemClickCallBack.onItemClick(v, position);
                                    }
                                }
                            });
                        } else {
                            itemViewHolder.tvCommentContent.setOnClickListener(null);
                        }
                    } else {
                        itemViewHolder.tvCommentContent.setText("");
                    }

                    String landlord_uid = commentBean.getLandlord_uid();
                    // The img src holds the drawable's resource id as a decimal string;
                    // ProImageGetter parses it back into a Drawable when the HTML is rendered.
                    String landlordIcon = " <img src=\"" + R.drawable.icon_landlord + "\"> ";

                    List<CompanionDetailsBean.DataBean.CommentBean.ReplyListsBean> reply_lists = commentBean.getReply_lists();
                    // At most two replies are shown inline, in tvReply1 and tvReply2; a null or
                    // empty list hides both and the "see all" line.
                    if (reply_lists != null && reply_lists.size() > 0) {
                        CompanionDetailsBean.DataBean.CommentBean.ReplyListsBean replyListsBean0 = reply_lists.get(0);
                        if (replyListsBean0 != null) {
                            // Hiding in the else branch is not final: the second reply and the
                            // reply_count block below can show tvReply2 or tvCheckAll again.
                            setReplyData(landlord_uid, replyListsBean0, landlordIcon, itemViewHolder.tvReply1, position);
                        } else {
                            itemViewHolder.tvReply1.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(itemViewHolder.tvReply1, View.GONE);
                            itemViewHolder.tvReply2.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(itemViewHolder.tvReply2, View.GONE);
                            itemViewHolder.tvCheckAll.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(itemViewHolder.tvCheckAll, View.GONE);
                        }

                        // With a single reply the second line and "see all" are hidden here,
                        // though the reply_count block may still show "see all".
                        if (reply_lists.size() > 1) {
                            CompanionDetailsBean.DataBean.CommentBean.ReplyListsBean replyListsBean1 = reply_lists.get(1);
                            if (replyListsBean1 != null) {
                                setReplyData(landlord_uid, replyListsBean1, landlordIcon, itemViewHolder.tvReply2, position);
                            }
                        } else {
                            itemViewHolder.tvReply2.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(itemViewHolder.tvReply2, View.GONE);
                            itemViewHolder.tvCheckAll.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(itemViewHolder.tvCheckAll, View.GONE);
                        }

                        // The final visibility of tvCheckAll is decided here: "0" hides it, "1"
                        // shows it, and any other is_display value keeps whatever the earlier
                        // steps or a recycled view left.
                        String is_display = commentBean.getIs_display();
                        String reply_count = commentBean.getReply_count();//总回复内容数
                        if (reply_count != null && !reply_count.isEmpty()) {
                            // For reply_count "12" the text becomes "查看全部12条评论".
                            String allStr = "查看全部" + reply_count + "条评论";
                            itemViewHolder.tvCheckAll.setText(allStr);

                            if ("0".equals(is_display)) {
                                itemViewHolder.tvCheckAll.setVisibility(View.GONE);
                                VdsAgent.onSetViewVisibility(itemViewHolder.tvCheckAll, View.GONE);
                            } else if ("1".equals(is_display)) {
                                itemViewHolder.tvCheckAll.setVisibility(View.VISIBLE);
                                VdsAgent.onSetViewVisibility(itemViewHolder.tvCheckAll, View.VISIBLE);
                            }
                        } else {
                            itemViewHolder.tvCheckAll.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(itemViewHolder.tvCheckAll, View.GONE);
                        }

                        // The listener is attached even when tvCheckAll is hidden; it only fires
                        // while the view is visible.
                        itemViewHolder.tvCheckAll.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                if (!ButtonUtils.isFastDoubleClick(v.getId()) && null != mOnItemClickCallBack) {
                                    mOnItemClickCallBack.onItemClick(v, position);
                                }
                            }
                        });
                    } else {
                        itemViewHolder.tvReply1.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(itemViewHolder.tvReply1, View.GONE);
                        itemViewHolder.tvReply2.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(itemViewHolder.tvReply2, View.GONE);
                        itemViewHolder.tvCheckAll.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(itemViewHolder.tvCheckAll, View.GONE);
                    }
                }

                break;
            case TYPE_FOOTER:
                FooterViewHolder footerHolder = (FooterViewHolder) holder;

                // Each state sets both the text and the spinner, so a recycled footer never keeps
                // the spinner of another state.
                switch (load_status) {
                    case LOADING_MODE:
                        footerHolder.mFooterTv.setText("正在加载");
                        footerHolder.mProgressBar.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(footerHolder.mProgressBar, View.VISIBLE);
                        break;
                    case LOADED_ALL_MODE:
                        footerHolder.mFooterTv.setText("没有更多了");
                        footerHolder.mProgressBar.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(footerHolder.mProgressBar, View.GONE);
                        break;
                    case PULLUP_LOAD_MODE:
                        footerHolder.mFooterTv.setText("上拉查看更多");
                        footerHolder.mProgressBar.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(footerHolder.mProgressBar, View.GONE);
                        break;
                    default:
                        break;
                }
                break;
        }

    }

    /**
     * Sets ivEvaluateTag to the selected face icon for status "1" to "5", mapping them to 0 to 4
     * first; any other status leaves the current image unchanged.
     */
    private void showExpression(String feeling, ImageView ivEvaluateTag) {
        int feelingInt = -1;

        switch (feeling) {
            case "1":
                feelingInt = 0;
                break;
            case "2":
                feelingInt = 1;
                break;
            case "3":
                feelingInt = 2;
                break;
            case "4":
                feelingInt = 3;
                break;
            case "5":
                feelingInt = 4;
                break;
            default:
                break;
        }

        // The intermediate 0 to 4 value picks icon1 to icon5, so status "2" shows
        // companion_evaluate_feel_icon2_selected.
        switch (feelingInt) {
            case 0:
                ivEvaluateTag.setImageResource(R.drawable.companion_evaluate_feel_icon1_selected);
                break;
            case 1:
                ivEvaluateTag.setImageResource(R.drawable.companion_evaluate_feel_icon2_selected);
                break;
            case 2:
                ivEvaluateTag.setImageResource(R.drawable.companion_evaluate_feel_icon3_selected);
                break;
            case 3:
                ivEvaluateTag.setImageResource(R.drawable.companion_evaluate_feel_icon4_selected);
                break;
            case 4:
                ivEvaluateTag.setImageResource(R.drawable.companion_evaluate_feel_icon5_selected);
                break;
            default:
                break;
        }
    }

    /**
     * Fills one reply view. For is_landlord "0" the format is "from：回复 to：content"; otherwise it
     * is "from：content". The landlord icon follows each nickname whose uid equals landlord_uid.
     * The view is made visible only when the needed fields are non-null, and hidden otherwise.
     */
    private void setReplyData(String landlord_uid, CompanionDetailsBean.DataBean.CommentBean.ReplyListsBean replyListsBean0, String landlordIcon, TextView tvReply1, int position) {
        if (replyListsBean0 != null) {
            // Hidden first so a recycled view doesn't keep an older reply visible when a needed
            // field is null; only a complete reply makes it visible again.
            tvReply1.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvReply1, View.GONE);
            String is_landlord = replyListsBean0.getIs_landlord();

            String from_nickname0 = replyListsBean0.getFrom_nickname();
            String to_nickname0 = replyListsBean0.getTo_nickname();
            String to_reply_uid = replyListsBean0.getTo_reply_uid();
            String from_reply_uid = replyListsBean0.getFrom_reply_uid();

            String content0 = replyListsBean0.getContent();

            // Only "0" adds the "回复 to" part; any other value, null included, uses the shorter
            // from-and-content form, where to_nickname may be null.
            if ("0".equals(is_landlord)) {
                if (from_nickname0 != null && to_nickname0 != null && content0 != null) {
                    StringBuilder stringBuilder = new StringBuilder();
                    String from_uid = addHtmlColor(from_nickname0);
                    stringBuilder.append(from_uid);
                    // The landlord icon is compared by uid, not nickname, so two users with the
                    // same name are told apart.
                    if (from_reply_uid.equals(landlord_uid)) {
                        stringBuilder.append(landlordIcon);
                    }
                    stringBuilder.append("：回复 ");
                    String to_uid = addHtmlColor(to_nickname0);
                    stringBuilder.append(to_uid);
                    if (to_reply_uid.equals(landlord_uid)) {
                        stringBuilder.append(landlordIcon);
                    }
                    stringBuilder.append("：");
                    // Content is URL-decoded before escaping, so encoded text like %3C ends up
                    // shown as a literal < rather than markup.
                    content0 = EncodeTool.urlDecode(content0);
                    stringBuilder.append(htmlText(content0));
                    tvReply1.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(tvReply1, View.VISIBLE);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // ProImageGetter resolves the landlord icon img tags added above.
                        tvReply1.setText(Html.fromHtml(stringBuilder.toString(), Html.FROM_HTML_MODE_COMPACT, new ProImageGetter(), null));
                    } else {
                        tvReply1.setText(Html.fromHtml(stringBuilder.toString(), new ProImageGetter(), null));
                    }
                }
            } else {
                if (from_nickname0 != null && content0 != null) {
                    StringBuilder stringBuilder = new StringBuilder();
                    String from_uid = addHtmlColor(from_nickname0);
                    stringBuilder.append(from_uid);
                    if (from_reply_uid.equals(landlord_uid)) {
                        stringBuilder.append(landlordIcon);
                    }
                    stringBuilder.append("：");
                    content0 = EncodeTool.urlDecode(content0);
                    stringBuilder.append(htmlText(content0));
                    tvReply1.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(tvReply1, View.VISIBLE);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        tvReply1.setText(Html.fromHtml(stringBuilder.toString(), Html.FROM_HTML_MODE_COMPACT, new ProImageGetter(), null));
                    } else {
                        tvReply1.setText(Html.fromHtml(stringBuilder.toString(), new ProImageGetter(), null));
                    }
                }
            }

            // A reply written by the logged-in user gets no click action; the listener is set or
            // cleared even when the text above was not shown.
            if (!from_reply_uid.equals(SharedPrefTool.getString(mContext, "personal", "uid"))) {
                tvReply1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        if (!ButtonUtils.isFastDoubleClick(v.getId()) && null != mOnItemClickCallBack) {
                            mOnItemClickCallBack.onItemClick(v, position);
                        }
                    }
                });
            } else {
                tvReply1.setOnClickListener(null);
            }
        }
    }

    /**
     * Count is data rows plus one footer plus one for a header; for type "1" with 5 comments and a
     * header this gives 7, without a header 6.
     */
    @Override
    public int getItemCount() {

        if ("1".equals(mItemType)) {
            if (mCommentDatas != null) {
                int count = mCommentDatas.size();
                if (count > 0) {
                    if (mHeaderView != null) {
                        count = count + 2;
                    } else {
                        count = count + 1; //最后一项是FootView
                    }
                    return count;
                }

                // An empty list gives only the header row when there is one, and no footer in
                // either case.
                if (mHeaderView != null) {
                    return 1;
                } else {
                    return 0;
                }
            }
            return 0;
        } else if ("2".equals(mItemType)) {
            if (mEvaluateDatas != null) {
                int count2 = mEvaluateDatas.size();
                if (count2 > 0) {
                    if (mHeaderView != null) {
                        count2 = count2 + 2;
                    } else {
                        count2 = count2 + 1; //最后一项是FootView
                    }
                    return count2;
                }

                if (mHeaderView != null) {
                    return 1;
                } else {
                    return 0;
                }
            }
            return 0;
        }
        return 0;
    }

    /**
     * Switches the adapter to comment rows and replaces the list reference; the full refresh is
     * needed because the view types of all rows may change.
     */
    public void refreshCommentData(List<CompanionDetailsBean.DataBean.CommentBean> data) {
        mItemType = "1";
        mCommentDatas = data;
        notifyDataSetChanged();
    }

    /**
     * Switches the adapter to evaluation rows; the comment list is kept but no longer counted or
     * bound.
     */
    public void refreshEvaluateData(List<CompanionDetailsBean.DataBean.EvaluateBean> data) {
        mItemType = "2";
        mEvaluateDatas = data;
        notifyDataSetChanged();
    }

    /**
     * Stores the footer state and redraws only the last row when it can be the footer.
     */
    public void changeLoadStatus(int status) {
        load_status = status;
        if (getItemCount() > 1) {
            // The non-null payload marks this as a partial update so the footer can be rebound in
            // place; the bind ignores the payload's value.
            notifyItemChanged(getItemCount() - 1, "orz");
        } else {
            // With one row or none there is no footer to update, so everything is refreshed.
            notifyDataSetChanged();
        }
    }


    /**
     * Holds the load-more footer's status text and spinner.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {

        private TextView mFooterTv;
        private ProgressBar mProgressBar;

        public FooterViewHolder(View itemView) {
            super(itemView);

            mFooterTv = (TextView) itemView.findViewById(R.id.tv_footer_multi_item);
            mProgressBar = (ProgressBar) itemView.findViewById(R.id.progressbar_footer_multi_item);
        }
    }

    /**
     * Holds one comment row: avatar, name, date, floor number, content, two inline replies and the
     * "see all" line; also wraps the header view.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivAvatar;
        private TextView tvCommentatorName;
        private TextView tvCommentDate;
        private TextView tvCommentContent;
        private TextView tvFloor;

        private TextView tvReply1;
        private TextView tvReply2;

        private TextView tvCheckAll;

        public ItemViewHolder(View itemView) {
            super(itemView);

            ivAvatar = (ImageView) itemView.findViewById(R.id.iv_avatar_item_retrospect_article_comment);
            tvCommentatorName = (TextView) itemView.findViewById(R.id.tv_floor_name_item_retrospect_article_comment);
            tvCommentDate = (TextView) itemView.findViewById(R.id.tv_date_item_retrospect_article_comment);
            tvFloor = (TextView) itemView.findViewById(R.id.tv_floor_num_item_retrospect_article_comment);
            tvCommentContent = (TextView) itemView.findViewById(R.id.tv_comment_content_item_retrospect_article_comment);

            tvReply1 = (TextView) itemView.findViewById(R.id.tv1_reply_item_retrospect_article_comment);
            tvReply2 = (TextView) itemView.findViewById(R.id.tv2_reply_item_retrospect_article_comment);

            tvCheckAll = (TextView) itemView.findViewById(R.id.tv_all_comment_item_retrospect_article_comment);
        }
    }

    /**
     * Holds one evaluation row and sets up its nested label list once per holder rather than per
     * bind.
     */
    class EvaluateViewHolder extends RecyclerView.ViewHolder {

        private CircleImageView ivHead;
        private ImageView ivSex;
        private TextView tvName;

        private TextView tvTime;
        private ImageView ivExpression;
        private TextView tvContent;

        private RecyclerView rvLabel;

        public EvaluateViewHolder(View itemView) {
            super(itemView);

            ivHead = (CircleImageView) itemView.findViewById(R.id.civ_companion_details_evaluation_head);
            ivSex = (ImageView) itemView.findViewById(R.id.iv_companion_details_evaluation_sex);
            tvName = (TextView) itemView.findViewById(R.id.tv_companion_details_evaluation_name);
            tvTime = (TextView) itemView.findViewById(R.id.tv_companion_details_evaluation_time);
            ivExpression = (ImageView) itemView.findViewById(R.id.iv_companion_details_evaluation_expression);
            tvContent = (TextView) itemView.findViewById(R.id.tv_companion_details_evaluation_content);

            rvLabel = (RecyclerView) itemView.findViewById(R.id.rv_companion_details_evaluation_label);

            // Vertical scrolling is turned off so the label list lays out all tags inside the
            // outer row instead of scrolling on its own.
            FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(mContext) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            // Tags flow left to right and wrap onto new lines, starting at the left edge.
            flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
            flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
            flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
            flexboxLayoutManager.setAlignItems(AlignItems.STRETCH);
            rvLabel.setLayoutManager(flexboxLayoutManager);
            Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.shape_divider_flextag_home_fragment);
            rvLabel.addItemDecoration(new DividerGridItemDecoration(drawable));

            // Keeps scroll gestures with the outer list rather than the nested label list.
            rvLabel.setNestedScrollingEnabled(false);
        }
    }

    /**
     * Implemented by the screen that owns the list; view is the clicked child and position the
     * adapter position, header included.
     */
    public interface OnItemClickCallBack {
        void onItemClick(View view, int position);
    }

    /**
     * Escapes the nickname and wraps it in a blue font tag with nobr so the name is not split
     * across lines.
     */
    private String addHtmlColor(String nickname_) {
        return ("<nobr><font color=#507daf>" + htmlText(nickname_) + "</nobr>");
    }

    /**
     * TextUtils.htmlEncode escapes characters such as <, > and & so text can be placed inside
     * HTML; null is passed through unchanged.
     */
    private static String htmlText(String text) {
        return text == null ? null : TextUtils.htmlEncode(text);
    }

    //实现Html.ImageGetter接口，解析source获取Drawable对象。
    private class ProImageGetter implements Html.ImageGetter {
        /**
         * Called by Html.fromHtml for every img tag; the source string must be a numeric resource
         * id.
         */
        @Override
        public Drawable getDrawable(String s) {
            Drawable drawable = null;
            try {
                // A non-numeric src or an unknown id is caught and printed, and null is returned
                // for that image.
                int rId = Integer.parseInt(s);
                //根据ID获取图片资源对象drawable
                drawable = mContext.getResources().getDrawable(rId);
                //定义图片的位置，图片可拉伸。
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
            return drawable;
        }
    }

}
