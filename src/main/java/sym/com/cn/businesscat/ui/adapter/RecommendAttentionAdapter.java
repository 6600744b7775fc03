/*
 * Turns a list of user entries into rows, each showing an avatar, nickname, grade, sex icon,
 * official badge and a one-line summary built from fan count, diary count and days joined. While
 * binding, it reads the stored local uid from shared preferences to hide the follow button on the
 * user's own row, and styles that button from is_follow. A follow-button tap passes a double-click
 * check and then goes to OnItemClickCallBack with the bound position. A tap anywhere else on the
 * row opens PersonalHomepageActivity for that row's uid. The constructor keeps the caller's list
 * reference, so the caller changes that list and then notifies the adapter.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.AttentionAndFansBean;
import sym.com.cn.businesscat.ui.activity.PersonalHomepageActivity;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.GlideApp;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class RecommendAttentionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater mInflater;
    private List<AttentionAndFansBean.DataBean> mDatas;
    private Context mContext;
    /**
     * Stays null until setOnItemClickCallBack is called, and follow-button taps do nothing while
     * it is null.
     */
    private OnItemClickCallBack mOnItemClickCallBack;

    public void setOnItemClickCallBack(OnItemClickCallBack onItemClickCallBack) {
        this.mOnItemClickCallBack = onItemClickCallBack;
    }

    //构造
    public RecommendAttentionAdapter(Context context, List<AttentionAndFansBean.DataBean> data) {
        this.mContext = context;
        this.mDatas = data;
        // The inflater is created once from the constructor's context and reused for every row.
        mInflater = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //这里创建视图
        final View view = mInflater.inflate(R.layout.item_attention_fans, parent, false);

        // There is only one view type, so every position gets this holder.
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        // A null entry skips the whole block, so a recycled row keeps the texts and images from
        // its previous binding.
        final AttentionAndFansBean.DataBean dataBean = mDatas.get(position);
        if (dataBean != null) {
            //绘制要显示的内容
            GlideApp.with(mContext)
                    .load(dataBean.getLogo())
                    .placeholder(R.drawable.placeholder_1_1)
                    .error(R.drawable.placeholder_1_1)
                    .into(itemViewHolder.userHead);
            final String nickname = dataBean.getNickname();
            // The name is cleared first, so a recycled row does not keep the previous user's
            // nickname when this one is null or empty.
            itemViewHolder.userName.setText("");
            if (nickname != null) {
                if (!nickname.isEmpty()) {
                    itemViewHolder.userName.setText(nickname);
                }
            }
            final String level = dataBean.getGrade();
            itemViewHolder.level.setText("");
            if (level != null) {
                if (!level.isEmpty()) {
                    itemViewHolder.level.setText(level);
                }
            }
            // A sex value of "1" shows the male icon, and any other value, null included, shows
            // the female icon.
            if ("1".equals(dataBean.getSex())) {
                itemViewHolder.userSex.setImageResource(R.drawable.community_sex_man);
            } else {
                itemViewHolder.userSex.setImageResource(R.drawable.community_sex_woman);
            }
            final String official = dataBean.getOfficial();
            final String toUidNum = dataBean.getTo_uid_num();
            final int dateNum = dataBean.getDate_num();
            final String diaryNum = dataBean.getDiary_num();
            // For official accounts the summary shows a single fact, tried in order: fans, then
            // diaries, then days joined. For example, toUidNum "12" gives "     官方认证  12个粉丝" and
            // diaryNum is never read.
            if ("1".equals(official)) {
                itemViewHolder.official.setVisibility(View.VISIBLE);
                if (toUidNum != null && !toUidNum.isEmpty()) {
                    itemViewHolder.text.setText("     " + "官方认证" + "  " + toUidNum + "个粉丝");
                } else if (diaryNum != null && !diaryNum.isEmpty()) {
                    itemViewHolder.text.setText("     " + "官方认证" + "  " + diaryNum + "篇日记");
                } else {
                    itemViewHolder.text.setText("     " + "官方认证" + "  " + "加入生意猫" + dateNum + "天");
                }
            } else {
                // For other accounts the summary shows two facts: fans plus diaries, fans plus
                // days, or diaries plus days, and days alone when both counts are null or empty.
                // For example, toUidNum "" and diaryNum "5" with dateNum 30 give "5篇日记  加入生意猫30天".
                itemViewHolder.official.setVisibility(View.GONE);
                if (toUidNum != null && !toUidNum.isEmpty()) {
                    if (diaryNum != null && !diaryNum.isEmpty()) {
                        itemViewHolder.text.setText(toUidNum + "个粉丝" + "  " + diaryNum + "篇日记");
                    } else {
                        itemViewHolder.text.setText(toUidNum + "个粉丝" + "  " + "加入生意猫" + dateNum + "天");
                    }
                } else if (diaryNum != null && !diaryNum.isEmpty()) {
                    itemViewHolder.text.setText(diaryNum + "篇日记" + "  " + "加入生意猫" + dateNum + "天");
                } else {
                    itemViewHolder.text.setText("加入生意猫" + dateNum + "天");
                }
            }


            // The stored uid of the local user is compared with the row's uid, and on a match the
            // follow button is hidden.
            String localUid = SharedPrefTool.getString(mContext, "personal", "uid");
            final String uid = dataBean.getUid();
            if (localUid.equals(uid)) {
                //处于隐藏状态
                itemViewHolder.attention.setVisibility(View.GONE);
            } else {
                itemViewHolder.attention.setVisibility(View.VISIBLE);
            }

            String isFollow = dataBean.getIs_follow();
            // "0" gets the followed style, and any other value, null included, gets the "+关注"
            // style. Both branches set text, colour and background, so a recycled row is always
            // restyled.
            if ("0".equals(isFollow)) {
                //已关注
                itemViewHolder.attention.setText("已关注");
                itemViewHolder.attention.setTextColor(mContext.getResources().getColor(R.color.white));
                itemViewHolder.attention.setBackgroundResource(R.drawable.shape_commit_tag_unselected);
            }else {
                //未关注
                itemViewHolder.attention.setText("+关注");
                itemViewHolder.attention.setTextColor(mContext.getResources().getColor(R.color.app_color));
                itemViewHolder.attention.setBackgroundResource(R.drawable.shape_brand_manage_msg_amend);
            }
            // A new listener is attached on every bind and captures the position of that bind, so
            // the callback receives that index even if items move later without a rebind.
            itemViewHolder.attention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps rejected by ButtonUtils.isFastDoubleClick, which is keyed on the view
                    // id, are dropped.
                    if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                        if (mOnItemClickCallBack != null) {
                            mOnItemClickCallBack.onItemClick(v,position);
                        }
                    }
                }
            });


            // Row taps skip the double-click check and pass the row's uid, which may be null, as
            // the "uid" extra.
            itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, PersonalHomepageActivity.class);
                    intent.putExtra("uid", uid);
                    mContext.startActivity(intent);
                }
            });
        }
    }

    //返回条目数
    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mDatas != null ? mDatas.size() : 0;
    }

    /**
     * 数据实体ItemView
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView attention;
        private TextView userName;
        private ImageView userHead;
        private ImageView userSex;
        private ImageView official;
        private TextView level;
        private TextView text;

        /**
         * All seven child views are looked up once here, so binding does no further findViewById
         * calls.
         */
        public ItemViewHolder(View view) {
            super(view);
            attention = view.findViewById(R.id.tv_attention_fans_attention_icon);
            userName = view.findViewById(R.id.iv_attention_fans_user_name);
            userHead = view.findViewById(R.id.iv_attention_fans_user_head);
            userSex = view.findViewById(R.id.iv_attention_fans_user_sex);
            official = view.findViewById(R.id.iv_attention_fans_official);
            level = view.findViewById(R.id.iv_attention_fans_user_level);
            text = view.findViewById(R.id.iv_attention_fans_text);
        }
    }

    //回调接口
    public interface OnItemClickCallBack {
        /**
         * Receives the follow view that was tapped and the position captured when the row was
         * bound.
         */
        void onItemClick(View view, int position);
    }
}
