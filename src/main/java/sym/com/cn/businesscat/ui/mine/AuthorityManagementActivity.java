/*
 * Lists the member's authority entries and lets the user open AuthoritySelectActivity for one of
 * them, then writes the returned status back into the list. onCreate sets up the status bar and
 * views, and initView starts the single signed request. A successful, non-empty reply is appended
 * to mDatas, and setHomeDefaultData builds the adapter over that same list. The click callback
 * launches the selection screen with request code 200. onActivityResult reads back a position and
 * a status and refreshes that row.
 */
package sym.com.cn.businesscat.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.bean.AuthorityManagementBean;
import sym.com.cn.businesscat.customview.BetterRecyclerView;
import sym.com.cn.businesscat.ui.adapter.AuthorityManagementAdapter;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.LoadingDialogProxy;
import sym.com.cn.businesscat.utils.ScreenUtils;
import sym.com.cn.businesscat.utils.SharedPrefTool;

/**
 * 权限管理二级页面
 */
public class AuthorityManagementActivity extends BaseActivity{
    private LoadingDialogProxy mLoadingDialogProxy;
    private Context mContext;
    private TextView mTvToolbar;
    private ImageView mIvToolbarLeft;
    private BetterRecyclerView mRecyclerView;
    private ImageView mIvEmpty;
    private TextView mTvEmpty;
    /**
     * This list is shared with the adapter, so onActivityResult can change an entry here and then
     * notify the adapter.
     */
    private List<AuthorityManagementBean.DataBean> mDatas = new ArrayList<>();
    private AuthorityManagementAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authority_management);
        mContext = this;
        mLoadingDialogProxy = new LoadingDialogProxy(mContext);
        initStatusBar();
        initView();
    }

    /**
     * 初始化沉浸式状态栏
     */
    private void initStatusBar() {
        View mStatusBar = findViewById(R.id.status_bar);
        if (ScreenUtils.hasNotchInScreen(mContext)) {
            int[] ints = ScreenUtils.getNotchSize(mContext);
            mStatusBar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ints[1]));
        } else {
            int statusHeight = ScreenUtils.getStatusBarHeight(mContext);
            mStatusBar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusHeight));
        }
        // mImmersionBar is inherited from BaseActivity and asks for dark status-bar icons.
        mImmersionBar.statusBarDarkFont(true).init();
    }

    /**
     * 初始化数据
     */
    private void initView() {
        mIvToolbarLeft = findViewById(R.id.iv_toolbar_left);
        mTvToolbar = findViewById(R.id.tv_toolbar);
        mTvToolbar.setText("权限管理");
        mIvToolbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mIvEmpty = (ImageView) findViewById(R.id.iv_authority_management_empty_state);
        mTvEmpty = (TextView) findViewById(R.id.tv_authority_management_empty_state);
        mIvEmpty.setImageResource(R.drawable.search_record_empty);
        // The empty-state image and text are shown by default. They are hidden only when the reply
        // contains at least one entry.
        mTvEmpty.setText("您还没有任何记录");
        //recyclerView
        mRecyclerView = (BetterRecyclerView) findViewById(R.id.recycler_view_authority_management_activity);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(layoutManager);
        // Data is fetched once, from onCreate, so returning to this screen does not reload it.
        // Updates come only through onActivityResult.
        mLoadingDialogProxy.showProgressDialog();
        getAuthorityManagementData();
    }

    /**
     * Sends the token, the transid, a timestamp and a signature made from the token plus that same
     * timestamp with AppApi.SECRET_KEY. The loading dialog shown before the call is dismissed in
     * onFinish, whatever the outcome.
     */
    private void getAuthorityManagementData() {
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        String ymdms = DataTool.getYMDMS(System.currentTimeMillis());
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("token", token)
                .params("transid", AppApi.AUTHORITY_MANAGEMENT_LIST)
                .params("submittime", ymdms)
                .params("signature", EncryptTool.encryptMD5ToString(token + ymdms, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        //m205 权限管理列表
                        L.e("权限管理列表(M205) --- " + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String respcode = jsonObject.optString("respcode");
                            if ("000".equals(respcode)) {
                                AuthorityManagementBean json2AuthorityManagementBean = JsonToObjectUtils.json2AuthorityManagementBean(response.body());
                                if (json2AuthorityManagementBean != null) {
                                    List<AuthorityManagementBean.DataBean> data = json2AuthorityManagementBean.getData();
                                    // A null or empty data list leaves the empty state visible and
                                    // creates no adapter.
                                    if (data != null && data.size() > 0) {
                                        mIvEmpty.setVisibility(View.GONE);
                                        mTvEmpty.setVisibility(View.GONE);
                                        // Appends rather than replaces, so the list grows if this
                                        // method were ever called again on the same instance.
                                        mDatas.addAll(data);
                                        setHomeDefaultData();
                                    }
                                }
                            } else {
                                // A respcode of "411" is dropped with no toast. Every other
                                // non-"000" code is reported with its resmsg.
                                if (!"411".equals(respcode)) {
                                    ErrorToastProxy.responseCodeError(mContext, respcode, jsonObject.optString("resmsg"));
                                }
                            }
                        } catch (JSONException e) {
                            L.e("获取数据失败" + e.getMessage());
                            // Invalid JSON produces a data-error toast. Transport failures go to
                            // onError and produce a network-error toast instead.
                            ErrorToastProxy.obtainDataError(mContext,"");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        L.e(response.message());
                        ErrorToastProxy.obtainNetError(mContext, "");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (mLoadingDialogProxy != null) {
                            mLoadingDialogProxy.dismissProgressDialog();
                        }
                    }
                });
    }


    /**
     * 填充接口返回的数据
     */
    private void setHomeDefaultData() {
        // The adapter is built only after mDatas has been filled, and it keeps a reference to the
        // same list.
        mAdapter = new AuthorityManagementAdapter(mContext, mDatas);
        mAdapter.setOnItemClickCallBack(new AuthorityManagementAdapter.OnItemClickCallBack() {
            @Override
            public void onItemClick(View view, int position, String code) {
                int viewId = view.getId();
                // Only taps on the item's rl_authority_item view open the selection screen. The
                // row's position, project id, accid and status are passed along, so the result can
                // be matched back to the row.
                if (viewId == R.id.rl_authority_item) {
                    Intent intent = new Intent(mContext, AuthoritySelectActivity.class);
                    intent.putExtra("position", position);
                    intent.putExtra("pid", mDatas.get(position).getProject_id());
                    intent.putExtra("accid", mDatas.get(position).getAccid());
                    intent.putExtra("status", mDatas.get(position).getStatus());
                    startActivityForResult(intent, 200);
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any RESULT_OK return is treated as a selection
        // result.
        if (resultCode == RESULT_OK) {
            // The position defaults to 0 when the extra is absent. It must be a valid index into
            // mDatas, as sent in the launching intent.
            int position = data.getIntExtra("position", 0);
            String status = data.getStringExtra("status");
            // The status is updated in the shared list first, so the adapter rebinds that row with
            // the new value.
            mDatas.get(position).setStatus(status);
            mAdapter.notifyItemChanged(position);
        }
    }
}
