/*
 * Renders a list of follow/fan user rows followed by one footer row whose text shows the pull-up
 * load state. getItemCount reserves one extra slot, so whenever the list is non-null the last
 * position is the footer and every earlier position indexes mDatas directly. onCreateViewHolder
 * and onBindViewHolder both switch on getItemViewType to pick ItemViewHolder or FooterViewHolder.
 * A tap on the follow button is forwarded to the registered OnItemClickCallBack with the row
 * position, while a tap on the rest of the row opens PersonalHomepageActivity for that user.
 * refreshData and changeLoadStatus replace the list or the footer state and then rebind
 * everything.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.AttentionAndFansBean;
import sym.com.cn.businesscat.ui.activity.PersonalHomepageActivity;
import sym.com.cn.businesscat.utils.GlideApp;
import sym.com.cn.businesscat.utils.SharedPrefTool;

/**
 * 关注/粉丝列表 Adapter
 */

public class AttentionFansAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Footer states, passed in through changeLoadStatus or refreshData and compared only when the
     * footer is bound; any other value matches no case, so the footer keeps whatever text it last
     * showed.
     */
    private static final int LOADING_MODE = 1;                      // 正在加载模式
    private static final int PULLUP_LOAD_MODE = 0;                  // 上拉查看更多模式
    private static final int LOADED_ALL_MODE = 2;                   // 没有更多了模式
    /**
     * View types returned by getItemViewType; onCreateViewHolder returns null for any value other
     * than these two.
     */
    private static final int TYPE_ITEM = 0;                         // type_item
    private static final int TYPE_FOOTER = 1;
    /**
     * Starts in pull-up mode, so the first footer shows the "pull up for more" prompt until the
     * state is changed.
     */
    private int load_status = PULLUP_LOAD_MODE;
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Held by reference and swapped by refreshData; item positions index it with no offset.
     */
    private List<AttentionAndFansBean.DataBean> mDatas;
    /**
     * Null until setOnItemClickCallBack is called; follow-button taps are ignored while it is
     * null.
     */
    private OnItemClickCallBack mOnItemClickCallBack;


    public interface OnItemClickCallBack {
        public void onItemClick(View view, int position);
    }

    public void setOnItemClickCallBack(OnItemClickCallBack mOnItemClickCallBack) {
        this.mOnItemClickCallBack = mOnItemClickCallBack;
    }


    public AttentionFansAdapter(Context context, List<AttentionAndFansBean.DataBean> datas) {
        mContext = context;
        mDatas = datas;
        mInflater = LayoutInflater.from(mContext);
    }


    @Override
    public int getItemViewType(int position) {
        // The last position is always the footer: with 3 beans getItemCount is 4, so position 3 is
        // the footer and 0 to 2 are items; with an empty list the footer is the only row.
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
                view = mInflater.inflate(R.layout.item_attention_fans, parent, false);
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
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The type is recomputed from the position, so an item position is always below
        // mDatas.size() and can be used as the list index.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case TYPE_ITEM:
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                final AttentionAndFansBean.DataBean dataBean = mDatas.get(position);
                if (dataBean != null) {
                    // Any exception thrown while starting the image request is only printed, so
                    // the text fields below are still bound.
                    try {
                        GlideApp.with(mContext).load(dataBean.getLogo())
                                .placeholder(R.drawable.placeholder_1_1)
                                .error(R.drawable.placeholder_1_1)
                                .into(itemViewHolder.userHead);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    String nickname = dataBean.getNickname();
                    // Null or empty values set an empty string explicitly so a recycled holder
                    // does not keep the previous row's name; the grade below follows the same
                    // rule.
                    if (nickname != null && !nickname.isEmpty()) {
                        itemViewHolder.userName.setText(nickname);
                    } else {
                        itemViewHolder.userName.setText("");
                    }

                    String grade = dataBean.getGrade();
                    if (grade != null && !grade.isEmpty()) {
                        itemViewHolder.level.setText(grade);                                    //等级
                    } else {
                        itemViewHolder.level.setText("");
                    }
                    String sex = dataBean.getSex();
                    // Only the string "1" selects the male icon; null or any other value shows the
                    // female icon.
                    if ("1".equals(sex)) {
                        itemViewHolder.userSex.setImageResource(R.drawable.community_sex_man);
                    } else {
                        itemViewHolder.userSex.setImageResource(R.drawable.community_sex_woman);
                    }
                    String type = dataBean.getOfficial();                //类型
                    String to_uid_num = dataBean.getTo_uid_num();        //粉丝数
                    int date_num = dataBean.getDate_num();                //加入天数
                    String diary_num = dataBean.getDiary_num();         //日记数
                    // Official rows show one stat, preferring fan count, then diary count, then
                    // days joined; other rows show two. Example: to_uid_num "12", empty diary_num
                    // and date_num 30 give the fan count followed by the 30-day text.
                    if (type != null && "1".equals(type)) {                       //官方
                        itemViewHolder.official.setVisibility(View.VISIBLE);
                        if (to_uid_num != null && !to_uid_num.isEmpty()) {
                            itemViewHolder.text.setText("     官方认证  " + to_uid_num + "个粉丝");
                        } else if (diary_num != null && !diary_num.isEmpty()) {
                            itemViewHolder.text.setText("     官方认证  " + diary_num + "篇日记");
                        } else {
                            itemViewHolder.text.setText("     官方认证  加入生意猫" + date_num + "天");
                        }
                    } else {
                        itemViewHolder.official.setVisibility(View.GONE);
                        if (to_uid_num != null && !to_uid_num.isEmpty()) {
                            if (diary_num != null && !diary_num.isEmpty()) {
                                itemViewHolder.text.setText(to_uid_num + "个粉丝  " + diary_num + "篇日记");
                            } else {
                                itemViewHolder.text.setText(to_uid_num + "个粉丝  加入生意猫" + date_num + "天");
                            }
                        } else if (diary_num != null && !diary_num.isEmpty()) {
                            itemViewHolder.text.setText(diary_num + "篇日记  加入生意猫" + date_num + "天");
                        } else {
                            itemViewHolder.text.setText("加入生意猫" + date_num + "天");
                        }
                    }

                    /**
                     * 0:已关注
                     * 其他:未关注
                     */

                    String myUid = SharedPrefTool.getString(mContext, "personal", "uid");
                    String from_uid = dataBean.getFrom_uid();
                    String to_uid = dataBean.getTo_uid();
                    // Prefers from_uid, falls back to to_uid, else an empty string. Example:
                    // from_uid "" and to_uid "42" give "42". The result both hides the follow
                    // button for the current user's own row and becomes the "uid" extra for the
                    // homepage.
                    final String finalUid = from_uid == null || from_uid.isEmpty() ? (to_uid == null || to_uid.isEmpty() ? "" : to_uid) : from_uid;
                    // The stored own uid is compared with the row's uid; a match hides the follow
                    // button, since following oneself is not offered.
                    if (myUid.equals(finalUid)) {
                        itemViewHolder.attention.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(itemViewHolder.attention, View.GONE);
                    } else {
                        itemViewHolder.attention.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(itemViewHolder.attention, View.VISIBLE);
                    }
                    String is_follow = dataBean.getIs_follow();
                    // Both branches set text, colour and background together, so a recycled holder
                    // never mixes the followed and unfollowed styles; null or any value but "0"
                    // shows the follow prompt.
                    if ("0".equals(is_follow)) {
                        itemViewHolder.attention.setText("已关注");
                        itemViewHolder.attention.setTextColor(mContext.getResources().getColor(R.color.white));
                        itemViewHolder.attention.setBackgroundResource(R.drawable.shape_commit_tag_unselected);
                    } else {
                        itemViewHolder.attention.setText("+关注");
                        itemViewHolder.attention.setTextColor(mContext.getResources().getColor(R.color.app_color));
                        itemViewHolder.attention.setBackgroundResource(R.drawable.shape_brand_manage_msg_amend);
                    }
                    // The listener is rebuilt on every bind and reports the position captured at
                    // this bind, which equals the mDatas index because items have no offset.
                    itemViewHolder.attention.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            VdsAgent.onClick(this, view);
                            if (mOnItemClickCallBack != null) {
                                mOnItemClickCallBack.onItemClick(view, position);
                            }
                        }
                    });
                    itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            VdsAgent.onClick(this, view);
                            // The activity is started from the Context given to the constructor.
                            Intent intent = new Intent(mContext, PersonalHomepageActivity.class);
                            intent.putExtra("uid", finalUid);
                            mContext.startActivity(intent);
                        }
                    });
                }
                break;
            case TYPE_FOOTER: {
                FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
                // The footer reflects load_status at bind time; changeLoadStatus triggers the
                // rebind that updates it.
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
        // A null list gives zero rows and no footer; otherwise one extra row is added for the
        // footer.
        return mDatas != null ? mDatas.size() + 1 : 0;
    }


    class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView attention;
        private TextView userName;
        private ImageView userHead;
        private ImageView userSex;
        private ImageView official;
        private TextView level;
        private TextView text;

        public ItemViewHolder(View itemView) {
            super(itemView);
            attention = itemView.findViewById(R.id.tv_attention_fans_attention_icon);
            userName = itemView.findViewById(R.id.iv_attention_fans_user_name);
            userHead = itemView.findViewById(R.id.iv_attention_fans_user_head);
            userSex = itemView.findViewById(R.id.iv_attention_fans_user_sex);
            official = itemView.findViewById(R.id.iv_attention_fans_official);
            level = itemView.findViewById(R.id.iv_attention_fans_user_level);
            text = itemView.findViewById(R.id.iv_attention_fans_text);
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
     * 刷新数据源
     * @param datas 加载的list数据
     * @param loadStatus 刷新尾布局状态
     */
    public void refreshData(List<AttentionAndFansBean.DataBean> datas, int loadStatus) {
        // The new list is stored by reference, and changeLoadStatus then notifies all rows, so one
        // call updates both rows and footer.
        mDatas = datas;
        changeLoadStatus(loadStatus);
    }


    /**
     * 改变上拉加载父类的状态
     *
     * @param load_status 上拉加载父类的状态
     */
    public void changeLoadStatus(int load_status) {
        // 更改状态后要刷新尾布局
        this.load_status = load_status;
        // A full rebind, rather than a footer-only update, keeps the footer at the right position
        // even when the number of rows changed.
        notifyDataSetChanged();
    }

}
