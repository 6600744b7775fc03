/*
 * Shows a post's comments in a RecyclerView, with an optional header view at position 0, one row
 * per comment, and a load-more footer at the end whenever there are comments. Rows are bound
 * through the payload-aware onBindViewHolder, which calls bindView on a full bind and only
 * refreshes the footer when changeLoadStatus sends the "footer" payload. Each comment row builds
 * its own nested ReplyRecyclerViewAdapter for its replies. Taps on a comment's content and on a
 * reply go to the listener given to setItemClickListener, while avatar and nickname taps open
 * PersonalHomepageActivity directly.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.DynamicDetailsCommentBean;
import sym.com.cn.businesscat.customview.CircleImageView;
import sym.com.cn.businesscat.ui.activity.PersonalHomepageActivity;
import sym.com.cn.businesscat.utils.EncodeTool;
import sym.com.cn.businesscat.utils.GlideApp;
import sym.com.cn.businesscat.utils.MyTextViewUtils;

public class DynamicDetailsCommentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater mInflater;

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * bindView.
     */
    private final static int TYPE_HEADER = 1;//区分视图为header视图

    private static final int TYPE_ITEM = 2;//Item视图

    private final static int TYPE_FOOTER = 3;  //区分视图为footer视图

    /**
     * 上拉加载更多
     */
    private static final int PULLUP_LOAD_MORE = 0;
    /**
     * 正在加载中
     */
    private static final int LOADING_MORE = 1;
    /**
     * 没有加载更多 隐藏
     */
    private static final int NO_LOAD_MORE = 2;
    /**
     * 当前加载状态，默认为上拉加载更多
     */
    private int load_more_status = 0;


    private Context mContext;
    private View mHeaderView;
    /**
     * Held by reference; setData replaces it and addMoreData appends into it, so the list passed
     * to setData must accept additions.
     */
    private List<DynamicDetailsCommentBean.DataBean> mDatas;

    /**
     * Only the context is set here; mDatas stays null until setData, and getItemCount reports 0
     * until then.
     */
    public DynamicDetailsCommentListAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Appends after the existing comments and notifies only the new range, shifted by one when a
     * header is present. Example: header plus 5 comments, so 3 new comments are reported as
     * inserted at adapter positions 6 to 8 and the footer moves to 9. setData must have run first,
     * because the size of mDatas is read.
     */
    public void addMoreData(List<DynamicDetailsCommentBean.DataBean> datas) {
        int currentSize = mDatas.size();
        mDatas.addAll(datas);
        notifyItemRangeInserted(mHeaderView != null ? currentSize + 1 : currentSize, datas.size());
    }

    public List<DynamicDetailsCommentBean.DataBean> getData() {
        return mDatas;
    }

    /**
     * Replaces the list reference and redraws every row, header and footer included.
     */
    public void setData(List<DynamicDetailsCommentBean.DataBean> data) {
        mDatas = data;
        notifyDataSetChanged();
    }


    /**
     * The same View object is later handed to a holder in onCreateViewHolder, and ItemViewHolder
     * recognises it by identity to skip binding.
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);
        notifyDataSetChanged();
    }


    @Override
    public int getItemViewType(int position) {
        // The last position is the footer, but the header test comes first, so with a header and
        // no comments the single row is the header. Example: header and 2 comments give 4 rows: 0
        // header, 1 and 2 comments, 3 footer.
        boolean isFooterPosition = (position + 1) == getItemCount();
        if (mHeaderView != null) {

            if (position == 0) {
                return TYPE_HEADER;
            } else {
                if (isFooterPosition) {
                    return TYPE_FOOTER;
                } else {

                    return TYPE_ITEM;

                }
            }
        } else {
            if (isFooterPosition) {
                return TYPE_FOOTER;
            } else {

                return TYPE_ITEM;

            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Stays null only for an unknown type; the three cases cover every value getItemViewType
        // returns.
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE_HEADER:

                // The header reuses the view given to setHeaderView, wrapped in an ItemViewHolder
                // whose constructor leaves it unbound.
                viewHolder = new ItemViewHolder(mHeaderView);

                break;

            case TYPE_ITEM:

                View goodMerchantListItemView = mInflater.inflate(R.layout.item_dynamic_details_comment, viewGroup, false);
                viewHolder = new ItemViewHolder(goodMerchantListItemView);

                break;
            case TYPE_FOOTER:
                View footView = mInflater.inflate(R.layout.footer_multi_item_loadmore, viewGroup, false);
                viewHolder = new FooterViewHolder(footView);
                break;
        }

        return viewHolder;

    }


    /**
     * Left empty because binding happens in the payload overload below, which RecyclerView calls
     * for every bind.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {

        // The super call only forwards to the empty two-argument overload.
        super.onBindViewHolder(holder, position, payloads);

        int itemViewType = getItemViewType(position);

        // An empty payload list means a full bind; a non-empty one comes from notifyItemChanged
        // with a payload, and only "footer" on the footer row is acted on, so any other payload
        // leaves the row as it was.
        if (payloads.isEmpty()) {

            bindView(holder, position);

        } else {

            if ("footer".equals(payloads.get(0))) {
                if (itemViewType == TYPE_FOOTER) {

                    setFooterView(holder);

                }

            }

        }


    }


    private void bindView(RecyclerView.ViewHolder holder, int position) {

        int itemViewType = getItemViewType(position);

        switch (itemViewType) {
            case TYPE_HEADER:

                break;

            case TYPE_ITEM:
                ItemViewHolder ItemViewHolder = (ItemViewHolder) holder;
                // Converts an adapter position to a list index: with a header, adapter position 3
                // reads mDatas.get(2).
                if (mHeaderView != null) {//有Header时数据下标减一

                    position--;
                }

                final DynamicDetailsCommentBean.DataBean dataBean = mDatas.get(position);
                // Captured after the shift so the click callbacks report the comment's index in
                // mDatas, not its adapter position.
                final int currentDataIndex = position;
                // A null comment binds nothing, so the recycled row keeps the views and listeners
                // of whatever it showed before.
                if (dataBean != null) {

                    try {
                        // The placeholder shows while loading and on error; an exception while
                        // starting the load is printed and the rest of the row still binds.
                        GlideApp.with(mContext)
                                .load(dataBean.getLogo())
                                .placeholder(R.drawable.placeholder_1_1)
                                .error(R.drawable.placeholder_1_1)
                                .into(ItemViewHolder.ivDynamicDetailsCommentAvatar);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    MyTextViewUtils.setCommonText(ItemViewHolder.ivDynamicDetailsCommentName, dataBean.getNickname(), "");

                    // Content is URL-decoded before display, with the empty string as the fallback
                    // passed to MyTextViewUtils.
                    MyTextViewUtils.setCommonText(ItemViewHolder.ivDynamicDetailsCommentContent, EncodeTool.urlDecode(dataBean.getContent()), "");

                    // 回复数据
                    setReplyInfo(dataBean, ItemViewHolder.rvDynamicDetailsReply, currentDataIndex);

                    //评论内容点击
                    ItemViewHolder.ivDynamicDetailsCommentContent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            // A content tap passes pos 0, the same value a tap on reply 0 passes;
                            // the view argument is what differs between the two.
                            if (mItemClick != null) {
                                mItemClick.onItemClick(v, currentDataIndex, 0);

                            }

                        }
                    });

                    //用户头像
                    ItemViewHolder.ivDynamicDetailsCommentAvatar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            Intent intent = new Intent(mContext, PersonalHomepageActivity.class);
                            // The user id is sent as a string extra named uid.
                            intent.putExtra("uid", String.valueOf(dataBean.getUser_id()));
                            mContext.startActivity(intent);
                        }
                    });

                    //用户昵称
                    ItemViewHolder.ivDynamicDetailsCommentName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            Intent intent = new Intent(mContext, PersonalHomepageActivity.class);
                            intent.putExtra("uid", String.valueOf(dataBean.getUser_id()));
                            mContext.startActivity(intent);
                        }
                    });

                }

                break;

            case TYPE_FOOTER:

                // A full bind of the footer shows the current load_more_status.
                setFooterView(holder);

                break;

        }

    }


    /**
     * 评论回复列表
     *
     * @param dataBean     评论数据
     * @param recyclerView 回复列表
     * @param position     评论下标
     */

    private void setReplyInfo(DynamicDetailsCommentBean.DataBean dataBean,
                              RecyclerView recyclerView, int position) {
        // Each bind of a comment with replies creates a new layout manager and nested adapter, so
        // the reply rows always match this comment's list; an empty list hides the nested view.
        final List<DynamicDetailsCommentBean.DataBean.ReplyInfoBean> replyInfos = dataBean.getReply_info();
        if (replyInfos.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(recyclerView, View.VISIBLE);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            // 设置adapter
            ReplyRecyclerViewAdapter replyRecyclerViewAdapter = new ReplyRecyclerViewAdapter(mContext, replyInfos, position);
            recyclerView.setAdapter(replyRecyclerViewAdapter);
        } else {
            recyclerView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(recyclerView, View.GONE);
        }

    }


    /**
     * Lists one comment's replies; positionComment is the parent comment's index in mDatas and is
     * passed back with every reply tap.
     */
    class ReplyRecyclerViewAdapter extends RecyclerView.Adapter<ReplyRecyclerViewAdapter.ViewHolder> {
        private Context context;
        private List<DynamicDetailsCommentBean.DataBean.ReplyInfoBean> data;
        private int positionComment;

        public ReplyRecyclerViewAdapter(Context context, List<DynamicDetailsCommentBean.DataBean.ReplyInfoBean> data, int positionComment) {
            this.context = context;
            this.data = data;
            this.positionComment = positionComment;
        }


        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_dynamic_details_comment_reply, parent, false);
            ViewHolder holder = new ViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            DynamicDetailsCommentBean.DataBean.ReplyInfoBean dataBean = data.get(position);
            String content = dataBean.getContent();
            String fromUserNickName = dataBean.getNickname();//留言者
            String toUserNickName = dataBean.getTo_user();   //被回复者
            // A nonzero to_user_id means the reply names a target user, giving "from 回复
            // to：content"; otherwise the text is "from：content". Names are tinted with a font tag,
            // and the decoded content is appended to the same HTML string.
            if (dataBean.getTo_user_id() != 0) {

                String commentText
                        = "<" + "nobr>" + "<" + "font color=#3f70a7" + ">" + fromUserNickName + "<" + "/nobr>" + " "
                        + "回复"
                        + " "
                        + "<" + "nobr>" + "<" + "font color=#3f70a7" + ">" + toUserNickName + "：" + "<" + "/nobr>"

                        + EncodeTool.urlDecode(content);

                // API 24 and up uses the overload with flags; older versions only have the
                // single-argument fromHtml.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    holder.tvCommenrReply.setText(Html.fromHtml(commentText, Html.FROM_HTML_MODE_LEGACY));
                } else {
                    holder.tvCommenrReply.setText(Html.fromHtml(commentText));
                }
            } else {
                String commentText
                        = "<" + "nobr>" + "<" + "font color=#3f70a7" + ">" + fromUserNickName + "：" + "<" + "/nobr>"

                        + EncodeTool.urlDecode(content);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    holder.tvCommenrReply.setText(Html.fromHtml(commentText, Html.FROM_HTML_MODE_LEGACY));
                } else {
                    holder.tvCommenrReply.setText(Html.fromHtml(commentText));
                }
            }

            //回复点击
            holder.tvCommenrReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Reports the parent comment's index together with this reply's index in its
                    // list.
                    if (mItemClick != null) {
                        mItemClick.onItemClick(v, positionComment, position);

                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_commenr_reply)
            TextView tvCommenrReply;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Shared by the header row and comment rows; the fields are bound only for comment rows.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_dynamic_details_comment_avatar)
        CircleImageView ivDynamicDetailsCommentAvatar;
        @BindView(R.id.iv_dynamic_details_comment_name)
        TextView ivDynamicDetailsCommentName;
        @BindView(R.id.iv_dynamic_details_comment_content)
        TextView ivDynamicDetailsCommentContent;
        @BindView(R.id.rv_dynamic_details_reply)
        RecyclerView rvDynamicDetailsReply;


        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            // The header view is not the comment row layout, so it is left unbound; its fields
            // stay null, and bindView does nothing for TYPE_HEADER.
            if (itemView == mHeaderView) {
                return;
            }
            ButterKnife.bind(this, itemView);
        }


    }


    /**
     * Holds the footer's text and progress bar, which setFooterView rewrites on every full bind
     * and every footer payload.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {

        private ProgressBar mProgressBar;

        private TextView mFooterTv;

        public FooterViewHolder(@NonNull View itemView) {
            super(itemView);

            mFooterTv = itemView.findViewById(R.id.tv_footer_multi_item);

            mProgressBar = itemView.findViewById(R.id.progressbar_footer_multi_item);
        }

    }


    /**
     * Maps load_more_status to footer text and spinner: 0 shows the pull-up hint without a
     * spinner, 1 the loading text with a spinner, 2 the no-more text without a spinner; any other
     * value leaves the footer as it was. The cast assumes the holder is the footer row.
     */
    private void setFooterView(RecyclerView.ViewHolder holder) {
        FooterViewHolder footViewHolder = (FooterViewHolder) holder;
        switch (load_more_status) {
            case PULLUP_LOAD_MORE:

                footViewHolder.mFooterTv.setText("上拉查看更多");
                footViewHolder.mProgressBar.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(footViewHolder.mProgressBar, View.GONE);

                break;
            case LOADING_MORE:

                footViewHolder.mFooterTv.setText("正在加载");
                footViewHolder.mProgressBar.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(footViewHolder.mProgressBar, View.VISIBLE);
                break;
            case NO_LOAD_MORE:

                //隐藏加载更多
                footViewHolder.mFooterTv.setText("没有更多了");
                footViewHolder.mProgressBar.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(footViewHolder.mProgressBar, View.GONE);
                break;

        }
    }

    @Override
    public int getItemCount() {
        // Example: 3 comments and a header give 5 rows, and 3 comments without a header give 4;
        // with no comments there is no footer, only the header if one is set.
        if (mDatas != null && mDatas.size() > 0) {
            // 有数据时加footer，有header时再加一
            return mHeaderView == null ? mDatas.size() + 1 : mDatas.size() + 2;
        }
        return mHeaderView != null ? 1 : 0;
    }


    /**
     * 上拉加载更多状态的改变
     * 0:默认为0
     * 1:正在加载
     * 2:加载完成无数据
     *
     * @param status 加载状态
     */
    public void changeLoadStatus(int status) {
        this.load_more_status = status;
        // With more than one row the footer is the last row, so only it is rebound with the
        // "footer" payload; with 0 or 1 rows there is no footer to target, so everything is
        // redrawn. Example: no header and 1 comment give 2 rows, so position 1 is refreshed.
        if (getItemCount() > 1) {

            notifyItemChanged(getItemCount() - 1, "footer");
        } else {

            notifyDataSetChanged();
        }
    }


    // 条目点击回调接口
    public interface OnItemClickListener {
        /**
         * position is the comment's index in mDatas; pos is 0 for a content tap and the reply's
         * index for a reply tap.
         */
        void onItemClick(View view, int position, int pos);
    }
    // 设置条目点击监听
    private OnItemClickListener mItemClick;

    /**
     * Can be set at any time: the click handlers read mItemClick when tapped, so rows bound
     * earlier also use the new listener, and taps are ignored while it is null.
     */
    public void setItemClickListener(OnItemClickListener itemClick) {
        mItemClick = itemClick;
    }
}
