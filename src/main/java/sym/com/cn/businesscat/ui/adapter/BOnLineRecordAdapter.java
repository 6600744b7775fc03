/*
 * Shows online-record rows, each with avatar, nickname, chat time and a horizontal strip of tags,
 * followed by a footer that reflects load_status. Binding runs through the payload-aware
 * onBindViewHolder: with no payload, bindView does a full bind; with the "footer" payload, only
 * the footer text and progress bar are updated, which is how changeLoadStatus avoids rebinding
 * every row. Each row's tags get a fresh GalleryAdapter on the row's own horizontal RecyclerView.
 * When mHeaderView is non-null, getItemCount adds a row for it and bindView shifts data indexes
 * down by one.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.BOnLineRecordBean;
import sym.com.cn.businesscat.customview.BetterRecyclerView;
import sym.com.cn.businesscat.utils.GlideApp;
import sym.com.cn.businesscat.utils.L;

public class BOnLineRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int LOADING_MODE = 1;                      // 正在加载模式
    private static final int PULLUP_LOAD_MODE = 0;                  // 上拉查看更多模式
    private static final int LOADED_ALL_MODE = 2;                   // 没有更多了模式
    /**
     * View types returned by getItemViewType; onCreateViewHolder returns null for any other value.
     */
    private static final int TYPE_ITEM = 2;                         // type_item
    private static final int TYPE_FOOTER = 3;
    private int load_status = PULLUP_LOAD_MODE;
    private LayoutInflater mInflater;
    private Context mContext;
    private List<BOnLineRecordBean.DataBean> mDatas;
    /**
     * Optional header; when non-null it adds one to the row count, shifts each data index by one,
     * and ItemViewHolder skips its view lookups for it.
     */
    private View mHeaderView;

    public BOnLineRecordAdapter(Context context, List<BOnLineRecordBean.DataBean> datas) {
        mContext = context;
        mDatas = datas;
        mInflater = LayoutInflater.from(mContext);
    }
    @Override
    public int getItemViewType(int position) {
        // The last position is the footer; every earlier position binds as an item.
        boolean isFooter = (position + 1) == getItemCount();
        if (isFooter) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case TYPE_ITEM:
                view = mInflater.inflate(R.layout.item_on_line_record, parent, false);
                return new ItemViewHolder(view);
            case TYPE_FOOTER:
                view = mInflater.inflate(R.layout.footer_item_card_loadmore, parent, false);
                return new FooterViewHolder(view);
            default:
                break;
        }

        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // The base implementation forwards to the two-argument onBindViewHolder, whose body is
        // empty, so all real binding happens below.
        super.onBindViewHolder(holder, position, payloads);
        if (payloads.isEmpty()) {
            bindView(holder, position);
        } else {
            // Only the first payload is checked; a non-empty payload list without "footer" first
            // leaves the holder untouched.
            if ("footer".equals(payloads.get(0))) {
                L.e("刷新脚布局");
                FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
                // The switch has no default, so an unknown status leaves the footer as it was.
                switch (load_status) {
                    case PULLUP_LOAD_MODE:
                        footerViewHolder.mFooterTv.setText("上拉查看更多");
                        footerViewHolder.mProgressBar.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(footerViewHolder.mProgressBar, View.GONE);
                        break;
                    case LOADING_MODE:
                        footerViewHolder.mFooterTv.setText("正在加载");
                        footerViewHolder.mProgressBar.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(footerViewHolder.mProgressBar, View.VISIBLE);break;
                    case LOADED_ALL_MODE:
                        footerViewHolder.mFooterTv.setText("没有更多了");
                        footerViewHolder.mProgressBar.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(footerViewHolder.mProgressBar, View.GONE);
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    private void bindView(RecyclerView.ViewHolder holder, final int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case TYPE_ITEM:
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                int positionDatasMain;
                // With a header, adapter position 1 maps to mDatas index 0; without one, positions
                // map directly.
                if (mHeaderView != null) {
                    positionDatasMain = position - 1;
                } else {
                    positionDatasMain = position;
                }
                BOnLineRecordBean.DataBean mains = mDatas.get(positionDatasMain);
                if (mains != null) {
                    GlideApp.with(mContext).load(mains.getLogo())
                            .placeholder(R.drawable.placeholder_1_1)
                            .error(R.drawable.placeholder_1_1)
                            .into(itemViewHolder.head);

                    String nickname = mains.getNickname();
                    if (nickname != null && !nickname.isEmpty()) {
                        itemViewHolder.name.setText(nickname);
                    } else {
                        itemViewHolder.name.setText("");
                    }

                    String chat_time_str = mains.getChat_time_str();
                    if (chat_time_str != null && !chat_time_str.isEmpty()) {
                        itemViewHolder.time.setText(chat_time_str);
                    } else {
                        itemViewHolder.time.setText("");
                    }
                    // A new GalleryAdapter is built on every bind; a null or empty tag list sets
                    // the adapter to null so a recycled row does not show the previous row's tags.
                    List<String > list = mains.getTag_arr();
                    if (list != null && !list.isEmpty()) {
                        GalleryAdapter adapter = new GalleryAdapter(mContext, list);
                        itemViewHolder.mRecycler.setAdapter(adapter);
                    } else {
                        itemViewHolder.mRecycler.setAdapter(null);
                    }
                }
                break;
            case TYPE_FOOTER: {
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
                        VdsAgent.onSetViewVisibility(footerViewHolder.mProgressBar, View.VISIBLE);break;
                    case LOADED_ALL_MODE:
                        footerViewHolder.mFooterTv.setText("没有更多了");
                        footerViewHolder.mProgressBar.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(footerViewHolder.mProgressBar, View.GONE);
                }
            }
            break;
        }
    }

    @Override
    public int getItemCount() {
        int i = 0;
        if (mDatas != null) {
            if (mDatas.size() > 0) {
                // Data rows plus one footer, plus one more for a header: 4 beans with a header
                // give 6 rows. An empty list gives 1 row with a header and 0 without, so no footer
                // is shown then.
                return mHeaderView == null ? mDatas.size() + 1 : mDatas.size() + 2;
            } else if (mHeaderView != null) {
                return 1;
            }
        }
        return i;
    }


    class ItemViewHolder extends RecyclerView.ViewHolder {
        private BetterRecyclerView mRecycler;
        private TextView time;
        private TextView name;
        private ImageView head;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // The header view skips the lookups, so its holder fields stay null.
            if (itemView == mHeaderView) {
                return;
            }
            time = itemView.findViewById(R.id.tv_on_line_record_time);
            name = itemView.findViewById(R.id.tv_on_line_record_name);
            head = itemView.findViewById(R.id.iv_on_line_record_head);
            mRecycler = itemView.findViewById(R.id.recyclerview_on_line_record);
            // Each holder gives its nested list its own horizontal layout manager once, since a
            // layout manager can serve only one RecyclerView.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecycler.setLayoutManager(linearLayoutManager);
        }
    }


    /**
     * 上拉显示更多控制器
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {
        private TextView mFooterTv;
        private ProgressBar mProgressBar;

        public FooterViewHolder(View itemView) {
            super(itemView);
            mFooterTv = itemView.findViewById(R.id.tv_footer_multi_item);
            mProgressBar = itemView.findViewById(R.id.progressbar_footer_multi_item);
        }
    }

    /**
     * 改变上拉加载父类的状态
     *
     * @param load_status 上拉加载父类的状态
     */
    public void changeLoadStatus(int load_status) {
        // 更改状态后要刷新尾布局
        this.load_status = load_status;
        // With more than one row, only the last position is notified with the "footer" payload,
        // e.g. 3 beans and no header notify position 3; otherwise a full refresh is done.
        if (getItemCount() > 1) {
            notifyItemChanged(getItemCount() - 1,"footer");
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * 刷新数据源
     * @param datas 加载的list数据
     * @param loadStatus 刷新尾布局状态
     */
    public void refreshData(List<BOnLineRecordBean.DataBean> datas, int loadStatus) {
        // The list is kept by reference. All rows are refreshed, since the row count may change.
        mDatas = datas;
        // The status is set directly instead of through changeLoadStatus, so the single full
        // notify below covers both rows and footer.
        this.load_status = loadStatus;
        notifyDataSetChanged();
    }

    /**
     * Adapter for one row's tag strings, one text view per tag.
     */
    public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {

        private LayoutInflater mInflater;
        private List<String > mDatas;

        public GalleryAdapter(Context context, List<String> datats) {
            mInflater = LayoutInflater.from(context);
            mDatas = datats;
        }

        @Override
        public int getItemCount() {
            // A null list gives 0 tags; otherwise the tag count is the list size.
            return mDatas != null && mDatas.size() > 0 ? mDatas.size() : 0;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = mInflater.inflate(R.layout.item_listview,
                    viewGroup, false);
            ViewHolder viewHolder = new ViewHolder(view);
            // The text view is looked up here, not in the ViewHolder constructor, so mTxt is set
            // only on holders created by this method.
            viewHolder.mTxt = view.findViewById(R.id.listview_text);
            return viewHolder;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView mTxt;
            public ViewHolder(View itemView) {
                super(itemView);
            }

        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int i) {
            viewHolder.mTxt.setText(mDatas.get(i));
        }
    }
}
