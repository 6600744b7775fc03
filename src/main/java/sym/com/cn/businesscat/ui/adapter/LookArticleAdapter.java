/*
 * Shows a paged list of articles in a RecyclerView with three row kinds. These are article rows
 * with image, title and time plus browse count, date header rows for beans whose display_type is
 * "1", and a load-more footer placed after the last bean. getItemCount adds the footer slot,
 * getItemViewType maps each position to a kind, onCreateViewHolder inflates the matching layout,
 * and the payload overload of onBindViewHolder does all binding. The host replaces data or footer
 * state through refreshData or changeLoadStatus, which both end in a full notifyDataSetChanged.
 * Taps and long presses reach the host through OnItemClickCallBack.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.LookArticleBean;
import sym.com.cn.businesscat.customview.GlideRoundTransform;
import sym.com.cn.businesscat.utils.GlideApp;
import sym.com.cn.businesscat.utils.GlidePlaceholder;

public class LookArticleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These view type ids are returned by getItemViewType and switched on both in
     * onCreateViewHolder and in the bind method, so the three values must stay distinct.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_TIME = 1;
    private static final int TYPE_FOOTER = 2;

    private Context mContext;
    private List<LookArticleBean.DataBean.DataListBean> mDatas;
    private LayoutInflater mInflater;

    private static final int PULLUP_LOAD_MODE = 0; //上拉加载的模式
    private static final int LOADING_MODE = 1;     //加载中的模式
    private static final int LOADED_ALL_MODE = 2;  //加载全部的模式
    /**
     * Current footer state, one of the three mode values. It only changes how the footer row is
     * drawn, and any other number leaves the footer text and spinner as the reused holder had
     * them.
     */
    private int load_status = PULLUP_LOAD_MODE;

    private LookArticleAdapter.OnItemClickCallBack mOnItemClickCallBack;

    public void setOnItemClickCallBack(LookArticleAdapter.OnItemClickCallBack onItemClickCallBack) {
        mOnItemClickCallBack = onItemClickCallBack;
    }

    /**
     * type is "click" for a tap and "long" for a long press. position is the adapter position the
     * row had when it was last bound.
     */
    public interface OnItemClickCallBack {
        void onItemClick(View view, int position, String type);
    }

    public LookArticleAdapter(Context context, List<LookArticleBean.DataBean.DataListBean> datas) {
        mContext = context;
        mDatas = datas;
        mInflater = LayoutInflater.from(mContext);

    }

    @Override
    public int getItemViewType(int position) {
        // The footer takes the slot after the last bean. With 3 beans getItemCount is 4, so
        // position 3 is the footer and positions 0 to 2 index mDatas within range.
        boolean isLastItem = (position + 1) == getItemCount();
        if (isLastItem) {
            return TYPE_FOOTER;
        }
        LookArticleBean.DataBean.DataListBean bean = mDatas.get(position);
        String display = bean.getDisplay_type();
        // Null, empty or any value other than "1" falls through to a normal article row.
        if (display != null && !display.isEmpty()) {
            if ("1".equals(display)) {
                return TYPE_TIME;
            }
        }
        return TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        switch (viewType) {
            case TYPE_ITEM:
                view = mInflater.inflate(R.layout.item_look_article, parent, false);
                return new ItemViewHolder(view);
            case TYPE_TIME:
                view = mInflater.inflate(R.layout.item_look_brand_time, parent, false);
                return new ItemTimeViewHolder(view);
            case TYPE_FOOTER:
                view = mInflater.inflate(R.layout.footer_item_card_loadmore, parent, false);
                return new FooterViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // The default body of this overload calls the two-argument onBindViewHolder, which is
        // empty here, so this call adds no binding of its own.
        super.onBindViewHolder(holder, position, payloads);

        // The type is worked out from the position in the same way as when the holder was created,
        // so each cast below matches the holder class that onCreateViewHolder built.
        int type = getItemViewType(position);
        switch (type) {
            case TYPE_ITEM:
                ItemViewHolder itemHolder = (ItemViewHolder) holder;
                LookArticleBean.DataBean.DataListBean bean = mDatas.get(position);
                if (bean != null) {
                    // The placeholder and the error image both come from a new GlidePlaceholder.
                    // The loaded image passes through GlideRoundTransform before it is put into
                    // the row's ImageView.
                    GlideApp.with(mContext).load(bean.getImg()).placeholder(new GlidePlaceholder().getPlaceholder())
                            .error(new GlidePlaceholder().getPlaceholder())
                            .transform(new GlideRoundTransform(mContext, 4))
                            .into(itemHolder.img);
                    String title = bean.getTitle();
                    if (title != null && !title.isEmpty()) {
                        itemHolder.title.setText(title);
                    }
                    String time = bean.getPublish_time();
                    String look = bean.getBrowse_num();
                    // The combined line is written only when both values are present. For example,
                    // a browse_num of "12" gives the publish time, three spaces, then "12浏览".
                    if (time != null && !time.isEmpty() && look != null && !look.isEmpty()) {
                        itemHolder.timeandlook.setText(time + "   " + look + "浏览");
                    }

                    // Both listeners are replaced on every bind and capture this bind's position.
                    // The long press handler returns true, which consumes the event, so the tap
                    // callback does not also fire.
                    itemHolder.item.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            if (mOnItemClickCallBack != null) {
                                mOnItemClickCallBack.onItemClick(v, position, "long");
                            }
                            return true;
                        }
                    });
                    itemHolder.item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mOnItemClickCallBack != null) {
                                mOnItemClickCallBack.onItemClick(v, position, "click");
                            }
                        }
                    });
                }


                break;
            case TYPE_TIME:
                ItemTimeViewHolder timeHolder = (ItemTimeViewHolder) holder;
                LookArticleBean.DataBean.DataListBean bean1 = mDatas.get(position);
                // A header row shows the bean's data_time, not its publish_time, and a missing
                // value leaves the previous text in place.
                if (bean1 != null) {
                    String time = bean1.getData_time();
                    if (time != null && !time.isEmpty()) {
                        timeHolder.time.setText(time);
                    }
                }
                break;
            case TYPE_FOOTER:
                FooterViewHolder footerHolder = (FooterViewHolder) holder;
                // The footer text and spinner follow load_status, and only LOADING_MODE shows the
                // progress bar.
                switch (load_status) {
                    case PULLUP_LOAD_MODE:
                        footerHolder.mFooterTv.setText("上拉查看更多");
                        footerHolder.mProgressBar.setVisibility(View.GONE);
                        break;
                    case LOADING_MODE:
                        footerHolder.mFooterTv.setText("正在加载");
                        footerHolder.mProgressBar.setVisibility(View.VISIBLE);
                        break;
                    case LOADED_ALL_MODE:
                        footerHolder.mFooterTv.setText("没有更多了");
                        footerHolder.mProgressBar.setVisibility(View.GONE);
                        break;
                }
                break;

        }
    }

    // Binding is done in the payload overload above
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        // There is no footer without data: a null or empty list gives 0 rows, while 5 beans give
        // 6.
        if (mDatas != null && mDatas.size() > 0) {
            return mDatas.size() + 1;
        }
        return 0;
    }


    class ItemViewHolder extends RecyclerView.ViewHolder {

        private ImageView img;
        private TextView title;
        private TextView timeandlook;
        private RelativeLayout item;

        public ItemViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.iv_look_article_img);
            title = itemView.findViewById(R.id.iv_look_article_title);
            timeandlook = itemView.findViewById(R.id.iv_look_article_timeandlook);
            item = itemView.findViewById(R.id.rl_look_article_item);
        }

    }

    class ItemTimeViewHolder extends RecyclerView.ViewHolder {

        private TextView time;


        public ItemTimeViewHolder(View itemView) {
            super(itemView);
            time = itemView.findViewById(R.id.tv_look_brand_time);
        }
    }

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
     * 刷新数据
     *
     * @param datas  新数据
     * @param status 加载状态
     */
    public void refreshData(List<LookArticleBean.DataBean.DataListBean> datas, int status) {
        // Stores the caller's list itself rather than a copy of its items, then applies the
        // status. The single notifyDataSetChanged inside changeLoadStatus redraws both the new
        // rows and the footer.
        mDatas = datas;
        changeLoadStatus(status);
    }

    /**
     * 更改加载状态
     * PULLUP_LOAD_MODE = 0;//上拉加载
     * LOADING_MODE = 1;     //加载中
     * LOADED_ALL_MODE = 2;  //没有更多
     *
     * @param status 状态
     */

    public void changeLoadStatus(int status) {
        // Callers pass 0, 1 or 2 to match the private mode constants, because those constants
        // cannot be seen outside this class.
        load_status = status;
        // This rebinds every row and not only the footer, so an item type change at any position
        // is picked up as well.
        notifyDataSetChanged();
    }

}
