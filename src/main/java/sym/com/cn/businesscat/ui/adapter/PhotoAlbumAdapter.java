/*
 * Shows a paged list of album entries, each drawn by a nested vertical list, followed by one
 * footer row that shows the paging state. When the list is non-null the footer takes the last
 * position: getItemCount adds one to the data size and getItemViewType marks the last index as the
 * footer. The owner switches the footer between "pull up for more", "loading" and "no more"
 * through changeLoadStatus, which rebinds only the footer when entries exist.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.PhotoAlbumBean;
import sym.com.cn.businesscat.customview.BetterRecyclerView;
import sym.com.cn.businesscat.utils.L;

public class PhotoAlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<PhotoAlbumBean.DataBean> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * View type codes; getItemViewType returns only these two.
     */
    private final static int TYPE_ITEM = 1;//item
    private final static int TYPE_FOOTER = 3;//脚部

    //脚部加载状态
    private final static int PULLUP_LOAD_MODE = 0;// 上拉加载模式
    private final static int LOADING_MODE = 1;// 数据加载中模式
    private final static int LOADED_ALL_MODE = 2;// 已经加载了所有条目模式
    /**
     * Footer mode read on each footer bind; it starts in pull-up mode.
     */
    private int load_status = PULLUP_LOAD_MODE;

    public PhotoAlbumAdapter(Context context, List<PhotoAlbumBean.DataBean> datas) {
        this.mContext = context;
        this.mDatas = datas;
        this.mInflater = LayoutInflater.from(this.mContext);
    }

    /**
     * With 3 entries the count is 4: positions 0–2 are items and 3 is the footer. An empty list
     * gives only the footer, at 0.
     */
    @Override
    public int getItemViewType(int position) {
        //是否最后一个位置
        boolean isFooter = position + 1 == getItemCount();
        return isFooter ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_ITEM:
                View view1 = mInflater.inflate(R.layout.item_photo_album, parent, false);
                return new ItemViewHolder1(view1);
            case TYPE_FOOTER:
                View view2 = mInflater.inflate(R.layout.footer_multi_item_loadmore, parent, false);
                return new FooterViewHolder(view2);
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case TYPE_FOOTER:
                FooterViewHolder footerHolder = (FooterViewHolder) holder;
                // A status other than the three modes leaves the footer's text and progress bar as
                // they were.
                switch (load_status) {
                    //正在加载状态
                    case LOADING_MODE:
                        footerHolder.mFooterTv.setText("正在加载");
                        footerHolder.mProgressBar.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(footerHolder.mProgressBar, View.VISIBLE);
                        break;
                    //上拉加载更多
                    case PULLUP_LOAD_MODE:
                        footerHolder.mFooterTv.setText("上拉查看更多");
                        footerHolder.mProgressBar.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(footerHolder.mProgressBar, View.GONE);
                        break;
                    //全部加载完成
                    case LOADED_ALL_MODE:
                        footerHolder.mFooterTv.setText("没有更多了");
                        footerHolder.mProgressBar.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(footerHolder.mProgressBar, View.GONE);
                        break;
                    default:
                        break;

                }
                break;
            case TYPE_ITEM:
                ItemViewHolder1 itemViewHolder1 = (ItemViewHolder1) holder;
                // Each bind creates a new inner adapter, which is given the whole bean and its
                // position. If the image list is null the row's adapter is cleared.
                List<List<String>> picUrls = mDatas.get(position).getImg();
                // The footer position never reaches this case, so get(position) stays inside the
                // list.
                PhotoAlbumBean.DataBean info = mDatas.get(position);
                if(picUrls != null && info != null) {
                    PhotoAlbumItemAdapter itemAdapter = new PhotoAlbumItemAdapter(mContext, info, position);
                    itemViewHolder1.mRL.setAdapter(itemAdapter);
                } else {
                    itemViewHolder1.mRL.setAdapter(null);
                }
                break;
        }
    }


    /**
     * The extra row is the footer; a null list gives 0 rows and so no footer.
     */
    @Override
    public int getItemCount() {
        //尾数要加1
        return mDatas != null ? mDatas.size() + 1 : 0;
    }

    /**
     * 更改加载模式
     */
    public void changeLoadStatus(int status) {
        // status is expected to be 0, 1 or 2 (pull-up, loading, all loaded). With entries, only
        // the footer at getItemCount()-1 is notified, and because the payload form of
        // onBindViewHolder isn't overridden, the "footer" payload leads to an ordinary footer
        // bind. With no entries the whole list is refreshed.
        this.load_status = status;
        L.e("notifyItemChanged之前" + getItemCount());
        if (getItemCount() > 1) {
            notifyItemChanged(getItemCount() - 1, "footer");
            L.e("notifyItemChanged之后" + getItemCount());
        } else {
            notifyDataSetChanged();
        }
    }

    class ItemViewHolder1 extends RecyclerView.ViewHolder {
        private BetterRecyclerView mRL;

        /**
         * The layout manager is set once per holder, so binding only has to swap the inner
         * adapter.
         */
        public ItemViewHolder1(View itemView) {
            super(itemView);
            mRL = itemView.findViewById(R.id.brv_photo_album_all);
            //设置PhotoAlbumItemAdapter的布局方式，纵向显示
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            mRL.setLayoutManager(layoutManager);
        }
    }


    class FooterViewHolder extends RecyclerView.ViewHolder {

        private ProgressBar mProgressBar;
        private TextView mFooterTv;

        public FooterViewHolder(View itemView) {
            super(itemView);
            mFooterTv = itemView.findViewById(R.id.tv_footer_multi_item);
            mProgressBar = itemView.findViewById(R.id.progressbar_footer_multi_item);
        }
    }
}
