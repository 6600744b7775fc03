/*
 * Shows a user's collected articles in a RecyclerView, followed by one load-more footer row whose
 * text follows a paging status. getItemCount adds the footer to a non-empty list, getItemViewType
 * marks the last position as that footer, and onCreateViewHolder builds the matching holder. All
 * binding happens in the payload overload of onBindViewHolder. The owner changes what is shown
 * through refreshData or changeLoadStatus, both of which end in a full notifyDataSetChanged, and
 * learns of taps through OnItemClickCallBack.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.CollectArticleBean;
import sym.com.cn.businesscat.customview.GlideRoundTransform;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.GlideApp;
import sym.com.cn.businesscat.utils.GlidePlaceholder;

/**
 * @Description: 用户收藏文章显示
 */
public class CollectArticleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View types returned by getItemViewType: 0 for an article row and 1 for the single footer
     * row.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;
    /**
     * Footer status values kept in load_status: 0 means pull up for more, 1 means loading and 2
     * means everything is loaded. Any other value leaves the footer text as it was.
     */
    private static final int PULLUP_LOAD_MODE = 0;
    private static final int LOADING_MODE = 1;
    private static final int LOADED_ALL_MODE = 2;
    private List<CollectArticleBean.DataBean> mDatas;
    private Context mContext;
    /**
     * Starts at PULLUP_LOAD_MODE and changes only through changeLoadStatus or refreshData.
     */
    private int load_status = 0;
    private LayoutInflater mInflater;
    /**
     * Optional; while it is null, taps on rows do nothing beyond the double-click check.
     */
    private OnItemClickCallBack mOnItemClickCallBack;

    public CollectArticleAdapter(Context context, List<CollectArticleBean.DataBean> datas) {
        this.mContext = context;
        this.mDatas = datas;
        mInflater = LayoutInflater.from(mContext);
    }

    public void setOnItemClickCallBack(OnItemClickCallBack onItemClickCallBack) {
        this.mOnItemClickCallBack = onItemClickCallBack;
    }


    @Override
    public int getItemViewType(int position) {
        // The last adapter position is always the footer. With 3 articles getItemCount is 4, so
        // positions 0 to 2 are articles and position 3 is the footer.
        boolean isBottom = (position + 1) == getItemCount();
        if (isBottom) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_ITEM:
                View itemView = mInflater.inflate(R.layout.item_article_collect, parent, false);
                return new ItemViewHolder(itemView);
            case TYPE_FOOTER:
                View footerView = mInflater.inflate(R.layout.footer_item_card_loadmore, parent, false);
                return new FooterViewHolder(footerView);
            default:
                // Not reached for the two types that getItemViewType returns.
                return null;
        }

    }


    /**
     * Left empty: RecyclerView calls the payload overload below, whose super call ends up here, so
     * binding work belongs in that overload.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position, List<Object> payloads) {
        // The RecyclerView default forwards to the empty two-argument overload, so this call
        // changes nothing on screen.
        super.onBindViewHolder(holder, position, payloads);
        int viewType = getItemViewType(position);
        switch (viewType) {
            case TYPE_FOOTER:
                FooterViewHolder footViewHolder = (FooterViewHolder) holder;
                switch (load_status) {
                    case PULLUP_LOAD_MODE://加载完成
                        footViewHolder.mFooterTv.setText("上拉查看更多");
                        footViewHolder.mProgressBar.setVisibility(View.GONE);
                        break;
                    case LOADING_MODE://正在加载中
                        footViewHolder.mFooterTv.setText("正在加载");
                        footViewHolder.mProgressBar.setVisibility(View.VISIBLE);
                        break;
                    case LOADED_ALL_MODE://已经全部加载完成
                        footViewHolder.mFooterTv.setText("没有更多了");
                        footViewHolder.mProgressBar.setVisibility(View.GONE);
                        break;
                }
                break;
            case TYPE_ITEM:
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                // Item positions are always below mDatas.size() because the footer takes the last
                // slot. With 3 articles, position 2 is the last article and loses its divider
                // right above the footer.
                final CollectArticleBean.DataBean article = mDatas.get(position);
                //最后一项隐藏分割线
                if (position == mDatas.size() - 1) {
                    itemViewHolder.line.setVisibility(View.GONE);
                } else {
                    itemViewHolder.line.setVisibility(View.VISIBLE);
                }
                //设置数据
                if (article != null) {

                    //文章标题
                    String title = article.getTitle();
                    // A null or empty title, or time below, clears whatever text the recycled view
                    // already shows.
                    if (title != null && !title.isEmpty())
                        itemViewHolder.ivAricleTitle.setText(title);
                    else
                        itemViewHolder.ivAricleTitle.setText("");
                    //文章时间
                    String ctime = article.getCtime();
                    if (ctime != null && !ctime.isEmpty()) {
                        itemViewHolder.ivAricleTime.setText(ctime);
                    } else {
                        itemViewHolder.ivAricleTime.setText("");
                    }
                    //文章封面
                    try {
                        // Both the placeholder and the error image come from a new
                        // GlidePlaceholder, and the cover goes through GlideRoundTransform with 6
                        // as its second argument. An exception while starting the load is printed
                        // and the rest of the row is still bound.
                        GlideApp.with(mContext).load(article.getImg()).placeholder(new GlidePlaceholder().getPlaceholder())
                                .error(new GlidePlaceholder().getPlaceholder())
                                .transform(new GlideRoundTransform(mContext, 6)).into(itemViewHolder.ivAricleImg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    //设置点击事件
                    itemViewHolder.rlAricleItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Taps that ButtonUtils.isFastDoubleClick reports as repeats for this
                            // view id are dropped before the callback.
                            if (ButtonUtils.isFastDoubleClick(view.getId())) {
                                return;
                            }
                            if (mOnItemClickCallBack != null) {
                                // Reports the position captured when this row was bound, which
                                // indexes the data list as it stood at that bind.
                                mOnItemClickCallBack.onItemClick(view, position);
                            }
                        }
                    });
                }
                break;
        }
    }


    @Override
    public int getItemCount() {
        // A null or empty list yields 0, so no footer shows either; a non-empty list yields its
        // size plus one footer row.
        if (mDatas == null || mDatas.size() <= 0) {
            return 0;
        } else {
            if (mDatas != null) {
                return mDatas.size() + 1;
            } else {
                return mDatas.size() + 2;
            }
        }
    }

    //刷新底部状态数据
    public void refreshData(List<CollectArticleBean.DataBean> datas, int newStatus) {
        // Replaces the list reference rather than copying it, so later changes to the caller's
        // list appear on the next rebind.
        this.mDatas = datas;
        changeLoadStatus(newStatus);
    }

    public void changeLoadStatus(int status) {
        this.load_status = status;
        // A full refresh rebinds every row, not only the footer whose text depends on the new
        // status.
        notifyDataSetChanged();
    }

    //Footer的ViewHolder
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
     * @Description: 内容item的ViewHolder
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView ivAricleTitle, ivAricleTime;
        private ImageView ivAricleImg;
        private RelativeLayout rlAricleItem;
        private View line;

        public ItemViewHolder(View itemView) {
            super(itemView);
            rlAricleItem = (RelativeLayout) itemView.findViewById(R.id.rl_article_collect);
            ivAricleImg = (ImageView) itemView.findViewById(R.id.iv_collect_article_img);
            ivAricleTitle = (TextView) itemView.findViewById(R.id.tv_collect_article_title);
            ivAricleTime = (TextView) itemView.findViewById(R.id.tv_collect_article_time);
            line = (View) itemView.findViewById(R.id.article_collect_line);
        }
    }

    /**
     * Receives the tapped row container and the position that was bound to it.
     */
    public interface OnItemClickCallBack {
        public void onItemClick(View v, int position);
    }
}
