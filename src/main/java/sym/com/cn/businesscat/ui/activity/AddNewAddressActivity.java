/*
 * Builds the screen that creates a new shipping address or edits or deletes an existing one,
 * chosen by the "type" intent extra. On create, a Handler message starts a worker thread that
 * parses the bundled province, city and area JSON into three parallel lists, and the
 * province/city/area picker stays disabled until that thread reports success. keepData runs after
 * each text edit, after each picker choice and once at setup, and it enables the save button only
 * when all four inputs hold real values. Saving or deleting posts a signed request with OkGo, and
 * only the success code "000" finishes the activity with RESULT_OK.
 */
package sym.com.cn.businesscat.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.bean.AddressJsonBean;
import sym.com.cn.businesscat.bean.AddressRefreshBean;
import sym.com.cn.businesscat.bean.GetJsonDataUtil;
import sym.com.cn.businesscat.bean.ShippingAddressBean;
import sym.com.cn.businesscat.utils.AlertDialogProxy;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.MyTextViewUtils;
import sym.com.cn.businesscat.utils.RegexTool;
import sym.com.cn.businesscat.utils.ScreenUtils;
import sym.com.cn.businesscat.utils.SharedPrefTool;
import sym.com.cn.businesscat.utils.SoftKeyboardTool;
import sym.com.cn.businesscat.utils.ToastUtil;

/**
 * @Description 添加新地址
 */
public class AddNewAddressActivity extends BaseActivity {

    private Context mContext;
    private EditText mEtName, mEtPhone, mEtAddress;
    private TextView mTvCity, mKeep;
    private String mName = "", mPhone = "";
    private AlertDialog alertDialog;
    /**
     * Address passed in as the "data" extra in edit mode. Its id is used for modify and delete
     * requests.
     */
    private ShippingAddressBean.DataBean mData;
    /**
     * Either "add" or "edit". Any other value leaves the title unset, adds no delete action and
     * makes the save button do nothing.
     */
    private String type;

    /**
     * Picker data kept parallel by province index: options2Items.get(p) holds that province's city
     * names, and options3Items.get(p).get(c) holds the area names of city c. options1Items keeps
     * the parsed beans so the picker callback can read ids from them.
     */
    private ArrayList<AddressJsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Ids sent on save. They start at 0, are copied from mData in edit mode and are overwritten by
     * each picker selection.
     */
    private int province_id, city_id, area_id;

    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;
    private Thread thread;
    /**
     * Set only through MSG_LOAD_SUCCESS. showPickerView checks it so the picker never opens on
     * half-built lists.
     */
    private boolean isLoaded;

    /**
     * Handles all three load messages on the thread that created the activity. initJsonData posts
     * back here from the worker thread, so isLoaded and the failure toast are always handled on
     * this thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    if (thread == null) {//如果已创建就不再重新创建子线程了
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // 子线程中解析省市区数据
                                initJsonData();
                            }
                        });
                        thread.start();
                    }
                    break;

                case MSG_LOAD_SUCCESS:
                    // Raised after initJsonData has filled all three lists, because the worker
                    // posts this message only as its last step.
                    isLoaded = true;
                    break;

                case MSG_LOAD_FAILED:
                    // Posted by parseData when the asset text cannot be parsed.
                    Toast toast = Toast.makeText(mContext, "Parse Failed", Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                    break;
            }
        }
    };

    /**
     * Runs on the worker thread. It reads the asset file, turns it into beans with parseData and
     * flattens each province into one city-name list and one list of area-name lists, then signals
     * success. A province with no cities gets a single "" city and no area lists. A city with no
     * areas gets a single "" area.
     */
    private void initJsonData() {//解析数据

        // The asset file must be a top-level JSON array of province objects, because parseData
        // reads it with JSONArray.
        String JsonData = new GetJsonDataUtil().getJson(this, "json_address.json");//获取assets目录下的json文件数据

        ArrayList<AddressJsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         */
        options1Items = jsonBean;


        // Indexes i, c and d here line up with the picker's options1, option2 and options3
        // positions.
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）

            /*
             添加城市
             */
            if (jsonBean.get(i).getCityList() == null || jsonBean.get(i).getCityList().size() == 0) {
                //如果此省下无市/区, 则设置为一个空字符串
                CityList.add("");
            } else {

                for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                    String CityName = jsonBean.get(i).getCityList().get(c).getName();
                    CityList.add(CityName);//添加城市

                    ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                    /*
                      添加地区
                     */
                    if (jsonBean.get(i).getCityList().get(c).getAreaList() == null || jsonBean.get(i).getCityList().get(c).getAreaList().size() == 0) {
                        // The placeholder keeps the third picker column non-empty for cities
                        // without areas.
                        City_AreaList.add("");
                    } else {
                        for (int d = 0; d < jsonBean.get(i).getCityList().get(c).getAreaList().size(); d++) {//该城市对应地区所有数据
                            String AreaName = jsonBean.get(i).getCityList().get(c).getAreaList().get(d).getName();

                            City_AreaList.add(AreaName);//添加该城市所有地区数据
                        }
                    }
                    // Area lists are only added inside the city loop. A province with no cities
                    // therefore ends with an empty area list, which the areaName guard in
                    // showPickerView handles.
                    Province_AreaList.add(City_AreaList);//添加该省所有地区数据
                }
            }

            /**
             * 添加城市数据
             */
            options2Items.add(CityList);

            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }

        // This is reached even after parseData has posted MSG_LOAD_FAILED, so the picker then
        // opens with whatever provinces were parsed before the exception.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);


    }
    /**
     * Converts the JSON array text one element at a time with Gson. On any exception it posts
     * MSG_LOAD_FAILED and returns the entries parsed so far, which may be an empty list. It never
     * returns null.
     */
    public ArrayList<AddressJsonBean> parseData(String result) {//Gson 解析
        ArrayList<AddressJsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                // Each array element must be an object. A non-object element makes optJSONObject
                // return null, and the resulting exception ends the loop.
                AddressJsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), AddressJsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Drops queued load messages so none of them is handled after the activity is
            // destroyed.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_add_new_address);
        // 解析并初始化json的省市区数据；
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
        // 初始化statusbar
        initStatusBar();
        // initView must run after setContentView because it looks up every view by id.
        initView();
    }

    /**
     * 初始化statusbar 为最佳样式
     *
     * @see ScreenUtils
     */
    private void initStatusBar() {
        // Sizes the placeholder view at the top of the layout so content sits below the system
        // bar.
        View mStatus_bar = (View) findViewById(R.id.status_bar);
        if (ScreenUtils.hasNotchInScreen(mContext)) {
            // Index 1 of the notch size is used as the height, so on notched screens the bar grows
            // to the notch height instead of the status bar height.
            int[] notchSize = ScreenUtils.getNotchSize(mContext);
            mStatus_bar.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, notchSize[1]));
        } else {

            int heightStatusbar = ScreenUtils.getStatusBarHeight(mContext);
            mStatus_bar.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, heightStatusbar));
        }

        // 设置状态栏图标为深色
        mImmersionBar.statusBarDarkFont(true).init();

    }

    /**
     * Binds the toolbar, the three text fields and the city selector. In edit mode it also wires
     * the delete action and pre-fills the form from mData. It ends with keepData so the save
     * button shows the correct state from the start.
     */
    private void initView() {

        // Read before anything else because the title, the delete action and the save behaviour
        // all depend on this value.
        type = getIntent().getStringExtra("type");

        ImageView iv_toolbar_left = (ImageView) findViewById(R.id.iv_toolbar_left);
        TextView iv_toolbar_right = (TextView) findViewById(R.id.iv_toolbar_right);
        TextView tv_toolbar = (TextView) findViewById(R.id.tv_toolbar);

        iv_toolbar_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });

        mEtName = (EditText) findViewById(R.id.et_address_name);
        // Each of the three text fields re-runs keepData after every change, so the save button
        // tracks the current input.
        mEtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                keepData();
            }
        });
        mEtPhone = (EditText) findViewById(R.id.et_address_phoe);
        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                keepData();
            }
        });
        mEtAddress = (EditText) findViewById(R.id.et_address_address);
        mEtAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                keepData();
            }
        });
        mTvCity = (TextView) findViewById(R.id.tv_address_city);
        mTvCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Ignores taps that come too quickly after the previous one, so the picker is not
                // built twice.
                if (ButtonUtils.isFastDoubleClick()) {
                    return;
                }
                SoftKeyboardTool.hideSoftInput(AddNewAddressActivity.this);
                // Does nothing until the JSON has finished loading, so early taps are silently
                // ignored.
                showPickerView();
            }
        });
        mKeep = (TextView) findViewById(R.id.tv_address_keep);

        if ("add".equals(type)) {
            tv_toolbar.setText("新增收货地址");
        } else if ("edit".equals(type)) {
            tv_toolbar.setText("编辑收货地址");
            // Read only in edit mode. If the extra is missing, mData stays null: the form stays
            // empty and save does nothing.
            mData = (ShippingAddressBean.DataBean) getIntent().getSerializableExtra("data");
            iv_toolbar_right.setText("删除");
            findViewById(R.id.ll_toolbar_right).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // The delete action is wired only in edit mode. It reads mData without a null
                    // check.
                    showDialog("确认删除该地址吗？", mData.getAddress_id());
                }
            });


            if (mData != null) {
                MyTextViewUtils.setCommonText(mEtName, mData.getReceive_name(), "");
                mName = mData.getReceive_name();
                MyTextViewUtils.setCommonText(mEtPhone, mData.getPhone(), "");
                mPhone = mData.getPhone();
                MyTextViewUtils.setCommonText(mTvCity, mData.getArea_info(), "");
                mTvCity.setTextColor(getResources().getColor(R.color.title_color));
                MyTextViewUtils.setCommonText(mEtAddress, mData.getAddress_part(), "");
                mEtAddress.setTextColor(getResources().getColor(R.color.title_color));
                // Copying the stored ids lets an edited address be saved without opening the
                // picker again.
                area_id = mData.getArea_id();
                city_id = mData.getCity_id();
                province_id = mData.getProvince_id();

            }
        }

        /*
         初始化界面指示状态
         */
        keepData();
    }

    /**
     * 检查输入是否完整，并据此更新保存按钮的状态
     */

    private void keepData() {

        // Refreshes mName and mPhone here, so addAddress and modifyAddress always send the latest
        // text.
        mName = mEtName.getText().toString();
        mPhone = mEtPhone.getText().toString();
        // A field counts as filled only if it is non-empty and also differs from its fixed prompt
        // text, so a field still showing the prompt keeps the button disabled.
        if (!mName.isEmpty() && !"请输入收货人姓名".equals(mName) &&
                !mPhone.isEmpty() && !"请输入手机号码".equals(mPhone) &&
                !mEtAddress.getText().toString().isEmpty() && !"请输入详细地址".equals(mEtAddress.getText().toString()) &&
                !mTvCity.getText().toString().isEmpty() && !"请选择省市区".equals(mTvCity.getText().toString())
        ) {
            mKeep.setBackgroundResource(R.drawable.shape_commit_tag_selected);
            // A new listener replaces the old one on every call. The phone number is checked with
            // RegexTool only at the moment of the tap.
            mKeep.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // An invalid number shows a toast and sends nothing, and the form is left as
                    // it is.
                    if (RegexTool.isMobile(mPhone)) {
                        if ("add".equals(type)) {
                            addAddress();
                        } else if ("edit".equals(type)) {
                            if (mData != null) {
                                modifyAddress(mData.getAddress_id());
                            }
                        }
                    } else {
                        ToastUtil.show(mContext, "手机号违规");
                    }

                }
            });
        } else {
            // Removing the listener makes the greyed button inert, rather than leaving a stale
            // save action attached.
            mKeep.setBackgroundResource(R.drawable.shape_commit_tag_unselected);
            mKeep.setOnClickListener(null);
        }

    }

    /**
     * 弹出省市区选择器
     */
    private void showPickerView() {// 弹出选择器
        if (!isLoaded) {
            return;
        }

        // The callback receives the three selected indexes. It resets city_id and area_id to 0,
        // then fills them from the beans only when the index exists in that level's list. For
        // example, choosing a province with no cities leaves both at 0 and shows the text
        // "<province>   ".
        OptionsPickerView pvOptions = new OptionsPickerBuilder(AddNewAddressActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                area_id = 0;
                city_id = 0;
                // This bounds check covers the "" placeholder city: its index 0 is past the end of
                // a null or empty city list, so city_id stays 0.
                if (options1Items.get(options1).getCityList() != null && option2 < options1Items.get(options1).getCityList().size()) {
                    city_id = options1Items.get(options1).getCityList().get(option2).getId();
                    if (options1Items.get(options1).getCityList().get(option2).getAreaList() != null
                            && options3 < options1Items.get(options1).getCityList().get(option2).getAreaList().size()) {
                        area_id = options1Items.get(options1).getCityList().get(option2).getAreaList().get(options3).getId();
                    }
                }
                // The province id is always taken from the selected bean, because the first column
                // has no placeholder entries.
                province_id = options1Items.get(options1).getId();
                // Provinces without cities have no area lists, so index 0 is out of range there
                // and the area text falls back to "".
                String areaName = option2 < options3Items.get(options1).size()
                        ? options3Items.get(options1).get(option2).get(options3) : "";
                // The display text joins the names with spaces and ends with a trailing space.
                // keepData then sees the text as non-empty.
                String tx = options1Items.get(options1).getPickerViewText()
                        + " "
                        + options2Items.get(options1).get(option2)
                        + " "
                        + areaName
                        + " ";
                mTvCity.setText(tx);
                mTvCity.setTextColor(getResources().getColor(R.color.title_color));
                // A new selection can complete the form, so the save button state is recomputed
                // here.
                keepData();
            }
        })

                .setTitleText("城市选择")
                .setSubmitColor(0xFFF23D00)
                .setCancelColor(0xFF666666)
                .setDividerColor(0xFF000000)
                .setTextColorCenter(0xFF000000) //设置选中项文字颜色
                .setContentTextSize(20)
                .isDialog(false)
                .build();
        // The three lists must stay index-aligned, as initJsonData builds them, or the linked
        // columns show mismatched entries.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    /**
     * Shows a confirm dialog whose confirm button sends the delete request. The dialog is kept in
     * alertDialog so the request's success callback can dismiss it.
     */
    private void showDialog(String title, final int address_id) {
        AlertDialogProxy dialogProxy = new AlertDialogProxy(this, title, "取消", "确认");
        alertDialog = dialogProxy.create();
        dialogProxy.setDialogClickListener(new AlertDialogProxy.OnDialogClickListener() {
            @Override
            public void onConfirm(View button) {
                // Confirm does not close the dialog itself. It stays open until deletion succeeds,
                // so after a failure the user can retry.
                if (!ButtonUtils.isFastDoubleClick(button.getId())) {
                    deleteAddressData(address_id);
                }
            }

            @Override
            public void onCancel(View button) {
                if (!ButtonUtils.isFastDoubleClick(button.getId())) {
                    alertDialog.dismiss();
                }
            }
        });
        alertDialog.show();
        VdsAgent.showDialog(alertDialog);
    }

    /**
     * 删除收货地址
     */
    private void deleteAddressData(final int address_id) {

        // The token is read from the "personal" preferences. All three requests send it to
        // identify the user.
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        // The submit time is used both as a parameter and as the first part of the signature
        // input, so both must use this same string.
        String sub_time = DataTool.getYMDMS(System.currentTimeMillis());
        // The delete, add and modify requests share one endpoint and transaction id and differ by
        // "type": "8" adds, "9" modifies, "10" deletes. Each signature is the keyed MD5 of submit
        // time, that type code and the transaction id, in that order.
        OkGo.<String>post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
                .params("transid", AppApi.SHOPPING_CART_INFORMATION)
                .params("token", token)
                .params("type", "10")
                .params("address_id", address_id)                                //地址id
                .params("submittime", sub_time)                      //提交时间
                .params("signature", EncryptTool.encryptMD5ToString(sub_time + "10" + AppApi.SHOPPING_CART_INFORMATION, AppApi.SECRET_KEY))//签名
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("删除收货地址- " + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String errorCode = jsonObject.optString("respcode");
                            String errorMsg = jsonObject.optString("resmsg");
                            // Only "000" means success. Any other code is passed with its message
                            // to ErrorToastProxy, and the screen stays open.
                            if ("000".equals(errorCode)) {
                                ToastUtil.show(mContext, "删除成功");
                                setResult(RESULT_OK);
                                alertDialog.dismiss();
                                // Posts the deleted id on the event bus so subscribers can remove
                                // that address from their lists. The activity then finishes.
                                EventBus.getDefault().post(new AddressRefreshBean().setIsDelete(true, address_id));
                                finish();

                            } else {
                                ErrorToastProxy.responseCodeError(mContext, errorCode, errorMsg);
                            }
                        } catch (JSONException e) {
                            L.e("异常" + e.getMessage());
                            // A body that is not valid JSON is reported as a data error, which is
                            // separate from the network error reported in onError.
                            ErrorToastProxy.submitDataError(mContext, "删除收货地址失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        L.e(response.body());
                        ErrorToastProxy.submitNetError(mContext, "删除收货地址失败");
                    }
                });
    }


    /**
     * Sends a new address with the current name, phone, detail text and the three region ids,
     * which are 0 for any level the picker left unset. On success it finishes with RESULT_OK.
     */
    private void addAddress() {

        String token = SharedPrefTool.getString(mContext, "personal", "token");
        String sub_time = DataTool.getYMDMS(System.currentTimeMillis());
        OkGo.<String>post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
                .params("transid", AppApi.SHOPPING_CART_INFORMATION)
                .params("token", token)
                .params("type", "8")
                .params("submittime", sub_time)                   //提交时间
                .params("signature", EncryptTool.encryptMD5ToString(sub_time + "8" + AppApi.SHOPPING_CART_INFORMATION, AppApi.SECRET_KEY))//签名
                .params("receive_name", mName)                    //收件人姓名
                .params("phone", mPhone)      //电话
                .params("address", mEtAddress.getText().toString())      //地址
                .params("province_id", province_id)                        //省ID
                .params("city_id", city_id)                         //市ID
                .params("area_id", area_id)                         //地区ID
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("添加收货地址 - " + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String errorCode = jsonObject.optString("respcode");
                            String errorMsg = jsonObject.optString("resmsg");
                            // Unlike delete, adding posts no event. The caller learns of the
                            // change only through RESULT_OK.
                            if ("000".equals(errorCode)) {
                                ToastUtil.show(mContext, "添加成功");
                                setResult(RESULT_OK);
                                finish();

                            } else {
                                ErrorToastProxy.responseCodeError(mContext, errorCode, errorMsg);
                            }
                        } catch (JSONException e) {
                            L.e("异常" + e.getMessage());
                            ErrorToastProxy.submitDataError(mContext, "添加失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        L.e(response.body());
                        ErrorToastProxy.submitNetError(mContext, "添加失败");
                    }
                });
    }

    /**
     * Same request shape as addAddress, plus the address id, with type code "9" in both the
     * parameter and the signature.
     */
    private void modifyAddress(int address_id) {

        String token = SharedPrefTool.getString(mContext, "personal", "token");
        String sub_time = DataTool.getYMDMS(System.currentTimeMillis());
        OkGo.<String>post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
                .params("transid", AppApi.SHOPPING_CART_INFORMATION)
                .params("token", token)
                .params("type", "9")
                .params("submittime", sub_time)                   //提交时间
                .params("signature", EncryptTool.encryptMD5ToString(sub_time + "9" +
                        AppApi.SHOPPING_CART_INFORMATION, AppApi.SECRET_KEY))//签名
                .params("address_id", address_id)
                .params("receive_name", mName)                    //收件人姓名
                .params("phone", mPhone)        //电话
                .params("address", mEtAddress.getText().toString())                         //地址
                .params("province_id", province_id)                        //省ID
                .params("city_id", city_id)                         //市ID
                .params("area_id", area_id)                         //地区ID
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("m002修改收货地址 - " + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String errorCode = jsonObject.optString("respcode");
                            String errorMsg = jsonObject.optString("resmsg");
                            // On success the activity finishes with RESULT_OK. Other codes leave
                            // the form in place so the user can correct it and retry.
                            if ("000".equals(errorCode)) {
                                ToastUtil.show(mContext, "修改成功");
                                setResult(RESULT_OK);
                                finish();

                            } else {
                                ErrorToastProxy.responseCodeError(mContext, errorCode, errorMsg);
                            }
                        } catch (JSONException e) {
                            ErrorToastProxy.submitDataError(mContext, "修改失败");
                        }
                    }
                    // Network or HTTP failures end here, show a toast and leave the form
                    // unchanged.
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        L.e(response.body());
                        ErrorToastProxy.submitNetError(mContext, "修改失败");
                    }
                });
    }
}
