/*
 * Lists the business side's phone consultation records in a RecyclerView, with an optional header
 * view at position 0 and a load-more footer after the last record. Each record row binds from a
 * PhoneConsultationEntity, can be expanded to fetch call details over OkGo, and fills in the row's
 * recordings, user info and an editable remark from those details. The call button routes by the
 * record's flags and two SharedPreferences flags either to a privacy-number request that opens the
 * dialer or to a dialog pointing to contact or promotion settings. Footer text follows
 * load_status, which refreshData and changeLoadStatus set and push to the footer as a "footer"
 * payload. Each PhoneAudioAdapter built for a row is kept so releasePlayer and releaseHandler can
 * reach them.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.b.activity.BCallUsActivity;
import sym.com.cn.businesscat.b.activity.PopularizationSettingAct;
import sym.com.cn.businesscat.bean.BPhoneConsultationBean;
import sym.com.cn.businesscat.bean.PhoneConsultationDetailsBean;
import sym.com.cn.businesscat.bean.PrivacyPhoneBean;
import sym.com.cn.businesscat.ui.activity.PersonalHomepageActivity;
import sym.com.cn.businesscat.utils.AlertDialogProxy;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncodeTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.MyTextViewUtils;
import sym.com.cn.businesscat.utils.RegexTool;
import sym.com.cn.businesscat.utils.SharedPrefTool;
import sym.com.cn.businesscat.utils.SoftKeyboardTool;

/**
 * B端通话记录搜索Adapter
 */

public class BSearchRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // 定义三种布局
    private static final int TYPE_HEADER = 1;
    /**
     * View-type codes returned by getItemViewType; onCreateViewHolder and bindView switch on the
     * same values.
     */
    private static final int TYPE_ITEM = 2;
    private static final int TYPE_FOOTER = 3;

    // footer 加载的状态
    private static final int PULLUP_LOAD_MODE = 0;  // 上滑加载模式
    private static final int LOADING_MODE = 1;      // 正在加载模式
    private static final int LOADED_ALL_MODE = 2;   // 没有更多了
    /**
     * Current footer mode, one of the three modes above, starting at pull-up. The constants are
     * private, so outside code passes the matching int (0, 1 or 2) to refreshData or
     * changeLoadStatus. Any other int leaves the footer text as it was, because both footer
     * switches ignore it.
     */
    private int load_status = PULLUP_LOAD_MODE;

    /**
     * mActivity is used only as the owner handed to AlertDialogProxy for the two dialogs. mContext
     * serves inflation, Glide, colors, SharedPreferences and activity starts.
     */
    private Activity mActivity;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Held by reference, not copied. bindView reads it at position minus one when a header is set,
     * and refreshData swaps in a new list.
     */
    private List<BPhoneConsultationBean.PhoneConsultationEntity> mDatas;
    /**
     * Null means no header. Setting one adds a position to getItemCount and shifts every record
     * one position down.
     */
    private View mHeaderView;
    /**
     * Holds whichever audio adapter setDetailsData made last, in any row. The collapse listener
     * releases and clears it.
     */
    private PhoneAudioAdapter mPhoneAudioAdapter;
    /** Every audio adapter made, so that releasePlayer and releaseHandler reach them all. */
    private List<PhoneAudioAdapter> mPhoneAudioAdapters = new ArrayList<>();

    private OnItemClickCallBack mOnItemClickCallBack;

    public BSearchRecordAdapter(Activity mActivity, Context mContext, List<BPhoneConsultationBean.PhoneConsultationEntity> mDatas) {
        this.mActivity = mActivity;
        this.mContext = mContext;
        this.mDatas = mDatas;
        // Built once from mContext and used to inflate both the record layout and the footer
        // layout.
        this.mInflater = LayoutInflater.from(mContext);
    }

    public void setOnItemClickCallBack(OnItemClickCallBack onItemClickCallBack) {
        this.mOnItemClickCallBack = onItemClickCallBack;
    }

    public interface OnItemClickCallBack {
        void onItemClick(View view, int position);
    }

    public void setHeaderView(View headerView) {
        // The same view instance is returned as the header for every header holder, so it must not
        // already have a parent when RecyclerView attaches it.
        mHeaderView = headerView;
        notifyItemInserted(0);
        notifyDataSetChanged();
    }

    /**
     * 判断当前item是否是footerview
     */
    @Override
    public int getItemViewType(int position) {
        //是否是最后一个,即最后一个是否加载更多
        boolean isFooterPosition = (position + 1 == getItemCount());

        // Position 0 is the header when one is set, the last position is otherwise the footer,
        // and every other position is reported as TYPE_ITEM.
        if (mHeaderView != null && position == 0) {
            return TYPE_HEADER;
        }
        // The header test runs first so that with a header and an empty list, where getItemCount
        // is 1, position 0 is the header and not a footer. Example: a header plus 3 records gives
        // a count of 5, with 0 the header, 1 to 3 items and 4 the footer.
        if (isFooterPosition) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    /**
     * 创建view，如果是headerView或者footerview直接在这里返回了
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout = null;
        // Header and record rows share ItemViewHolder1; its constructor skips the view lookups
        // when handed mHeaderView. An unknown type falls through to null.
        switch (viewType) {
            case TYPE_HEADER:

                return new ItemViewHolder1(mHeaderView);
            case TYPE_ITEM:
                layout = mInflater.inflate(R.layout.item_b_phone_record, parent, false);
                return new ItemViewHolder1(layout);
            case TYPE_FOOTER:
                layout = mInflater.inflate(R.layout.footer_item_card_loadmore, parent, false);
                return new FooterViewHolder(layout);
            default:
                break;
        }
        return null;
    }

    /**
     * RecyclerView.Adapter's default payload overload forwards to this one. The override below
     * calls super first, so this body stays empty to keep rows from being bound twice. All real
     * binding goes through bindView.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    /**
     * 加入payloads 部分刷新
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        // Empty payloads mean a full bind. A "footer" payload comes only from changeLoadStatus,
        // which sends it only when getItemCount exceeds 1. At that count the last position is
        // always the footer (size+1 without a header, size+2 with one), so the cast below holds.
        // Any other first payload does nothing.
        if (payloads.isEmpty()) {
            bindView(holder, position);
        } else {
            //只刷新footer视图
            if ("footer".equals(payloads.get(0))) {
                L.e("刷新脚布局");
                FooterViewHolder footerItem = (FooterViewHolder) holder;
                // Same three texts and progress states as the footer case in bindView; the two
                // switches have to be changed together.
                switch (load_status) {
                    case PULLUP_LOAD_MODE:
                        footerItem.mFooterTv.setText("上拉查看更多");
                        footerItem.mProgressBar.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(footerItem.mProgressBar, View.GONE);
                        break;
                    case LOADING_MODE:
                        footerItem.mFooterTv.setText("正在加载");
                        footerItem.mProgressBar.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(footerItem.mProgressBar, View.VISIBLE);
                        break;
                    case LOADED_ALL_MODE:
                        footerItem.mFooterTv.setText("没有更多了");
                        footerItem.mProgressBar.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(footerItem.mProgressBar, View.GONE);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * 绑定视图
     */
    private void bindView(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case TYPE_HEADER:
                break;
            case TYPE_ITEM: {
                final ItemViewHolder1 itemViewHolder = (ItemViewHolder1) holder;

                //修复因为有了headview，position 会和position+1一样，否则会出现数据不对
                //只有设置了headview 才有position-1
                final int tempPosition = (mHeaderView == null ? position : position - 1);
                // Example: with a header, position 1 reads index 0. A null entry leaves every view
                // as the previous bind left it.
                final BPhoneConsultationBean.PhoneConsultationEntity phoneConsultationEntity = mDatas.get(tempPosition);
                if (phoneConsultationEntity != null) {
                    String start_time = phoneConsultationEntity.getStart_time();
                    MyTextViewUtils.setCommonText(itemViewHolder.tvTime, start_time, "");

                    String logo = phoneConsultationEntity.getLogo();
                    //显示头像
                    RequestOptions options = new RequestOptions()
                            .dontAnimate()
                            .placeholder(R.drawable.placeholder_1_1)
                            .error(R.drawable.placeholder_1_1);
                    //Glide 加载图片简单用法
                    try {
                        // Any exception while starting the load is printed and does not stop the
                        // rest of the bind.
                        Glide.with(mContext).load(logo).apply(options).into(itemViewHolder.ivAvatar);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    //C端用户id
                    final String uid = phoneConsultationEntity.getUid();
                    //头像的监听回调
                    itemViewHolder.ivAvatar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            VdsAgent.onClick(this, view);
                            if (ButtonUtils.isFastDoubleClick(view.getId())) {
                                return;
                            }
                            Intent intent = new Intent(mContext, PersonalHomepageActivity.class);
                            //C端用户id
                            intent.putExtra("uid", uid);
                            mContext.startActivity(intent);
                        }
                    });

                    String nickname = phoneConsultationEntity.getNickname();
                    MyTextViewUtils.setCommonText(itemViewHolder.tvNickname, nickname, "");
                    String returnVisitStatus = phoneConsultationEntity.getType();
                    // Only "1" and "0" are handled. Any other value leaves the text and color the
                    // holder had from its earlier bind.
                    if ("1".equals(returnVisitStatus)) {
                        itemViewHolder.tvVisitStatus.setText("已回访");
                        itemViewHolder.tvVisitStatus.setTextColor(ContextCompat.getColor(mContext, R.color.hint_color));
                    } else if ("0".equals(returnVisitStatus)) {
                        itemViewHolder.tvVisitStatus.setText("未回访");
                        itemViewHolder.tvVisitStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_cb9d69));
                    }

                    String telnum = phoneConsultationEntity.getTelnum();
                    // Each value falls back to an empty string through
                    // MyTextViewUtils.setCommonText: telnum goes to the call-count view and
                    // teltimeleng to the duration view.
                    MyTextViewUtils.setCommonText(itemViewHolder.tvCallAmount, telnum, "");
                    String teltimeleng = phoneConsultationEntity.getTeltimeleng();
                    MyTextViewUtils.setCommonText(itemViewHolder.tvCallDuration, teltimeleng, "");
                    //通话电话
                    //0:接听电话 1:拒接电话
                    final String telprohibit = phoneConsultationEntity.getTelprohibit();
                    //通话时间
                    //0:通话时间可用 1:通话时间不可用
                    final String telok = phoneConsultationEntity.getTelok();
                    // Both preference flags are read at bind time and captured. A change after
                    // binding is only seen once the row is bound again.
                    final boolean isPopularize = SharedPrefTool.getBoolean(mContext, "company", "isPopularize");
                    final boolean isCalling = SharedPrefTool.getBoolean(mContext, "company", "isCalling");
                    final String openbrandStr = phoneConsultationEntity.getOpenbrand();
                    final String insprserverStr = phoneConsultationEntity.getInsprserver();
                    L.e("接听电话" + telprohibit + "可接听时间" + telok + "推广" + openbrandStr + "主叫" + insprserverStr);
                    // Three outcomes. With telprohibit "0" and telok "0", the within text shows in
                    // body color with the call button. With telprohibit "0" and any other telok,
                    // the within text shows in app color and there is no button. Any other
                    // telprohibit shows the refusal text and no button.
                    if ("0".equals(telprohibit)) {
                        String within = phoneConsultationEntity.getWithin();
                        itemViewHolder.tvCallState.setText(within);
                        if ("0".equals(telok)) {
                            itemViewHolder.tvCallState.setTextColor(ContextCompat.getColor(mContext, R.color.body_color));
                            itemViewHolder.tvDoCall.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(itemViewHolder.tvDoCall, View.VISIBLE);
                            itemViewHolder.tvDoCall.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    VdsAgent.onClick(this, v);
                                    if (ButtonUtils.isFastDoubleClick(v.getId())) {
                                        return;
                                    }
                                    //"1"///推广///否   "0"///推广///是
                                    if ("0".equals(openbrandStr) || isPopularize) {
                                        //"1"///主叫///否   "0"///主叫///是
                                        if ("0".equals(insprserverStr) || isCalling) {
                                            performPrivacyPhone(uid);
                                        } else {
                                            showDoCallDialog(1);
                                        }
                                    } else {
                                        //需要跳转到推广页面去
                                        showDoCallDialog(2);
                                    }
                                }
                            });
                        } else {
                            itemViewHolder.tvCallState.setTextColor(ContextCompat.getColor(mContext, R.color.app_color));
                            itemViewHolder.tvDoCall.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(itemViewHolder.tvDoCall, View.GONE);
                        }
                    } else {
                        itemViewHolder.tvCallState.setText("对方拒接电话呼叫");
                        itemViewHolder.tvCallState.setTextColor(ContextCompat.getColor(mContext, R.color.app_color));
                        itemViewHolder.tvDoCall.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(itemViewHolder.tvDoCall, View.GONE);
                    }

                    // Every bind resets the row to collapsed because holders are recycled. A row
                    // expanded before scrolling comes back collapsed, and details fetched earlier
                    // stay in the hidden container.
                    itemViewHolder.replaceDivider.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(itemViewHolder.replaceDivider, View.VISIBLE);
                    itemViewHolder.detailsContainer.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(itemViewHolder.detailsContainer, View.GONE);
                    itemViewHolder.openContainer.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(itemViewHolder.openContainer, View.VISIBLE);
                    itemViewHolder.closeContainer.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(itemViewHolder.closeContainer, View.GONE);

                    //打开通话明细布局的监听回调
                    itemViewHolder.openContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            // Shows the details area first, then fetches. Each expand sends a new
                            // request and, on success, builds a new audio adapter.
                            itemViewHolder.replaceDivider.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(itemViewHolder.replaceDivider, View.GONE);
                            itemViewHolder.detailsContainer.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(itemViewHolder.detailsContainer, View.VISIBLE);
                            itemViewHolder.openContainer.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(itemViewHolder.openContainer, View.GONE);
                            itemViewHolder.closeContainer.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(itemViewHolder.closeContainer, View.VISIBLE);
                            //设置通话记录音频
                            String pId = phoneConsultationEntity.getPro_id();
                            String mUid = phoneConsultationEntity.getUid();
                            getDetailsData(pId, mUid, itemViewHolder);
                        }
                    });

                    //收起通话明细布局的监听回调
                    itemViewHolder.closeContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            itemViewHolder.replaceDivider.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(itemViewHolder.replaceDivider, View.VISIBLE);
                            itemViewHolder.detailsContainer.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(itemViewHolder.detailsContainer, View.GONE);
                            itemViewHolder.openContainer.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(itemViewHolder.openContainer, View.VISIBLE);
                            itemViewHolder.closeContainer.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(itemViewHolder.closeContainer, View.GONE);
                            // Releasing here stops playback through the shared audio adapter.
                            // Clearing the field does not drop it from mPhoneAudioAdapters, which
                            // releasePlayer and releaseHandler still reach.
                            if (mPhoneAudioAdapter != null) {
                                mPhoneAudioAdapter.releasePlayer();
                                mPhoneAudioAdapter.releaseHandle();
                                mPhoneAudioAdapter = null;
                            }
                        }
                    });
                }
            }
            break;
            case TYPE_FOOTER:
                // Same texts as the payload path in the three-argument onBindViewHolder, used when
                // the footer gets a full bind.
                FooterViewHolder viewHolder = (FooterViewHolder) holder;
                switch (load_status) {
                    case PULLUP_LOAD_MODE:
                        viewHolder.mFooterTv.setText("上拉查看更多");
                        viewHolder.mProgressBar.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(viewHolder.mProgressBar, View.GONE);
                        break;
                    case LOADING_MODE:
                        viewHolder.mFooterTv.setText("正在加载");
                        viewHolder.mProgressBar.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(viewHolder.mProgressBar, View.VISIBLE);
                        break;
                    case LOADED_ALL_MODE:
                        viewHolder.mFooterTv.setText("没有更多了");
                        viewHolder.mProgressBar.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(viewHolder.mProgressBar, View.GONE);
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * 接口调用得到通话详情
     */
    private void getDetailsData(String pId, String userId, ItemViewHolder1 itemViewHolder) {
        // The timestamp is formatted once so submittime and the signature share the same value.
        // The signature is EncryptTool.encryptMD5ToString over token, pId and the timestamp joined
        // in that order, keyed with AppApi.SECRET_KEY.
        final long mTimeMillis = System.currentTimeMillis();
        final String ymdms = DataTool.getYMDMS(mTimeMillis);
        final String token = SharedPrefTool.getString(mContext, "company", "token");
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid", AppApi.B_PHONE_CONSULATION_DETAILS)
                .params("token", token)
                .params("userid", userId)
                .params("pid", pId)
                .params("submittime", ymdms)
                .params("signature", EncryptTool.encryptMD5ToString(token + pId + ymdms, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e(response.body());
                        try {
                            JSONObject object = new JSONObject(response.body());
                            String respcode = object.optString("respcode");
                            String resmsg = object.optString("resmsg");
                            // Only "000" counts as success, and then the whole body is parsed
                            // again into a bean. A missing bean or data, or unparsable JSON, shows
                            // obtainDataError. Other codes show the server's resmsg through
                            // responseCodeError, and a network failure shows submitNetError.
                            if ("000".equals(respcode)) {
                                PhoneConsultationDetailsBean phoneConsultationDetailsBean = JsonToObjectUtils.json2PhoneConsultationDetails(response.body());
                                if (phoneConsultationDetailsBean != null) {
                                    PhoneConsultationDetailsBean.DataBean data = phoneConsultationDetailsBean.getData();
                                    if (data != null) {
                                        // The result is written into the holder captured when the
                                        // row was expanded.
                                        setDetailsData(data, itemViewHolder, pId);
                                    } else {
                                        ErrorToastProxy.obtainDataError(mContext, "通话详情");
                                    }
                                } else {
                                    ErrorToastProxy.obtainDataError(mContext, "通话详情");
                                }
                            } else {
                                //返回的码错误
                                ErrorToastProxy.responseCodeError(mContext, respcode, resmsg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ErrorToastProxy.obtainDataError(mContext, "通话详情");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ErrorToastProxy.submitNetError(mContext, "获取通话详情失败");
                    }
                });
    }

    /**
     * 设置详情数据
     */
    private void setDetailsData(PhoneConsultationDetailsBean.DataBean data, final ItemViewHolder1 itemViewHolder, final String pId) {
        // A null list leaves the audio RecyclerView with whatever adapter it had. Otherwise a new
        // adapter is made, recorded in mPhoneAudioAdapters and made the current
        // mPhoneAudioAdapter.
        List<PhoneConsultationDetailsBean.DataBean.PhoneDetailsEntity> recordAudio = data.getList();
        if (recordAudio != null) {
            mPhoneAudioAdapter = new PhoneAudioAdapter(mContext, recordAudio);
            mPhoneAudioAdapters.add(mPhoneAudioAdapter);
            LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(mContext);
            itemViewHolder.rvAudioRecord.setLayoutManager(linearLayoutManager1);
            itemViewHolder.rvAudioRecord.setAdapter(mPhoneAudioAdapter);
        }

        PhoneConsultationDetailsBean.DataBean.UserinfoEntity userInfoEntity = data.getUserinfo();
        if (userInfoEntity != null) {
            //1:男 2：女
            String sex = userInfoEntity.getSex();
            if ("1".equals(sex)) {
                MyTextViewUtils.setCommonText(itemViewHolder.tvGender, "男", "");
            } else if ("2".equals(sex)) {
                MyTextViewUtils.setCommonText(itemViewHolder.tvGender, "女", "");
            } else {
                MyTextViewUtils.setCommonText(itemViewHolder.tvGender, "", "");
            }

            //用户的生日
            String birthday = userInfoEntity.getBirthday();
            MyTextViewUtils.setCommonText(itemViewHolder.tvConstellation, birthday, "");

            //地区
            String place = userInfoEntity.getPlace();
            MyTextViewUtils.setCommonText(itemViewHolder.tvLocation, place, "");

            //最多只能显示四个标签 每个标签的限制
            List<String> industryId = userInfoEntity.getIndustry_id();
            // All four labels are hidden first so labels from an earlier bind disappear. Each of
            // the first three is shown only when its entry is non-null and non-empty.
            itemViewHolder.tv1IndustryLabel.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(itemViewHolder.tv1IndustryLabel, View.GONE);
            itemViewHolder.tv2IndustryLabel.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(itemViewHolder.tv2IndustryLabel, View.GONE);
            itemViewHolder.tv3IndustryLabel.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(itemViewHolder.tv3IndustryLabel, View.GONE);
            itemViewHolder.tv4IndustryLabel.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(itemViewHolder.tv4IndustryLabel, View.GONE);
            if (industryId != null) {
                int nums = industryId.size();
                if (nums > 0) {
                    String industry = industryId.get(0);
                    if (industry != null && !industry.isEmpty()) {
                        itemViewHolder.tv1IndustryLabel.setText(industry);
                        itemViewHolder.tv1IndustryLabel.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(itemViewHolder.tv1IndustryLabel, View.VISIBLE);
                    }
                }

                if (nums > 1) {
                    String industry = industryId.get(1);
                    if (industry != null && !industry.isEmpty()) {
                        itemViewHolder.tv2IndustryLabel.setText(industry);
                        itemViewHolder.tv2IndustryLabel.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(itemViewHolder.tv2IndustryLabel, View.VISIBLE);
                    }
                }

                if (nums > 2) {
                    String industry = industryId.get(2);
                    if (industry != null && !industry.isEmpty()) {
                        itemViewHolder.tv3IndustryLabel.setText(industry);
                        itemViewHolder.tv3IndustryLabel.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(itemViewHolder.tv3IndustryLabel, View.VISIBLE);
                    }
                }

                // The fourth label appears only when the first three together have fewer than 8
                // characters, with null counting as 0. Example: "AB", "CDE", "F" total 6, so a
                // non-empty fourth label is shown; "ABCD", "EFG", "H" total 8, so it stays hidden.
                if (nums > 3) {
                    String industry1 = industryId.get(0);
                    String industry2 = industryId.get(1);
                    String industry3 = industryId.get(2);
                    int length1 = 0;
                    int length2 = 0;
                    int length3 = 0;
                    if (industry1 != null) {
                        length1 = industry1.length();
                    }
                    if (industry2 != null) {
                        length2 = industry2.length();
                    }
                    if (industry3 != null) {
                        length3 = industry3.length();
                    }
                    if ((length1 + length2 + length3) < 8) {
                        String industry = industryId.get(3);
                        if (industry != null && !industry.isEmpty()) {
                            itemViewHolder.tv4IndustryLabel.setText(industry);
                            itemViewHolder.tv4IndustryLabel.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(itemViewHolder.tv4IndustryLabel, View.VISIBLE);
                        }
                    }
                }
            }
        }

        // The remark arrives URL-encoded, matching what submitRemarks sends. A null or empty
        // remark leaves the text view as it was.
        String remark = data.getRemark();
        if (remark != null && !remark.isEmpty()) {
            String decodeRemark = EncodeTool.urlDecode(remark);
            itemViewHolder.tvRemarks.setText(decodeRemark);
        }

        // userInfoEntity may be null here. showRemarkDialog then sends an empty userid.
        itemViewHolder.tvShowEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    return;
                }
                showRemarkDialog(userInfoEntity, pId, itemViewHolder.tvRemarks);
            }
        });
    }

    /**
     * 显示添加备注的对话框
     */
    private void showRemarkDialog(final PhoneConsultationDetailsBean.DataBean.UserinfoEntity userInfoEntity, final String pId, final TextView tvRemarks) {
        // Inflated with no parent, because AlertDialogProxy supplies the window that hosts the
        // view.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.dialog_phone_record_add_remark, null);
        final AlertDialog alertDialog = new AlertDialogProxy(mActivity, itemView).create();
        //对话框以外不消失
        alertDialog.setCancelable(false);
        final EditText editText = itemView.findViewById(R.id.edt_add_remark);
        TextView tvCancel = itemView.findViewById(R.id.tv_cancel_add_remark);
        TextView tvSure = itemView.findViewById(R.id.tv_sure_add_remark);
        //取消点击的监听回调
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                SoftKeyboardTool.hideSoftInput(mContext, editText);
                alertDialog.dismiss();
            }
        });

        //确定点击的监听回调
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    return;
                }
                String edtContent = editText.getText().toString();
                // The userid falls back to an empty string when there is no user info or its uid
                // is null or empty.
                String userId = "";
                if (userInfoEntity != null) {
                    String uid = userInfoEntity.getUid();
                    if (uid != null && !uid.isEmpty()) {
                        userId = uid;
                    }
                }
                // The dialog stays open while the request runs; submitRemarks dismisses it when
                // the request finishes.
                submitRemarks(edtContent, userId, pId, alertDialog, tvRemarks);
                SoftKeyboardTool.hideSoftInput(mContext, editText);
            }
        });
        alertDialog.show();
        VdsAgent.showDialog((Dialog) alertDialog);
    }

    /**
     * 提交备注信息
     */
    private void submitRemarks(String edtContent, String userId, final String pId, final AlertDialog alertDialog, final TextView tvRemarks) {
        // Unlike the details request, this signature joins token, timestamp and userId in that
        // order. The remark is URL-encoded before sending, and an empty text is sent as-is.
        final long mTimeMillis = System.currentTimeMillis();
        final String ymdms = DataTool.getYMDMS(mTimeMillis);
        final String token = SharedPrefTool.getString(mContext, "company", "token");
        final String finalEdtContent = EncodeTool.urlEncode(edtContent);
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid", AppApi.B_SUBMIT_CONSULATION_REMAKS)
                .params("token", token)
                .params("userid", userId)
                .params("pid", pId)
                .params("remark", finalEdtContent)
                .params("submittime", ymdms)
                .params("signature", EncryptTool.encryptMD5ToString(token + ymdms + userId, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("提交备注" + response.body());
                        try {
                            JSONObject object = new JSONObject(response.body());
                            String respcode = object.optString("respcode");
                            String resmsg = object.optString("resmsg");
                            if ("000".equals(respcode)) {
                                // Decoding the encoded text gives back what was typed, so the row
                                // updates without another details request.
                                tvRemarks.setText(EncodeTool.urlDecode(finalEdtContent));
                            } else {
                                //返回的码错误
                                ErrorToastProxy.responseCodeError(mContext, respcode, resmsg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ErrorToastProxy.submitDataError(mContext, "上传失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ErrorToastProxy.submitNetError(mContext, "上传失败");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish runs after both success and error, so the dialog closes
                        // whatever the outcome.
                        alertDialog.dismiss();
                    }
                });
    }

    /**
     * 释放播放器
     */
    public void releasePlayer() {
        // Both release methods act on every audio adapter made so far.
        for (PhoneAudioAdapter adapter : mPhoneAudioAdapters) {

            adapter.releasePlayer();
        }
    }

    /**
     * 释放handler
     */
    public void releaseHandler() {
        for (PhoneAudioAdapter adapter : mPhoneAudioAdapters) {

            // The list also holds adapters a collapse has already released, because collapsing
            // only clears mPhoneAudioAdapter.
            adapter.releaseHandle();
        }
    }

    /**
     * 返回长度
     */
    @Override
    public int getItemCount() {
        // Example: 5 records without a header give 6 (records plus footer), and with a header give
        // 7. An empty list gives 1 with a header (header only, no footer) and 0 without one, as
        // does a null list.
        if (mDatas != null) {
            if (mDatas.size() > 0) {
                //首先判断是否有头布局
                if (mHeaderView == null) {
                    //多了一个加载更多
                    return mDatas.size() + 1;
                } else {
                    //多了一个头部
                    return mDatas.size() + 2;
                }
            } else {
                if (mHeaderView != null) {
                    return 1;
                }
            }
        }
        return 0;
    }

    /**
     * 加载更多的视图ViewHolder
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {
        private TextView mFooterTv;
        private ProgressBar mProgressBar;

        public FooterViewHolder(View footerView) {
            super(footerView);
            // Looks up the text and progress views in footer_item_card_loadmore; both footer
            // switches set their text and visibility.
            mFooterTv = (TextView) footerView.findViewById(R.id.tv_footer_multi_item);
            mProgressBar = (ProgressBar) footerView.findViewById(R.id.progressbar_footer_multi_item);
        }
    }

    /**
     * 通话记录的ViewHolder
     */
    class ItemViewHolder1 extends RecyclerView.ViewHolder {
        private TextView tvTime;
        private ImageView ivAvatar;
        private TextView tvNickname;
        private TextView tvVisitStatus;
        private TextView tvCallAmount;
        private TextView tvCallDuration;
        private TextView tvCallState;
        private TextView tvDoCall;

        private View replaceDivider;
        private View detailsContainer;
        private View openContainer;
        private View closeContainer;
        private RecyclerView rvAudioRecord;

        private TextView tvGender;
        private TextView tvConstellation;
        private TextView tvLocation;
        private TextView tv1IndustryLabel;
        private TextView tv2IndustryLabel;
        private TextView tv3IndustryLabel;
        private TextView tv4IndustryLabel;
        private TextView tvRemarks;
        private TextView tvShowEdit;

        public ItemViewHolder1(View itemView) {
            super(itemView);
            // The header view has none of these ids, so returning early leaves every field null.
            // bindView does nothing for TYPE_HEADER, so these fields are never read for the
            // header.
            if (itemView == mHeaderView) {
                return;
            }
            tvTime = itemView.findViewById(R.id.tv_time_item_b_phone_record);
            ivAvatar = itemView.findViewById(R.id.iv_avatar_b_phone_record);
            tvNickname = itemView.findViewById(R.id.tv_nickname_b_phone_record);
            tvVisitStatus = itemView.findViewById(R.id.tv_return_visit_status_b_phone_record);
            tvCallAmount = itemView.findViewById(R.id.tv_call_amount_b_phone_record);
            tvCallDuration = itemView.findViewById(R.id.tv_call_all_duration_b_phone_record);
            tvCallState = itemView.findViewById(R.id.tv_call_time_b_phone_record);
            tvDoCall = itemView.findViewById(R.id.tv_do_call_b_phone_record);

            replaceDivider = itemView.findViewById(R.id.divider_closed_show_b_phone_record);
            detailsContainer = itemView.findViewById(R.id.container_open_details_b_phone_record);
            openContainer = itemView.findViewById(R.id.open_container_b_phone_record);
            closeContainer = itemView.findViewById(R.id.close_container_b_phone_record);
            rvAudioRecord = itemView.findViewById(R.id.recycler_view_audio_b_phone_record);

            tvGender = itemView.findViewById(R.id.tv_gender_b_phone_record);
            tvConstellation = itemView.findViewById(R.id.tv_constellation_b_phone_record);
            tvLocation = itemView.findViewById(R.id.tv_location_b_phone_record);
            tv1IndustryLabel = itemView.findViewById(R.id.tv1_interest_industry_b_phone_record);
            tv2IndustryLabel = itemView.findViewById(R.id.tv2_interest_industry_b_phone_record);
            tv3IndustryLabel = itemView.findViewById(R.id.tv3_interest_industry_b_phone_record);
            tv4IndustryLabel = itemView.findViewById(R.id.tv4_interest_industry_b_phone_record);
            tvRemarks = itemView.findViewById(R.id.tv_remarks_b_phone_record);
            tvShowEdit = itemView.findViewById(R.id.tv_show_edt_b_phone_record);
        }
    }


    /**
     * 更新数据
     */
    public void refreshData(List<BPhoneConsultationBean.PhoneConsultationEntity> data, int status) {
        // Replaces the list reference, then leaves all notification to changeLoadStatus.
        mDatas = data;
        changeLoadStatus(status);
    }

    /**
     * 改变状态
     *
     * @param status
     */
    public void changeLoadStatus(int status) {
        load_status = status;
        // When more than one position exists, only the footer is refreshed, through the "footer"
        // payload. With 0 or 1 positions (no rows, or a header alone) the whole list is refreshed
        // instead.
        if (getItemCount() > 1) {
            //此处更新尾布局
            notifyItemChanged(getItemCount() - 1, "footer");
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * 显示无法拨打电话的提示弹窗
     */
    private void showDoCallDialog(final int type) {
        // Reuses the dialog_fee_not_enough layout. Type 1 asks the user to contact support, type 2
        // points to promotion settings, and any other type keeps the layout's own texts.
        // Cancelable is not turned off, so outside taps may close it.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.dialog_fee_not_enough, null);
        final AlertDialog alertDialog = new AlertDialogProxy(mActivity, itemView).create();
        TextView tvSubtitle = itemView.findViewById(R.id.subtitle_fee_not_enough);
        TextView tvCancel = itemView.findViewById(R.id.tv_cancel_fee_not_enough);
        TextView tvSure = itemView.findViewById(R.id.tv_sure_fee_not_enough);

        if (1 == type) {
            tvSubtitle.setText("您没有隐私电话权限,请联系我们");
            tvSure.setText("马上联系");
        } else if (2 == type) {
            tvSubtitle.setText("品牌推广未开启,功能不可用");
            tvSure.setText("去开启");
        }

        //取消点击的监听回调
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                alertDialog.dismiss();
            }
        });

        //确定点击的监听回调
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (1 == type) {
                    //去联系我们
                    Intent intent = new Intent(mContext, BCallUsActivity.class);
                    //type "0":B用户
                    intent.putExtra("type", "0");
                    mContext.startActivity(intent);
                } else if (2 == type) {
                    //去推广设置
                    mContext.startActivity(new Intent(mContext, PopularizationSettingAct.class));

                }
                // Both types dismiss the dialog after starting their activity.
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
        VdsAgent.showDialog((Dialog) alertDialog);
    }

    /**
     * 隐私电话
     */
    private void performPrivacyPhone(String uid) {
        // Requests a privacy number for the consumer uid of the tapped row. The signature joins
        // token and timestamp only. A network failure has no handler of its own here.
        final long mTimeMillis = System.currentTimeMillis();
        final String ymdms = DataTool.getYMDMS(mTimeMillis);
        final String token = SharedPrefTool.getString(mContext, "company", "token");
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid",AppApi.B_PRIVACY_CALL)
                .params("token",token)
                .params("userid",uid)
                .params("submittime",ymdms)
                .params("signature", EncryptTool.encryptMD5ToString(
                        token+ymdms,AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("B端隐私电话"+response.body());
                        try {
                            JSONObject object = new JSONObject(response.body());
                            String respcode = object.optString("respcode");
                            // Only a "000" code with a number that RegexTool.isMobile accepts
                            // leads anywhere. Other codes, a null bean or an invalid number end
                            // with just the log line.
                            if ("000".equals(respcode)) {
                                PrivacyPhoneBean privacyPhoneBean = JsonToObjectUtils.json2PrivacyPhone(response.body());
                                if (privacyPhoneBean != null) {
                                    String phoneNumber = privacyPhoneBean.getData();
                                    if (phoneNumber != null && RegexTool.isMobile(phoneNumber)) {
                                        // ACTION_DIAL opens the dialer with the number filled in;
                                        // the user still places the call.
                                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
                                        // The new-task flag lets the dialer start even when
                                        // mContext is not an Activity.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        mContext.startActivity(intent);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

}
