/*
 * Feeds a RecyclerView with system messages of four kinds, drawn with three row layouts, plus a
 * load-more footer that always comes after the last data item. getItemViewType maps each bean's
 * type string to a view type, onCreateViewHolder inflates the matching layout into one of four
 * holder classes, and the payload overload of onBindViewHolder fills the row, passing pin-tuan and
 * companion rows to setPinTuanData and setCompanionData. The caller's list is held by reference
 * and read on every bind. The only other shared state is load_status, which changeLoadStatus sets
 * before refreshing the footer row.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.SystemMessageBean;
import sym.com.cn.businesscat.customview.GlideCircleTransform;
import sym.com.cn.businesscat.customview.GlideRoundTransform;
import sym.com.cn.businesscat.ui.activity.BuyTogetherInviteH5Activity;
import sym.com.cn.businesscat.ui.activity.CompanionDetailsActivity;
import sym.com.cn.businesscat.ui.activity.ShareDetailsActivity;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.EncodeTool;
import sym.com.cn.businesscat.utils.GlidePlaceholder;
import sym.com.cn.businesscat.utils.MyTextViewUtils;
import sym.com.cn.businesscat.utils.ToastUtil;
import sym.com.cn.businesscat.utils.UserInfoUtils;

/**
 * 系统消息
 */
public class SystemMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * type：12-结伴考察，23-系统消息，34-分享消息，56-拼团消息，2-底部加载更多
     */
    private static final int TYPE_FOOTER = 2;
    /**
     * View-type ids, not the bean's type strings. getItemViewType maps bean type "3" to this
     * value, "5" to the share value, "6" to the pin-tuan value, and every other type to the system
     * value.
     */
    private static final int TYPE_ITEM_COMPANION = 12;
    private static final int TYPE_ITEM_SYSTEM = 23;
    private static final int TYPE_ITEM_SHARE = 34;
    private static final int TYPE_ITEM_PIN_TUAN = 56;

    /**
     * Used to inflate rows, load images with Glide, start activities and show toasts, so it must
     * be able to start activities.
     */
    private Context mContext;

    private LayoutInflater mInflater;
    /**
     * The caller's list, kept by reference and not copied. After changing it, the caller must
     * notify the adapter. If it is null, getItemCount returns 0 and no footer is shown.
     */
    private List<SystemMessageBean.DataBean> mDatas;

    public SystemMessageAdapter(Context mContext, List<SystemMessageBean.DataBean> mTuRunList) {
        this.mContext = mContext;
        this.mDatas = mTuRunList;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getItemViewType(int position) {
        // The footer takes the position after the data. With 3 beans, getItemCount is 4, positions
        // 0 to 2 are messages and position 3 is the footer.
        boolean footer = (position + 1 == getItemCount());
        if (footer) {
            return TYPE_FOOTER;
        } else {
            // Binding calls this method again, so it reads the list at the same position that it
            // uses to cast the holder.
            SystemMessageBean.DataBean dataBean = mDatas.get(position);
            if (dataBean != null) {
                String type = dataBean.getType();
                if ("3".equals(type)) {
                    return TYPE_ITEM_COMPANION;
                } else if ("5".equals(type)) {
                    return TYPE_ITEM_SHARE;
                }else if ("6".equals(type)) {
                    return TYPE_ITEM_PIN_TUAN;
                } else {
                    // Any other type value, including a null type, is drawn as a plain system
                    // message.
                    return TYPE_ITEM_SYSTEM;
                }
            }
        }
        // A null bean falls through to the footer type, so it is inflated and bound as a footer
        // row.
        return TYPE_FOOTER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View view;
        // Every value that getItemViewType can return has a case here, so a null holder comes back
        // only for a view type this adapter never produces.
        switch (viewType) {
            case TYPE_FOOTER:
                //加载更多的view
                view = mInflater.inflate(R.layout.footer_item_card_loadmore,
                        parent, false);
                viewHolder = new FooterViewHolder(view);
                break;
            case TYPE_ITEM_SYSTEM:
                view = mInflater.inflate(R.layout.item_msg_system, parent, false);
                viewHolder = new ItemViewHolder(view);
                break;
            // Share rows reuse the system layout and holder. They differ only in the click
            // handling added during binding.
            case TYPE_ITEM_SHARE:
                view = mInflater.inflate(R.layout.item_msg_system, parent, false);
                viewHolder = new ItemViewHolder(view);
                break;
            case TYPE_ITEM_PIN_TUAN:
                view = mInflater.inflate(R.layout.item_pin_tuan_msg_system, parent, false);
                viewHolder = new ItemViewHolder2(view);
                break;
            case TYPE_ITEM_COMPANION:
                view = mInflater.inflate(R.layout.item_companion_system_msg_notification, parent, false);
                viewHolder = new ItemViewHolder1(view);
                break;
        }
        return viewHolder;
    }

    /**
     * Left empty because the payload overload below does all binding, and RecyclerView calls that
     * overload.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // The view type is worked out again from the position, so the holder cast below matches
        // the layout created for that type.
        int itemViewType = getItemViewType(position);
        switch (itemViewType) {
            case TYPE_FOOTER:
                FooterViewHolder footViewHolder = (FooterViewHolder) holder;
                ViewGroup.LayoutParams footerParams = footViewHolder.llContainerFooter.getLayoutParams();
                // A footer bound in LOADED_NO_FOOTER_MODE has its height set to 0, and the holder
                // can be reused. Restoring the height saved at inflation makes the footer visible
                // again once the status changes back.
                if (load_status != LOADED_NO_FOOTER_MODE && footerParams.height != footViewHolder.footerHeight) {
                    footerParams.height = footViewHolder.footerHeight;
                    footViewHolder.llContainerFooter.setLayoutParams(footerParams);
                }
                // A status outside the four constants matches no case, so the footer keeps
                // whatever text and progress state it showed before.
                switch (load_status) {
                    case PULLUP_LOAD_MORE:
                        footViewHolder.mFooterTv.setText("上拉查看更多");
                        footViewHolder.mProgressBar.setVisibility(View.GONE);
                        break;
                    case LOADING_MORE:
                        footViewHolder.mFooterTv.setText("正在加载");
                        footViewHolder.mProgressBar.setVisibility(View.VISIBLE);
                        break;
                    case LOADED_ALL_MODE:
                        footViewHolder.mFooterTv.setText("没有更多了");
                        footViewHolder.mProgressBar.setVisibility(View.GONE);
                        break;
                    case LOADED_NO_FOOTER_MODE:
                        ViewGroup.LayoutParams params = footViewHolder.llContainerFooter.getLayoutParams();
                        params.height = 0;
                        footViewHolder.llContainerFooter.setLayoutParams(params);
                        break;
                }
                break;
            case TYPE_ITEM_SYSTEM:
                ItemViewHolder viewHolder = (ItemViewHolder) holder;
                SystemMessageBean.DataBean dataBean2 = mDatas.get(position);
                if (dataBean2 != null) {
                    String content = dataBean2.getContent();
                    // Fields are reset to empty text instead of being skipped, so a recycled
                    // holder never shows the previous message's content or time.
                    if (content != null && !content.isEmpty()) {
                        viewHolder.mOneSystemContent.setText(content);
                    } else {
                        viewHolder.mOneSystemContent.setText("");
                    }
                    String ctime = dataBean2.getCtime();
                    if (ctime != null && !ctime.isEmpty()) {
                        viewHolder.mSystemTime.setText(ctime);
                    } else {
                        viewHolder.mSystemTime.setText("");
                    }
                }
                break;
            case TYPE_ITEM_SHARE:
                ItemViewHolder holder1 = (ItemViewHolder) holder;
                SystemMessageBean.DataBean messageBean = mDatas.get(position);
                if (messageBean != null) {
                    String content = messageBean.getContent();
                    if (content != null && !content.isEmpty()) {
                        holder1.mOneSystemContent.setText(content);
                    } else {
                        holder1.mOneSystemContent.setText("");
                    }
                    String ctime = messageBean.getCtime();
                    if (ctime != null && !ctime.isEmpty()) {
                        holder1.mSystemTime.setText(ctime);
                    } else {
                        holder1.mSystemTime.setText("");
                    }
                    String is_del = messageBean.getIs_del();
                    String didStr = messageBean.getDid();
                    // Only a share that is not deleted gets a click handler. Any other is_del
                    // value clears the handler, so a recycled row cannot open a stale share.
                    if ("0".equals(is_del)) { // 未删除
                        holder1.container.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // didStr is captured when the row is bound. A null id shows an
                                // error toast instead of starting ShareDetailsActivity.
                                if (didStr != null) {
                                    Intent intent = new Intent(mContext, ShareDetailsActivity.class);
                                    intent.putExtra("shareId", didStr);
                                    mContext.startActivity(intent);
                                } else {
                                    ToastUtil.show(mContext, "数据异常");
                                }
                            }
                        });
                    } else {
                        holder1.container.setOnClickListener(null);
                    }
                }
                break;
            case TYPE_ITEM_PIN_TUAN:
                ItemViewHolder2 holder2 = (ItemViewHolder2) holder;
                SystemMessageBean.DataBean dataBean = mDatas.get(position);
                // Unlike the other branches, the null check on the bean is done inside
                // setPinTuanData.
                setPinTuanData(holder2, dataBean);
                break;
            case TYPE_ITEM_COMPANION:
                ItemViewHolder1 viewHolder1 = (ItemViewHolder1) holder;
                SystemMessageBean.DataBean dataBean1 = mDatas.get(position);
                if (dataBean1 != null) {
                    setCompanionData(dataBean1, viewHolder1);
                }
                break;
        }
    }

    /*拼团消息*/
    private void setPinTuanData(ItemViewHolder2 holder2, SystemMessageBean.DataBean dataBean) {
        if (dataBean != null) {
            String ctime = dataBean.getCtime();
            MyTextViewUtils.setCommonText(holder2.tvDate, ctime,"");
            String nickname = dataBean.getNickname();
            String title = dataBean.getTitle();
            // Only the title is defaulted to empty here. The nickname is passed to MyTextViewUtils
            // as it is.
            if(TextUtils.isEmpty(title)){
                title = "";
            }
            MyTextViewUtils.setHtmlTextVariableStart(holder2.tvTitle, nickname,"#666666", "", title);
            String img = dataBean.getImg();
            // The same drawable serves as both placeholder and error image, so a missing or failed
            // img URL still fills the thumbnail.
            int currentId = new GlidePlaceholder().getPlaceholder();
            RequestOptions requestOptions = new RequestOptions()
                    .dontAnimate()
                    .placeholder(currentId)
                    .error(currentId)
                    .transform(new GlideRoundTransform(mContext,2));
            // Glide.with throws for some Context states, such as a destroyed activity. The catch
            // keeps one image failure from stopping the bind, and the row just has no image.
            try {
                Glide.with(mContext).load(img)
                        .apply(requestOptions)
                        .into(holder2.ivThumb);
            } catch (Exception e) {
                e.printStackTrace();
            }
            String goodsName = dataBean.getGoods_name();
            MyTextViewUtils.setHtmlTextVariableEnd(holder2.tvCommodityTitle, goodsName, "  点击查看>", "#3482C3","");

            String actId = dataBean.getAct_id();
            String goodsId = dataBean.getGoods_id();
            String foundId = dataBean.getFound_id();
            // The listener is always replaced, so a recycled holder always opens the ids of the
            // bean bound now.
            holder2.commodityInfoContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The token is read when the row is tapped, not when it is bound, so the URL
                    // carries the token current at tap time.
                    String token = UserInfoUtils.getPersonalToken(mContext);
                    // The query is built by plain concatenation in the order token, act_id,
                    // goods_id, found_id. A null id is appended as the text "null".
                    String buyTogetherH5Url = "https://api.app.example/h5/togetherlearn/index.html?token="+token
                            +"&act_id="+actId
                            +"&goods_id="+goodsId
                            +"&found_id="+foundId;
                    Intent intent = new Intent(mContext, BuyTogetherInviteH5Activity.class);
                    intent.putExtra("h5_url", buyTogetherH5Url);
                    mContext.startActivity(intent);
                }
            });
        }
    }

    /**
     * Fills a companion-trip notification row. It shows the time (hidden when empty), a circular
     * avatar, a title sentence chosen by user_type and status around the nickname, and then either
     * the trip card or a deleted label, depending on is_del. The caller has already checked that
     * the bean is not null.
     */
    private void setCompanionData(SystemMessageBean.DataBean dataBean1, ItemViewHolder1 viewHolder1) {
        // 发布信息时间
        String ctime = dataBean1.getCtime();
        // The time view is hidden, not left blank, when there is no time, so the layout closes the
        // gap.
        if (ctime != null && !ctime.isEmpty()) {
            viewHolder1.tvTime.setVisibility(View.VISIBLE);
            viewHolder1.tvTime.setText(ctime);
        } else {
            viewHolder1.tvTime.setVisibility(View.GONE);
        }
        // 头像
        String logo = dataBean1.getLogo();
        RequestOptions requestOptions = new RequestOptions()
                .dontAnimate()
                .placeholder(R.drawable.placeholder_1_1)
                .error(R.drawable.placeholder_1_1)
                .transform(new GlideCircleTransform(mContext, 0, ContextCompat.getColor(mContext, R.color.white)));
        try {
            Glide.with(mContext).load(logo)
                    .apply(requestOptions)
                    .into(viewHolder1.ivAvatar);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 根据 user_type 和 status 拼接标题
        String userType = dataBean1.getUser_type();
        String status = dataBean1.getStatus();
        String nickName = dataBean1.getNickname();
        if (userType != null && status != null && nickName != null) {
            // Nicknames longer than four UTF-16 chars are cut. For example, "ABCDEF" becomes
            // "ABCD...", while "ABCD" is kept as it is.
            if (nickName.length() > 4) {
                nickName = nickName.substring(0, 4) + "...";
            }
            // User type "1" has four status sentences (0 to 3) and user type "2" has two (0 and
            // 1). Any other combination leaves tvTitle with the text it already had.
            if ("1".equals(userType)) {
                switch (status) {
                    case "0":
                        // 昵称 报名了您发布的结伴考察
                        MyTextViewUtils.setHtmlTextVariableStart(viewHolder1.tvTitle,nickName,"#333333","", " 报名了您发布的结伴考察");
                        break;
                    case "1":
                        // 您选定 昵称 参与结伴
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            // htmlEncode escapes the nickname, so characters such as < or & in a
                            // name show as text instead of being parsed as markup.
                            viewHolder1.tvTitle.setText(Html.fromHtml("您选定 <nobr><font color=#333333>" + TextUtils.htmlEncode(nickName) + "</nobr> 参与结伴", Html.FROM_HTML_MODE_LEGACY));
                        } else {
                            viewHolder1.tvTitle.setText(Html.fromHtml("您选定 <nobr><font color=#333333>" + TextUtils.htmlEncode(nickName) + "</nobr> 参与结伴"));
                        }
                        break;
                    case "2":
                        // 昵称 退出报名
                        MyTextViewUtils.setHtmlTextVariableStart(viewHolder1.tvTitle,nickName,"#333333","", " 退出报名");
                        break;
                    case "3":
                        // 昵称 退出了结伴考察
                        MyTextViewUtils.setHtmlTextVariableStart(viewHolder1.tvTitle,nickName,"#333333","", " 退出了结伴考察");
                        break;
                }
            } else if ("2".equals(userType)) {
                switch (status) {
                    case "0":
                        // 您成功报名了 昵称 的结伴考察
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            viewHolder1.tvTitle.setText(Html.fromHtml("您成功报名了 <nobr><font color=#333333>" + TextUtils.htmlEncode(nickName) + "</nobr> 的结伴考察", Html.FROM_HTML_MODE_LEGACY));
                        } else {
                            viewHolder1.tvTitle.setText(Html.fromHtml("您成功报名了 <nobr><font color=#333333>" + TextUtils.htmlEncode(nickName) + "</nobr> 的结伴考察"));
                        }
                        break;
                    case "1":
                        // 恭喜！您被 昵称 选为结伴参与人
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            viewHolder1.tvTitle.setText(Html.fromHtml("恭喜！您被 <nobr><font color=#333333>" + TextUtils.htmlEncode(nickName) + "</nobr> 选为结伴参与人", Html.FROM_HTML_MODE_LEGACY));
                        } else {
                            viewHolder1.tvTitle.setText(Html.fromHtml("恭喜！您被 <nobr><font color=#333333>" + TextUtils.htmlEncode(nickName) + "</nobr> 选为结伴参与人"));
                        }
                        break;
                }
            }
        } else {
            viewHolder1.tvTitle.setText("");
        }
        // 是否已删除结伴考察信息 ：0:否，1:是
        String is_del = dataBean1.getIs_del();
        // Only "0" and "1" change visibility. Any other is_del value leaves the card and the
        // deleted label as the recycled holder had them.
        if ("0".equals(is_del)) { // 未删除
            viewHolder1.companionContainer.setVisibility(View.VISIBLE);
            viewHolder1.tvDeleteStatus.setVisibility(View.GONE);
            String title = dataBean1.getTitle();
            if (title != null && !title.isEmpty()) {
                // The title is URL-decoded before display, so percent-encoded text from the bean
                // shows as readable characters.
                String txtDecode = EncodeTool.urlDecode(title);
                viewHolder1.tvCompanionTitle.setText(txtDecode);
            } else {
                viewHolder1.tvCompanionTitle.setText("");
            }
            String timeSlot = dataBean1.getTime_slot_str();
            MyTextViewUtils.setCommonText(viewHolder1.tvCompanionDate,timeSlot,"");
            // The id is captured for the click handler. A null or empty id shows a toast instead
            // of opening CompanionDetailsActivity.
            String kc_idStr = dataBean1.getDid();
            viewHolder1.companionContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 防止重复点击
                    if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                        if (kc_idStr != null && !kc_idStr.isEmpty()) {
                            Intent intent = new Intent(mContext, CompanionDetailsActivity.class);
                            intent.putExtra("kc_id", kc_idStr);
                            mContext.startActivity(intent);
                        } else {
                            ToastUtil.show(mContext, "结伴考察信息数据异常");
                        }
                    }
                }
            });
        } else if ("1".equals(is_del)) { // 已删除
            // The click handler set earlier is not cleared here, but the hidden container cannot
            // be tapped.
            viewHolder1.companionContainer.setVisibility(View.GONE);
            viewHolder1.tvDeleteStatus.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot is added for the footer when the list exists. An empty list gives 1, so
        // only the footer is shown.
        return mDatas != null ? mDatas.size() + 1 : 0;
    }

    // 上拉加载更多
    private static final int PULLUP_LOAD_MORE = 0;
    // 正在加载中
    private static final int LOADING_MORE = 1;
    // 加载完成已经没有更多数据了
    private static final int LOADED_ALL_MODE = 2;
    // 隐藏整个底部加载布局
    private static final int LOADED_NO_FOOTER_MODE = 3;
    /**
     * Starts as 0 (PULLUP_LOAD_MORE). It is read only when the footer is bound.
     */
    private int load_status = 0;

    /**
     * Expects one of the four load constants. When at least one data row exists, only the footer
     * position is refreshed, with a non-null payload, so RecyclerView rebinds that single row. The
     * payload value itself is never read. With only the footer, or no rows at all, the whole list
     * is refreshed.
     */
    public void changeLoadStatus(int status) {
        this.load_status = status;
        if (this.getItemCount() > 1) {
            notifyItemChanged(this.getItemCount() - 1, "orz");
        } else {
            this.notifyDataSetChanged();
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {

        private TextView mFooterTv;
        private ProgressBar mProgressBar;
        private LinearLayout llContainerFooter;
        /**
         * The layout height read once at inflation. The footer binding uses it to undo the zero
         * height that LOADED_NO_FOOTER_MODE sets.
         */
        private int footerHeight;

        public FooterViewHolder(View itemView) {
            super(itemView);
            llContainerFooter = itemView.findViewById(R.id.ll_container_footer_multi_item);
            // This assumes the container's layout params are already set, which inflating with a
            // parent ensures.
            footerHeight = llContainerFooter.getLayoutParams().height;
            mFooterTv = (TextView) itemView.findViewById(R.id.tv_footer_multi_item);
            mProgressBar = (ProgressBar) itemView.findViewById(R.id.progressbar_footer_multi_item);

        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView mOneSystemContent;
        private TextView mSystemTime;
        /**
         * The whole message row. The share binding sets or clears its click handler, and the
         * system binding leaves it untouched.
         */
        private View container;

        public ItemViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.system_one_message);
            mOneSystemContent = (TextView) itemView.findViewById(R.id.tv_system_one_content);
            mSystemTime = (TextView) itemView.findViewById(R.id.msg_system_time);
        }
    }

    class ItemViewHolder1 extends RecyclerView.ViewHolder {

        private TextView tvTime;
        private ImageView ivAvatar;
        private TextView tvTitle;
        private TextView tvCompanionTitle;
        private TextView tvCompanionDate;
        /**
         * Wraps the trip title and date, and is the tap target for opening the trip. It is hidden
         * when the trip is deleted.
         */
        private View companionContainer;
        /**
         * Shown in place of companionContainer when is_del is "1".
         */
        private TextView tvDeleteStatus;

        public ItemViewHolder1(View itemView) {
            super(itemView);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time_item_companion_system_msg);
            ivAvatar = (ImageView) itemView.findViewById(R.id.iv_avatar_item_companion_system_msg);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title_item_companion_system_msg);
            companionContainer = itemView.findViewById(R.id.rl_companion_container_item_companion_system_msg);
            tvCompanionTitle = (TextView) itemView.findViewById(R.id.tv_companion_title_item_companion_system_msg);
            tvCompanionDate = (TextView) itemView.findViewById(R.id.tv_companion_date_item_companion_system_msg);
            tvDeleteStatus = (TextView) itemView.findViewById(R.id.tv_companion_delete_item_companion_system_msg);
        }
    }


    class ItemViewHolder2 extends RecyclerView.ViewHolder {

        private TextView tvDate;
        private TextView tvTitle;
        private ImageView ivThumb;
        private TextView tvCommodityTitle;
        /**
         * The tap target that opens the group-buy H5 page. It is set on every bind.
         */
        private View commodityInfoContainer;

        public ItemViewHolder2(View itemView) {
            super(itemView);
            tvDate = (TextView) itemView.findViewById(R.id.tv_date_item_pin_tuan_msg_system);
            tvTitle = (TextView) itemView.findViewById(R.id.title_item_pin_tuan_msg_system);
            commodityInfoContainer = itemView.findViewById(R.id.container_commodity_info_item_pin_msg_system);
            ivThumb = (ImageView) itemView.findViewById(R.id.iv_thumb_item_pin_tuan_msg_system);
            tvCommodityTitle = (TextView) itemView.findViewById(R.id.tv_commodity_title_item_pin_tuan_msg_sym);
        }
    }
}
