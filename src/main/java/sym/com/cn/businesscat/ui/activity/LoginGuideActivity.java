/*
 * Fetches a guide profile (avatar, name, title, count and a list of shop-method options), shows
 * it, then submits the user's chosen option and free text back to the same endpoint. onCreate
 * binds the views, sizes the status-bar spacer, starts the fetch and wires the click handlers. The
 * fetch is asynchronous, so the handlers are usually in place before any list data exists. Both
 * requests use the same transId and signature scheme and differ only in type, 1 for fetching and 2
 * for submitting. A successful submit shows a loading overlay and closes the screen two seconds
 * later.
 */
package sym.com.cn.businesscat.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.bean.LoginGuideBean;
import sym.com.cn.businesscat.customview.CircleImageView;
import sym.com.cn.businesscat.ui.adapter.LoginGuideShopMethodAdapter;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.GlideApp;
import sym.com.cn.businesscat.utils.GlidePlaceholder;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.MyTextViewUtils;
import sym.com.cn.businesscat.utils.ScreenUtils;
import sym.com.cn.businesscat.utils.ShapeUtils;
import sym.com.cn.businesscat.utils.SharedPrefTool;
import sym.com.cn.businesscat.utils.ToastUtil;

/**
 * 登录引导页
 */
public class LoginGuideActivity extends BaseActivity {

    /**
     * Holds the activity itself; it is set in onCreate before any other method reads it.
     */
    private Context mContext;
    private RelativeLayout rlLoginGuideHeader;
    /**
     * Stays null until a fetch succeeds with a non-empty option list; the finish handler checks
     * for this.
     */
    private LoginGuideShopMethodAdapter loginGuideShopMethodAdapter;
    private EditText etLoginGuideService;
    private View statusBar;
    private ImageView ivLoginGuideClose;
    private CircleImageView ivLoginGuideAvatar;
    private TextView tvLoginGuideName;
    private TextView tvLoginGuideTitle;
    private TextView tvLoginGuideSubtitleNum;
    private RecyclerView rvLoginGuideShopMethod;
    private TextView tvLoginGuideFinish;
    /**
     * Full-screen overlay that is shown only after a successful submission.
     */
    private RelativeLayout rlLoading;
    private CircleImageView ivLoadingAvatar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_guide);

        mContext = this;

        // Must run first, because initStatusBar and initDatas dereference the fields it fills.
        initView();

        initStatusBar();

        // Returns at once; the response arrives later, so initDatas runs before any guide data is
        // shown.
        getGuideData();

        initDatas();

    }

    /**
     * 状态栏适配
     */
    private void initStatusBar() {
        // 判断是否有刘海屏
        if (ScreenUtils.hasNotchInScreen(mContext)) {

            // 设置状态栏大小，高度和刘海屏一样高
            int[] notchSize = ScreenUtils.getNotchSize(mContext);
            // Index 1 of the notch size is used as the height, so the spacer is as tall as the
            // notch.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, notchSize[1]);
            statusBar.setLayoutParams(layoutParams);
        } else {

            // 设置状态栏大小，高度和手机状态栏一样高
            int statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
            statusBar.setLayoutParams(layoutParams);
        }

        //设置状态栏样式
        mImmersionBar.statusBarDarkFont(true).init();
    }

    private void initView() {
        statusBar = findViewById(R.id.status_bar);
        ivLoginGuideClose = findViewById(R.id.iv_login_guide_close);
        rlLoginGuideHeader = findViewById(R.id.rl_login_guide_header);

        ivLoginGuideAvatar = findViewById(R.id.iv_login_guide_avatar);
        ivLoadingAvatar = findViewById(R.id.iv_loading_login_guide_avatar);
        tvLoginGuideName = findViewById(R.id.tv_login_guide_name);
        tvLoginGuideTitle = findViewById(R.id.tv_login_guide_title);
        tvLoginGuideSubtitleNum = findViewById(R.id.tv_login_guide_subtitle_num);

        rvLoginGuideShopMethod = findViewById(R.id.rv_login_guide_shop_method);
        // Options are laid out in two columns.
        rvLoginGuideShopMethod.setLayoutManager(new GridLayoutManager(mContext, 2));

        etLoginGuideService = findViewById(R.id.et_login_guide_service);
        tvLoginGuideFinish = findViewById(R.id.tv_login_guide_finish);

        rlLoading = findViewById(R.id.rl_loading);
    }

    private void getGuideData() {
        // The same timestamp string is both sent as submittime and used in the signature, so one
        // value must feed both.
        String submitTime = DataTool.getYMDMS(System.currentTimeMillis());
        String transId = AppApi.LOGIN_GUIDE_RELATED;
        int type = 1;
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        // The signed text is the timestamp, then the type digit, then transId; with type 1 it
        // reads timestamp + "1" + transId. The token and other params are not signed.
        String sign = submitTime + type + transId;
        // The signed text is hashed together with AppApi.SECRET_KEY, and the digest is sent as
        // signature.
        String signMD5 = EncryptTool.encryptMD5ToString(sign, AppApi.SECRET_KEY);

        OkGo.<String>post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
                .params("transid", transId)
                .params("token", token)
                .params("type", type + "")
                .params("submittime", submitTime)
                .params("signature", signMD5)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("m056:" + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // optString yields an empty string when respcode is absent, so a
                            // missing code skips the success branch instead of throwing.
                            String resCode = jsonObject.optString("respcode");

                            if ("000".equals(resCode)) { // 请求成功
                                // The same body is parsed a second time, here into the typed bean.
                                LoginGuideBean loginGuideBean = JsonToObjectUtils.json2LoginGuideBean(response.body());

                                if (loginGuideBean != null) {
                                    LoginGuideBean.DataBean data = loginGuideBean.getData();
                                    if (data != null) {
                                        //头像设置
                                        try {
                                            // The same logo goes into both the header avatar and
                                            // the overlay avatar, so the overlay shows it after
                                            // submitting. The placeholder covers both loading and
                                            // failure.
                                            GlideApp.with(mContext)
                                                    .load(data.getLogo())
                                                    .placeholder(new GlidePlaceholder().getPlaceholder())
                                                    .error(new GlidePlaceholder().getPlaceholder())
                                                    .into(ivLoginGuideAvatar);

                                            GlideApp.with(mContext)
                                                    .load(data.getLogo())
                                                    .placeholder(new GlidePlaceholder().getPlaceholder())
                                                    .error(new GlidePlaceholder().getPlaceholder())
                                                    .into(ivLoadingAvatar);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        //名字
                                        MyTextViewUtils.setCommonText(tvLoginGuideName, data.getNickname(), "");

                                        // 标题
                                        MyTextViewUtils.setCommonText(tvLoginGuideTitle, data.getTitle(), "");

                                        // 小标题
                                        MyTextViewUtils.setCommonText(tvLoginGuideSubtitleNum, data.getNum(), "");

                                        //列表数据
                                        List<LoginGuideBean.DataBean.InfoBean> infoBeans = data.getInfo();
                                        // When the list is null or empty, the adapter stays null,
                                        // and pressing finish then always shows the selection
                                        // toast.
                                        if (infoBeans != null && infoBeans.size() > 0) {
                                            loginGuideShopMethodAdapter = new LoginGuideShopMethodAdapter(mContext, infoBeans);
                                            // This must come before setAdapter, because
                                            // RecyclerView.Adapter throws if stable ids are
                                            // changed once observers are registered.
                                            loginGuideShopMethodAdapter.setHasStableIds(true);
                                            rvLoginGuideShopMethod.setAdapter(loginGuideShopMethodAdapter);
                                        }
                                    }
                                }


                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Failures are only logged; the screen keeps its layout defaults and the
                        // user gets no message.
                        L.e("m056:" + response.message());
                    }
                });
    }

    // 处理一些常规的东西
    private void initDatas() {
        ShapeUtils.setShapeBackground(rlLoginGuideHeader, "#F8F9FB", 9);
        ShapeUtils.setShapeBackground(etLoginGuideService, "#F8F9FB", 9);

        // Android's setOnClickListener marks the view clickable even with a null listener. The
        // visible overlay therefore consumes taps instead of letting them reach the views beneath.
        rlLoading.setOnClickListener(null);

        ivLoginGuideClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is reported to VdsAgent before the screen closes.
                VdsAgent.onClick(this, v);
                finish();
            }
        });

        tvLoginGuideFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Zero means nothing is selected.
                int mid = 0;
                // 列表数据未加载时视为未选择
                if (loginGuideShopMethodAdapter != null) {
                    for (LoginGuideBean.DataBean.InfoBean infoBean : loginGuideShopMethodAdapter.getDatas()) {
                        boolean isSelect = infoBean.isSelect();

                        // The loop does not stop at the first match, so the last selected item
                        // wins: with mids 3 and 5 both selected, 5 is submitted. A selected item
                        // whose mid is 0 is treated as no selection.
                        if (isSelect) mid = infoBean.getMid();

                    }
                }

                if (mid != 0) {

                    // The service text is sent as typed and may be empty.
                    submitGuideDatas(mid, etLoginGuideService.getText().toString());

                } else {
                    ToastUtil.show(mContext, "请选择开店方式？");
                }

            }
        });
    }

    /**
     * 提交数据
     */
    private void submitGuideDatas(int mid, String interest) {
        String submitTime = DataTool.getYMDMS(System.currentTimeMillis());
        String transId = AppApi.LOGIN_GUIDE_RELATED;
        // Type 2 marks a submission, so the signed text differs from the fetch's even within the
        // same second.
        int type = 2;
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        String sign = submitTime + type + transId;
        String signMD5 = EncryptTool.encryptMD5ToString(sign, AppApi.SECRET_KEY);

        OkGo.<String>post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
                .params("transid", transId)
                .params("mid", mid)
                .params("interest", interest)
                .params("token", token)
                .params("type", type + "")
                .params("submittime", submitTime)
                .params("signature", signMD5)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("m056:" + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String resCode = jsonObject.optString("respcode");

                            // With any other code nothing visible happens, and the finish button
                            // can be pressed again.
                            if ("000".equals(resCode)) { // 请求成功

                                // 弹出加载框
                                rlLoading.setVisibility(View.VISIBLE);
                                // The visibility change is reported to VdsAgent after the overlay
                                // is shown.
                                VdsAgent.onSetViewVisibility(rlLoading, View.VISIBLE);

                                // 延时2秒
                                Handler handler = new Handler();
                                // The overlay stays up for two seconds and then the screen closes
                                // by itself; the clickable overlay blocks any further taps
                                // meanwhile.
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        finish();
                                    }
                                }, 2000); // 延时时间，单位为毫秒

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        L.e("m056:" + response.message());
                    }
                });
    }
}
