/*
 * Shows the system messages in one list filled by a single request. getInstance hands out a shared
 * instance that onDestroy clears, so the first call after destruction builds a new fragment.
 * initData shows a loading dialog and calls getMessageData. Its callback fills the list through
 * setListData when the reply is "000" with rows, toggles the empty placeholder, and otherwise
 * shows an error toast. onFinish closes the dialog after success or error.
 */
package sym.com.cn.businesscat.ui.mine;

import android.content.Context;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseFragment;
import sym.com.cn.businesscat.bean.SystemMessageBean;
import sym.com.cn.businesscat.customview.BetterRecyclerView;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.LoadingDialogProxy;
import sym.com.cn.businesscat.utils.SharedPrefTool;
import sym.com.cn.businesscat.utils.ToastUtil;

/**
 * 系统消息Fragment
 */
public class MsgSystemFragment extends BaseFragment {
    private static volatile MsgSystemFragment homeInstance = null;
    //系统消息适配器
    private SystemMessageAdapter mSystemMessageAdapter;
    //数据集合
    private List<SystemMessageBean.DataBean> mSystemMessageDatas = new ArrayList<>();
    //RecyclerView
    private BetterRecyclerView mSystemRecyclerView;
    private Context mContext;
    private LoadingDialogProxy mLoadingDialogProxy;
    private ImageView empty_img;
    private TextView empty_text;


    /**
     * Double-checked locking on the volatile field: the outer check skips the lock once an
     * instance exists, and the inner one stops two threads from each creating one.
     */
    public static MsgSystemFragment getInstance() {
        if (homeInstance == null) {
            synchronized (MsgSystemFragment.class) {
                if (homeInstance == null) {
                    homeInstance = new MsgSystemFragment();
                }
            }
        }
        return homeInstance;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        synchronized (MsgSystemFragment.class) {
            // Clears the field only when it still points to this fragment, so destroying an older
            // instance cannot drop a newer one.
            if (homeInstance == this) {
                homeInstance = null;
            }
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getContext();
        mLoadingDialogProxy = new LoadingDialogProxy(mContext);
        View view = inflater.inflate(R.layout.fragment_msg_system, null, false);

        //RecyclerView及其LayoutManager
        mSystemRecyclerView = (BetterRecyclerView) view.findViewById(R.id.rv_system_fragment);
        LinearLayoutManager newLinearLayoutManager = new LinearLayoutManager(getContext());
        mSystemRecyclerView.setLayoutManager(newLinearLayoutManager);

        empty_img = (ImageView) view.findViewById(R.id.empty_img);
        empty_img.setImageResource(R.drawable.message_system_empty);
        empty_text = (TextView) view.findViewById(R.id.empty_text);
        empty_text.setText("您还没有收到系统消息");
        return view;
    }

    @Override
    protected void initData() {
        // The dialog is closed in the request's onFinish.
        mLoadingDialogProxy.showProgressDialog();
       getMessageData();
    }



    @Override
    protected void initImmersionBar() {

    }


    /**
     * 获取消息
     */
    private void getMessageData() {
        // The signature is an MD5 over token plus this same currentTime, keyed by
        // AppApi.SECRET_KEY, so the time sent must match the one signed.
        String currentTime = DataTool.getYMDMS(System.currentTimeMillis());
        String token = SharedPrefTool.getString(getContext(), "personal", "token");

        OkGo.<String>post(AppApi.SYM_SERVICE).params("transid", AppApi.SYSTEM_MESSAGE)
                .params("token", token)
                .params("submittime", currentTime)
                .params("signature", EncryptTool.encryptMD5ToString(token + currentTime, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {


                        L.e("我的系统消息详细 (M027)--" + response.body());
                        // A null bean means the body could not be parsed; that path only shows a
                        // failure toast and changes no views.
                        SystemMessageBean systemMessageBean = JsonToObjectUtils.json2SystemMessageBean(response.body());
                        if (systemMessageBean != null) {
                            String responseCode = systemMessageBean.getRespcode();
                            if ("000".equals(responseCode)) {
                                L.e(responseCode);

                                // The list view is shown on any "000" reply; the placeholder below
                                // decides whether anything appears empty.
                                mSystemRecyclerView.setVisibility(View.VISIBLE);
                                List<SystemMessageBean.DataBean> msgDatas = systemMessageBean.getData();
                                // An empty or null list leaves earlier rows and the adapter
                                // untouched. On the first load that keeps the list empty, so the
                                // placeholder becomes visible; after an earlier load the old rows
                                // stay and it stays hidden.
                                if (msgDatas != null && msgDatas.size() > 0) {
                                    mSystemMessageDatas.clear();
                                    mSystemMessageDatas.addAll(msgDatas);
                                    setListData();
                                }
                                // The empty placeholder shows only while nothing is listed.
                                int emptyVisibility = mSystemMessageDatas.isEmpty() ? View.VISIBLE : View.GONE;
                                empty_img.setVisibility(emptyVisibility);
                                empty_text.setVisibility(emptyVisibility);
                            } else {
                                // The raw response code is handed to ErrorToastProxy to choose the
                                // message shown.
                                ErrorToastProxy.toastErrorMsg(mContext, responseCode);
                            }
                        } else {
                            ToastUtil.show(mContext, "获取数据失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        L.e(response);
                        // Network failure only shows a toast; the list and placeholder keep their
                        // previous state.
                        ToastUtil.show(mContext, "网络异常，请检查网络");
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

    private void setListData() {
        // The adapter wraps the fragment's own list, and a new adapter is set after each
        // successful load with rows.
        mSystemMessageAdapter = new SystemMessageAdapter(getContext(), mSystemMessageDatas);
        mSystemRecyclerView.setAdapter(mSystemMessageAdapter);
    }

}
