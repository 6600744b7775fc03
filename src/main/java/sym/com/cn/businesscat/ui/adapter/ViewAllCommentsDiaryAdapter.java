/*
 * Binds comment replies into a RecyclerView, with an optional caller-supplied header view and,
 * whenever there is at least one reply, a load-more footer. getItemCount and getItemViewType
 * together fix the layout: with a header, position 0 is the header, the last position is the
 * footer, and reply positions shift down by one. changeLoadStatus stores the footer state and asks
 * for the footer to be rebound. All binding happens in the payload overload of onBindViewHolder.
 * Taps on replies by other users reach the OnItemClickCallBack with the index into the reply list.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.ViewAllCommentsDiaryBean;
import sym.com.cn.businesscat.customview.CircleImageView;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.EncodeTool;
import sym.com.cn.businesscat.utils.GlideApp;
import sym.com.cn.businesscat.utils.MyTextViewUtils;
import sym.com.cn.businesscat.utils.SharedPrefTool;

/**
 * 查看更多评语
 */
public class ViewAllCommentsDiaryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<ViewAllCommentsDiaryBean.DataBean.ReplysBean> mDatas;
    /**
     * Holds one of PULLUP_LOAD_MODE, LOADING_MODE or LOADED_ALL_MODE; it is read only when the
     * footer is bound, so a new value shows only after changeLoadStatus notifies the adapter.
     */
    private int load_status = PULLUP_LOAD_MODE;//上拉加载的状态，默认为上拉加载
    private static final int TYPE_HEADER = 2;
    private static final int TYPE_FOOTER = 1;
    private static final int TYPE_ITEM = 0;
    private static final int PULLUP_LOAD_MODE = 0;//上拉加载
    private static final int LOADING_MODE = 1;//正在加载中
    private static final int LOADED_ALL_MODE = 2;//已全部加载
    private OnItemClickCallBack mOnItemClickCallBack;
    /**
     * When non-null, this view occupies adapter position 0 and moves every reply and the footer
     * one position later.
     */
    private View mHeaderView;

    public ViewAllCommentsDiaryAdapter(Context context, List<ViewAllCommentsDiaryBean.DataBean.ReplysBean> mDatas) {
        this.mContext = context;
        this.mDatas = mDatas;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * item点击事件监听
     */
    public interface OnItemClickCallBack {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickCallBack(OnItemClickCallBack callBack) {
        mOnItemClickCallBack = callBack;
    }

    //为RecyclerView添加头部
    public void setHeaderView(View headerView) {
        // The header moves every existing row, so the full refresh after the insert notification
        // makes RecyclerView rebind all rows at their new positions.
        mHeaderView = headerView;
        notifyItemInserted(0);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The last adapter position is the footer: with a header and 3 replies the count is 5, so
        // position 0 is the header, 1 to 3 are replies and 4 is the footer.
        boolean bool = position + 1 == getItemCount();//判断是否是最后一项
        if (mHeaderView != null) {
            if (position == 0) {
                return TYPE_HEADER;
            } else if (bool) {
                return TYPE_FOOTER;
            } else {
                return TYPE_ITEM;
            }
        } else {
            if (position != 0 && bool) {
                return TYPE_FOOTER;
            } else {
                return TYPE_ITEM;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case TYPE_ITEM:
                view = mInflater.inflate(R.layout.item_rv_view_all_comments, parent, false);
                return new ItemViewHolder(view);
            case TYPE_HEADER:
                // The header reuses the caller's view as it is; ItemViewHolder recognises it and
                // looks up no child views, and binding has no TYPE_HEADER branch.
                return new ItemViewHolder(mHeaderView);
            case TYPE_FOOTER:
                view = mInflater.inflate(R.layout.footer_multi_item_loadmore, parent, false);
                return new FooterViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i, List<Object> payloads) {
        // The type is recomputed from the position and the payloads are ignored, so a partial
        // update from changeLoadStatus still rebinds the whole footer.
        int viewType = getItemViewType(i);
        switch (viewType) {
            case TYPE_FOOTER:
                final FooterViewHolder footerViewHolder = (FooterViewHolder) viewHolder;
                switch (load_status) {
                    case PULLUP_LOAD_MODE:
                        footerViewHolder.mFooterTv.setText("上拉查看更多");
                        footerViewHolder.mProgressBar.setVisibility(View.INVISIBLE);
                        VdsAgent.onSetViewVisibility(footerViewHolder.mProgressBar, View.INVISIBLE);
                        break;
                    case LOADING_MODE:
                        footerViewHolder.mFooterTv.setText("正在加载");
                        footerViewHolder.mProgressBar.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(footerViewHolder.mProgressBar, View.VISIBLE);
                        break;
                    case LOADED_ALL_MODE:
                        footerViewHolder.mFooterTv.setText("没有更多了");
                        footerViewHolder.mProgressBar.setVisibility(View.INVISIBLE);
                        VdsAgent.onSetViewVisibility(footerViewHolder.mProgressBar, View.INVISIBLE);
                        break;
                }
                break;
            case TYPE_ITEM:
                final ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
                // Converts the adapter position to a reply index: with a header, position 3 reads
                // mDatas.get(2).
                final int currentIndex = mHeaderView != null ? i - 1 : i;
                final ViewAllCommentsDiaryBean.DataBean.ReplysBean item = mDatas.get(currentIndex);
                if (item != null) {
                    try {
                        // Image load exceptions are caught and printed so that the name, time and
                        // content still bind.
                        GlideApp.with(mContext).load(item.getRep_logo())
                                .placeholder(R.drawable.placeholder_1_1)
                                .error(R.drawable.placeholder_1_1)
                                .into(itemViewHolder.ivHeader);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String rep_name = item.getRep_name();
                    MyTextViewUtils.setCommonText(itemViewHolder.tvName, rep_name, "");

                    String time = item.getTime();
                    MyTextViewUtils.setCommonText(itemViewHolder.tvTime, time, "");

                    String is_landlord = item.getIs_landlord();
                    String content = item.getContent();
                    String coverrep_name = item.getCoverrep_name();
                    // If any of the three fields is null, or the flag is neither "0" nor "1",
                    // tvContent is left empty.
                    itemViewHolder.tvContent.setText("");
                    if (is_landlord != null && content != null && coverrep_name != null) {
                        switch (is_landlord) {
                            case "0":
                                // Builds HTML that puts the replied-to name in a colored,
                                // non-breaking span before the decoded content; Html.fromHtml with
                                // a flags argument exists only from API 24, which is why the
                                // version is checked.
                                String oneAbout = "回复&nbsp;<nobr><font color=#507daf>" + coverrep_name + "</nobr>：" +
                                        EncodeTool.urlDecode(content);
                                if (Build.VERSION.SDK_INT >= 24) {
                                    itemViewHolder.tvContent.setText(Html.fromHtml(oneAbout, Html.FROM_HTML_MODE_LEGACY));
                                } else {
                                    itemViewHolder.tvContent.setText(Html.fromHtml(oneAbout));
                                }

                                break;
                            case "1":
                                MyTextViewUtils.setCommonText(itemViewHolder.tvContent, EncodeTool.urlDecode(content), "");
                                break;
                        }
                    }
                    // Replies whose rep_uid matches the uid stored in shared preferences get no
                    // click listener; the listener is set or cleared on every bind because holders
                    // are recycled between rows.
                    String rep_uid = item.getRep_uid();
                    String uid = SharedPrefTool.getString(mContext, "personal", "uid");
                    if (!uid.equals(rep_uid)) {
                        itemViewHolder.tvContent.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                VdsAgent.onClick(this, view);
                                if (ButtonUtils.isFastDoubleClick(view.getId())) {
                                    return;
                                }
                                if (mOnItemClickCallBack != null) {
                                    // Passes the reply index rather than the adapter position, so
                                    // callers can index their own list directly.
                                    mOnItemClickCallBack.onItemClick(view, currentIndex);
                                }
                            }
                        });
                    } else {
                        itemViewHolder.tvContent.setOnClickListener(null);
                    }
                }
                break;
        }
    }

    /**
     * Left empty because RecyclerView calls the payload overload above for every bind, and that
     * overload does not delegate here.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // The footer is added only when there is data: 5 replies give 7 rows with a header and 6
        // without, while an empty list gives just the header or nothing.
        if (null == mDatas) {
            return 0;
        }
        int dataItemCount = mDatas.size();
        if (dataItemCount > 0) {
            if (mHeaderView != null) {
                return dataItemCount + 2;
            } else {
                return dataItemCount + 1;
            }
        }

        return mHeaderView == null ? 0 : 1;
    }

    /**
     * 修改上拉加载文字显示
     */
    public void changeLoadStatus(int status) {
        // With at least two rows the footer is the last one, so only that row is refreshed, with a
        // payload marking a partial update; with fewer rows the whole list is refreshed.
        load_status = status;
        if (getItemCount() > 1) {
            notifyItemChanged(getItemCount() - 1, "orz");
        } else {
            notifyDataSetChanged();
        }

    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        private CircleImageView ivHeader;
        private TextView tvName;
        private TextView tvTime;
        private TextView tvContent;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // A holder that wraps the header view has no reply child views to look up, so its
            // fields stay null.
            if (itemView == mHeaderView) {
                return;
            }
            ivHeader = (CircleImageView) itemView.findViewById(R.id.iv_item_view_all_comments_head);
            tvName = (TextView) itemView.findViewById(R.id.tv_item_view_all_comments_name);
            tvTime = (TextView) itemView.findViewById(R.id.tv_item_view_all_comments_time);
            tvContent = (TextView) itemView.findViewById(R.id.tv_item_view_all_comments_content);
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {

        private TextView mFooterTv;
        private ProgressBar mProgressBar;

        public FooterViewHolder(View view) {
            super(view);
            mFooterTv = (TextView) view.findViewById(R.id.tv_footer_multi_item);
            mProgressBar = (ProgressBar) view.findViewById(R.id.progressbar_footer_multi_item);
        }
    }
}
