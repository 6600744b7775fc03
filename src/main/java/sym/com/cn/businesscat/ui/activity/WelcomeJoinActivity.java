/*
 * Shows a settle-in screen with two sign-up choices (enterprise or individual lecturer), a
 * customer-service entry and a close button, plus a horizontal list of lecturers fetched from the
 * server. onCreate binds the views, sizes the status-bar spacer, and then wires the clicks and
 * starts the lecturer request. The request callback fills the list through the inner adapter only
 * on a success code with at least one item. The list is hidden on code "411" or on a network
 * error.
 */
package sym.com.cn.businesscat.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.bean.LecturerListInfoBean;
import sym.com.cn.businesscat.customview.CustomRoundAngleImageView;
import sym.com.cn.businesscat.mvvm.ui.other.dialog.ServiceDialog;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.GlideApp;
import sym.com.cn.businesscat.utils.GlidePlaceholder;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.MyTextViewUtils;
import sym.com.cn.businesscat.utils.ScreenUtils;
import sym.com.cn.businesscat.utils.SharedPrefTool;
import sym.com.cn.businesscat.utils.helper.LoginHelper;

/**
 * 入驻标签页
 */
public class WelcomeJoinActivity extends BaseActivity {


    @BindView(R.id.ivCloseWelcomeJoin)
    ImageView ivCloseWelcomeJoin;
    @BindView(R.id.tvContactCustomerService)
    TextView tvContactCustomerService;
    @BindView(R.id.tvEnterprisesSettled)
    TextView tvEnterprisesSettled;
    @BindView(R.id.tvPersonalLecturerSettled)
    TextView tvPersonalLecturerSettled;
    @BindView(R.id.llButton)
    LinearLayout llButton;
    @BindView(R.id.rvLecturerList)
    RecyclerView rvLecturerList;
    private Context mContext;
    private Activity mActivity;

    /**
     * The order matters: views must be bound before initData adds listeners to them, and mContext
     * must be set before initStatusBar and the request use it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome_join);
        ButterKnife.bind(this);
        mContext = this;
        mActivity = this;
        initStatusBar();
        initData();
    }

    /**
     * Sets the height of the status_bar spacer view so that content starts below the system bar.
     * On a notched screen it uses notchSize[1] as the height, otherwise the status bar height, and
     * then switches the immersion bar to dark status icons.
     */
    private void initStatusBar() {
        View view = findViewById(R.id.status_bar);
        if (ScreenUtils.hasNotchInScreen(mContext)) {                                                     //如果有刘海屏
            int[] notchSize = ScreenUtils.getNotchSize(mContext);
            ViewGroup.LayoutParams lp = new RelativeLayout.LayoutParams(                                  //修改 View 的高度等于手机状态栏的高度,即去除刘海区域
                    ViewGroup.LayoutParams.MATCH_PARENT, notchSize[1]);
            view.setLayoutParams(lp);
        } else {                                                                                            //如果没有刘海屏
            int statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);                               //设置的高度就是状态栏的高度啦,写死一个值也可以哒
            ViewGroup.LayoutParams lp = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
            view.setLayoutParams(lp);                                                                     //将设置好的布局参数应用到 View 上
        }
        // mImmersionBar comes from BaseActivity; dark font keeps the status icons readable over a
        // light header.
        mImmersionBar
                .statusBarDarkFont(true)
                .init();
    }

    private void initData() {
        ivCloseWelcomeJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });
        tvContactCustomerService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The dialog construction is handed to LoginHelper.isLoginDefault as a callback,
                // so whether the service dialog opens depends on that helper's login check.
                new LoginHelper().isLoginDefault(WelcomeJoinActivity.this,()->{
                    new ServiceDialog(WelcomeJoinActivity.this);
                });
            }
        });
        // A single Intent is shared by both sign-up buttons. Each click overwrites the "type"
        // extra (1 for enterprise, 2 for personal lecturer) before starting the agreement screen
        // and then finishes this one, so a stale value is never reused.
        Intent intent = new Intent(mContext, ShopServiceAgreementActivity.class);
        tvEnterprisesSettled.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                intent.putExtra("type", 1);
                startActivity(intent);
                finish();
            }
        });
        tvPersonalLecturerSettled.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                intent.putExtra("type", 2);
                startActivity(intent);
                finish();
            }
        });
        // The optional "select" extra picks which button is highlighted. "left" gives the
        // enterprise button white text on the gradient and the lecturer button dark text on the
        // plain shape. Any other value swaps them. Without the extra, the layout's own styling
        // stays.
        if (getIntent().hasExtra("select")) {
            String select = getIntent().getStringExtra("select");
            boolean isleft = select.equals("left");
            tvEnterprisesSettled.setTextColor(isleft ? Color.WHITE : 0xff333333);
            tvEnterprisesSettled.setBackgroundResource(isleft ? R.drawable.shape_gradient_appcolor_ff5603 : R.drawable.shape_solid_ff);
            tvPersonalLecturerSettled.setTextColor(isleft ? 0xff333333 : Color.WHITE);
            tvPersonalLecturerSettled.setBackgroundResource(isleft ? R.drawable.shape_solid_ff :R.drawable.shape_gradient_appcolor_ff5603);
        }
        //请求讲师信息
        getLecturerListInfo();
    }

    /**
     * 获取讲师信息
     */
    private void getLecturerListInfo() {
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        // The same time string is used both as the submittime parameter and as part of the
        // signature input, so the two must come from this one value.
        String time = DataTool.getYMDMS(System.currentTimeMillis());
        OkGo.<String>post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
                .params("transid", AppApi.LECTURER_SETTLE_IN)
                .params("token", token)
                .params("type", "6")
                .params("submittime", time)
                .params("signature", EncryptTool.encryptMD5ToString(time + "6" + AppApi.LECTURER_SETTLE_IN, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("讲师信息 m406 - " + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String code = jsonObject.optString("respcode");
                            String msg = jsonObject.optString("resmsg");
                            // Only "000" leads to parsing into the bean. A null bean or an empty
                            // or null data list leaves the list at whatever visibility it already
                            // had, and shows no error.
                            if ("000".equals(code)) {
                                LecturerListInfoBean lecturerListInfoBean = JsonToObjectUtils.json2LecturerListInfoBean(response.body());
                                if (lecturerListInfoBean != null) {
                                    List<LecturerListInfoBean.DataBean> items = lecturerListInfoBean.getData();
                                    if (items != null && items.size() > 0) {
                                        // Each visibility change is also reported to VdsAgent, the
                                        // same way each click handler reports its click.
                                        rvLecturerList.setVisibility(View.VISIBLE);
                                        VdsAgent.onSetViewVisibility(rvLecturerList, View.VISIBLE);
                                        //创建布局管理
                                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
                                        rvLecturerList.setLayoutManager(linearLayoutManager);
                                        //设置适配器
                                        LecturerListAdapter adapter = new LecturerListAdapter(items);
                                        rvLecturerList.setAdapter(adapter);
                                    }
                                }
                            } else if ("411".equals(code)) {
                                rvLecturerList.setVisibility(View.GONE);
                                VdsAgent.onSetViewVisibility(rvLecturerList, View.GONE);
                            } else {
                                ErrorToastProxy.responseCodeError(mContext, code, msg);
                            }
                        } catch (JSONException e) {
                            L.e("获取数据失败" + e.getMessage());
                            ErrorToastProxy.submitDataError(mContext, "获取数据失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);

                        L.e(response.body());
                        rvLecturerList.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(rvLecturerList, View.GONE);
                        ErrorToastProxy.submitNetError(mContext, "获取数据失败");
                    }
                });
    }

    /**
     * 讲师信息列表适配器
     */
    class LecturerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<LecturerListInfoBean.DataBean> mDatas;

        public LecturerListAdapter(List<LecturerListInfoBean.DataBean> mDatas) {
            this.mDatas = mDatas;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Passing false to inflate with the parent supplies layout params without attaching,
            // which RecyclerView needs because it attaches the row itself.
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_lecturer_list, parent, false);
            return new ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // Image loading is wrapped in a try block so that an exception from Glide (for
            // example, one thrown for the context at that moment) only logs and does not stop the
            // text fields below from being filled.
            try {
                GlideApp.with(mContext)
                        .load(mDatas.get(position).getImg())
                        .placeholder(new GlidePlaceholder().getPlaceholder())
                        .error(new GlidePlaceholder().getPlaceholder())
                        .into(viewHolder.ivLecturerImage);
            } catch (Exception e) {
                e.printStackTrace();
            }
            MyTextViewUtils.setCommonText(viewHolder.ivLecturerName, mDatas.get(position).getName(), "");
            MyTextViewUtils.setCommonText(viewHolder.ivLecturerTitlee, mDatas.get(position).getTitle(), "");
            MyTextViewUtils.setCommonText(viewHolder.ivLecturerSubTitlee, mDatas.get(position).getSub_title(), "");
        }

        @Override
        public int getItemCount() {
            // The count is the size of the list passed at construction, so the list must not be
            // null. The request only builds the adapter when the list is non-null and non-empty.
            return mDatas.size();
        }

        /**
         * Holds one card's views. ButterKnife.bind(this, view) fills the four fields through the
         * ViewHolder binding class, which throws if the row layout lacks any of them.
         */
        class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.ivLecturerImage)
            CustomRoundAngleImageView ivLecturerImage;
            @BindView(R.id.ivLecturerName)
            TextView ivLecturerName;
            @BindView(R.id.ivLecturerTitlee)
            TextView ivLecturerTitlee;
            @BindView(R.id.ivLecturerSubTitlee)
            TextView ivLecturerSubTitlee;

            ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }
}
