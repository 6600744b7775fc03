/*
 * Shows a list of activity messages in a RecyclerView, with one extra footer row after the last
 * message that reports paging state. getItemCount and getItemViewType together place the footer at
 * the final position, onCreateViewHolder inflates a layout per type, and onBindViewHolder fills a
 * message row from the matching bean or sets the footer's text and spinner from load_status. A
 * message whose is_end is "1" is styled as live and forwards taps to the registered callback; any
 * other value, null included, shows the end label and a toast on tap. The list and load_status are
 * replaced through refreshData or changeLoadStatus, and each of them rebinds every row.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.ActivtiyMessageBean;
import sym.com.cn.businesscat.customview.CustomRoundAngleImageView;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.GlideApp;
import sym.com.cn.businesscat.utils.GlidePlaceholder;
import sym.com.cn.businesscat.utils.ToastUtil;

public class ActivityMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference, not copied; a caller that changes this list must follow with refreshData
     * or changeLoadStatus so the rows are rebound.
     */
    private List<ActivtiyMessageBean.DataBean> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;
    /**
     * Footer states. changeLoadStatus and refreshData take one of these three values; any other
     * value makes the footer bind set neither text nor spinner.
     */
    private static final int PULLUP_LOAD_MODE = 0;
    private static final int LOADING_MODE = 1;
    private static final int LOADED_ALL_MODE = 2;
    /**
     * Starts in the pull-up state, so the first footer shown carries the pull-up prompt.
     */
    private int load_status = PULLUP_LOAD_MODE;
    /**
     * May stay null, in which case a tap on a live row does nothing beyond the VdsAgent call.
     */
    private OnItemClickCallBack mOnItemClickCallBack;

    public interface OnItemClickCallBack {

        void onItemClick(View v, int pos);
    }

    public void setOnItemClickCallBack(OnItemClickCallBack onItemClickCallBack) {
        this.mOnItemClickCallBack = onItemClickCallBack;
    }

    public ActivityMessageAdapter(Context context, List<ActivtiyMessageBean.DataBean> datas) {
        mContext = context;
        mDatas = datas;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * 主要是判断当前item是普通item还是页脚布局
     */
    @Override
    public int getItemViewType(int position) {
        // 如果是最后一个就是页脚布局
        boolean isFooterView = (position + 1 == getItemCount()) ? true : false;
        // Example: three messages give a count of 4, so positions 0 to 2 are items and position 3
        // is the footer. An empty or null list gives a count of 0, so neither type is ever asked
        // for.
        if (isFooterView) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //根据viewType类型不同来加载不同布局文件
        //后面通过视图类型来对不同的视图加载数据
        View view;
        // getItemViewType yields only TYPE_ITEM or TYPE_FOOTER, so the default branch is not
        // reached for this adapter's own positions.
        switch (viewType) {
            case TYPE_ITEM:
                view = mInflater.inflate(R.layout.item_msg_activity, parent, false);
                return new ItemViewHolder(view);
            case TYPE_FOOTER:
                view = mInflater.inflate(R.layout.footer_item_card_loadmore, parent, false);
                return new FooterViewHolder(view);
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Item positions always lie below the footer's, so mDatas.get(position) stays within the
        // list.
        switch (getItemViewType(position)) {
            case TYPE_ITEM:
                ItemViewHolder itemHolder = (ItemViewHolder) holder;
                final ActivtiyMessageBean.DataBean bean = mDatas.get(position);
                // A null bean leaves the holder showing whatever its previous bind put there.
                if (bean != null) {
                    String is_end = bean.getIs_end();
                    //is_end 为 "1" 时可点击进入，否则提示活动已结束
                    if (is_end != null && !is_end.isEmpty() && "1".equals(is_end)) {

                        initMsgData(bean, itemHolder);

                        // Only this branch hides the end label and sets these colours. The other
                        // branch shows the label and restores the colours the layout gave.
                        itemHolder.mEndText.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(itemHolder.mEndText, View.GONE);
                        itemHolder.mTitle.setTextColor(mContext.getResources().getColor(R.color.title_color));
                        itemHolder.mText.setTextColor(mContext.getResources().getColor(R.color.body_color));
                        itemHolder.mLook.setTextColor(mContext.getResources().getColor(R.color.title_color));

                        // A new listener is set on every bind, replacing the one left by the
                        // holder's previous row. position is captured at bind time and equals the
                        // list index, because this adapter has no header row.
                        itemHolder.mActivityItem.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                // Taps that ButtonUtils.isFastDoubleClick reports as too rapid are
                                // dropped before reaching the callback.
                                if (!ButtonUtils.isFastDoubleClick()) {
                                    if (mOnItemClickCallBack != null) {
                                        mOnItemClickCallBack.onItemClick(v, position);
                                    }
                                }
                            }
                        });
                    } else {

                        // Same text and image as the live branch; only the styling and the tap
                        // behaviour differ.
                        initMsgData(bean, itemHolder);

                        itemHolder.mEndText.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(itemHolder.mEndText, View.VISIBLE);
                        itemHolder.mTitle.setTextColor(itemHolder.mTitleColors);
                        itemHolder.mText.setTextColor(itemHolder.mTextColors);
                        itemHolder.mLook.setTextColor(itemHolder.mLookColors);

                        // Replacing the listener matters here because a recycled holder may still
                        // carry the live branch's callback.
                        itemHolder.mActivityItem.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                ToastUtil.show(mContext, "活动已结束");
                            }
                        });
                    }
                }
                break;
            case TYPE_FOOTER:
                FooterViewHolder footHolder = (FooterViewHolder) holder;
                // Driven by load_status rather than by the list contents, so the footer changes
                // only when changeLoadStatus or refreshData rebinds it.
                switch (load_status) {
                    case PULLUP_LOAD_MODE:
                        footHolder.mFooterTv.setText("上拉查看更多");
                        // INVISIBLE keeps the spinner's space, so the footer height does not jump
                        // between states.
                        footHolder.mProgressBar.setVisibility(View.INVISIBLE);
                        VdsAgent.onSetViewVisibility(footHolder.mProgressBar, View.INVISIBLE);
                        break;
                    case LOADING_MODE:
                        footHolder.mFooterTv.setText("正在加载");
                        footHolder.mProgressBar.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(footHolder.mProgressBar, View.VISIBLE);
                        break;
                    case LOADED_ALL_MODE:
                        footHolder.mFooterTv.setText("没有更多了");
                        footHolder.mProgressBar.setVisibility(View.INVISIBLE);
                        VdsAgent.onSetViewVisibility(footHolder.mProgressBar, View.INVISIBLE);
                        break;
                }
                break;
        }
    }

    /**
     * Fills time, title, body and image for both item branches. Every field is written on each
     * bind, so a recycled holder carries nothing over from an earlier message.
     */
    private void initMsgData(ActivtiyMessageBean.DataBean bean, ItemViewHolder itemHolder) {
        //活动时间
        String start_time = bean.getStart_time();
        // Null or empty fields clear the view's text.
        if (start_time != null && !start_time.isEmpty()) {
            itemHolder.mTime.setText(start_time);
        } else {
            itemHolder.mTime.setText("");
        }
        //活动标题
        String title = bean.getTitle();
        if (title != null && !title.isEmpty()) {
            itemHolder.mTitle.setText(title);
        } else {
            itemHolder.mTitle.setText("");
        }
        //活动内容
        String desc = bean.getDescribe();
        if (desc != null && !desc.isEmpty()) {
            itemHolder.mText.setText(desc);
        } else {
            itemHolder.mText.setText("");
        }
        //活动图片
        String img = bean.getImg();
        try {
            // Loading and failure both show the drawable from GlidePlaceholder().getPlaceholder();
            // any exception thrown while starting the load is printed and swallowed, so the row
            // still binds.
            GlideApp.with(mContext).load(img).placeholder(new GlidePlaceholder().getPlaceholder()).error(new GlidePlaceholder().getPlaceholder()).into(itemHolder.mImg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Null and empty lists both give 0, so no footer row appears until at least one message
        // exists.
        if (mDatas != null && mDatas.size() > 0) {
            // 如果mDatas中至少1条数据，则在最后加一条类型为FooterView的View
            return mDatas == null ? 0 : mDatas.size() + 1;
        }
        return 0;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView mTime;
        private CustomRoundAngleImageView mImg;
        private TextView mTitle;
        private TextView mText;
        private TextView mEndText;
        private RelativeLayout mActivityItem;
        private TextView mLook;
        /**
         * Captured in the constructor before any bind changes them, so they keep the layout's own
         * colours. Reading them at bind time could pick up title_color or body_color left by a
         * recycled live row.
         */
        private ColorStateList mTitleColors;
        private ColorStateList mTextColors;
        private ColorStateList mLookColors;

        public ItemViewHolder(View view) {
            super(view);
            mTime = (TextView) view.findViewById(R.id.msg_activity_time);
            mImg = (CustomRoundAngleImageView) view.findViewById(R.id.msg_activity_img);
            mTitle = (TextView) view.findViewById(R.id.msg_activity_title);
            mText = (TextView) view.findViewById(R.id.msg_activity_body_text);
            mEndText = (TextView) view.findViewById(R.id.tv_activity_end);
            mActivityItem = (RelativeLayout) view.findViewById(R.id.msg_activity_item);
            mLook = (TextView) view.findViewById(R.id.msg_activity_look);
            mTitleColors = mTitle.getTextColors();
            mTextColors = mText.getTextColors();
            mLookColors = mLook.getTextColors();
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

    /**
     * Sets the list, then delegates to changeLoadStatus, whose notifyDataSetChanged rebinds every
     * row including the footer.
     */
    public void refreshData(List<ActivtiyMessageBean.DataBean> datas, int finishMode) {
        this.mDatas = datas;
        changeLoadStatus(finishMode);
    }

    public void changeLoadStatus(int status) {
        this.load_status = status;
        // A full refresh rather than a single-row update, so every message row is rebound along
        // with the footer.
        notifyDataSetChanged();
    }
}
