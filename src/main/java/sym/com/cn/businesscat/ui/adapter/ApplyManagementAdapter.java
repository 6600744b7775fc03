/*
 * Shows applicants in a RecyclerView, with an optional header view at position 0 and a footer row
 * at the end that reports paging state. getItemCount and getItemViewType agree on this layout: the
 * header comes first when one is set, the footer comes last, and applicants sit between them. When
 * a header exists, applicant rows index into mDatas one lower than their adapter position. All
 * binding runs in the payload overload of onBindViewHolder: each applicant row shows avatar, sex
 * icon, nickname and grade, and its choose and chat controls report the list index to one shared
 * callback. refreshData swaps the list and rebinds everything, while changeLoadStatus rebinds only
 * the last row when the count exceeds one.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.ApplyManagementBean;
import sym.com.cn.businesscat.customview.CircleImageView;
import sym.com.cn.businesscat.utils.GlideApp;
import sym.com.cn.businesscat.utils.L;

public class ApplyManagementAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Held by reference. A null list gives no rows at all, even when a header is set.
     */
    private List<ApplyManagementBean.DataBean.UserListsBean> mDatas;
    private LayoutInflater mInflater;
    /**
     * Null means no header. When set, its ViewHolder wraps this exact view, so the view is handed
     * to RecyclerView as it is and never inflated here.
     */
    private View mHeaderView;
    /**
     * TYPE_* values are compared only with view types, and *_MODE values only with load_status, so
     * equal numbers across the two sets do not interact.
     */
    private static final int TYPE_HEADER = 2;
    private static final int TYPE_ITEM = 0;
    private static final int PULLUP_LOAD_MODE = 0;
    private static final int LOADING_MODE = 1;
    private static final int LOADED_ALL_MODE = 2;
    private static final int TYPE_FOOTER = 1;
    private int load_status = PULLUP_LOAD_MODE;
    private OnItemClickCallBack mOnItemClickCallBack;

    public interface OnItemClickCallBack {

        void onItemClick(View v, int pos);
    }

    public void setOnItemClickCallBack(OnItemClickCallBack onItemClickCallBack) {
        this.mOnItemClickCallBack = onItemClickCallBack;
    }

    public ApplyManagementAdapter(Context context, List<ApplyManagementBean.DataBean.UserListsBean> datas) {
        mContext = context;
        mDatas = datas;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Both notifications are sent. The full notifyDataSetChanged rebinds every row, so each
     * applicant row picks up the one-step index shift that the header introduces.
     */
    public void setHeaderView(View view){
        mHeaderView=view;
        this.notifyItemInserted(0);
        notifyDataSetChanged();
    }

    /**
     * 主要是判断当前item是普通item还是页脚布局
     */
    @Override
    public int getItemViewType(int position) {
        // 如果是最后一个就是页脚布局
        boolean isFooterView = (position + 1 == getItemCount()) ? true : false;
        // Example with a header and three applicants: the count is 5, position 0 is the header, 1
        // to 3 are applicants and 4 is the footer. With a header and an empty list the count is 2,
        // which gives header then footer.
        if (mHeaderView != null){
            if (position == 0){
                return TYPE_HEADER;
            }
            if (isFooterView) {
                return TYPE_FOOTER;
            } else {
                return TYPE_ITEM;
            }
        }
        // Without a header, an empty list gives a count of 1, so position 0 is the footer; three
        // applicants put the footer at position 3.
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
        switch (viewType) {
            case TYPE_HEADER:
                // Wraps the stored header view. ItemViewHolder's constructor skips its lookups for
                // this view and leaves its fields null.
                return new ItemViewHolder(mHeaderView);
            case TYPE_ITEM:
                view = mInflater.inflate(R.layout.item_apply_management, parent, false);
                return new ItemViewHolder(view);
            case TYPE_FOOTER:
                view = mInflater.inflate(R.layout.footer_item_card_loadmore, parent, false);
                return new FooterViewHolder(view);
            default:
                return null;
        }
    }

    /**
     * Left empty because the payload overload below does all the binding. RecyclerView calls that
     * overload for full binds too, passing an empty payload list.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int p, List<Object> payloads) {
        // super forwards to the empty two-argument overload, so this call binds nothing by itself.
        super.onBindViewHolder(holder, p,payloads);

        // Payloads are not examined. Every call rebinds the whole row, whether a full notification
        // triggered it or changeLoadStatus's single-row one did.
        switch (getItemViewType(p)) {
            case TYPE_HEADER:
                // The header holder has no fields to fill, so its content stays as the caller
                // built it.
                return;
            case TYPE_ITEM:
                ItemViewHolder itemHolder = (ItemViewHolder) holder;
                //如果有头布局就减一
                final int position = mHeaderView == null ? p:p - 1;
                final ApplyManagementBean.DataBean.UserListsBean bean = mDatas.get(position);
                if (bean != null) {
                    try {
                        // A failed load shows placeholder_1_1. Exceptions thrown while starting
                        // the load are printed and swallowed, so the rest of the row still binds.
                        GlideApp.with(mContext).load(bean.getLogo()).placeholder(R.drawable.placeholder_1_1).error(R.drawable.placeholder_1_1).into(itemHolder.mHead);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    //性别
                    if ("男".equals(bean.getSex())) {
                        // Any sex value other than "男", null included, gets the woman icon.
                        itemHolder.sex.setImageResource(R.drawable.community_sex_man);
                    } else {
                        itemHolder.sex.setImageResource(R.drawable.community_sex_woman);
                    }
                    //昵称
                    String nickname = bean.getNickname();
                    if (nickname != null && !nickname.isEmpty()) {
                        // A null or empty nickname, and likewise grade below, leaves the
                        // TextView's current text, which on a recycled holder is the previous
                        // applicant's.
                        itemHolder.name.setText(nickname);
                    }
                    //等级
                    String grade = bean.getGrade();
                    if (grade != null && !grade.isEmpty()) {
                        itemHolder.level.setText(grade);
                    }
                    //地位状态 0 未选 1 已选
                    String status = bean.getStatus();
                    // A null status is switched on as "null". Values
                    // other than "0" and "1" keep the text, colour and listener from an earlier
                    // bind.
                    switch (String.valueOf(status)) {
                        // Unchosen: the applicant is shown as selectable, and taps on the whole
                        // choose area go to the callback.
                        case "0":
                            itemHolder.tv_choose_ta.setText("选Ta");
                            itemHolder.tv_choose_ta.setTextColor(mContext.getResources().getColor(R.color.app_color));
                            itemHolder.tv_choose_ta.setBackgroundResource(R.drawable.shape_apply_management_choose_ta);
                            // The listener sits on choose_ta, the LinearLayout, not on the
                            // TextView. The callback can tell choose from chat by the view it
                            // receives.
                            itemHolder.choose_ta.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    VdsAgent.onClick(this, v);
                                    if (mOnItemClickCallBack != null) {
                                        // position is the mDatas index, not the adapter position,
                                        // because the header offset was removed above.
                                        mOnItemClickCallBack.onItemClick(v, position);
                                    }
                                }
                            });
                            break;
                        case "1":
                            itemHolder.tv_choose_ta.setText("已选");
                            itemHolder.tv_choose_ta.setTextColor(mContext.getResources().getColor(R.color.body_color));
                            itemHolder.tv_choose_ta.setBackgroundResource(R.drawable.shape_apply_management_choose_ta_un);
                            // Clearing the listener stops a recycled holder from keeping an
                            // earlier row's choose action once the applicant is chosen.
                            itemHolder.choose_ta.setOnClickListener(null);
                            break;
                    }
                    //聊天
                    itemHolder.chat.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            if (mOnItemClickCallBack != null) {
                                mOnItemClickCallBack.onItemClick(v, position);
                            }
                        }
                    });
                }
                break;
            case TYPE_FOOTER:
                FooterViewHolder footHolder = (FooterViewHolder) holder;
                switch (load_status) {
                    case PULLUP_LOAD_MODE:
                        footHolder.mFooterTv.setText("上拉查看更多");
                        // Unlike INVISIBLE, GONE removes the spinner's space while it is hidden.
                        footHolder.mProgressBar.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(footHolder.mProgressBar, View.GONE);
                        break;
                    case LOADING_MODE:
                        footHolder.mFooterTv.setText("正在加载");
                        footHolder.mProgressBar.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(footHolder.mProgressBar, View.VISIBLE);
                        break;
                    case LOADED_ALL_MODE:
                        footHolder.mFooterTv.setText("没有更多了");
                        footHolder.mProgressBar.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(footHolder.mProgressBar, View.GONE);
                        break;
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives 0. Otherwise there is one extra row for the footer, plus one more if a
        // header is set. Example: no header and 3 applicants gives 4.
        int count = 0;
        if (mDatas != null){
            count = mHeaderView == null ? mDatas.size() + 1 : mDatas.size() + 2;
        }
        return count;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        private ImageView sex;
        private TextView name;
        private TextView level;
        private TextView tv_choose_ta;
        private LinearLayout choose_ta;
        private ImageView chat;
        private CircleImageView mHead;

        public ItemViewHolder(View view) {
            super(view);
            // Identity check against the current header. A header holder's fields stay null, which
            // is why the header branch of binding returns early.
            if (view == mHeaderView) {
                return;
            }
            mHead = (CircleImageView) view.findViewById(R.id.iv_apply_management_head);
            sex = (ImageView) view.findViewById(R.id.iv_apply_management_sex);
            name = (TextView) view.findViewById(R.id.tv_apply_management_name);
            level = (TextView) view.findViewById(R.id.tv_apply_management_level);
            tv_choose_ta = (TextView) view.findViewById(R.id.tv_apply_management_choose_ta);
            choose_ta = (LinearLayout) view.findViewById(R.id.ll_apply_management_choose_ta);
            chat = (ImageView) view.findViewById(R.id.iv_apply_management_chat);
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
     * Stores the caller's list reference, not a copy. All rows are notified, because the list
     * may have changed size.
     */
    public void refreshData(List<ApplyManagementBean.DataBean.UserListsBean> datas, int finishMode) {
        this.mDatas = datas;
        this.load_status = finishMode;
        notifyDataSetChanged();
    }

    public void changeLoadStatus(int status) {
        this.load_status = status;
        // A count above one means the footer is not the only row, so only the last position, the
        // footer, is rebound. Example: no header and 2 applicants give a count of 3, and position
        // 2 is notified.
        if (this.getItemCount() > 1) {

            // A non-empty payload lets RecyclerView's default item animator rebind the same footer
            // holder in place instead of cross-fading a new one. This adapter never reads the
            // payload's value.
            this.notifyItemChanged(this.getItemCount() - 1,"orz");

            L.e("notifyItemChanged之后"+this.getItemCount());

        }else {
            // Reached when the list is null, giving a count of 0, or empty without a header,
            // giving a count of 1.
            notifyDataSetChanged();
        }
    }
}
