/*
 * Feeds a RecyclerView with article comments: an optional header view at position 0, one row per
 * comment, and a load-more footer after the last comment when the list is non-empty. getItemCount
 * and getItemViewType together fix that layout, and onBindViewHolder subtracts one from the
 * position when a header is present to index the comment list. Each row shows avatar, name, date,
 * floor and decoded content, then up to two replies that setReplyData builds as HTML and renders
 * with ProImageGetter. The host sets the footer text through changeLoadStatus and receives taps on
 * content, replies and the check-all link through OnItemClickCallBack.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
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
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.RetrospectArticleCommentBean;
import sym.com.cn.businesscat.customview.GlideCircleTransform;
import sym.com.cn.businesscat.ui.activity.PersonalHomepageActivity;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.EncodeTool;
import sym.com.cn.businesscat.utils.MyTextViewUtils;
import sym.com.cn.businesscat.utils.SharedPrefTool;

/**
 * 功能描述：往期文章评论列表适配器
 */
public class RetrospectArticleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types returned by getItemViewType; TYPE_HEADER is returned only while mHeaderView is
     * set.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;
    private static final int TYPE_HEADER = 2; //HeaderView
    /**
     * Header view supplied by setHeaderView; while non-null it takes position 0 and shifts every
     * comment index by one.
     */
    private View mHeaderView;

    /**
     * The caller's list is kept by reference, not copied, so rows follow changes the caller makes
     * to it once a notify method runs.
     */
    private List<RetrospectArticleCommentBean.DataBean.CommentEntity> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;

    /**
     * Footer states read by the footer bind; they are private, so callers of changeLoadStatus pass
     * the plain values 0, 1 or 2.
     */
    private static final int PULLUP_LOAD_MODE = 0;
    private static final int LOADING_MODE = 1;
    private static final int LOADED_ALL_MODE = 2;
    /**
     * Read only when the footer row is bound; starts in the pull-up state.
     */
    private int load_status = PULLUP_LOAD_MODE;

    public RetrospectArticleAdapter(Context context, List<RetrospectArticleCommentBean.DataBean.CommentEntity> datas) {
        this.mContext = context;
        this.mDatas = datas;
        this.mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Optional listener; each click handler checks it for null, so leaving it unset makes taps on
     * content, replies and the check-all link do nothing.
     */
    private OnItemClickCallBack mOnItemClickCallBack;

    public void setOnItemClickCallBack(OnItemClickCallBack onItemClickCallBack) {
        this.mOnItemClickCallBack = onItemClickCallBack;
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // An insertion at 0 is announced and then a full refresh, so the header row and all the
        // shifted comment rows are rebound.
        notifyItemInserted(0);
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the footer; e.g. with a header and 3 comments the count is 5, so
        // position 0 is the header, 1 to 3 are comments and 4 is the footer.
        boolean isFooter = position + 1 == getItemCount() ? true : false;
        if (mHeaderView != null) {
            if (position == 0) {
                return TYPE_HEADER;
            }
            if (isFooter) {
                return TYPE_FOOTER;
            } else {
                return TYPE_ITEM;
            }
        }
        // Without a header, position 0 is never a footer: getItemCount cannot return 1 without a
        // header, and for a non-empty list the footer sits at mDatas.size().
        if (position != 0 && isFooter) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_ITEM:
                View view = mInflater.inflate(R.layout.item_rv_retrospect_article_comment, parent, false);
                return new ItemViewHolder(view);
            case TYPE_FOOTER:
                View view6 = mInflater.inflate(R.layout.footer_multi_item_loadmore, parent, false);
                return new FooterViewHolder(view6);
            case TYPE_HEADER:
                // The header reuses ItemViewHolder; its constructor skips the view lookups for the
                // header view, and the bind code never binds it as a comment row.
                return new ItemViewHolder(mHeaderView);
        }
        // Only reached for a view type outside the three constants, which getItemViewType does not
        // return.
        return null;
    }

    /**
     * All binding happens in this payload overload; the payloads list is never read, so a payload
     * from changeLoadStatus still leads to a full bind of that row.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position, List<Object> payloads) {
        int type = getItemViewType(position);
        switch (type) {
            case TYPE_ITEM:
                final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                // Converts the adapter position to a list index; with a header, position 1 maps to
                // comment 0. The click callbacks below still receive the raw adapter position, not
                // this index.
                final int pos = mHeaderView == null ? position : position - 1;
                final RetrospectArticleCommentBean.DataBean.CommentEntity data = mDatas.get(pos);
                if (data != null) {
                    String logo = data.getLogo();
                    RequestOptions options = new RequestOptions().dontAnimate()
                            .placeholder(R.drawable.placeholder_1_1)
                            .placeholder(R.drawable.placeholder_1_1)
                            .transform(new GlideCircleTransform(mContext, 0, ContextCompat.getColor(mContext, R.color.white)));
                    // Loads the avatar through GlideCircleTransform with a white colour, showing
                    // the placeholder meanwhile; any exception from Glide is printed and the rest
                    // of the row is still bound.
                    try {
                        Glide.with(mContext).load(logo).apply(options).into(itemViewHolder.ivAvatar);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    String nickname = data.getNickname();
                    MyTextViewUtils.setCommonText(itemViewHolder.tvCommentatorName, nickname, "");
                    // Both the avatar and the name open PersonalHomepageActivity with this
                    // comment's to_reply_uid as the uid extra.
                    final String to_reply_uid = data.getTo_reply_uid();
                    itemViewHolder.ivAvatar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            VdsAgent.onClick(this, view);
                            Intent intent = new Intent(mContext, PersonalHomepageActivity.class);
                            intent.putExtra("uid", to_reply_uid);
                            mContext.startActivity(intent);
                        }
                    });

                    itemViewHolder.tvCommentatorName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            VdsAgent.onClick(this, view);
                            Intent intent = new Intent(mContext, PersonalHomepageActivity.class);
                            intent.putExtra("uid", to_reply_uid);
                            mContext.startActivity(intent);
                        }
                    });
                    String publish_time_str = data.getPublish_time_str();
                    MyTextViewUtils.setCommonText(itemViewHolder.tvCommentDate, publish_time_str, "");
                    String floor_num = data.getFloor_num();
                    MyTextViewUtils.setCommonText(itemViewHolder.tvFloor, floor_num, "");
                    String to_reply_uid1 = data.getTo_reply_uid();
                    // Logged-in uid from shared preferences; compared with the comment's uid so
                    // that a user's own comment gets no tap handler on its content.
                    String loginUid = SharedPrefTool.getString(mContext, "personal", "uid");
                    String content = data.getContent();
                    // Content arrives URL-encoded and is decoded before display; null or empty
                    // content just clears the text.
                    if (content != null && !content.isEmpty()) {
                        String decode = EncodeTool.urlDecode(content);
                        itemViewHolder.tvCommentContent.setText(decode);
                        if (!loginUid.equals(to_reply_uid1)) {//自己对自己的评论不显示小手
                            itemViewHolder.tvCommentContent.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    VdsAgent.onClick(this, view);
                                    if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                                        if (mOnItemClickCallBack != null) {
                                            mOnItemClickCallBack.onItemClick(view, position);
                                        }
                                    }
                                }
                            });
                        } else {
                            // Clearing the listener matters because holders are recycled and may
                            // still carry a handler bound for another comment.
                            itemViewHolder.tvCommentContent.setOnClickListener(null);
                        }
                    } else {
                        itemViewHolder.tvCommentContent.setText("");
                    }
                    String landlord_uid = data.getLandlord_uid();
                    List<RetrospectArticleCommentBean.DataBean.CommentEntity.ReplyCommentEntity> reply_lists = data.getReply_lists();
                    // Up to two replies are shown, in tvReply1 and tvReply2; visibility is set
                    // explicitly in these branches because a recycled holder keeps the state of
                    // the comment it showed last.
                    if (reply_lists != null && reply_lists.size() > 0) {
                        RetrospectArticleCommentBean.DataBean.CommentEntity.ReplyCommentEntity replyCommentEntity1 = reply_lists.get(0);
                        if (replyCommentEntity1 != null) {
                            // The landlord icon is embedded as an img tag whose src is the
                            // drawable's resource id in decimal; ProImageGetter parses that id
                            // back to load the drawable.
                            String imgFlag = " <img src=\"" + R.drawable.icon_landlord + "\"> ";
                            setReplyData(landlord_uid, replyCommentEntity1, imgFlag, itemViewHolder.tvReply1,
                                    position);
                        } else {
                            itemViewHolder.tvReply1.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(itemViewHolder.tvReply1, View.GONE);
                            itemViewHolder.tvReply2.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(itemViewHolder.tvReply2, View.GONE);
                            itemViewHolder.tvCheckAll.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(itemViewHolder.tvCheckAll, View.GONE);
                        }

                        // With exactly one reply, the second line and the check-all link are
                        // hidden here; the check-all link can still be shown again below when
                        // is_display is "1".
                        if (reply_lists.size() > 1) {
                            RetrospectArticleCommentBean.DataBean.CommentEntity.ReplyCommentEntity replyCommentEntity2 = reply_lists.get(1);
                            if (replyCommentEntity2 != null) {
                                String imgFlag = " <img src=\"" + R.drawable.icon_landlord + "\"> ";
                                setReplyData(landlord_uid, replyCommentEntity2, imgFlag, itemViewHolder.tvReply2,
                                        position);
                            }
                        } else {
                            itemViewHolder.tvReply2.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(itemViewHolder.tvReply2, View.GONE);
                            itemViewHolder.tvCheckAll.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(itemViewHolder.tvCheckAll, View.GONE);
                        }
                        // The check-all link's visibility is decided last and so overrides the
                        // hiding above: "0" hides it, "1" shows it, and any other value keeps what
                        // the earlier steps set. Its text for reply_count "12" reads 查看全部12条评论.
                        String is_display = data.getIs_display();
                        String reply_count = data.getReply_count();
                        if (reply_count != null && !reply_count.isEmpty()) {
                            String replyCount = "查看全部" + reply_count + "条评论";
                            itemViewHolder.tvCheckAll.setText(replyCount);
                            if ("0".equals(is_display)) {//不显示查看全部评论
                                itemViewHolder.tvCheckAll.setVisibility(View.GONE);
                                VdsAgent.onSetViewVisibility(itemViewHolder.tvCheckAll, View.GONE);
                            } else if ("1".equals(is_display)) {//显示
                                itemViewHolder.tvCheckAll.setVisibility(View.VISIBLE);
                                VdsAgent.onSetViewVisibility(itemViewHolder.tvCheckAll, View.VISIBLE);
                            }
                        } else {
                            itemViewHolder.tvCheckAll.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(itemViewHolder.tvCheckAll, View.GONE);
                        }

                        // A check-all tap reports the same adapter position as a content tap; the
                        // view argument passed to onItemClick is what differs between them.
                        itemViewHolder.tvCheckAll.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                VdsAgent.onClick(this, view);
                                if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                                    if (mOnItemClickCallBack != null) {
                                        mOnItemClickCallBack.onItemClick(view, position);
                                    }
                                }
                            }
                        });
                    } else {
                        // No replies at all: both reply lines and the check-all link are hidden.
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
                FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
                // Footer text follows load_status; a value other than the three modes leaves the
                // text and progress bar as they were last bound.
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
        }
    }

    /**
     * RecyclerView binds through the three-argument overload, which is overridden above, so the
     * framework does not reach this one.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    /**
     * Renders one reply into the given TextView as HTML and sets its visibility and tap handler.
     * With is_landlord "0" it reads from-name, 回复, to-name, then content; otherwise from-name and
     * content only. A name gets the landlord icon when its uid equals landlord_uid, e.g. A (the
     * landlord) replying to B gives A[icon]：回复 B：text. A null nickname or content hides the view,
     * yet the tap handler step below still runs.
     */
    private void setReplyData(final String landlord_uid, RetrospectArticleCommentBean.DataBean.CommentEntity.ReplyCommentEntity replyCommentEntity,
                              final String imgFlag, TextView tvReply1, final int position) {
        if (replyCommentEntity != null) {
            String is_landlord = replyCommentEntity.getIs_landlord();
            String from_nickname = replyCommentEntity.getFrom_nickname();
            String to_nickname = replyCommentEntity.getTo_nickname();
            String to_reply_uid = replyCommentEntity.getTo_reply_uid();
            String from_reply_uid = replyCommentEntity.getFrom_reply_uid();
            String content = replyCommentEntity.getContent();
            if ("0".equals(is_landlord)) {
                if (from_nickname != null && to_nickname != null && content != null) {
                    StringBuilder builder = new StringBuilder();
                    builder.append(addHtmlColor(from_nickname));
                    if (from_reply_uid.equals(landlord_uid))
                        builder.append(imgFlag);
                    builder.append("：回复 ");
                    builder.append(addHtmlColor(to_nickname));
                    if (to_reply_uid.equals(landlord_uid))
                        builder.append(imgFlag);
                    builder.append("：");
                    // Reply content is URL-encoded like the main comment and is decoded before it
                    // is placed into the HTML.
                    String replyContent = EncodeTool.urlDecode(content);
                    builder.append(replyContent);
                    tvReply1.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(tvReply1, View.VISIBLE);
                    // The flags overload of Html.fromHtml exists only from API 24, so older
                    // devices use the two-argument form with the same image getter.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        tvReply1.setText(Html.fromHtml(builder.toString(), 63, new ProImageGetter(), null));
                    } else {
                        tvReply1.setText(Html.fromHtml(builder.toString(), new ProImageGetter(), null));
                    }

                } else {
                    tvReply1.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(tvReply1, View.GONE);
                }
            } else {
                if (from_nickname != null && content != null) {
                    StringBuilder builder = new StringBuilder();
                    builder.append(addHtmlColor(from_nickname));
                    if (from_reply_uid.equals(landlord_uid))
                        builder.append(imgFlag);
                    builder.append("：");
                    String replyContent = EncodeTool.urlDecode(content);
                    builder.append(replyContent);
                    tvReply1.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(tvReply1, View.VISIBLE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        tvReply1.setText(Html.fromHtml(builder.toString(), 63, new ProImageGetter(), null));
                    } else {
                        tvReply1.setText(Html.fromHtml(builder.toString(), new ProImageGetter(), null));
                    }
                } else {
                    tvReply1.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(tvReply1, View.GONE);
                }
            }

            String loginUid = SharedPrefTool.getString(mContext, "personal", "uid");

            // Replies written by the logged-in user get no tap handler; the explicit null clears a
            // handler left on a recycled view.
            if (!from_reply_uid.equals(loginUid)) {//自己对自己的评论不显示小手
                tvReply1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        VdsAgent.onClick(this, view);
                        if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                            if (mOnItemClickCallBack != null) {
                                mOnItemClickCallBack.onItemClick(view, position);
                            }
                        }
                    }
                });
            } else {
                tvReply1.setOnClickListener(null);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty. For 5 comments the count is 7 with a header and 6 without;
        // an empty list shows only the header, if one is set, and never a footer.
        if (mDatas == null) {
            return 0;
        }
        int itemCount = mDatas.size();
        if (itemCount > 0) {
            if (mHeaderView != null) {
                itemCount += 2;// 增加了headerview和footerview
            } else {
                itemCount += 1;// 增加了footview
            }
            return itemCount;
        }

        return mHeaderView != null ? 1 : 0;
    }

    /**
     * Holds a comment row's views; for the header view every field stays null because the
     * constructor returns before the lookups.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivAvatar;
        private TextView tvCommentatorName;
        private TextView tvCommentDate;
        private TextView tvFloor;
        private TextView tvCommentContent;
        private TextView tvReply1;
        private TextView tvReply2;
        private TextView tvCheckAll;

        public ItemViewHolder(View itemView) {
            super(itemView);
            if (itemView == mHeaderView) {
                return;
            }

            ivAvatar = itemView.findViewById(R.id.iv_avatar_item_retrospect_article_comment);
            tvCommentatorName = itemView.findViewById(R.id.tv_floor_name_item_retrospect_article_comment);
            tvCommentDate = itemView.findViewById(R.id.tv_date_item_retrospect_article_comment);
            tvFloor = itemView.findViewById(R.id.tv_floor_num_item_retrospect_article_comment);
            tvCommentContent = itemView.findViewById(R.id.tv_comment_content_item_retrospect_article_comment);
            tvReply1 = itemView.findViewById(R.id.tv1_reply_item_retrospect_article_comment);
            tvReply2 = itemView.findViewById(R.id.tv2_reply_item_retrospect_article_comment);
            tvCheckAll = itemView.findViewById(R.id.tv_all_comment_item_retrospect_article_comment);
        }
    }

    /**
     * Holds the load-more footer's text and progress bar, both set from load_status when the
     * footer is bound.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {
        private ProgressBar mProgressBar;
        private TextView mFooterTv;

        public FooterViewHolder(View itemView) {
            super(itemView);
            mFooterTv = (TextView) itemView.findViewById(R.id.tv_footer_multi_item);
            mProgressBar = (ProgressBar) itemView.findViewById(R.id.progressbar_footer_multi_item);
        }
    }

    /**
     * Stores the footer state and rebinds only the last row, which is the footer whenever the
     * count exceeds 1; the payload string is not read by the bind code. With a count of 0 or 1
     * there is no footer row, so it falls back to a full refresh.
     */
    public void changeLoadStatus(int status) {
        this.load_status = status;
        if (getItemCount() > 1) {
            notifyItemChanged(getItemCount() - 1, "orz");
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * Receives the tapped view and the adapter position, which counts the header when one is set.
     */
    public interface OnItemClickCallBack {
        public void onItemClick(View view, int position);
    }

    /**
     * 添加有色
     *
     * @param str 内容
     */
    private String addHtmlColor(String str) {
        // Wraps a nickname in HTML tags that give it the colour #507daf before Html.fromHtml
        // renders the reply.
        return "<nobr><font color=#507daf>" + str + "</nobr>";
    }

    /**
     * 自定义图片处理器
     */
    private class ProImageGetter implements Html.ImageGetter {
        /**
         * Resolves img sources by parsing them as drawable resource ids, as written into the
         * imgFlag strings, and sizes the drawable to its intrinsic width and height. A non-numeric
         * source or an unknown id is printed and yields null.
         */
        @Override
        public Drawable getDrawable(String source) {
            Drawable drawable = null;
            try {
                int resId = Integer.parseInt(source);
                drawable = mContext.getResources().getDrawable(resId);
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
