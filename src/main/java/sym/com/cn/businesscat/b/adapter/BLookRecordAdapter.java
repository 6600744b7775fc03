/*
 * Lists entries showing an avatar, a nickname and a time in a RecyclerView, followed by one footer
 * row that shows the paging state. The footer is always the last position and the count is the
 * list size plus one. onBindViewHolder branches on getItemViewType to fill either an entry or the
 * footer's text and spinner. refreshData swaps in a new list and status together, and
 * changeLoadStatus redraws the whole list on every call.
 */
package sym.com.cn.businesscat.b.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.LookRecordBean;
import sym.com.cn.businesscat.utils.GlideApp;

public class BLookRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // 普通item
    private static final int TYPE_ITEM = 0;
    // 根布局  最后一个item
    private static final int TYPE_FOOTER = 1;

    /**
     * 上拉加载
     */
    private static final int PULLUP_LOAD_MODE=0;
    /**
     * 正在加载中
     */
    private static final int LOADING_MODE=1;
    /**
     * 加载完毕
     */
    private static final int LOADED_ALL_MODE=2;

    private Context mContext;
    private List<LookRecordBean.DataBean> mDatas;
    private LayoutInflater mInflater;
    /**
     * Footer state, one of the three modes above. It is 0 (pull-up prompt) until changeLoadStatus
     * is called.
     */
    private int load_status = 0;

    public BLookRecordAdapter(Context context, List<LookRecordBean.DataBean> data) {
        this.mContext = context;

        this.mDatas = data;
        mInflater = LayoutInflater.from(mContext);
    }
    @Override
    public int getItemViewType(int position) {
        // Example: with 2 records getItemCount is 3, so only position 2 is the footer.
        boolean isFooter = position + 1 == getItemCount();

        //最后一个为footer，其余为普通item
        if (isFooter) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view;
        //通过LayoutInflater的inflate()方法加载RecyclerView的Item布局
        //参数1：item的布局
        //参数2：item的父控件
        //参数3：是否把item挂载到父控件上
        switch (viewType) {
            case TYPE_ITEM:
                view = mInflater.inflate(R.layout.item_rv_look_record, parent, false);
                return new ItemViewHolder(view);
            case TYPE_FOOTER:
                view = mInflater.inflate(R.layout.footer_item_card_loadmore, parent, false);
                return new FooterViewHolder(view);
        }

        return null;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        int viewType = getItemViewType(i);
        switch (viewType) {
            case TYPE_FOOTER:
                FooterViewHolder footerViewHolder = (FooterViewHolder) viewHolder;
                // Values outside 0 to 2 match no case and leave the footer unchanged.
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
            case TYPE_ITEM:
                ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
                // Here i is below mDatas.size() because the last position is the footer. A null
                // record skips binding, so a recycled row keeps its old content.
                LookRecordBean.DataBean bean = mDatas.get(i);
                if (bean != null) {
                    try {
                        // The same 1:1 placeholder is shown while loading and on error. An
                        // exception while starting the load is only printed.
                        GlideApp.with(mContext).load(bean.getLogo())
                                .placeholder(R.drawable.placeholder_1_1)
                                .error(R.drawable.placeholder_1_1)
                                .into(itemViewHolder.head);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String nickname = bean.getNickname();
                    // A null or empty nickname or time clears the text, so a recycled row does not
                    // show an earlier record's values.
                    if (nickname != null && !nickname.isEmpty()) {
                        itemViewHolder.name.setText(nickname);
                    } else {
                        itemViewHolder.name.setText("");
                    }
                    String time_str = bean.getTime_str();
                    if (time_str != null && !time_str.isEmpty()) {
                        itemViewHolder.time.setText(time_str);
                    } else {
                        itemViewHolder.time.setText("");
                    }
                }

                break;
        }
    }

    @Override
    public int getItemCount() {
        if (mDatas != null) {
            // Adds the footer row. A null list yields 0 rows, which hides the footer as well.
            return mDatas.size() + 1;
        }
        return 0;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView time, name;
        private ImageView head;

        public ItemViewHolder(View view) {
            super(view);
            time = (TextView) view.findViewById(R.id.tv_look_record_time);
            name = (TextView) view.findViewById(R.id.tv_look_record_name);
            head = (ImageView) view.findViewById(R.id.iv_look_record_head);

        }
    }

    /*
   * 对Footer进行布局的ViewHolder
   * */
    class FooterViewHolder extends RecyclerView.ViewHolder {
        private TextView mFooterTv;

        private ProgressBar mProgressBar;

        public FooterViewHolder(View view) {
            super(view);
            mFooterTv = (TextView) view.findViewById(R.id.tv_footer_multi_item);
            mProgressBar = (ProgressBar) view.findViewById(R.id.progressbar_footer_multi_item);
        }
    }

    /**
     * Replaces the list and the status in one call; because changeLoadStatus ends in
     * notifyDataSetChanged, both take effect in a single full redraw.
     */
    public void refreshData(List<LookRecordBean.DataBean> dataBeanList, int newStatus) {
        mDatas = dataBeanList;
        changeLoadStatus(newStatus);
    }

    public void changeLoadStatus(int status) {
        this.load_status = status;
        // Unlike a footer-only update, this rebinds every row, including records that did not
        // change.
        notifyDataSetChanged();
    }
}
