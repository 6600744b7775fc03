/*
 * Displays the points/welfare center. On create, a loading dialog is shown and two signed POST
 * requests go to the same service endpoint: one fills the scrolling announcement bar, and the
 * other (keyed by the stored login token) returns the banner, the remaining score and the shop
 * modules that setWelfareCenter builds. Only the center request dismisses the dialog, in its
 * onFinish; the announcement request never touches it. A network error on the center request swaps
 * the scroll content for an error view whose reload button starts a fresh instance and finishes
 * this one, while onNewIntent shows the dialog and repeats only the center request.
 */
package sym.com.cn.businesscat.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.bean.AnnouncementBean;
import sym.com.cn.businesscat.bean.WelfareCenterBean;
import sym.com.cn.businesscat.customview.BetterRecyclerView;
import sym.com.cn.businesscat.customview.MarqueeView;
import sym.com.cn.businesscat.ui.activity.CommodityDetailsH5Act;
import sym.com.cn.businesscat.ui.activity.ShippingAddressActivity;
import sym.com.cn.businesscat.ui.activity.SimpleH5Act;
import sym.com.cn.businesscat.ui.adapter.WelfareCenterModuleAdapter;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.GlidePlaceholder;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.LoadingDialogProxy;
import sym.com.cn.businesscat.utils.MyTextViewUtils;
import sym.com.cn.businesscat.utils.RudenessScreenHelper;
import sym.com.cn.businesscat.utils.ScreenUtils;
import sym.com.cn.businesscat.utils.SharedPrefTool;
import sym.com.cn.businesscat.utils.ToastUtil;

/**
 * 描述: 福利中心(积分乐园)
 */

public class WelfareCenterAct extends BaseActivity {

    /**
     * Set to this in onCreate and used as the context for views, intents, preferences and toasts
     * throughout, including inside the request callbacks.
     */
    private Context mContext;
    /**
     * Shared by onCreate and onNewIntent, which show the dialog, and by the center request's
     * onFinish, which dismisses it.
     */
    private LoadingDialogProxy mLoadingDialogProxy;
    private MarqueeView mAnnouncement;
    private LinearLayout mLlAnnouncement;
    /**
     * Kept in the opposite visibility state to mNestedScrollView: onError shows this view and
     * hides the scroll view, and setWelfareCenter does the reverse.
     */
    private View mErrorView;
    private NestedScrollView mNestedScrollView;
    /**
     * Parent to which setWelfareCenter appends one inflated module per shop entry plus a trailing
     * spacer.
     */
    private LinearLayout mLlModuleContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welfare_center);
        mContext = this;
        mLoadingDialogProxy = new LoadingDialogProxy(mContext);
        // initView must run before the requests are fired, because the success and error callbacks
        // use the fields it assigns.
        initView();
        initStatusBar();

        // The dialog stays up until getWelfareCenter finishes, whether it succeeds or fails; the
        // announcement request has no effect on it.
        mLoadingDialogProxy.showProgressDialog();
        getAnnouncement();
        getWelfareCenter();
    }

    /**
     * Sizes the spacer view at the top so the content starts below the notch or the status bar,
     * then sets dark status bar icons through mImmersionBar from BaseActivity.
     */
    private void initStatusBar() {
        View view = findViewById(R.id.status_bar_welfare_center_act);
        if (ScreenUtils.hasNotchInScreen(mContext)) {
            int[] notchSize = ScreenUtils.getNotchSize(mContext);
            // The second element of the array from getNotchSize is used as the spacer height.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, notchSize[1]);
            view.setLayoutParams(layoutParams);
        } else {
            int statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
            view.setLayoutParams(layoutParams);
        }
        mImmersionBar.statusBarDarkFont(true).init();
    }

    private void initView() {
        mAnnouncement = findViewById(R.id.marquee_view_announcement);
        mLlAnnouncement = findViewById(R.id.ll_announcement);
        mErrorView = findViewById(R.id.ll_error_welfare_center_act);
        mNestedScrollView = findViewById(R.id.nested_scrollview_welfare_center_act);
        mLlModuleContainer = findViewById(R.id.ll_container_module_welfare_center_act);

        // Back button: closes this screen and returns to the previous one.
        findViewById(R.id.iv_back_member_center_act).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                WelfareCenterAct.this.finish();
            }
        });
        // Opens the help page inside the generic H5 screen, passing the URL and the title as
        // extras.
        findViewById(R.id.tv_voucher_details_member_center_act).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                Intent intent = new Intent(mContext, SimpleH5Act.class);
                intent.putExtra("h5_url", AppApi.WELFARE_HELP_INTRODUCE);
                intent.putExtra("title", "帮助说明");
                startActivity(intent);
            }
        });
        // Opens the shipping address screen without any extras.
        findViewById(R.id.tv_voucher_details_set_act).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                startActivity(new Intent(mContext, ShippingAddressActivity.class));
            }
        });
    }

    //拉取公告
    private void getAnnouncement() {
        // One timestamp string is used both as submittime and as the signature input, so the
        // server sees matching values.
        long currentTimeMillis = System.currentTimeMillis();
        String YMDMS = DataTool.getYMDMS(currentTimeMillis);
        // The signature is an MD5 of the timestamp alone with the secret key; this request sends
        // no token, unlike getWelfareCenter.
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid", AppApi.WELFARE_CONTER_ANNOUNCEMENT_DATA)//服务编码
                .params("submittime", YMDMS)//请求时间
                .params("signature", EncryptTool.encryptMD5ToString(YMDMS + "", AppApi.SECRET_KEY))//32位签名
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("兑换播报(M088)" + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String respcode = jsonObject.optString("respcode");
                            // Only respcode "000" shows the bar, and only when the data list is
                            // non-null. An empty list still makes the bar visible with no content.
                            if ("000".equals(respcode)) {
                                AnnouncementBean announcementBean = JsonToObjectUtils.json2AnnouncementBean(response.body());
                                if (announcementBean != null) {
                                    List<String> data = announcementBean.getData();
                                    if (data != null) {
                                        mLlAnnouncement.setVisibility(View.VISIBLE);
                                        VdsAgent.onSetViewVisibility(mLlAnnouncement, View.VISIBLE);
                                        mAnnouncement.setContent(data);
                                    }
                                }

                            } else if ("411".equals(respcode)) {
                                mLlAnnouncement.setVisibility(View.GONE);
                                VdsAgent.onSetViewVisibility(mLlAnnouncement, View.GONE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    // A network failure changes nothing on screen for the announcement.
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    //福利中心
    private void getWelfareCenter() {
        long currentTimeMillis = System.currentTimeMillis();
        String YMDMS = DataTool.getYMDMS(currentTimeMillis);
        // The token read from the "personal" preferences is both sent as a parameter and prefixed
        // to the timestamp for the signature, so the signed string is token followed by time.
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid", AppApi.WELFARE_CONTER_DATA)//服务编码
                .params("token", token)
                .params("submittime", YMDMS)//请求时间
                .params("signature", EncryptTool.encryptMD5ToString(token + YMDMS, AppApi.SECRET_KEY))//32位签名
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e(response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String respcode = jsonObject.optString("respcode");
                            // On "000", a null bean or null data leaves the screen unchanged and
                            // raises no error toast.
                            if ("000".equals(respcode)) {
                                WelfareCenterBean welfareCenterBean = JsonToObjectUtils.json2WelfareCenter(response.body());
                                if (welfareCenterBean != null) {
                                    WelfareCenterBean.WelfareCenterEntity welfareCenter = welfareCenterBean.getData();
                                    if (welfareCenter != null) {
                                        setWelfareCenter(welfareCenter);
                                    }
                                }
                            } else {
                                // Any other code is passed to ErrorToastProxy along with the
                                // server's resmsg text.
                                ErrorToastProxy.responseCodeError(mContext, respcode, jsonObject.optString("resmsg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A body that is not valid JSON triggers the generic data error
                            // instead of the response code path.
                            ErrorToastProxy.obtainDataError(mContext, "");
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // On a network error the content is hidden and the error view shown;
                        // setWelfareCenter reverses this swap on a later success.
                        mNestedScrollView.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(mNestedScrollView, View.GONE);
                        mErrorView.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(mErrorView, View.VISIBLE);

                        // The reload listener is set again on every error, replacing the previous
                        // one on the same button.
                        findViewById(R.id.tv_reload_network_error).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                // The fast-double-click guard is keyed by view id, so a rapid
                                // second tap does not start two new instances.
                                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                                    // Reloading starts a new instance, which runs onCreate and
                                    // both requests again, and then finishes this one.
                                    startActivity(new Intent(mContext, WelfareCenterAct.class));
                                    finish();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish runs after both onSuccess and onError, so the dialog from
                        // onCreate or onNewIntent is always closed here.
                        if (mLoadingDialogProxy != null) {
                            mLoadingDialogProxy.dismissProgressDialog();
                        }
                    }
                });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Runs when an existing instance receives a new intent. It shows the dialog and repeats
        // only the center request; the announcement is not fetched again.
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        if (mLoadingDialogProxy != null) {
            mLoadingDialogProxy.showProgressDialog();
        }
        getWelfareCenter();
    }

    private void setWelfareCenter(WelfareCenterBean.WelfareCenterEntity welfareCenter) {
        // Hides any error view left from an earlier failed request before the content is filled
        // in.
        mErrorView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mErrorView, View.GONE);
        mNestedScrollView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mNestedScrollView, View.VISIBLE);

        final String banner_url = welfareCenter.getBanner_url();
        // The same placeholder drawable serves as both the loading image and the failure image.
        RequestOptions options = new RequestOptions()
                .dontAnimate()
                .placeholder(new GlidePlaceholder().getPlaceholder())//占位图片
                .error(new GlidePlaceholder().getPlaceholder());//加载异常显示图片
        ImageView ivThumb = findViewById(R.id.iv_thumb_welfare_center_act);
        // Any exception thrown while starting the Glide load is only printed, leaving the
        // placeholder in place.
        try {
            Glide.with(mContext).load(banner_url).apply(options).into(ivThumb);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //广告位跳转
        final String jumpType = welfareCenter.getType();
        final String html_url = welfareCenter.getHtml_url();
        final String commodityId = welfareCenter.getGid();
        ivThumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // A missing or empty type shows the data-error toast instead of navigating.
                    if (jumpType == null || jumpType.isEmpty()) {
                        ToastUtil.show(mContext, "广告位图数据异常");
                        return;
                    }

                    // Type "1" opens html_url in the H5 screen and type "4" opens commodity
                    // details by gid. Each shows the toast if its value is empty, and any other
                    // non-empty type does nothing.
                    if ("1".equals(jumpType)) {//1-H5链接
                        if (html_url != null && !html_url.isEmpty()) {
                            Intent intent = new Intent(mContext, SimpleH5Act.class);
                            intent.putExtra("h5_url", html_url);
                            intent.putExtra("title", "活动详情");
                            mContext.startActivity(intent);
                        } else {
                            ToastUtil.show(mContext, "广告位图数据异常");
                        }
                    } else if ("4".equals(jumpType)) {
                        if (commodityId != null && !commodityId.isEmpty()) {
                            Intent intent = new Intent(mContext, CommodityDetailsH5Act.class);
                            intent.putExtra("commodityId", commodityId);
                            mContext.startActivity(intent);
                        } else {
                            ToastUtil.show(mContext, "广告位图数据异常");
                        }
                    }
                }
            }
        });

        TextView mTvVoucher = findViewById(R.id.tv_voucher_welfare_center_act);
        String voucher = welfareCenter.getSurplus_score();
        // The remaining score fills the voucher text, with "0" passed as the third argument.
        // Module titles below pass "" in that position.
        MyTextViewUtils.setCommonText(mTvVoucher, voucher, "0");
        findViewById(R.id.tv_voucher_click_welfare_center_act).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Opens the voucher details list, behind the same double-tap guard.
                    startActivity(new Intent(mContext, VoucherDetailsAct.class));
                }
            }
        });
        findViewById(R.id.tv_exchange_record_welfare_center_act).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Opens the exchange record list, behind the same double-tap guard.
                    startActivity(new Intent(mContext, MyExchangeAct.class));
                }
            }
        });

        //添加中部模块
        List<WelfareCenterBean.WelfareCenterEntity.ShopEntity> shopList = welfareCenter.getShop();
        // A null shop list returns here, before the trailing spacer is added.
        if (shopList == null) return;
        int shopListSize = shopList.size();
        // i counts every entry, including null entries and entries without goods, which never get
        // a view. For shops [null, A], A is checked at i=1 and gets the 60pt divider even though
        // it is the first module shown.
        for (int i = 0; i < shopListSize; i++) {
            final WelfareCenterBean.WelfareCenterEntity.ShopEntity shopEntity = shopList.get(i);
            if (shopEntity == null) {
                continue;
            }
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_body_welfare_center_act, mLlModuleContainer, false);
            View divider = view.findViewById(R.id.divider_margin_item_body_welfare_center_act);
            // The first entry keeps the divider height from the layout; every later one gets 60pt
            // converted to pixels by RudenessScreenHelper.
            if (i != 0) {
                int px = (int) RudenessScreenHelper.pt2px(mContext, 60);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, px);
                divider.setLayoutParams(layoutParams);
            }
            final String name = shopEntity.getName();
            TextView tvTitle = view.findViewById(R.id.tv_title_item_body_welfare_center_act);
            MyTextViewUtils.setCommonText(tvTitle, name, "");
            final String count = shopEntity.getCount();
            final String classifyId = shopEntity.getClassid();
            // The "more" link appears only when count parses to more than 4: "5" shows it and "4"
            // does not. A non-numeric count throws a NumberFormatException, which the catch below
            // absorbs, so the link stays hidden.
            if (count != null && !count.isEmpty()) {
                try {
                    int i1 = Integer.parseInt(count);
                    if (i1 > 4) {
                        TextView tvMore = view.findViewById(R.id.tv_more_item_body_welfare_center_act);
                        tvMore.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(tvMore, View.VISIBLE);

                        // The title extra is optional, but the more-goods screen opens only when
                        // classifyId is non-empty; otherwise the tap does nothing.
                        tvMore.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                                    Intent intent = new Intent(mContext, MoreCommodityAct.class);
                                    if (name != null && !name.isEmpty()) {
                                        intent.putExtra("title", name);
                                    }
                                    if (classifyId != null && !classifyId.isEmpty()) {
                                        intent.putExtra("classifyId", classifyId);
                                        startActivity(intent);
                                    }
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            BetterRecyclerView recycler = view.findViewById(R.id.recycler_item_body_welfare_center_act);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            recycler.setLayoutManager(linearLayoutManager);
            // Nested scrolling is turned off so the inner list scrolls together with the outer
            // NestedScrollView instead of on its own.
            recycler.setNestedScrollingEnabled(false);
            List<WelfareCenterBean.WelfareCenterEntity.ShopEntity.GoodsEntity> data = shopEntity.getGoods();
            // A module with null or empty goods is never added to the container, so its inflated
            // view is dropped.
            if (data != null && data.size() > 0) {
                WelfareCenterModuleAdapter adapter = new WelfareCenterModuleAdapter(mContext, data);
                if (classifyId != null && !classifyId.isEmpty()) {
                    // The classify id is handed to the adapter only when present; otherwise the
                    // adapter is left without one.
                    adapter.setClassifyId(classifyId);
                }
                recycler.setAdapter(adapter);

                mLlModuleContainer.addView(view);
                // The load status is set after the adapter is attached and the module view is
                // added.
                adapter.changeLoadStatus(3);
            }
        }
        // Closes the module list with a spacer 50 raw pixels high, a value not converted from pt
        // like the 60pt divider.
        View view1 = new View(mContext);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50);
        view1.setLayoutParams(layoutParams);
        mLlModuleContainer.addView(view1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with the onPause call below so that the analytics SDK records this screen's
        // visible period.
        MobclickAgent.onResume(mContext);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the analytics session that the onResume call above started.
        MobclickAgent.onPause(mContext);
    }
}
