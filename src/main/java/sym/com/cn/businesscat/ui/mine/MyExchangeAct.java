/*
 * Shows the signed-in user's exchange records in a vertical list, fetching them from the service
 * each time the screen starts. onCreate builds the views and the status-bar spacer once. onStart
 * then posts a signed request whose callback switches between three views sharing one area: the
 * list, the empty placeholder and the network-error panel. A reply with records goes to
 * setMyExchange, which builds a fresh adapter and scrolls back to the last tapped row held in
 * mCurrentPosition. Umeng page statistics are paired in onResume and onPause.
 */
package sym.com.cn.businesscat.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.bean.MyExchangeBean;
import sym.com.cn.businesscat.ui.adapter.MyExchangeAdapter;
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
 * @ClassName: 我的兑换记录Act
 */
public class MyExchangeAct extends BaseActivity {

    private Context mContext;
    /**
     * Index of the last tapped row, starting at 0 (the top). Because it is a field, it outlives
     * each refetch, so every new adapter can scroll back to it.
     */
    private int mCurrentPosition = 0;
    private RecyclerView mRecyclerView;
    /**
     * The error panel, the empty placeholder and the list occupy the same space. Whenever the code
     * shows one of them, it hides the other two.
     */
    private View mErrorView;
    private View mEmptyView;
    /**
     * Created in onCreate, before any request can run, so onFinish has an instance to dismiss.
     */
    private LoadingDialogProxy mLoadingDialogProxy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_exchange);
        mContext = MyExchangeAct.this;

        mLoadingDialogProxy = new LoadingDialogProxy(mContext);

        // initView has to run before any request so that mRecyclerView, mErrorView and mEmptyView
        // are set when the callback uses them; onStart, which sends the request, comes after
        // onCreate in the activity lifecycle.
        initView();
        initStatusBar();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every return to the visible state, not only at first launch, so coming back from
        // another screen reloads the records and rebuilds the adapter.
        getMyExchangeData();
    }

    private void initStatusBar() {
        View view = findViewById(R.id.status_bar_my_exchange_act);
        // 刘海屏
        if (ScreenUtils.hasNotchInScreen(mContext)) {
            // On notched screens the spacer height is taken from size[1] of getNotchSize;
            // otherwise it is the system status-bar height. Either way the spacer pushes the
            // content below the top inset.
            int[] size = ScreenUtils.getNotchSize(mContext);
            RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size[1]);
            view.setLayoutParams(lp2);
        } else { // 非刘海屏
            int statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
            RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
            view.setLayoutParams(lp2);
        }
        // Requests dark status-bar text and icons through the immersion bar held by BaseActivity.
        mImmersionBar.statusBarDarkFont(true).init();
    }

    private void initView() {
        findViewById(R.id.iv_back_my_exchange_act).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mRecyclerView = findViewById(R.id.recycler_my_exchange_act);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        mErrorView = findViewById(R.id.ll_error_my_exchange_act);
        mEmptyView = findViewById(R.id.empty_view_my_exchange_act);
        // Fills in the placeholder's image, title and action text for the no-exchange case.
        ImageView state_img = mEmptyView.findViewById(R.id.empty_state_img);
        state_img.setImageResource(R.drawable.placeholder_without_exchange_data);
        TextView state_title = mEmptyView.findViewById(R.id.empty_state_title);
        state_title.setText("你还没任何兑换哦～");
        TextView look_look = mEmptyView.findViewById(R.id.empty_state_look_look);
        look_look.setText("去看看");
        look_look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isFastDoubleClick, keyed by view id, drops rapid repeated taps so finish is not
                // triggered twice.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    finish();
                }
            }
        });
    }

    private void getMyExchangeData() {
        // The submit time is computed once because the same string is both sent as submittime and
        // folded into the signature.
        String time = DataTool.getYMDMS(System.currentTimeMillis());
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        // The signature is built from the token followed by the time string, combined with the
        // secret key; the token is read from the "personal" preferences.
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid", AppApi.WELFARE_MY_EXCHANGE)
                .params("token", token)
                .params("submittime", time)
                .params("signature", EncryptTool.encryptMD5ToString(token + time, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e(response.body());
                        try {
                            JSONObject object = new JSONObject(response.body());
                            String code = object.optString("respcode");
                            String msg = object.optString("resmsg");
                            // Only "000" counts as success. In that branch, records go to
                            // setMyExchange. A null bean or an empty list only shows a toast and
                            // leaves the views untouched, so any list already shown stays on
                            // screen.
                            if ("000".equals(code)) {
                                MyExchangeBean bean = JsonToObjectUtils.json2MyExchange(response.body());
                                if (bean != null) {
                                    List<MyExchangeBean.MyExchangeEntity> data = bean.getData();
                                    if (data != null && data.size()>0) {
                                        setMyExchange(data);
                                    } else {
                                        ToastUtil.show(mContext, "获取兑换记录数据失败");
                                    }
                                } else {
                                    ToastUtil.show(mContext, "获取兑换记录数据失败");
                                }
                            } else if ("411".equals(code)) {
                                // Code 411 is handled as "no records": the empty placeholder
                                // replaces both the list and the error panel.
                                mRecyclerView.setVisibility(View.GONE);
                                mErrorView.setVisibility(View.GONE);
                                mEmptyView.setVisibility(View.VISIBLE);
                            } else {
                                // Any other code is passed, with the server message, to
                                // ErrorToastProxy.
                                ErrorToastProxy.responseCodeError(mContext, code, msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A body that is not valid JSON lands here and shows a generic
                            // data-error toast.
                            ErrorToastProxy.obtainDataError(mContext, "");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // On a network or HTTP failure the error panel is shown. The reload
                        // listener is attached each time onError runs, replacing any earlier one.
                        mRecyclerView.setVisibility(View.GONE);
                        mEmptyView.setVisibility(View.GONE);
                        mErrorView.setVisibility(View.VISIBLE);
                        findViewById(R.id.tv_reload_network_error).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Reload starts a new instance of this screen and finishes the
                                // current one, so the request runs again from the new instance's
                                // onStart.
                                startActivity(new Intent(mContext, MyExchangeAct.class));
                                finish();
                            }
                        });
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish runs after both the success and error callbacks, so the
                        // dismissal happens once per request whatever the outcome.
                        if (mLoadingDialogProxy != null){
                            mLoadingDialogProxy.dismissProgressDialog();
                        }
                    }
                });
    }

    private void setMyExchange(List<MyExchangeBean.MyExchangeEntity> data) {
        mEmptyView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        // A new adapter is built for every load; the old one is simply replaced.
        MyExchangeAdapter adapter = new MyExchangeAdapter(mContext, data);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickCallBack(new MyExchangeAdapter.OnItemClickCallBack() {
            @Override
            public void onItemClick(View view, int position) {
                // This only records the position. The scroll happens on the next setMyExchange
                // call, after a refetch.
                mCurrentPosition = position;
            }
        });
        mRecyclerView.scrollToPosition(mCurrentPosition);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The onResume and onPause calls to MobclickAgent are paired so Umeng can measure time
        // spent on this page.
        MobclickAgent.onResume(mContext);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(mContext);
    }
}
