/*
 * Shows a paged list of brands in a RecyclerView, with brand rows, date header rows for beans
 * whose display_type is "1", and a load-more footer after the last bean. Brand rows show an image,
 * name, money, store count, view count and a video marker. getItemCount reserves the footer slot,
 * getItemViewType maps each position to a row kind, onCreateViewHolder inflates the layout for
 * that kind, and the payload overload of onBindViewHolder binds every row. The host swaps data or
 * footer state with refreshData or changeLoadStatus, both of which redraw the whole list. It gets
 * taps and long presses through OnItemClickCallBack.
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
import sym.com.cn.businesscat.bean.LookBrandBean;
import sym.com.cn.businesscat.customview.GlideRoundTransform;
import sym.com.cn.businesscat.utils.GlideApp;
import sym.com.cn.businesscat.utils.GlidePlaceholder;
import sym.com.cn.businesscat.utils.MyTextViewUtils;

public class LookBrandAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These row kind ids link getItemViewType to the switches in onCreateViewHolder and the bind
     * method, so each must be unique.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_TIME = 1;
    private static final int TYPE_FOOTER = 2;

    private Context mContext;
    private List<LookBrandBean.DataBean.DataListBean> mDatas;
    private LayoutInflater mInflater;

    private static final int PULLUP_LOAD_MODE = 0; //上拉加载的模式
    private static final int LOADING_MODE = 1;     //加载中的模式
    private static final int LOADED_ALL_MODE = 2;  //加载全部的模式
    /**
     * Footer state read only when the footer is bound. Values outside the three modes leave the
     * footer as the reused holder last showed it.
     */
    private int load_status = PULLUP_LOAD_MODE;

    /**
     * May stay null, and both click handlers check it before calling, so rows can be bound before
     * a callback is set.
     */
    private OnItemClickCallBack mOnItemClickCallBack;

    public void setOnItemClickCallBack(OnItemClickCallBack onItemClickCallBack) {
        mOnItemClickCallBack = onItemClickCallBack;
    }

    /**
     * The type argument is "click" for a tap or "long" for a long press, and position is the one
     * captured at the row's last bind.
     */
    public interface OnItemClickCallBack {
        void onItemClick(View view, int position, String type);
    }

    public LookBrandAdapter(Context context, List<LookBrandBean.DataBean.DataListBean> datas) {
        mContext = context;
        mDatas = datas;
        mInflater = LayoutInflater.from(mContext);

    }

    @Override
    public int getItemViewType(int position) {
        // The last position is always the footer. With an empty but non-null list getItemCount is
        // 1, so position 0 is the footer and mDatas is never read. With 4 brands, position 4 is
        // the footer.
        boolean isLastItem = (position + 1) == getItemCount();
        if (isLastItem) {
            return TYPE_FOOTER;
        }
        LookBrandBean.DataBean.DataListBean bean = mDatas.get(position);
        // Only the exact string "1" makes a time header. Null, empty or any other value gives a
        // brand row.
        String display = bean.getDisplay_type();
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
                view = mInflater.inflate(R.layout.item_look_brand, parent, false);
                return new ItemViewHolder(view);
            case TYPE_TIME:
                // Header rows reuse the same time layout that the article adapter inflates for its
                // headers.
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
        // The default body of this overload forwards to the empty two-argument onBindViewHolder,
        // so everything shown on screen is set below.
        super.onBindViewHolder(holder, position, payloads);
        // The kind is recomputed from the position with the same rules used at creation, which
        // keeps the holder casts in step with onCreateViewHolder.
        int type = getItemViewType(position);
        switch (type) {
            case TYPE_ITEM:
                ItemViewHolder itemHolder = (ItemViewHolder) holder;
                LookBrandBean.DataBean.DataListBean bean = mDatas.get(position);
                if (bean != null) {
                    try {
                        // Any exception thrown while building or starting the image load is
                        // printed and swallowed, so the texts, the video marker and the listeners
                        // below are still bound.
                        GlideApp.with(mContext).load(bean.getSearch_list_img())
                                .placeholder(new GlidePlaceholder().getPlaceholder())
                                .error(new GlidePlaceholder().getPlaceholder())
                                .transform(new GlideRoundTransform(mContext, 4))
                                .into(itemHolder.img);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String name = bean.getBrand_name();
                    String money = bean.getMoney();
                    String num = bean.getStore_num();
                    String look = bean.getView();
                    // Each text is set only when it is non-empty. Otherwise the view is
                    // cleared.
                    MyTextViewUtils.setCommonText(itemHolder.brandName, name, "");
                    MyTextViewUtils.setCommonText(itemHolder.money, money, "");
                    MyTextViewUtils.setCommonText(itemHolder.shopNum, num, "");
                    MyTextViewUtils.setCommonText(itemHolder.lookNum, look, "");
                    String video=bean.getIs_video();
                    // "1" shows the video marker. "0", null or any other value hides it.
                    if (video!=null&&"1".equals(video)){
                        itemHolder.video_img.setVisibility(View.VISIBLE);
                    }else {
                        itemHolder.video_img.setVisibility(View.GONE);
                    }
                    // New listeners replace the old ones on each bind and hold this bind's
                    // position. Returning true from the long press consumes it, so the tap
                    // callback is not also triggered.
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
                LookBrandBean.DataBean.DataListBean bean1 = mDatas.get(position);
                if (bean1 != null) {
                    // Header rows show data_time. A null or empty value leaves the header's
                    // earlier text in place.
                    String time = bean1.getData_time();
                    if (time != null && !time.isEmpty()) {
                        timeHolder.time.setText(time);
                    }
                }
                break;
            case TYPE_FOOTER:
                FooterViewHolder footerHolder = (FooterViewHolder) holder;
                // Only LOADING_MODE shows the spinner. The other two modes hide it and differ only
                // in their text.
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
        // Unlike the article adapter, a non-null empty list still yields one row, the footer, so
        // the load state stays visible with no brands. Only a null list gives 0 rows.
        if (mDatas != null) {
            return mDatas.size() + 1;
        }
        return 0;
    }


    /**
     * Holds the brand row views, found once when the holder is created. video_img is the marker
     * that the bind method shows or hides.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        private ImageView img;
        private TextView brandName;
        private TextView money;
        private TextView shopNum;
        private TextView lookNum;

        private RelativeLayout item;
        private ImageView video_img;

        public ItemViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.iv_look_brand_img);
            video_img=itemView.findViewById(R.id.iv_look_brand_video);
            brandName = itemView.findViewById(R.id.tv_look_brand_brand_name);
            money = itemView.findViewById(R.id.tv_look_brand_money);
            shopNum = itemView.findViewById(R.id.tv_look_brand_shop_num);
            lookNum = itemView.findViewById(R.id.tv_look_brand_look_num);
            item = itemView.findViewById(R.id.rl_look_brand_item);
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
    public void refreshData(List<LookBrandBean.DataBean.DataListBean> datas, int status) {
        // Keeps a reference to the caller's list, so getItemCount and every bind read that list
        // from now on. The status change and the redraw then happen in one call.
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
        // Callers pass 0, 1 or 2 to match the private mode constants. The value only takes effect
        // when the footer is next bound.
        load_status = status;
        // This redraws every row rather than only the footer position, so a replaced list and a
        // new footer state both appear after this single call.
        notifyDataSetChanged();
    }

}
