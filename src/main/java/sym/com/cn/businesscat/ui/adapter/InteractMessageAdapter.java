/*
 * Feeds a RecyclerView with interaction notifications taken from a list of MessageEntity rows,
 * followed by one trailing footer row that shows the load-more state. getItemCount reserves the
 * footer slot and getItemViewType maps each entry's numeric type to one of four row layouts or to
 * the footer. onCreateViewHolder inflates the matching holder, and the payload overload of
 * onBindViewHolder hands each row to a set… method for its kind. Those methods URL-decode text
 * through EncodeTool, load pictures with Glide and attach click listeners that open a detail
 * activity with an id extra. The footer's text, spinner and height follow load_status, which
 * callers change through changeLoadStatus.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.IntreactMessageBean;
import sym.com.cn.businesscat.customview.CircleImageView;
import sym.com.cn.businesscat.customview.GlideCircleTransform;
import sym.com.cn.businesscat.customview.GlideRoundTransform;
import sym.com.cn.businesscat.ui.activity.CompanionDetailsActivity;
import sym.com.cn.businesscat.ui.activity.DiaryDetailsActivity;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.EncodeTool;
import sym.com.cn.businesscat.utils.GlideApp;
import sym.com.cn.businesscat.utils.GlidePlaceholder;
import sym.com.cn.businesscat.utils.MyTextViewUtils;
import sym.com.cn.businesscat.utils.ToastUtil;

public class InteractMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Held by reference from the constructor and read on every count, type and bind call, so
     * callers that change this list must then notify the adapter. A null list yields zero rows and
     * no footer.
     */
    private List<IntreactMessageBean.MessageEntity> mDatas;
    private LayoutInflater mInflater;
    //加载更多的几种不同的状态
    private static final int PULLUP_LOAD_MODE = 0; //上拉加载更多
    private static final int LOADING_MODE = 1;//加载中
    private static final int LOADED_ALL_MODE = 2;//加载完全部
    private static final int LOADED_NO_FOOTER_MODE=3;//加载显示不默认的底部；
    /**
     * Read only when the footer is bound. It is changed through changeLoadStatus, and its legal
     * values are the four *_MODE constants above.
     */
    private int load_status = PULLUP_LOAD_MODE;
    /**
     * View type constants are compared only with each other, so TYPE_FOOTER sharing the value 2
     * with LOADED_ALL_MODE causes no clash. The five view type values are distinct: 2, 12, 23, 34
     * and 45.
     */
    private final static int TYPE_FOOTER = 2;//底部不默认的位置的标识
    private static final int TYPE_ITEM_DIARY=12;//日记item的标识
    private static final int   TYPE_ITEM_COMPANION_COMMENT=23;//结伴考察评论互动
    private static final int   TYPE_ITEM_COMPANION_EVALUATE=34;//结伴考察评价互动
    private static final int   TYPE_ITEM_COMPANION_REPLY=45;//结伴想法回复
    /**
     * The inflater is built once from the given context and reused for every row. The list is
     * stored as passed, with no copy.
     */
    public InteractMessageAdapter(Context mContext, List<IntreactMessageBean.MessageEntity> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
        mInflater=LayoutInflater.from(mContext);
    }


    /**
     * Picks the layout and holder class from the view type that getItemViewType produced. Diary
     * rows, companion comment, evaluate and reply rows each get their own holder, and the footer
     * gets FooterViewHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup viewGroup, int viewType) {
        switch (viewType) {
            case TYPE_ITEM_DIARY:
                View view = mInflater.inflate(R.layout.item_msg_interact, viewGroup, false);
                return new ItemViewHolder(view);
            case TYPE_FOOTER:
                // 最后一个item设置为footerView
                View footerView = mInflater.inflate(R.layout.footer_multi_item_loadmore, viewGroup, false);
                FooterViewHolder footerViewHolder = new FooterViewHolder(footerView);
                return footerViewHolder;
            case TYPE_ITEM_COMPANION_COMMENT:
                View companionCommentview = mInflater.inflate(R.layout.item_companion_comment_msg_notification, viewGroup, false);
                return new ItemViewHolder2(companionCommentview);
            case TYPE_ITEM_COMPANION_EVALUATE:
                View companionEvaluateview = mInflater.inflate(R.layout.item_companion_evaluate_msg_notification, viewGroup, false);
                return new ItemViewHolder3(companionEvaluateview);
            case TYPE_ITEM_COMPANION_REPLY:
                View companionReplyview = mInflater.inflate(R.layout.item_companion_comment_reply_msg_notification, viewGroup, false);
                return new ItemViewHolder4(companionReplyview);

        }
        // getItemViewType only returns the five constants handled above, so this line is reached
        // only for a view type this class never produces.
        return null;

    }
    // 获取item类型
    @Override
    public int getItemViewType(int position) {
        // 最后一个item设置为footerView
        boolean isLast=(position+1 == getItemCount());
        // With a non-empty list, position 0 is never the last slot, so the position == 0 test
        // matters only for an empty list. In that case the lookup below finds no entry and the
        // method still returns TYPE_FOOTER.
        if (position == 0 || !isLast)//第一条或非最后一条按消息类型返回布局
        {
            // The bounds check keeps the footer slot, whose position equals mDatas.size(), from
            // being read as an entry.
            if (position < mDatas.size() && mDatas.get(position) != null) {
                IntreactMessageBean.MessageEntity entity = mDatas.get(position);
                // Maps server types: 1 and 2 go to diary rows, 3 to companion comment, 4 and 6 to
                // companion evaluate, and 5 to companion reply. For example, type 6 shares the
                // evaluate layout with type 4.
                switch (entity.getType()) {
                    case 1:
                        return TYPE_ITEM_DIARY;
                    case 2:
                        return TYPE_ITEM_DIARY;
                    case 3:
                        return TYPE_ITEM_COMPANION_COMMENT;
                    case 4:
                        return TYPE_ITEM_COMPANION_EVALUATE;
                    case 5:
                        return TYPE_ITEM_COMPANION_REPLY;
                    case 6:
                        return TYPE_ITEM_COMPANION_EVALUATE;
                }
            }
        } else {//最后一条是底部占用的位置

            return TYPE_FOOTER;
        }
        // An entry with any other type, or a null entry, falls through to here, so that row is
        // inflated and bound with the footer layout and load-state text.
        return TYPE_FOOTER;

    }


    /**
     * Left empty because RecyclerView calls the three-argument overload below, which does all of
     * the binding. This override exists only to satisfy the abstract method.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {

    }
    /**
     * Payloads are not inspected, so every call rebinds the whole row. The "orz" payload from
     * changeLoadStatus therefore gets the same full footer bind as a normal bind.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position, List<Object> payloads) {
        // The view type is recomputed from the position rather than read from the holder, so it
        // matches the holder only while the list has not changed since the holder was created.
        switch (getItemViewType(position)) {
            //初始化item的布局内容
            case TYPE_ITEM_DIARY:
                final ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
                // A null entry would have been typed TYPE_FOOTER, so this null check only guards
                // against the list changing between getItemViewType and this read.
                IntreactMessageBean.MessageEntity  bean=mDatas.get(position);
                if (bean!=null){
                    setDiaryTypeData(bean,itemViewHolder);
                }
                break;
            //初始化底部
            case TYPE_FOOTER:
                //初始化底部
                FooterViewHolder footerViewHolder = (FooterViewHolder) viewHolder;
                // Restores the height captured when the holder was created before applying the
                // state. A recycled footer that was collapsed to 0 by LOADED_NO_FOOTER_MODE would
                // otherwise stay invisible after the state changes back.
                ViewGroup.LayoutParams footerParams = footerViewHolder.llContainerFooter.getLayoutParams();
                footerParams.height = footerViewHolder.footerHeight;
                footerViewHolder.llContainerFooter.setLayoutParams(footerParams);
                // An unknown load_status leaves the footer text and progress bar as they were bound before.
                switch (load_status) {
                    case PULLUP_LOAD_MODE://上拉更多
                        footerViewHolder.mFooterTv.setText("上拉查看更多");
                        footerViewHolder.mProgressBar.setVisibility(View.GONE);
                        break;
                    case LOADING_MODE://加载中
                        footerViewHolder.mFooterTv.setText("正在加载");
                        footerViewHolder.mProgressBar.setVisibility(View.VISIBLE);
                        break;
                    case LOADED_ALL_MODE://加载完全部
                        footerViewHolder.mFooterTv.setText("没有更多了");
                        footerViewHolder.mProgressBar.setVisibility(View.GONE);
                        break;
                    // Hides the footer by collapsing its container to zero height rather than
                    // removing the row, so getItemCount still counts it. The text and progress bar
                    // keep whatever an earlier state set.
                    case LOADED_NO_FOOTER_MODE:
                        ViewGroup.LayoutParams layoutParams = footerViewHolder.llContainerFooter.getLayoutParams();
                        layoutParams.height=0;
                        footerViewHolder.llContainerFooter.setLayoutParams(layoutParams);
                        break;
                }
                break;
            case TYPE_ITEM_COMPANION_COMMENT:
                ItemViewHolder2 companionCommentViewHolder = (ItemViewHolder2) viewHolder;
                IntreactMessageBean.MessageEntity  companionCommentData=mDatas.get(position);
                if (companionCommentData!=null){
                    setCompanionComment(companionCommentData,companionCommentViewHolder);
                }
                break;
            case TYPE_ITEM_COMPANION_EVALUATE:
                ItemViewHolder3 companionEvaluateViewHolder = (ItemViewHolder3) viewHolder;
                IntreactMessageBean.MessageEntity companionEvaluateData =mDatas.get(position);
                if (companionEvaluateData !=null){
                    setCompanionEvaluate(companionEvaluateData,companionEvaluateViewHolder);
                }
                break;
            case TYPE_ITEM_COMPANION_REPLY:
                ItemViewHolder4 companionReplyViewHolder = (ItemViewHolder4) viewHolder;
                IntreactMessageBean.MessageEntity companionReplyData =mDatas.get(position);
                if (companionReplyData !=null){
                    setCompanionReply(companionReplyData,companionReplyViewHolder);
                }
                break;

        }
    }


    /**
     * Holds the views of a diary comment or reply row. The row container mRlItem receives the
     * click listener in setDiaryTypeData.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView mUnHead;
        private ImageView mMsgImg;
        private TextView mUnName;
        private TextView mMsgContent;
        private TextView mMsgTime;
        private RelativeLayout mRlItem;
        private TextView mMsgType;
        private TextView mDiaryContent;
        public ItemViewHolder(View v) {
            super(v);
            mUnHead=(CircleImageView)v.findViewById(R.id.iv_interact_UNhead);
            mMsgImg=(ImageView)v.findViewById(R.id.iv_interact_img);
            mUnName=(TextView) v.findViewById(R.id.tv_interact_UNname);
            mMsgContent=(TextView)v.findViewById(R.id.tv_interact_UNmsg);
            mMsgTime=(TextView)v.findViewById(R.id.tv_interact_UNtime);
            mRlItem=(RelativeLayout)v.findViewById(R.id.rl_interact_item);
            mMsgType=(TextView)v.findViewById(R.id.tv_interact_type);
            mDiaryContent=(TextView)v.findViewById(R.id.tv_interact_info_content);

        }
    }

    /**
     * The holder keeps the container's original height so that onBindViewHolder can undo a
     * collapse to zero.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {
        private TextView mFooterTv;
        private ProgressBar mProgressBar;
        private LinearLayout llContainerFooter;
        private int footerHeight;
        public FooterViewHolder(View v) {
            super(v);
            llContainerFooter=(LinearLayout) v.findViewById(R.id.ll_container_footer_multi_item);
            // Captured once from the inflated layout params. The value can be an exact pixel size
            // or a negative MATCH_PARENT/WRAP_CONTENT constant, and either is written back
            // unchanged on each bind.
            footerHeight=llContainerFooter.getLayoutParams().height;

            mFooterTv=(TextView)v.findViewById(R.id.tv_footer_multi_item);
            mProgressBar= (ProgressBar)v.findViewById(R.id.progressbar_footer_multi_item);
        }
    }

    /**
     * Views for a companion comment notification. companionContainer and tvDeleteStatus are shown
     * alternately, depending on the entry's is_del flag.
     */
    class ItemViewHolder2 extends RecyclerView.ViewHolder {
        private ImageView ivAvatar;        //头像
        private TextView tvTitle;        //头像下边标题
        private TextView tvDate;         //时间
        private TextView tvContent;        //评论内容
        private View companionContainer;        //结伴容器
        private TextView tvCompanionTitle;        //结伴考察标题
        private TextView tvCompanionDate;        //结伴考察时间
        private TextView tvCompanionDetails;        //结伴考察详情
        private TextView tvDeleteStatus; //结伴考察删除

        public ItemViewHolder2(View v) {
            super(v);
            ivAvatar = (ImageView) v.findViewById(R.id.iv_avatar_item_companion_comment);
            tvTitle = (TextView) v.findViewById(R.id.tv_title_item_companion_comment);
            tvDate = (TextView) v.findViewById(R.id.tv_date_item_companion_comment);
            tvContent = (TextView) v.findViewById(R.id.tv_content_item_companion_comment);
            companionContainer = (View) v.findViewById(R.id.rl_companion_container_item_companion_comment);
            tvCompanionTitle = (TextView) v.findViewById(R.id.tv_companion_title_item_companion_comment);
            tvCompanionDate = (TextView) v.findViewById(R.id.tv_companion_date_item_companion_comment);
            tvCompanionDetails = (TextView) v.findViewById(R.id.tv_companion_details_item_companion_comment);
            tvDeleteStatus = (TextView) v.findViewById(R.id.tv_companion_delete_item_companion_comment);
        }
    }

    /**
     * 结伴测评互动通知
     */
    class ItemViewHolder3 extends RecyclerView.ViewHolder {
        private ImageView ivAvatar;        //头像
        private TextView tvTitle;        //头像下边标题
        private TextView tvDate;         //时间
        private ImageView ivEmoji;       //评价emoji
        private TextView tvContent;        //评论内容
        private View companionContainer;        //结伴容器
        private TextView tvCompanionTitle;        //结伴考察标题
        private TextView tvCompanionDate;        //结伴考察时间
        private TextView tvCompanionDetails;        //结伴考察详情
        private TextView tvDeleteStatus; //结伴考察删除
        private RecyclerView rvLabel;//测评考察标签
        /**
         * Declared as an inner (non-static) class so the layout manager below can be built from
         * the adapter's mContext.
         */
        public ItemViewHolder3(View v) {
            super(v);
            ivAvatar = (ImageView) v.findViewById(R.id.iv_avatar_item_companion_evaluate);
            tvTitle = (TextView) v.findViewById(R.id.tv_title_item_companion_evaluate);
            tvDate = (TextView) v.findViewById(R.id.tv_date_item_companion_evaluate);
            ivEmoji = (ImageView) v.findViewById(R.id.iv_emoji_item_companion_evaluate);
            tvContent = (TextView) v.findViewById(R.id.tv_content_item_companion_evaluate);
            companionContainer = (View) v.findViewById(R.id.rl_companion_container_item_companion_evaluate);
            tvCompanionTitle = (TextView) v.findViewById(R.id.tv_companion_title_item_companion_evaluate);
            tvCompanionDate = (TextView) v.findViewById(R.id.tv_companion_date_item_companion_evaluate);
            tvCompanionDetails = (TextView) v.findViewById(R.id.tv_companion_details_item_companion_evaluate);
            tvDeleteStatus = (TextView) v.findViewById(R.id.tv_companion_delete_item_companion_evaluate);
            rvLabel = (RecyclerView) v.findViewById(R.id.rv_label_item_companion_evaluate);
            // The anonymous subclass refuses vertical scrolling, so the label list lays out at
            // full height inside the row and vertical drags are left to the outer list.
            FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(mContext) {
                @Override
                public boolean canScrollVertically() {
                    //禁止竖向滑动
                    return false;
                }
            };
            // The raw integers are passed directly to the Flexbox setters. They are fixed for
            // every label list that this holder shows.
            layoutManager.setFlexDirection(0);
            layoutManager.setFlexWrap(1);
            layoutManager.setJustifyContent(0);
            layoutManager.setAlignItems(4);
            rvLabel.setLayoutManager(layoutManager);
            // Disabling nested scrolling keeps the inner label list from taking part in the outer
            // list's scroll gestures.
            rvLabel.setNestedScrollingEnabled(false);
        }
    }
    /**
     * 结伴考察评论回复消息item
     */
    class ItemViewHolder4 extends RecyclerView.ViewHolder {
        private ImageView ivAvatar;        //头像
        private TextView tvTitle;        //头像下边标题
        private TextView tvDate;         //时间
        private TextView tvContent;        //评论内容
        private TextView tvCompanionTitle;        //结伴考察标题

        public ItemViewHolder4(View v) {
            super(v);
            ivAvatar = (ImageView) v.findViewById(R.id.iv_avatar_item_companion_comment_reply);
            tvTitle = (TextView) v.findViewById(R.id.tv_title_item_companion_comment_reply);
            tvDate = (TextView) v.findViewById(R.id.tv_date_item_companion_comment_reply);
            tvContent = (TextView) v.findViewById(R.id.tv_content_item_companion_comment_reply);
            tvCompanionTitle = (TextView) v.findViewById(R.id.tv_companion_title_item_companion_comment_reply);
        }
    }

    /**
     * 设置结伴考察回复互动
     * @param intreactMsgBean
     * @param itemViewHolder
     */
    private void setCompanionReply(IntreactMessageBean.MessageEntity intreactMsgBean, ItemViewHolder4 itemViewHolder) {
        // Assigned only in the not-deleted branch. It is final so the click listener below can
        // capture the id of the entry bound at that moment.
        final String kcIdStr;
        String avatarStr = intreactMsgBean.getLogo();

        RequestOptions requestOptions = new RequestOptions().dontAnimate()
                .placeholder(R.drawable.placeholder_1_1)
                .error(R.drawable.placeholder_1_1);
        // The circle transform is added to the same RequestOptions before the load. A failed or
        // null logo shows placeholder_1_1 through the error option.
        requestOptions.transform(new GlideCircleTransform(mContext, 0, ContextCompat.getColor(mContext, R.color.white)));
        // Any exception thrown while starting the load is printed and ignored, so a bad avatar
        // never stops the rest of the row from binding.
        try {
            Glide.with(mContext).load(avatarStr).apply(requestOptions).into(itemViewHolder.ivAvatar);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String nicknameStr = intreactMsgBean.getNickname();
        String describeStr = intreactMsgBean.getDescribe();
        //设置名称和提示信息
        if (nicknameStr != null && describeStr != null) {
            // Nicknames longer than four characters are cut to their first four plus an ellipsis.
            // For example, a six-character name becomes four characters followed by "...", and a
            // name of exactly four characters is left unchanged.
            if (nicknameStr.length() > 4) {
                nicknameStr = nicknameStr.substring(0, 4) +"...";
            }
            // The describe text is given a leading space so it is separated from the nickname in
            // the combined title.
            MyTextViewUtils.setHtmlTextVariableStart(itemViewHolder.tvTitle, nicknameStr, "#333333", "", " " + describeStr);
        } else {
            // Both nickname and describe must be non-null to build a title. If either is missing,
            // the title is cleared so a recycled holder does not show another row's name.
            itemViewHolder.tvTitle.setText("");
        }

        String dateStr = intreactMsgBean.getPublish_time_str();
        // The empty string passed here is the fallback that setCommonText receives for the date.
        MyTextViewUtils.setCommonText(itemViewHolder.tvDate, dateStr, "");

        //此评论被删除
        String deleteStatus = intreactMsgBean.getIs_del();
        // Only the exact strings "0" and "1" are handled. Any other value, including null, changes
        // none of the views below, so they keep whatever a previously bound row set.
        if ("0".equals(deleteStatus)) {//未删除
            //评论
            String contentStr = intreactMsgBean.getReply_content();

            // Content is made visible again here because a recycled holder may have hidden it in
            // the deleted branch.
            itemViewHolder.tvContent.setVisibility(View.VISIBLE);
            if (contentStr != null && !contentStr.isEmpty()) {
                String mExtString = EncodeTool.urlDecode(contentStr);
                itemViewHolder.tvContent.setText(mExtString);
            } else {
                itemViewHolder.tvContent.setText("");
            }

            //结伴考察标题
            String titleStr = intreactMsgBean.getContent();
            if (titleStr != null && !titleStr.isEmpty()) {
                String mExtString = EncodeTool.urlDecode(titleStr);
                itemViewHolder.tvCompanionTitle.setText(mExtString);
            } else {
                itemViewHolder.tvCompanionTitle.setText("");
            }
            kcIdStr = intreactMsgBean.getKc_id();
            // Re-enabled because the deleted branch disables this view on a recycled holder. A
            // disabled view does not fire its click listener, and that is what stops the listener
            // set here from acting on deleted rows.
            itemViewHolder.tvCompanionTitle.setEnabled(true);
            itemViewHolder.tvCompanionTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click that ButtonUtils.isFastDoubleClick reports for this view id is
                    // ignored.
                    if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                        // A missing or empty kc_id shows a toast instead of opening
                        // CompanionDetailsActivity, so the detail screen is only started with a
                        // usable id.
                        if (kcIdStr != null && !kcIdStr.isEmpty()) {
                            Intent intent = new Intent(mContext, CompanionDetailsActivity.class);
                            intent.putExtra("kc_id", kcIdStr);
                            mContext.startActivity(intent);

                        } else {
                            ToastUtil.show(mContext, "结伴考察信息数据异常");
                        }
                    }
                }
            });


        } else if ("1".equals(deleteStatus)) {//已删除
            // The title doubles as the deletion notice. It keeps its old click listener, but the
            // disabled state below stops that listener from running.
            itemViewHolder.tvContent.setVisibility(View.GONE);
            itemViewHolder.tvCompanionTitle.setText("此结伴考察已删除！");
            itemViewHolder.tvCompanionTitle.setEnabled(false);

        }


    }
    /**
     * 设置结伴考察评价互动
     * @param intreactMsgBean
     * @param itemViewHolder
     */
    private void setCompanionEvaluate(IntreactMessageBean.MessageEntity intreactMsgBean, ItemViewHolder3 itemViewHolder) {
        // Assigned only when the evaluation is not deleted, and captured by the container's click
        // listener.
        final String kcIdStr;
        String avatarStr = intreactMsgBean.getLogo();

        RequestOptions requestOptions = new RequestOptions().dontAnimate()
                .placeholder(R.drawable.placeholder_1_1)
                .error(R.drawable.placeholder_1_1);
        requestOptions.transform(new GlideCircleTransform(mContext, 0, ContextCompat.getColor(mContext, R.color.white)));
        try {
            Glide.with(mContext).load(avatarStr).apply(requestOptions).into(itemViewHolder.ivAvatar);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String nicknameStr = intreactMsgBean.getNickname();
        String describeStr = intreactMsgBean.getDescribe();

        //设置名称和提示信息
        if (nicknameStr != null && describeStr != null) {
            if (nicknameStr.length() > 4) {
                nicknameStr = nicknameStr.substring(0, 4) +"...";
            }
            MyTextViewUtils.setHtmlTextVariableStart(itemViewHolder.tvTitle, nicknameStr, "#333333", "", " " + describeStr);
        } else {
            itemViewHolder.tvTitle.setText("");
        }
        //发布时间
        String dateStr = intreactMsgBean.getPublish_time_str();
        MyTextViewUtils.setCommonText(itemViewHolder.tvDate, dateStr, "");
        // The status field selects the evaluation emoji. The content field holds the evaluation
        // text, which is URL-decoded before display.
        String emojiType = intreactMsgBean.getStatus();
        String emojiContent = intreactMsgBean.getContent();
        // When content is missing, only the text is cleared. ivEmoji keeps whatever image a
        // previously bound row set.
        if (emojiContent != null && !emojiContent.isEmpty()) {
            if (emojiType != null && !emojiType.isEmpty()) {
                // Statuses "1" to "5" each set a matching selected emoji icon and prefix the
                // decoded text with a grey label. For example, "3" shows the third icon and "不错 "
                // before the text. Any other non-empty status changes neither the icon nor the
                // text.
                switch (emojiType) {
                    case "1":
                        itemViewHolder.ivEmoji.setImageResource(R.drawable.companion_evaluate_feel_icon1_selected);
                        MyTextViewUtils.setHtmlTextVariableStart(itemViewHolder.tvContent, "有惊喜 ", "#999999", "", EncodeTool.urlDecode(emojiContent));
                        break;
                    case "2":
                        itemViewHolder.ivEmoji.setImageResource(R.drawable.companion_evaluate_feel_icon2_selected);
                        MyTextViewUtils.setHtmlTextVariableStart(itemViewHolder.tvContent, "很棒 ", "#999999", "", EncodeTool.urlDecode(emojiContent));
                        break;
                    case "3":
                        itemViewHolder.ivEmoji.setImageResource(R.drawable.companion_evaluate_feel_icon3_selected);
                        MyTextViewUtils.setHtmlTextVariableStart(itemViewHolder.tvContent, "不错 ", "#999999", "", EncodeTool.urlDecode(emojiContent));
                        break;
                    case "4":
                        itemViewHolder.ivEmoji.setImageResource(R.drawable.companion_evaluate_feel_icon4_selected);
                        MyTextViewUtils.setHtmlTextVariableStart(itemViewHolder.tvContent, "有遗憾 ", "#999999", "", EncodeTool.urlDecode(emojiContent));
                        break;
                    case "5":
                        itemViewHolder.ivEmoji.setImageResource(R.drawable.companion_evaluate_feel_icon5_selected);
                        MyTextViewUtils.setHtmlTextVariableStart(itemViewHolder.tvContent, "很糟糕 ", "#999999", "", EncodeTool.urlDecode(emojiContent));
                        break;
                }
            } else {//是纯文本评论
                // An empty or null status means a plain text comment, so the emoji is removed.
                itemViewHolder.ivEmoji.setImageDrawable(null);
                itemViewHolder.tvContent.setText(EncodeTool.urlDecode(emojiContent));
            }
        } else {
            itemViewHolder.tvContent.setText("");
        }
        //标签处理
        List<String> labelList = intreactMsgBean.getLabel();

        // An empty or null label list hides the label RecyclerView. It is shown again below
        // whenever a later bind has labels.
        if (labelList == null || labelList.isEmpty()) {
            itemViewHolder.rvLabel.setVisibility(View.GONE);
        } else {
            // A new FlowlabelRvAdapter is built on every bind from this entry's label list. The 3
            // is passed through to that adapter unchanged.
            FlowlabelRvAdapter flowlabelRvAdapter = new FlowlabelRvAdapter(mContext, labelList, 3);
            itemViewHolder.rvLabel.setAdapter(flowlabelRvAdapter);
            itemViewHolder.rvLabel.setVisibility(View.VISIBLE);
        }

        //此评价被删除
        String deleteStatus = intreactMsgBean.getIs_del();
        // The "0" branch shows the companion container and hides the deletion notice, and the "1"
        // branch does the reverse. Any other value leaves both as a previous bind left them.
        if ("0".equals(deleteStatus)) {//未删除
            //出行地点
            itemViewHolder.companionContainer.setVisibility(View.VISIBLE);
            itemViewHolder.tvDeleteStatus.setVisibility(View.GONE);
            // Evaluate and comment rows take the companion title from getTitle, whereas reply rows
            // use getContent for it.
            String titleStr = intreactMsgBean.getTitle();
            if (titleStr != null && !titleStr.isEmpty()) {
                String mExtString = EncodeTool.urlDecode(titleStr);
                itemViewHolder.tvCompanionTitle.setText(mExtString);
            } else {
                itemViewHolder.tvCompanionTitle.setText("");
            }
            String timeSlotStrs = intreactMsgBean.getTime_slot_str();
            MyTextViewUtils.setCommonText(itemViewHolder.tvCompanionDate, timeSlotStrs, "");
            kcIdStr = intreactMsgBean.getKc_id();
            //此处添加点击事件，以便跳转
            itemViewHolder.companionContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                        if (kcIdStr != null && !kcIdStr.isEmpty()) {
                            Intent intent = new Intent(mContext, CompanionDetailsActivity.class);
                            intent.putExtra("kc_id", kcIdStr);
                            mContext.startActivity(intent);

                        } else {
                            ToastUtil.show(mContext, "结伴考察信息数据异常");
                        }
                    }
                }
            });

        } else if ("1".equals(deleteStatus)) {//已删除
            // Hiding the container also makes its old click listener unreachable for this row.
            itemViewHolder.companionContainer.setVisibility(View.GONE);
            itemViewHolder.tvDeleteStatus.setVisibility(View.VISIBLE);

        }


    }

    /**
     * Binds a companion comment row. It follows the same avatar, title, date and deletion steps as
     * setCompanionEvaluate, but it shows plain decoded comment text with no emoji or labels.
     */
    private void setCompanionComment(IntreactMessageBean.MessageEntity intreactMsgBean, ItemViewHolder2 itemViewHolder) {
        final String kcIdStr;
        String avatarStr = intreactMsgBean.getLogo();

        RequestOptions requestOptions = new RequestOptions().dontAnimate()
                .placeholder(R.drawable.placeholder_1_1)
                .error(R.drawable.placeholder_1_1);
        requestOptions.transform(new GlideCircleTransform(mContext, 0, ContextCompat.getColor(mContext, R.color.white)));
        try {
            Glide.with(mContext).load(avatarStr).apply(requestOptions).into(itemViewHolder.ivAvatar);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String nicknameStr = intreactMsgBean.getNickname();
        String describeStr = intreactMsgBean.getDescribe();
        //设置名称和提示信息
        if (nicknameStr != null && describeStr != null) {
            if (nicknameStr.length() > 4) {
                nicknameStr = nicknameStr.substring(0, 4) +"...";
            }
            MyTextViewUtils.setHtmlTextVariableStart(itemViewHolder.tvTitle, nicknameStr, "#333333", "", " " + describeStr);
        } else {
            itemViewHolder.tvTitle.setText("");
        }
        //发布时间
        String dateStr = intreactMsgBean.getPublish_time_str();
        MyTextViewUtils.setCommonText(itemViewHolder.tvDate, dateStr, "");

        //评论
        String contentStr = intreactMsgBean.getContent();
        // The comment text is shown whatever the deletion status is. Only the companion container
        // depends on is_del.
        if (contentStr != null && !contentStr.isEmpty()) {
            String mExtString = EncodeTool.urlDecode(contentStr);
            itemViewHolder.tvContent.setText(mExtString);
        } else {
            itemViewHolder.tvContent.setText("");
        }
        //此评论被删除
        String deleteStatus = intreactMsgBean.getIs_del();
        // Only "0" and "1" are handled. Any other value leaves the container and the deletion
        // notice as a previously bound row left them.
        if ("0".equals(deleteStatus)) {//未删除
            //出行地点
            itemViewHolder.companionContainer.setVisibility(View.VISIBLE);
            itemViewHolder.tvDeleteStatus.setVisibility(View.GONE);
            String titleStr = intreactMsgBean.getTitle();
            if (titleStr != null && !titleStr.isEmpty()) {
                String mExtString = EncodeTool.urlDecode(titleStr);
                itemViewHolder.tvCompanionTitle.setText(mExtString);
            } else {
                itemViewHolder.tvCompanionTitle.setText("");
            }
            String timeSlotStrs = intreactMsgBean.getTime_slot_str();
            MyTextViewUtils.setCommonText(itemViewHolder.tvCompanionDate, timeSlotStrs, "");
            kcIdStr = intreactMsgBean.getKc_id();
            //此处添加点击事件，以便跳转
            itemViewHolder.companionContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                        if (kcIdStr != null && !kcIdStr.isEmpty()) {
                            Intent intent = new Intent(mContext, CompanionDetailsActivity.class);
                            intent.putExtra("kc_id", kcIdStr);
                            mContext.startActivity(intent);

                        } else {
                            ToastUtil.show(mContext, "结伴考察信息数据异常");
                        }
                    }
                }
            });

        } else if ("1".equals(deleteStatus)) {//已删除
            // On deletion the companion container is hidden and tvDeleteStatus is shown in its
            // place, so the container's click listener cannot be reached.
            itemViewHolder.companionContainer.setVisibility(View.GONE);
            itemViewHolder.tvDeleteStatus.setVisibility(View.VISIBLE);

        }
    }
    /**
     * Binds diary comment (type 1) and reply (type 2) rows. A null or empty field clears its view.
     */
    private void setDiaryTypeData(IntreactMessageBean.MessageEntity intreactMsgBean,ItemViewHolder itemViewHolder){
        // Captured by the row click listener. It may be null, and it is put into the intent as it
        // is.
        final String did;//日记id
        String diaryContent = intreactMsgBean.getDiary_content();
        //取出日记内容，并设置
        if (diaryContent != null && !diaryContent.isEmpty()) {
            String diaryContentStr = EncodeTool.urlDecode(diaryContent);
            itemViewHolder.mDiaryContent.setText(diaryContentStr);
        } else {
            itemViewHolder.mDiaryContent.setText("");
        }
        // getItemViewType sends only types 1 and 2 to this method, so one of the two branches
        // below sets mMsgType on every bind.
        int type = intreactMsgBean.getType();
        if (type == 1) {
            itemViewHolder.mMsgType.setText("评论了你");
        }else if(type == 2){
            itemViewHolder.mMsgType.setText("回复了你");
        }
        // The sender avatar goes through the generated GlideApp API with placeholder_1_1 for both
        // loading and error, and no transform is applied.
        GlideApp.with(mContext)
                .load(intreactMsgBean.getFrom_logo())
                .placeholder(R.drawable.placeholder_1_1)
                .error(R.drawable.placeholder_1_1)
                .into(itemViewHolder.mUnHead);
        String repleyImgPath=intreactMsgBean.getImg();
        // The reply image is loaded only when a path is present. Otherwise mMsgImg is cleared.
        if (repleyImgPath != null && !repleyImgPath.isEmpty()) {
            // Each call builds fresh placeholder drawables from GlidePlaceholder, and the image is
            // given a round transform with radius 4.
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(new GlidePlaceholder().getPlaceholder())
                    .error(new GlidePlaceholder().getPlaceholder());
            requestOptions.transform(new GlideRoundTransform(mContext, 4));
            try {
                Glide.with(mContext).load(repleyImgPath).apply(requestOptions).into(itemViewHolder.mMsgImg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                // Clearing cancels any pending Glide load into this recycled ImageView, so an
                // image requested for an earlier row cannot arrive after the view is emptied.
                Glide.with(mContext).clear(itemViewHolder.mMsgImg);
            } catch (Exception e) {
                e.printStackTrace();
            }
            itemViewHolder.mMsgImg.setImageDrawable(null);
        }
        String nickName = intreactMsgBean.getFrom_name();
        MyTextViewUtils.setCommonText(itemViewHolder.mUnName, nickName, "");

        String replyContent = intreactMsgBean.getContent();
        if (replyContent != null && !replyContent.isEmpty()) {
            String decodeContent = EncodeTool.urlDecode(replyContent);
            itemViewHolder.mMsgContent.setText(decodeContent);
        } else {
            itemViewHolder.mMsgContent.setText("");
        }
        String time = intreactMsgBean.getTime();
        MyTextViewUtils.setCommonText(itemViewHolder.mMsgTime, time, "");
        // The click listener is replaced on every bind, so each row opens the diary of the entry
        // it currently shows.
        did = intreactMsgBean.getDid();
        // Unlike the companion rows, this listener has no double-click guard and no empty-id
        // check. It starts DiaryDetailsActivity with a fixed "type" extra and the diary id.
        itemViewHolder.mRlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mintent = new Intent(mContext, DiaryDetailsActivity.class);
                mintent.putExtra("type","CommunityDiaryFragment");
                mintent.putExtra("did", did);
                mContext.startActivity(mintent);
            }
        });

    }

    /**
     * Adds one slot for the footer. For example, 10 messages give 11 rows and an empty list gives
     * 1 row, which is only the footer. A null list gives 0 rows.
     */
    @Override
    public int getItemCount() {
        return this.mDatas != null ? this.mDatas.size() + 1 : 0;
    }
    /**
     * Accepts any int. Only the four *_MODE values change the footer's content when it is next
     * bound.
     */
    public void changeLoadStatus(int status) {
        this.load_status = status;
        // With at least one message, only the last position (the footer) is refreshed. Otherwise
        // the list holds just the footer or nothing, and the whole data set is invalidated.
        if(getItemCount()>1){
            // Passing a non-null payload lets RecyclerView rebind the existing footer holder in
            // place instead of cross-fading it. The payload value itself is never read by
            // onBindViewHolder.
            notifyItemChanged(getItemCount()-1,"orz");//只更新最底下一个item的内容VIewHolder
        }else{
            notifyDataSetChanged();
        }
    }

}
