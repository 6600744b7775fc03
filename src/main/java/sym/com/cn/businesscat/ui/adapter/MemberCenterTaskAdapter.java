/*
 * Shows member-center tasks in a RecyclerView, with an optional header view at position 0 and a
 * load-more footer after the last task. The constructor sends one POST request, and a reply whose
 * respcode is "000" fills h5Data; a row reads that field only when its button's jump code is "10".
 * getItemCount, getItemViewType and onBindViewHolder share one position layout: with a header,
 * each task index is the adapter position minus one. The owning screen supplies the header through
 * setHeaderView and drives the footer text through changeLoadStatus.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.PersonalHostAct;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.MemberCenterBean;
import sym.com.cn.businesscat.bean.h5DataBean;
import sym.com.cn.businesscat.ui.activity.PublishInspectActivity;
import sym.com.cn.businesscat.ui.activity.SignInMineActivity;
import sym.com.cn.businesscat.ui.activity.SimpleH5ShareAct;
import sym.com.cn.businesscat.ui.message.MsgNotifyAct;
import sym.com.cn.businesscat.ui.mine.EditInformationActivity;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.MyTextViewUtils;
import sym.com.cn.businesscat.utils.ToastUtil;

/**
 * Uses the generic ViewHolder type because three row kinds share one adapter: task rows, the
 * caller's header view and the footer.
 */
public class MemberCenterTaskAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Kept as the caller passed it, not copied, so changes the caller makes show up after a notify
     * call.
     */
    private List<MemberCenterBean.DataBean.TaskEntity> mDatas;

    /**
     * View type codes returned by getItemViewType and switched on in both onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int TYPE_ITEM = 0;//普通Item
    private static final int TYPE_FOOTER = 1;//底部FootView
    private static final int TYPE_HEADER = 2;//顶部HeaderView
    /**
     * Null means there is no header; when set, every task index shifts down by one position.
     */
    private View mHeaderView;

    /**
     * Footer modes; load_status holds one of these four values.
     */
    private static final int PULLUP_LOAD_MODE = 0;//上拉查看更多
    private static final int LOADING_MODE = 1;//正在加载
    private static final int LOADED_ALL_MODE = 2;//没有更多了
    private static final int LOADED_NO_FOOTER_MODE = 3;//底部View隐藏
    /**
     * Read only when the footer is bound, so a new value shows up only after a refresh such as the
     * one changeLoadStatus triggers.
     */
    private int load_status = 0;//异步等待状态：0 不加载 1 加载 2 加载结束 3 没有foot


    /**
     * Stays null until geth5Data gets a "000" reply; after an error or any other code it keeps its
     * previous value.
     */
    private h5DataBean.DataBean h5Data;// h5分享页面的数据

    public MemberCenterTaskAdapter(Context mContext, List<MemberCenterBean.DataBean.TaskEntity> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
        mInflater = LayoutInflater.from(mContext);
        // The request is asynchronous, so rows can be bound and tapped before h5Data arrives.
        geth5Data();
    }

    /**
     * 获取h5页面数据
     *
     * */
    private void geth5Data() {
        long submitTime = System.currentTimeMillis();
        String transId = AppApi.GET_H5_DATA;// M089
        final String submitTimeStr = DataTool.getYMDMS(submitTime);
        // Posts transid, the formatted submit time and a signature that EncryptTool computes from
        // that same time string and AppApi.SECRET_KEY.
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid", transId)
                .params("submittime", submitTimeStr)
                .params("signature", EncryptTool.encryptMD5ToString("" + submitTimeStr, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("h5页面(M089) -" + response.body());
                        try {
                            // The body is parsed once only to read respcode; the full bean is
                            // built separately from the same body by JsonToObjectUtils.
                            JSONObject jsonObject = new JSONObject(response.body());
                            String respCode = jsonObject.optString("respcode");
                            if ("000".equals(respCode)) {
                                h5DataBean h5Reply = JsonToObjectUtils.json2h5DataBean(response.body());
                                if (h5Reply != null) {
                                    h5Data = h5Reply.getData();
                                }
                            }
                        } catch (JSONException e) {
                            // A malformed body is only printed, and h5Data keeps whatever value it
                            // had.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A failed request is not retried; h5Data simply stays as it was.
                        super.onError(response);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    private OnItemClickCallBack mOnItemClickCallBack;

    /**
     * 条目点击事件
     */
    public interface OnItemClickCallBack {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickCallBack(OnItemClickCallBack onItemClickCallBack) {
        this.mOnItemClickCallBack = onItemClickCallBack;
    }

    /**
     * Notifies the insert at 0 and then a full refresh, because every task position moves down by
     * one once a header exists.
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        boolean isFooter = false;
        // The last adapter position is the footer slot. For example, 3 tasks with a header give a
        // count of 5: 0 is the header, 1–3 are tasks and 4 is the footer.
        if ((position + 1) == getItemCount()) {
            //这个position是你的条目position，判断这个条目是否是最后一条
            isFooter = true;
        }

        // With a header and an empty list, the count is 1, so position 0 is also the last
        // position; the header check comes first and wins.
        if (null != mHeaderView) {
            if (position == 0) {
                return TYPE_HEADER;
            } else if (isFooter) {
                return TYPE_FOOTER;
            } else {
                return TYPE_ITEM;
            }
        } else {
            // Without a header, position 0 is a task. An empty list gives a count of 0, so this is
            // never asked in that case.
            if (0 == position) {//也是你的条目position，判断这个条目是否是第一条
                return TYPE_ITEM;
            } else if (isFooter) {
                return TYPE_FOOTER;
            } else {
                return TYPE_ITEM;//默认为item条目
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        switch (viewType) {
            case TYPE_ITEM:
                View view = mInflater.inflate(R.layout.item_task_member_center, parent, false);
                return new ItemViewHolder(view);
            case TYPE_FOOTER:
                View foot = mInflater.inflate(R.layout.footer_multi_item_loadmore, parent, false);
                return new FooterViewHolder(foot);
            case TYPE_HEADER:
                // The header reuses ItemViewHolder; its constructor returns early for mHeaderView,
                // leaving the row fields null. onBindViewHolder has no header case, so nothing
                // touches them.
                return new ItemViewHolder(mHeaderView);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Recomputes the type from the position instead of reading the holder's own type, so the
        // casts below depend on getItemViewType matching onCreateViewHolder.
        switch (getItemViewType(position)) {
            case TYPE_ITEM:
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                // Example: with a header, adapter position 1 maps to mDatas index 0.
                int realPos = mHeaderView == null ? position : (position - 1);
                final MemberCenterBean.DataBean.TaskEntity taskBean = mDatas.get(realPos);
                if (null != taskBean) {
                    // 设置图片
                    String img = taskBean.getImg();
                    RequestOptions options = new RequestOptions()
                            .dontAnimate()
                            .placeholder(R.drawable.placeholder_1_1)
                            .error(R.drawable.placeholder_1_1);
                    // Any exception from starting the Glide load is only printed, so the title and
                    // the rest of the row still bind.
                    try {
                        Glide.with(mContext).load(img).apply(options).into(itemViewHolder.ivThumb);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // 设置主标题
                    String title1 = taskBean.getTitle();
                    MyTextViewUtils.setCommonText(itemViewHolder.tvTitle, title1, "");
                    // 设置副标题
                    String reward = taskBean.getReward();
                    // When title or reward is null the subtitle is cleared, so a recycled view
                    // does not keep its earlier subtitle.
                    if (title1 != null && reward != null) {
                        // Html.fromHtml with a flags argument exists from API 24 on; older devices
                        // use the one-argument form. The trimmed reward follows a "+" in the
                        // accent colour.
                        if (Build.VERSION.SDK_INT >= 24) {
                            itemViewHolder.tvSubtitle.setText(Html.fromHtml("完成任务 奖励<nobr><font color=#cb9d69>+" + reward.trim() + "</nobr>", Html.FROM_HTML_MODE_LEGACY));
                        } else {
                            //noinspection deprecation
                            itemViewHolder.tvSubtitle.setText(Html.fromHtml("完成任务 奖励<nobr><font color=#cb9d69>+" + reward.trim() + "</nobr>"));
                        }
                    } else {
                        itemViewHolder.tvSubtitle.setText("");
                    }
                    // 设置完成比例
                    String achievedCount = taskBean.getArcount();
                    String totalCount = taskBean.getOnline_num();
                    // If either count is null, tvCompleteRadio is left as it was.
                    if (achievedCount != null && totalCount != null) {
                        // An achieved count of exactly "0" is drawn grey through HTML. Any other
                        // value is plain text, e.g. "3" and "10" give "3/10".
                        if ("0".equals(achievedCount)) {
                            if (Build.VERSION.SDK_INT >= 24) {
                                itemViewHolder.tvCompleteRadio.setText(Html.fromHtml("完成<nobr><font color=#999999>" + achievedCount + "</nobr>/" + totalCount, Html.FROM_HTML_MODE_LEGACY));
                            } else {
                                //noinspection deprecation
                                itemViewHolder.tvCompleteRadio.setText(Html.fromHtml("完成<nobr><font color=#999999>" + achievedCount + "</nobr>/" + totalCount));
                            }
                        } else {
                            String completeRadioStr = achievedCount + "/" + totalCount;
                            MyTextViewUtils.setCommonText(itemViewHolder.tvCompleteRadio, completeRadioStr, "");
                        }
                    }
                    // 设置至尊奖励
                    String supremeReward = taskBean.getRewardall();
                    // When rewardall is null, tvSupremeReward is left as it was.
                    if (supremeReward != null) {
                        if (Build.VERSION.SDK_INT >= 24) {
                            itemViewHolder.tvSupremeReward.setText(Html.fromHtml("最多获得<nobr><font color=#cb9d69>+" + supremeReward.trim() + "</nobr>", Html.FROM_HTML_MODE_LEGACY));
                        } else {
                            //noinspection deprecation
                            itemViewHolder.tvSupremeReward.setText(Html.fromHtml("最多获得<nobr><font color=#cb9d69>+" + supremeReward.trim() + "</nobr>"));
                        }
                    }
                    // 设置本次奖励状态(完成、未完成) 1-未完成；2-已完成
                    String currentAward = taskBean.getState();
                    if (currentAward != null) {
                        // The reward label shows only for state "2" with a reward. Otherwise only
                        // "1" and "2" change the row; any other state leaves the button and badge
                        // as the recycled holder had them.
                        itemViewHolder.tvCurrentReward.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(itemViewHolder.tvCurrentReward, View.GONE);
                        if ("1".equals(currentAward)) {
                            itemViewHolder.ivCompleted.setVisibility(View.GONE);
                            String finishState = taskBean.getButton();// 按钮显示内容（未完成）
                            // A null or empty button text keeps whatever text the view already
                            // holds.
                            if (finishState != null && !finishState.isEmpty()) {
                                itemViewHolder.tvDoTask.setText(finishState);
                            }
                            itemViewHolder.tvDoTask.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(itemViewHolder.tvDoTask, View.VISIBLE);
                            // 获取任务跳转地址
                            final String goAddress = taskBean.getGo_address();
                            // Each bind replaces the previous listener, so the click uses this
                            // row's goAddress, captured as a final local.
                            itemViewHolder.tvDoTask.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    VdsAgent.onClick(this, v);
                                    // Every row's button comes from the same layout and so has the
                                    // same view id, which means the double-click guard is shared
                                    // across all rows.
                                    if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                                         if (goAddress != null && !goAddress.isEmpty()) {
                                            performTaskJump(goAddress);
                                        } else {
                                            ToastUtil.show(mContext, "数据异常");
                                        }
                                    }
                                }
                            });
                        } else if ("2".equals(currentAward)) {
                            // For a completed task, the action button gives way to the completed
                            // image. The reward label appears only when compreward is non-empty,
                            // with a fixed unit suffix appended.
                            itemViewHolder.tvDoTask.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(itemViewHolder.tvDoTask, View.GONE);
                            itemViewHolder.ivCompleted.setVisibility(View.VISIBLE);
                            String completedReward = taskBean.getCompreward();// 获取已完成的奖励
                            if (completedReward != null && !completedReward.isEmpty()) {
                                itemViewHolder.tvCurrentReward.setText(completedReward + "猫粮");
                                itemViewHolder.tvCurrentReward.setVisibility(View.VISIBLE);
                                VdsAgent.onSetViewVisibility(itemViewHolder.tvCurrentReward, View.VISIBLE);
                            }
                        }
                    }
                    // 当item为最后一条时，隐藏下划线
                    if (realPos == mDatas.size() - 1) {
                        itemViewHolder.underLine.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(itemViewHolder.underLine, View.GONE);
                    } else {
                        itemViewHolder.underLine.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(itemViewHolder.underLine, View.VISIBLE);
                    }
                }
                break;
            case TYPE_FOOTER:
                FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
                // footerHeight was captured when the holder was created, so a recycled footer left
                // at height 0 by the hidden mode grows back here.
                if (load_status != LOADED_NO_FOOTER_MODE) {
                    ViewGroup.LayoutParams footerParams = footerViewHolder.llContainerFooter.getLayoutParams();
                    footerParams.height = footerViewHolder.footerHeight;
                    footerViewHolder.llContainerFooter.setLayoutParams(footerParams);
                }
                // A status outside the four modes restores the height but leaves the text and
                // progress bar unchanged.
                switch (load_status) {
                    case PULLUP_LOAD_MODE:
                        footerViewHolder.mFooterTv.setText("上拉查看更多");
                        footerViewHolder.mProgressBar.setVisibility(View.INVISIBLE);
                        VdsAgent.onSetViewVisibility(footerViewHolder.mProgressBar, View.INVISIBLE);
                        break;
                    case LOADING_MODE:
                        footerViewHolder.mFooterTv.setText("正在加载");
                        footerViewHolder.mProgressBar.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(footerViewHolder.mProgressBar, View.VISIBLE);
                        break;
                    case LOADED_ALL_MODE:
                        footerViewHolder.mFooterTv.setText("没有更多了");
                        footerViewHolder.mProgressBar.setVisibility(View.INVISIBLE);
                        VdsAgent.onSetViewVisibility(footerViewHolder.mProgressBar, View.INVISIBLE);
                        break;
                    // Height 0 keeps the footer in the item count but draws nothing. The other
                    // modes restore the original height.
                    case LOADED_NO_FOOTER_MODE:
                        //这里是完全把底部隐藏
                        ViewGroup.LayoutParams layoutParams = footerViewHolder.llContainerFooter.getLayoutParams();
                        layoutParams.height = 0;
                        footerViewHolder.llContainerFooter.setLayoutParams(layoutParams);
                        break;
                }
                break;
        }
    }

    /**
     * 根据任务跳转状态码跳转到对应页面
     */
    private void performTaskJump(String goAddress) {
        // Maps the server's jump code string to a screen. Codes "0"–"4" open PersonalHostAct with
        // different intentType and currentPosition extras. Any code not listed falls to default,
        // which does the same as "0".
        switch (goAddress) {
            case "0": {
                Intent intent = new Intent(mContext, PersonalHostAct.class);
                intent.putExtra("intentType", 1);
                intent.putExtra("currentPosition", 0);
                mContext.startActivity(intent);
                break;
            }
            case "1": {
                Intent intent = new Intent(mContext, PersonalHostAct.class);
                intent.putExtra("intentType", 1);
                intent.putExtra("currentPosition", 1);
                mContext.startActivity(intent);
                break;
            }
            case "2": {
                Intent intent = new Intent(mContext, PersonalHostAct.class);
                intent.putExtra("intentType", 2);
                mContext.startActivity(intent);
                break;
            }
            case "3": {
                Intent intent = new Intent(mContext, PersonalHostAct.class);
                intent.putExtra("intentType", 3);
                mContext.startActivity(intent);
                break;
            }
            case "4": {
                Intent intent = new Intent(mContext, PersonalHostAct.class);
                intent.putExtra("intentType", 4);
                mContext.startActivity(intent);
                break;
            }
            // 编辑资料
            case "5": {
                mContext.startActivity(new Intent(mContext, EditInformationActivity.class));
                break;
            }
            case "6": {
                Intent intent = new Intent(mContext, MsgNotifyAct.class);
                intent.putExtra("currentIndex", 1);
                // Only the message screen cases set NEW_TASK | CLEAR_TOP. CLEAR_TOP brings an
                // existing MsgNotifyAct instance forward and finishes the activities above it;
                // currentIndex selects one of tabs 0–2.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mContext.startActivity(intent);
                break;
            }
            case "7": {
                Intent intent = new Intent(mContext, MsgNotifyAct.class);
                intent.putExtra("currentIndex", 2);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mContext.startActivity(intent);
                break;
            }
            case "8": {
                Intent intent = new Intent(mContext, MsgNotifyAct.class);
                intent.putExtra("currentIndex", 0);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mContext.startActivity(intent);
                break;
            }
            // 发帖
            case "9": {
                mContext.startActivity(new Intent(mContext, PublishInspectActivity.class));
                break;
            }
            // 分享h5页面，需要h5数据已加载
            case "10": {
                // The share jump needs the reply from geth5Data. If it has not arrived, or the
                // title, pre_title or img is null or empty, the tap does nothing.
                if (h5Data != null) {
                    String shareUrl = h5Data.getUrl();
                    String taskName = h5Data.getTitle();
                    String taskTipTitle = h5Data.getPre_title();
                    String imgUrl = h5Data.getImg();
                    // The share url itself is not checked before it is passed on.
                    if (taskName != null && !taskName.isEmpty()
                            && taskTipTitle != null && !taskTipTitle.isEmpty()
                            && imgUrl != null && !imgUrl.isEmpty()
                            ) {
                        Intent intent = new Intent(mContext, SimpleH5ShareAct.class);
                        intent.putExtra("title", "分享示例应用");
                        intent.putExtra("h5_url", shareUrl);
                        intent.putExtra("taskName", "分享示例应用");
                        intent.putExtra("titles", taskName);
                        intent.putExtra("subtitle", taskTipTitle);
                        intent.putExtra("banner_url", "http://attachment.app.example/share/logo.png");
                        mContext.startActivity(intent);
                    }
                }
                break;
            }
            case "11": {
                mContext.startActivity(new Intent(mContext, SignInMineActivity.class));
                break;
            }
            // 默认跳转状态
            default: {
                Intent intent = new Intent(mContext, PersonalHostAct.class);
                intent.putExtra("intentType", 1);
                intent.putExtra("currentPosition", 0);
                mContext.startActivity(intent);
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // Example: a null list gives 0. An empty list gives 1 with a header and 0 without, so
        // there is no footer. Three tasks give 5 with a header and 4 without.
        if (mDatas != null) {
            if (mDatas.size() > 0) {
                if (null != mHeaderView) {
                    return mDatas.size() + 2;
                } else {
                    return mDatas.size() + 1;
                }
            } else {
                return (null != mHeaderView) ? 1 : 0;
            }
        }
        return 0;
    }


    /**
     * 更新加载状态
     */
    public void changeLoadStatus(int status) {
        // Callers pass the raw values 0–3, because the mode constants are private. The whole list
        // is refreshed even though only the footer depends on this value.
        this.load_status = status;
        notifyDataSetChanged();
    }

    /*====================================底部ViewHolder==========================================================*/
    class FooterViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout llContainerFooter;
        private TextView mFooterTv;
        private ProgressBar mProgressBar;
        /**
         * Holds the footer's height as inflated. It must be read in the constructor, before
         * LOADED_NO_FOOTER_MODE sets the params to 0.
         */
        private int footerHeight;

        public FooterViewHolder(View itemView) {
            super(itemView);
            //找到footer中的控件
            llContainerFooter = itemView.findViewById(R.id.ll_container_footer_multi_item);
            mFooterTv = itemView.findViewById(R.id.tv_footer_multi_item);
            mProgressBar = itemView.findViewById(R.id.progressbar_footer_multi_item);
            footerHeight = llContainerFooter.getLayoutParams().height;
        }
    }

    /*====================================普通ViewHolder==========================================================*/
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivThumb;
        private TextView tvTitle;
        private TextView tvSubtitle;
        private TextView tvCompleteRadio;
        private TextView tvSupremeReward;
        private TextView tvCurrentReward;
        private ImageView ivCompleted;
        private TextView tvDoTask;
        private View underLine;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // The header view is the caller's own view, so it is not searched for task row ids.
            if (itemView == mHeaderView) {
                return;
            }
            //找到item的控件
            ivThumb = itemView.findViewById(R.id.iv_thumb_item_task_member_center);
            tvTitle = itemView.findViewById(R.id.tv_title_item_task_member_center);
            tvSubtitle = itemView.findViewById(R.id.tv_subtitle_item_task_member_center);
            tvCompleteRadio = itemView.findViewById(R.id.tv_complete_ratio_item_task_member_center);
            tvSupremeReward = itemView.findViewById(R.id.tv_supreme_reward_item_task_member_center);
            tvCurrentReward = itemView.findViewById(R.id.tv_current_reward_item_task_member_center);
            ivCompleted = itemView.findViewById(R.id.iv_completed_item_task_member_center);
            tvDoTask = itemView.findViewById(R.id.tv_do_task_item_task_member_center);
            underLine = itemView.findViewById(R.id.underline_item_task_member_center);
        }
    }

}
