/*
 * Shows verification records in a RecyclerView, with one row per record and a single footer row
 * after them that reports the paging state. getItemCount and getItemViewType together make the
 * last position the footer, onCreateViewHolder inflates a layout per type, and onBindViewHolder
 * fills item rows from the record list and the footer from load_status. Callers replace the list
 * with refreshData or change only the footer state with changeLoadStatus. Both end in
 * notifyDataSetChanged, so every visible row is rebound. A long press on a row is passed to the
 * registered OnItemClickCallBack.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.VerificationRecordBean;
import sym.com.cn.businesscat.utils.GlideApp;

/**
 * @function 核销记录adapter
 */
public class VerificationRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity mActivity;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Held by reference and not copied here, and refreshData replaces it. A null or empty list
     * makes the adapter show nothing at all, including no footer.
     */
    private List<VerificationRecordBean.DataBean> mDatas;//集合
    //recycle view有两种View类型，0是条目，1是上拉加载更多
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;
    //当前加载状态，默认为加载完成
    private int load_status = 0;
    //正在加载
    private static final int LOADING_MODE = 1;
    //加载完成
    private static final int PULLUP_LOAD_MODE = 0;
    //加载到底
    private static final int LOADED_ALL_MODE = 2;
    private AlertDialog alertDialog;
    /**
     * Receives long presses on item rows. It may stay null, in which case the press is still
     * consumed but nothing is reported.
     */
    private VerificationRecordAdapter.OnItemClickCallBack mOnItemClickCallBack;

    /**
     * The inflater is built once from mContext and reused for every row.
     */
    public VerificationRecordAdapter(Activity activity, Context mContext, List<VerificationRecordBean.DataBean> mDatas) {
        this.mActivity = activity;
        this.mContext = mContext;
        this.mDatas = mDatas;
        mInflater = LayoutInflater.from(mContext);
    }

    //回调
    public interface OnItemClickCallBack {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickCallBack(VerificationRecordAdapter.OnItemClickCallBack onItemClickCallBack) {
        mOnItemClickCallBack = onItemClickCallBack;
    }

    /**
     * Only the final position is the footer. For example, with 3 records getItemCount is 4, so
     * positions 0 to 2 are items and position 3 is the footer.
     */
    @Override
    public int getItemViewType(int position) {
        //当position等于最后的条目时,表尾
        boolean isLast = position + 1 == getItemCount();
        if (isLast) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    /**
     * The viewType comes from getItemViewType, so record rows get the record layout and the one
     * footer row gets the load-more layout.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case TYPE_ITEM:
                view = mInflater.inflate(R.layout.item_verification_recor, parent, false);
                return new VerificationRecordAdapter.ItemViewHolder(view);
            case TYPE_FOOTER:
                view = mInflater.inflate(R.layout.footer_item_card_loadmore, parent, false);
                return new VerificationRecordAdapter.FooterViewHolder(view);
            default:
                break;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        int itemViewType = getItemViewType(position);
        int loadStatus;
        switch (itemViewType) {
            case TYPE_ITEM:
                VerificationRecordAdapter.ItemViewHolder itemViewHolder = (VerificationRecordAdapter.ItemViewHolder) holder;
                // No header comes before the items, so the adapter position is used directly as
                // the list index. The footer position never reaches this branch.
                VerificationRecordBean.DataBean dataBean = mDatas.get(position);
                // A null record skips all binding, so its row keeps whatever the recycled holder
                // last showed.
                if (dataBean != null) {
                    // Glide shows the placeholder while the logo loads, and the same image if
                    // loading fails.
                    GlideApp.with(mContext)
                            .load(dataBean.getLogo())
                            .placeholder(R.drawable.placeholder_1_1)    //占位图
                            .error(R.drawable.placeholder_1_1)      //错误图
                            .into(itemViewHolder.img);
                    String rede_code = dataBean.getRede_code();
                    // A null or empty field clears whatever text the recycled view already held.
                    if (rede_code != null && !rede_code.isEmpty()) {
                        itemViewHolder.code.setText(rede_code);
                    } else {
                        itemViewHolder.code.setText("");
                    }
                    String title = dataBean.getTitle();
                    String shop_price = dataBean.getShop_price();
                    if (title != null && shop_price != null) {
                        // For example, title "A" and price "9.9" show "A    ¥9.9元". If either is
                        // null, the text is cleared.
                        itemViewHolder.brandNameMoney.setText(title + "    ¥" + shop_price + "元");
                    } else {
                        itemViewHolder.brandNameMoney.setText("");
                    }
                    String utime = dataBean.getUtime();
                    if (utime != null && !utime.isEmpty()) {
                        itemViewHolder.time.setText(utime);
                    } else {
                        itemViewHolder.time.setText("");
                    }
                    // The listener is replaced on every bind and captures this bind's position, so
                    // the callback gets the index the row had when it was last bound.
                    itemViewHolder.item.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View view) {
                            if (mOnItemClickCallBack != null) {
                                mOnItemClickCallBack.onItemClick(view, position);
                            }
                            // Returning true consumes the long press even when no callback is set.
                            return true;
                        }
                    });
                }
                break;
            case TYPE_FOOTER:
                VerificationRecordAdapter.FooterViewHolder footerViewHolder = (VerificationRecordAdapter.FooterViewHolder) holder;
                // The footer text and progress bar follow load_status: 0 invites a pull-up, 1
                // shows the spinner, and 2 says everything is loaded. Any other value leaves the
                // recycled footer as it was.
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

    /**
     * The extra one is the footer. An empty or null list returns 0, so no footer is shown either.
     */
    @Override
    public int getItemCount() {
        return mDatas != null && mDatas.size() > 0 ? mDatas.size() + 1 : 0;
    }

    /**
     * 刷新recycle数据,标记当前加载的status
     */
    public void refreshData(List<VerificationRecordBean.DataBean> dataBeans, int load_status) {
        // The new list is taken by reference. The status change that follows triggers the full
        // refresh, so no separate notify is needed here.
        mDatas = dataBeans;
        changeLoadStatus(load_status);
    }

    /**
     * description：改变数据的加载状态
     */
    public void changeLoadStatus(int load_status) {
        // Rebinds every row, not just the footer, because notifyDataSetChanged is used.
        this.load_status = load_status;
        notifyDataSetChanged();
    }

    /**
     * Looks up the row's views once per holder so that binding only sets their content. item is
     * the row container that receives the long-press listener.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView time;
        private TextView code;
        private ImageView img;
        private TextView brandNameMoney;
        private RelativeLayout item;

        public ItemViewHolder(View itemView) {
            super(itemView);
            time = itemView.findViewById(R.id.tv_verification_record_time);
            code = itemView.findViewById(R.id.tv_verification_record_code);
            img = itemView.findViewById(R.id.iv_verification_record_img);
            brandNameMoney = itemView.findViewById(R.id.tv_verification_record_name_money);
            item = itemView.findViewById(R.id.rl_verification_item);
        }
    }

    /**
     * Holds the footer's label and progress bar, which onBindViewHolder sets from load_status.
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
