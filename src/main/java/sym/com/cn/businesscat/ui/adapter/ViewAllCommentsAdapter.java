/*
 * Shows a comment's replies in a RecyclerView, with an optional header view at position 0, one row
 * per reply, and a footer row after them that reports the paging state. getItemCount and
 * getItemViewType together map adapter positions to header, item and footer, and shift item
 * positions by one when a header is set. All binding happens in the payload overload of
 * onBindViewHolder, which fills reply rows and the footer from load_status. changeLoadStatus
 * refreshes only the footer when one exists. A click on the content of a reply written by another
 * user is passed to the OnItemClickCallBack with the reply's list index.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.ViewAllCommentsBean;
import sym.com.cn.businesscat.customview.CircleImageView;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.EncodeTool;
import sym.com.cn.businesscat.utils.GlideApp;
import sym.com.cn.businesscat.utils.MyTextViewUtils;
import sym.com.cn.businesscat.utils.SharedPrefTool;

/**
 * @function 查看全部评论
 */
public class ViewAllCommentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Held by reference. Entries are looked up by the adapter position, minus one when a header is
     * set.
     */
    private List<ViewAllCommentsBean.DataBean.ReplyListsBean> mDatas;//集合
    //recycle view的View类型，0是条目，1是上拉加载更多，2是表头
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;
    private static final int TYPE_HEADER = 2;
    //当前加载状态，默认为加载完成
    private int load_status = 0;
    //正在加载
    private static final int LOADING_MODE = 1;
    //加载完成
    private static final int PULLUP_LOAD_MODE = 0;
    //加载到底
    private static final int LOADED_ALL_MODE = 2;
    /**
     * Optional view supplied by the caller and shown as it is at position 0. This adapter never
     * inflates or binds it.
     */
    private View mHeaderView;
    /**
     * Receives clicks on reply text and may stay null.
     */
    private OnItemClickCallBack mOnItemClickCallBack;

    public ViewAllCommentsAdapter(Context context, List<ViewAllCommentsBean.DataBean.ReplyListsBean> datas) {
        this.mContext = context;
        this.mDatas = datas;
        mInflater = LayoutInflater.from(mContext);
    }

    //回调
    public interface OnItemClickCallBack {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickCallBack(ViewAllCommentsAdapter.OnItemClickCallBack onItemClickCallBack) {
        mOnItemClickCallBack = onItemClickCallBack;
    }

    //添加头表头
    public void setHeaderView(View headerView) {
        // Setting the header shifts every item down by one, so the full refresh after the insert
        // notice rebinds all rows at their new positions.
        mHeaderView = headerView;
        notifyItemInserted(0);
        notifyDataSetChanged();
    }

    /**
     * With a header and 5 replies, getItemCount is 7, so 0 is the header, 1 to 5 are replies and 6
     * is the footer. Without a header, 5 replies give 6 rows and position 5 is the footer. Without
     * a header, position 0 can never be last here, because a non-empty list always adds a footer
     * after it.
     */
    @Override
    public int getItemViewType(int position) {
        //当position等于最后的条目时,表尾
        boolean isLast = position + 1 == getItemCount();
        if (mHeaderView == null) {
            if (position == 0) {
                return TYPE_ITEM;
            } else if (isLast) {
                return TYPE_FOOTER;
            }
            return TYPE_ITEM;
        } else {
            if (position == 0) {
                return TYPE_HEADER;
            } else if (isLast) {
                return TYPE_FOOTER;
            }
            return TYPE_ITEM;
        }

    }

    /**
     * The header reuses mHeaderView itself, wrapped in an ItemViewHolder that skips its view
     * lookups for that view. The header is never bound, so those null fields are not read.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case TYPE_ITEM:
                view = mInflater.inflate(R.layout.item_rv_view_all_comments, parent, false);
                return new ViewAllCommentsAdapter.ItemViewHolder(view);
            case TYPE_FOOTER:
                view = mInflater.inflate(R.layout.footer_multi_item_loadmore, parent, false);
                return new ViewAllCommentsAdapter.FooterViewHolder(view);
            case TYPE_HEADER:
                return new ViewAllCommentsAdapter.ItemViewHolder(mHeaderView);
            default:
                break;
        }
        return null;
    }

    /**
     * 绑定逻辑在带payloads的重载中处理
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    /**
     * Binds the same way whatever the payloads hold, so the "orz" payload from changeLoadStatus
     * redraws the footer just as a full refresh would.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position, @NonNull List<Object> payloads) {
        int itemViewType = getItemViewType(position);
        int loadStatus;
        switch (itemViewType) {
            case TYPE_ITEM:
                ViewAllCommentsAdapter.ItemViewHolder itemViewHolder = (ViewAllCommentsAdapter.ItemViewHolder) holder;
                // Converts the adapter position to a list index. With a header, adapter position 1
                // is reply 0.
                position = mHeaderView != null ? position - 1 : position;
                ViewAllCommentsBean.DataBean.ReplyListsBean replyListsBean = mDatas.get(position);
                if (replyListsBean != null) {
                    // Any exception while starting the image load is printed, and the rest of the
                    // row is still bound.
                    try {
                        GlideApp.with(mContext)
                                .load(replyListsBean.getFrom_logo())//加载图片地址
                                .placeholder(R.drawable.placeholder_1_1)    //占位图
                                .error(R.drawable.placeholder_1_1)      //错误图
                                .into(itemViewHolder.ivHeader);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String from_nickname = replyListsBean.getFrom_nickname();
                    MyTextViewUtils.setCommonText(itemViewHolder.tvName, from_nickname, "");
                    String publish_time_str = replyListsBean.getPublish_time_str();
                    MyTextViewUtils.setCommonText(itemViewHolder.tvTime, publish_time_str, "");
                    String is_landlord = replyListsBean.getIs_landlord();
                    String content = replyListsBean.getContent();
                    String to_nickname = replyListsBean.getTo_nickname();
                    // Cleared first so that a recycled row never keeps the previous reply's
                    // content when the checks below skip setting it.
                    itemViewHolder.tvContent.setText("");
                    if (is_landlord != null && content != null && to_nickname != null) {
                        // "1" shows the decoded content alone, and "0" prefixes it with a reply to
                        // to_nickname. Any other value, or any of the three fields being null,
                        // leaves the text empty.
                        switch (is_landlord) {
                            case "1":
                                MyTextViewUtils.setCommonText(itemViewHolder.tvContent, EncodeTool.urlDecode(content), "");
                                break;
                            case "0":
                                // Content is URL-decoded before being placed in the string. The
                                // result is parsed as HTML, so &nbsp; becomes a space and the font
                                // tag colours the nickname.
                                String details = "回复&nbsp;<nobr><font color=#507daf>" + to_nickname + "</nobr>：" + EncodeTool.urlDecode(content);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    itemViewHolder.tvContent.setText(Html.fromHtml(details, Html.FROM_HTML_MODE_LEGACY));
                                } else {
                                    itemViewHolder.tvContent.setText(Html.fromHtml(details));
                                }
                                break;
                            default:
                                break;
                        }
                    }
                    String from_reply_uid = replyListsBean.getFrom_reply_uid();
                    final String uid = SharedPrefTool.getString(mContext, "personal", "uid");
                    // Clicks are enabled only for replies whose sender differs from the uid read
                    // through SharedPrefTool under "personal", so the current user's own replies
                    // are not clickable.
                    if (!uid.equals(from_reply_uid)) {
                        // currentIndex is the header-adjusted list index, so the callback receives
                        // an index into mDatas, not an adapter position.
                        final int currentIndex = position;
                        itemViewHolder.tvContent.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                VdsAgent.onClick(this, view);
                                // Clicks that ButtonUtils.isFastDoubleClick reports for this view
                                // id are dropped before they reach the callback.
                                if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                                    if (mOnItemClickCallBack != null) {
                                        mOnItemClickCallBack.onItemClick(view, currentIndex);
                                    }
                                }
                            }
                        });
                    } else {
                        // Removes a listener left from an earlier bind of this recycled row.
                        itemViewHolder.tvContent.setOnClickListener(null);
                    }
                }
                break;
            case TYPE_FOOTER:
                ViewAllCommentsAdapter.FooterViewHolder footerViewHolder = (ViewAllCommentsAdapter.FooterViewHolder) holder;
                // Uses the same mapping: 0 invites a pull-up, 1 shows the spinner, and 2 says all
                // is loaded. Other values leave the footer untouched.
                loadStatus = load_status;
                switch (loadStatus) {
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
        // Null data gives 0. Otherwise the count is the number of replies, plus one footer when
        // there are replies, plus one more for a header. An empty list with a header gives 1, the
        // header alone with no footer.
        int begin = 0;     //起始位置
        final int extra = 1;     //多加项数
        if (mDatas == null) {
            return begin;
        }
        int itemCount = mDatas.size();
        if (itemCount > 0) {
            if (mHeaderView != null) {
                itemCount += extra + extra;
            } else {
                itemCount += extra;
            }
        } else {
            if (mHeaderView != null) {
                itemCount += extra;
            }
        }
        return itemCount;


    }

    /**
     * description：改变数据的加载状态
     */
    public void changeLoadStatus(int load_status) {
        // More than one row means the list is non-empty and the last row is the footer, so only
        // that row is refreshed, with a payload. Otherwise there is no footer and a full refresh
        // is done.
        this.load_status = load_status;
        if (getItemCount() > 1) {
            notifyItemChanged(getItemCount() - 1, "orz");
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * Used both for reply rows and to wrap the header view. For the header, the constructor
     * returns before any lookups and leaves all four fields null.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView ivHeader;
        private TextView tvName;
        private TextView tvTime;
        private TextView tvContent;

        public ItemViewHolder(View itemView) {
            super(itemView);
            if (itemView == mHeaderView) return;
            ivHeader = itemView.findViewById(R.id.iv_item_view_all_comments_head);
            tvName = itemView.findViewById(R.id.tv_item_view_all_comments_name);
            tvTime = itemView.findViewById(R.id.tv_item_view_all_comments_time);
            tvContent = itemView.findViewById(R.id.tv_item_view_all_comments_content);
        }
    }

    /**
     * Holds the footer label and progress bar that the payload bind sets from load_status.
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
}
