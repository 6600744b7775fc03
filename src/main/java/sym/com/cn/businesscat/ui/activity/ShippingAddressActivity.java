/*
 * Shows the signed-in user's shipping addresses in a list and lets the user add, edit, delete or
 * set a default address. Fetch, delete and set-default are signed POSTs to one endpoint, told
 * apart by a type code: 7, 10 and 9. onCreate reads the entry extra and builds the loading dialog,
 * then initView shows that dialog and calls getAddressData, whose reply refills mDatas and
 * installs a fresh adapter. A successful delete or set-default, and any RESULT_OK from the
 * add/edit screen, call getAddressData again so the rows match the server. When the screen is
 * opened from the order page, tapping a row posts that address on EventBus and closes the screen.
 */
package sym.com.cn.businesscat.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.bean.AddressRefreshBean;
import sym.com.cn.businesscat.bean.ShippingAddressBean;
import sym.com.cn.businesscat.customview.BetterRecyclerView;
import sym.com.cn.businesscat.ui.adapter.ShippingAddressAdapter;
import sym.com.cn.businesscat.utils.AlertDialogProxy;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.LoadingDialogProxy;
import sym.com.cn.businesscat.utils.ScreenUtils;
import sym.com.cn.businesscat.utils.SharedPrefTool;
import sym.com.cn.businesscat.utils.ToastUtil;

/**
 * @ClassName: ShippingAddressActivity
 * @Description: 收货地址
 */

public class ShippingAddressActivity extends BaseActivity {
    /**
     * Set to this in onCreate and used for every request, toast and intent below.
     */
    private Context mContext;
    private BetterRecyclerView mRecyclerView;
    /**
     * Rows currently on screen. Each 000 fetch with data clears and refills it, and a 411 reply
     * clears it. The adapter is built on this list, so adapter positions index straight into it.
     */
    private List<ShippingAddressBean.DataBean> mDatas = new ArrayList<>();
    private ImageView mIvEmpty;
    private TextView mTvEmpty;
    /**
     * Created before initView, which shows it at once. Every request's onFinish dismisses it, on
     * both the success and error paths.
     */
    private LoadingDialogProxy mLoadingDialogProxy;
    /**
     * Latest delete confirmation, replaced on each showDialog call. Both its cancel handler and
     * the delete success callback dismiss it.
     */
    private AlertDialog alertDialog;
    /**
     * Set to true only when INTO_ENTRY equals INTO_ENTRY_PLACE_ORDER_ACTIVITY. It then enables
     * returning a tapped row, and it closes the screen after a set-default reply.
     */
    private boolean addressItemClick = false;// 地址Item点击事件
    // 区分入口 进入收货地址的入口
    public static final String INTO_ENTRY = "intoEntry";
    // 下单页面进入收货地址
    public static final String INTO_ENTRY_PLACE_ORDER_ACTIVITY = "place_order_activity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        if (getIntent() != null) {
            // Putting the constant first tolerates a missing extra, since getStringExtra then
            // returns null and the comparison is simply false.
            if (INTO_ENTRY_PLACE_ORDER_ACTIVITY.equals(getIntent().getStringExtra(INTO_ENTRY))) {
                addressItemClick = true;
            }
        }
        // Must exist before initView runs, because initView shows the progress dialog right away.
        mLoadingDialogProxy = new LoadingDialogProxy(mContext);
        setContentView(R.layout.activity_shipping_address);
        initStatusBar();
        initView();
    }

    private void initStatusBar() {
        // The spacer view is resized to the top inset so the content starts below the status bar
        // or notch.
        View statusBar = findViewById(R.id.status_bar);
        // 适配刘海屏
        if (ScreenUtils.hasNotchInScreen(mContext)) {
            // On a notched screen, element 1 of getNotchSize is used as the spacer height.
            // Otherwise the plain status bar height from getStatusBarHeight is used.
            int statusbarHeight2[] = ScreenUtils.getNotchSize(mContext);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusbarHeight2[1]);
            statusBar.setLayoutParams(layoutParams);
        } else {
            int statusbarHeight1 = ScreenUtils.getStatusBarHeight(mContext);
            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusbarHeight1);
            statusBar.setLayoutParams(layoutParams1);
        }
        // mImmersionBar is inherited from BaseActivity; this requests dark status-bar text and
        // icons.
        mImmersionBar.statusBarDarkFont(true).init();
    }

    private void initView() {
        ((TextView) findViewById(R.id.tv_toolbar)).setText("地址管理");
        findViewById(R.id.iv_toolbar_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the click to the analytics agent before handling it. The same pattern
                // comes before every click, dialog display and visibility change in this class.
                VdsAgent.onClick(this, v);
                finish();
            }
        });
        mIvEmpty = (ImageView) findViewById(R.id.iv_shipping_address_empty_state);
        mTvEmpty = (TextView) findViewById(R.id.tv_shipping_address_empty_state);
        findViewById(R.id.tv_shipping_address_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The double-tap guard keeps a quick second tap from opening a second add screen.
                if (!ButtonUtils.isFastDoubleClick()) {
                    Intent intent = new Intent(mContext, AddNewAddressActivity.class);
                    // 添加新收货地址
                    intent.putExtra("type", "add");
                    // Request code 100 is shared with edit. onActivityResult ignores the code and
                    // refetches on any RESULT_OK.
                    startActivityForResult(intent, 100);
                }
            }
        });
        mRecyclerView = (BetterRecyclerView) findViewById(R.id.recycler_view_shipping_address_activity);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // 获取收货地址
        mLoadingDialogProxy.showProgressDialog();
        // The progress dialog shown just above is dismissed by this request's onFinish, whether
        // the request succeeds or fails.
        getAddressData();
    }

    // 获取收货地址
    private void getAddressData() {
        String kTOKEN = SharedPrefTool.getString(mContext, "personal", "token");
        // Every request signs with an MD5 keyed by SECRET_KEY over submit time, then the type
        // code, then the transaction id. For a fetch at time T the signed text is T + "7" +
        // SHOPPING_CART_INFORMATION, so the type inside the signature must match the type param.
        String submitTime = DataTool.getYMDMS(System.currentTimeMillis());
        OkGo.<String>post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
                .params("transid", AppApi.SHOPPING_CART_INFORMATION)
                .params("token", kTOKEN)
                .params("type", "7")
                .params("submittime", submitTime)
                .params("signature", EncryptTool.encryptMD5ToString(submitTime + "7" + AppApi.SHOPPING_CART_INFORMATION, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("m002 --- " + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String respCode = jsonObject.optString("respcode");
                            // Code 000 with a non-empty list replaces the rows. A 000 reply whose
                            // list is null or empty changes nothing on screen, so the old rows and
                            // empty-state views stay as they were.
                            if ("000".equals(respCode)) {
                                ShippingAddressBean shippingAddressBean = JsonToObjectUtils.json2ShippingAddressBean(response.body());
                                if (shippingAddressBean != null) {
                                    final List<ShippingAddressBean.DataBean> data = shippingAddressBean.getData();
                                    if (data != null && data.size() > 0) {
                                        // With data present, both empty-state views are hidden
                                        // before the new rows appear.
                                        mIvEmpty.setVisibility(View.GONE);
                                        mTvEmpty.setVisibility(View.GONE);
                                        VdsAgent.onSetViewVisibility((View) mTvEmpty, View.GONE);
                                        // Clearing before addAll stops rows from repeated
                                        // refreshes from piling up.
                                        mDatas.clear();
                                        mDatas.addAll(data);
                                        // A new adapter is built on every fetch, so this callback
                                        // is rebound each time and captures this reply's data
                                        // list.
                                        ShippingAddressAdapter shippingAddressAdapter = new ShippingAddressAdapter(mContext, mDatas);
                                        shippingAddressAdapter.setOnItemClickCallBack(new ShippingAddressAdapter.OnItemClickCallBack() {
                                            @Override
                                            public void onItemClick(View view, final int position) {
                                                // Dispatches on which child view inside the row was
                                                // clicked.
                                                switch (view.getId()) {
                                                    case R.id.iv_address_edit:
                                                        // 编辑收获地址
                                                        if (mDatas != null) {
                                                            // position indexes mDatas, which backs the adapter,
                                                            // so the edit screen receives the same row's bean.
                                                            ShippingAddressBean.DataBean addressInfo = mDatas.get(position);
                                                            Intent intent = new Intent(mContext, AddNewAddressActivity.class);
                                                            intent.putExtra("type", "edit");
                                                            // putExtra only accepts such an object if it is
                                                            // Serializable or Parcelable, so DataBean must be
                                                            // one of them.
                                                            intent.putExtra("data", addressInfo);
                                                            startActivityForResult(intent, 100);
                                                        }
                                                        break;
                                                    // Deletion goes through a confirmation dialog. The
                                                    // request is sent only from that dialog's confirm
                                                    // button.
                                                    case R.id.iv_address_delete:
                                                        // 删除收货地址
                                                        showDialog("确认删除该地址吗？", position);
                                                        break;
                                                    // A request is sent only when the row is not already
                                                    // the default; see setAddressSelect.
                                                    case R.id.iv_default_address:
                                                        // 选择默认收货地址
                                                        setAddressSelect(position);
                                                        break;
                                                }
                                            }

                                            @Override
                                            public void onItemSelect(int itemPosition, ShippingAddressBean.DataBean address) {
                                                // Row taps are ignored unless the screen was opened
                                                // from the order page.
                                                if (addressItemClick) {
                                                    // data is the list from the reply that built this
                                                    // adapter, so at that point it holds the same rows
                                                    // as mDatas.
                                                    ShippingAddressBean.DataBean dataBean = data.get(itemPosition);
                                                    // 返回收货地址实体,刷新选中的地址
                                                    EventBus.getDefault().post(new AddressRefreshBean(dataBean.getAddress_id(), dataBean.getAddress_all(), dataBean.getAddress_part(), dataBean.getArea_info(), dataBean.getReceive_name(), dataBean.getPhone(), dataBean.getIs_default(), dataBean.getProvince_id(), dataBean.getCity_id(), dataBean.getArea_id(), dataBean.getStatus()));
                                                    // The address fields were copied into an
                                                    // AddressRefreshBean for EventBus subscribers.
                                                    // Closing now returns to the previous screen without
                                                    // setting an activity result.
                                                    finish();
                                                }
                                            }
                                        });
                                        mRecyclerView.setAdapter(shippingAddressAdapter);
                                    }
                                }
                            } else if ("411".equals(respCode)) {
                                // 没有收货地址,空状态
                                mDatas.clear();
                                // Code 411 means the user has no addresses. The rows are cleared
                                // and the adapter detached so stale entries vanish before the
                                // empty-state views appear.
                                mRecyclerView.setAdapter(null);
                                mIvEmpty.setVisibility(View.VISIBLE);
                                mTvEmpty.setVisibility(View.VISIBLE);
                                VdsAgent.onSetViewVisibility((View) mTvEmpty, View.VISIBLE);
                            } else if ("202".equals(respCode)) {
                                // Code 202 also shows the empty-state views but, unlike 411,
                                // leaves mDatas and the adapter untouched.
                                mIvEmpty.setVisibility(View.VISIBLE);
                                mTvEmpty.setVisibility(View.VISIBLE);
                                VdsAgent.onSetViewVisibility((View) mTvEmpty, View.VISIBLE);
                            } else {
                                // 处理服务器错误
                                ErrorToastProxy.responseCodeError(mContext, respCode, jsonObject.optString("resmsg"));
                            }
                        } catch (JSONException e) {
                            // A body that is not valid JSON ends up here and shows a generic data
                            // error. Unknown response codes are handled just above using the
                            // server's message.
                            ErrorToastProxy.obtainDataError(mContext, "");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Network or HTTP failure. The list is left as it was and a network error
                        // toast is shown.
                        super.onError(response);
                        L.e(response.body());
                        // 请求失败
                        ErrorToastProxy.obtainNetError(mContext, "");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish runs after either onSuccess or onError, so the loading dialog
                        // closes on both paths.
                        if (mLoadingDialogProxy != null) {
                            mLoadingDialogProxy.dismissProgressDialog();
                        }
                    }
                });
    }

    /**
     * Builds a cancel/confirm dialog for deleting the row at dataPosition. Confirm sends the
     * request but leaves the dialog open; only a 000 reply dismisses it, so after a failure the
     * user can retry or cancel.
     */
    private void showDialog(String message, final int dataPosition) {
        AlertDialogProxy alertDialogProxy = new AlertDialogProxy(this, message, "取消", "确认");
        alertDialog = alertDialogProxy.create();
        alertDialogProxy.setDialogClickListener(new AlertDialogProxy.OnDialogClickListener() {
            @Override
            public void onConfirm(View v) {
                // The guard is keyed on the button id, so a fast second tap on confirm does not
                // send a second delete request.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    deleteAddressData(dataPosition);
                }
            }

            @Override
            public void onCancel(View v) {
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    alertDialog.dismiss();
                }
            }
        });
        // The dialog is shown first and then reported to the analytics agent.
        alertDialog.show();
        VdsAgent.showDialog((Dialog) alertDialog);
    }

    // 设为默认收货地址
    private void setAddressSelect(final int dataPosition) {
        // Only a row whose is_default is 0 triggers a request. Tapping a row already marked 1, or
        // holding any other value, does nothing.
        if (mDatas != null) {
            ShippingAddressBean.DataBean dataBean = mDatas.get(dataPosition);
            if (dataBean != null) {
                int isDefault = dataBean.getIs_default();
                if (isDefault == 0) {
                    // 该收货地址变更为默认
                    modifyDefaultAddress(dataPosition);
                }
            }
        }
    }

    // 删除收货地址
    private void deleteAddressData(final int dataPosition) {
        // Sends type 10 with the row's address_id. On 000 it dismisses the confirmation, posts a
        // delete notice carrying that id, then refetches. The signed text is T + "10" +
        // SHOPPING_CART_INFORMATION.
        String kTOKEN = SharedPrefTool.getString(mContext, "personal", "token");
        String submitTime = DataTool.getYMDMS(System.currentTimeMillis());
        OkGo.<String>post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
                .params("transid", AppApi.SHOPPING_CART_INFORMATION)
                .params("token", kTOKEN)
                .params("type", "10")
                .params("address_id", mDatas.get(dataPosition).getAddress_id())
                .params("submittime", submitTime)
                .params("signature", EncryptTool.encryptMD5ToString(submitTime + "10" + AppApi.SHOPPING_CART_INFORMATION, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("删除收货地址 - " + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String respCode = jsonObject.optString("respcode");
                            String resMsg = jsonObject.optString("resmsg");
                            // On success the dialog closes before the event and refetch, so the
                            // list reload happens behind an already closed confirmation.
                            if ("000".equals(respCode)) {
                                // 删除成功
                                ToastUtil.show(mContext, "删除成功");
                                alertDialog.dismiss();
                                // mDatas still holds the old rows here, because getAddressData
                                // replaces them only when its own reply arrives. The event
                                // therefore carries the deleted row's id.
                                EventBus.getDefault().post(new AddressRefreshBean().setIsDelete(true, mDatas.get(dataPosition).getAddress_id()));
                                // 重新请求收货地址
                                getAddressData();
                            } else {
                                // 处理服务器错误
                                ErrorToastProxy.responseCodeError(mContext, respCode, resMsg);
                            }
                        } catch (JSONException e) {
                            // An unparseable reply leaves the dialog open and shows a submit
                            // error, so the user may confirm again.
                            L.e("异常" + e.getMessage());
                            // 异常
                            ErrorToastProxy.submitDataError(mContext, "删除收货地址失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // On network failure the dialog also stays open and the list is unchanged.
                        super.onError(response);
                        L.e(response.body());
                        // 请求失败
                        ErrorToastProxy.submitNetError(mContext, "删除收货地址失败");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs on both the success and error paths, like the other requests'
                        // onFinish.
                        if (mLoadingDialogProxy != null) {
                            mLoadingDialogProxy.dismissProgressDialog();
                        }
                    }
                });
    }

    // 选择默认收货地址
    private void modifyDefaultAddress(int dataPosition) {
        // Sends type 9 with is_default set to 1 for the row's address_id. The signature covers
        // only time, type and transaction id, as T + "9" + SHOPPING_CART_INFORMATION, and not the
        // address id.
        String kTOKEN = SharedPrefTool.getString(mContext, "personal", "token");
        String submitTime = DataTool.getYMDMS(System.currentTimeMillis());
        OkGo.<String>post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
                .params("transid", AppApi.SHOPPING_CART_INFORMATION)
                .params("token", kTOKEN)
                .params("type", "9")
                .params("is_default", "1")
                .params("address_id", mDatas.get(dataPosition).getAddress_id())
                .params("submittime", submitTime)
                .params("signature", EncryptTool.encryptMD5ToString(submitTime + "9" + AppApi.SHOPPING_CART_INFORMATION, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("修改收货地址 - " + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String respCode = jsonObject.optString("respcode");
                            String resMsg = jsonObject.optString("resmsg");
                            // On 000 the list is refetched so the default marker moves to this
                            // row, and subscribers receive a set-default notice.
                            if ("000".equals(respCode)) {
                                // 修改成功
                                getAddressData();
                                EventBus.getDefault().post(new AddressRefreshBean().setSetDefHandler(true));
                            } else {
                                // 处理服务器错误
                                ErrorToastProxy.responseCodeError(mContext, respCode, resMsg);
                            }
                            // In order-page mode the screen closes after any parsed reply, whether
                            // success or a server error code. A JSON or network failure keeps it
                            // open.
                            if (addressItemClick) {
                                finish();
                            }
                        } catch (JSONException e) {
                            // Parse failures leave the list and the default marker unchanged and
                            // show a submit error.
                            L.e("异常" + e.getMessage());
                            // 异常
                            ErrorToastProxy.submitDataError(mContext, "修改收货地址失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Network failure: nothing changes locally and a submit network error
                        // toast is shown.
                        super.onError(response);
                        L.e(response.body());
                        // 请求失败
                        ErrorToastProxy.submitNetError(mContext, "修改收货地址失败");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Dismissal also happens here on every outcome, matching the other
                        // requests.
                        if (mLoadingDialogProxy != null) {
                            mLoadingDialogProxy.dismissProgressDialog();
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both add and edit return here with request code 100. Any RESULT_OK triggers a silent
        // refetch with no progress dialog, while a cancel leaves the list as is.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // 重新请求数据
            getAddressData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Session tracking for the analytics SDK needs onResume and onPause to be called in pairs.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
