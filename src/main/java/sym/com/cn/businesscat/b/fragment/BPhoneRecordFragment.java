/*
 * Shows the company's phone consultation records in a single list without paging, and on every
 * resume it fetches and stores the company privilege values. initData shows a progress dialog and
 * calls getPhoneRecordData, whose success path replaces mDatas and builds a new adapter in
 * setHomeDefaultData, and onFinish closes the dialog. getPopularizeStatus runs apart from the list
 * request and saves seven values through UserInfoUtils. Once an adapter exists, the fragment tells
 * it to release its player on pause and its handler on destroy.
 */
package sym.com.cn.businesscat.b.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseFragment;
import sym.com.cn.businesscat.bean.BPhoneConsultationBean;
import sym.com.cn.businesscat.bean.BPopularizationStatusBean;
import sym.com.cn.businesscat.customview.BetterRecyclerView;
import sym.com.cn.businesscat.ui.adapter.BSearchRecordAdapter;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.LoadingDialogProxy;
import sym.com.cn.businesscat.utils.SharedPrefTool;
import sym.com.cn.businesscat.utils.ToastUtil;
import sym.com.cn.businesscat.utils.UserInfoUtils;

public class BPhoneRecordFragment extends BaseFragment {

    private BetterRecyclerView mRecyclerView;

    private Context mContext;
    private BSearchRecordAdapter mAdapter;
    private List<BPhoneConsultationBean.PhoneConsultationEntity> mDatas = new ArrayList<>();
    /**
     * Never changed in this class, so every list request is for page 1.
     */
    private int mPageIndex = 1;
    private ImageView mIvCollectEmpty;
    private TextView mTvCollectEmpty;
    private LoadingDialogProxy mLoadingDialogProxy;

    public static BPhoneRecordFragment newInstance(String title) {

        BPhoneRecordFragment fragment = new BPhoneRecordFragment();
        // 设置参数
        Bundle bundle = new Bundle();
        // The title is stored under "title" for whatever reads the fragment's arguments.
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Set before the loading dialog is built, because the dialog, every request and every
        // adapter use it.
        mContext = getContext();
        mLoadingDialogProxy = new LoadingDialogProxy(mContext);

        // 加载布局
        View view = inflater.inflate(R.layout.fragment_bphone_record, container, false);
        mIvCollectEmpty = view.findViewById(R.id.iv_b_phone_record_empty_state);
        mTvCollectEmpty = view.findViewById(R.id.tv_b_phone_record_empty_state);

        //初始化RecyclerView
        mRecyclerView = (BetterRecyclerView) view.findViewById(R.id.recycler_view_b_phone_record);
        //初始化 RecyclerView 的布局管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        //设置管理器
        mRecyclerView.setLayoutManager(linearLayoutManager);

        return view;
    }


    @Override
    protected void initData() {
        mLoadingDialogProxy.showProgressDialog();

        getPhoneRecordData(mPageIndex);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, including the first, so the saved privilege values are fetched
        // again each time the fragment comes back into view.
        getPopularizeStatus();
    }

    @Override
    public void onPause() {
        super.onPause();

        if (mAdapter != null) {
            // An adapter exists only after a list has loaded; before that nothing is released.
            mAdapter.releasePlayer();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mAdapter != null) {
            // The handler is released on destroy, after onPause has already released the player.
            mAdapter.releaseHandler();
        }
    }


    /**
     * 获取电话咨询记录
     */
    private void getPhoneRecordData(final int pageNum) {
        // Unlike the online record request, no page parameter is sent, and the signature is the
        // MD5 of the token followed by the timestamp, keyed with AppApi.SECRET_KEY; pageNum is
        // used only for the empty-state check below.
        String token = SharedPrefTool.getString(mContext, "company", "token");
        String ymdms = DataTool.getYMDMS(System.currentTimeMillis());
        PostRequest<String> request = OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("token", token)
                .params("transid", AppApi.B_PHONE_CONSULATION)
                .params("submittime", ymdms)
                .params("signature", EncryptTool.encryptMD5ToString(token + ymdms, AppApi.SECRET_KEY));
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                L.e("电话咨询管理M206- " + response.body());
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    String resCode = jsonObject.optString("respcode");
                    if ("000".equals(resCode)) {
                        BPhoneConsultationBean bPhoneConsultationBean = JsonToObjectUtils.json2BPhoneConsulationBean(response.body());
                        if (bPhoneConsultationBean != null) {
                            List<BPhoneConsultationBean.PhoneConsultationEntity> data = bPhoneConsultationBean.getData();
                            // A "000" reply with no rows shows a toast and leaves the previous
                            // list and the empty-state views as they were.
                            if (data != null && data.size() > 0){
                                //请求成功，并取到数据
                                mIvCollectEmpty.setVisibility(View.GONE);
                                mTvCollectEmpty.setVisibility(View.GONE);

                                // Each successful load replaces the whole list.
                                mDatas.clear();
                                mDatas.addAll(data);
                                setHomeDefaultData();
                            }else{
                                ToastUtil.show(mContext,"获取数据失败，数据出错了");
                            }
                        } else {
                            ToastUtil.show(mContext,"获取数据失败，数据出错了");
                        }
                    } else if ("411".equals(resCode)) {
                        // pageNum is always 1 here, so a "411" reply always shows the empty-state
                        // views, and an adapter left from an earlier load is set to status 2.
                        if (pageNum == 1) {
                            //第一页没有取到数据时显示空状态
                            mIvCollectEmpty.setVisibility(View.VISIBLE);
                            mTvCollectEmpty.setVisibility(View.VISIBLE);
                        }

                        if (mAdapter != null) {
                            mAdapter.changeLoadStatus(2);
                        }
                    } else {
                        // Other codes are reported with the server's "resmsg" text.
                        ErrorToastProxy.responseCodeError(mContext, resCode, jsonObject.optString("resmsg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception while parsing or updating views falls back to a generic
                    // data-error toast.
                    ErrorToastProxy.obtainDataError(mContext, "");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                L.e(response.body());
                // A network failure leaves the current list as it is; onFinish still closes the
                // dialog.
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

    private void setHomeDefaultData() {
        // A new adapter is built on every successful load, and it takes the activity as well as
        // the context.
        mAdapter = new BSearchRecordAdapter(getActivity(), mContext, mDatas);

        // 没有加载更多
        mAdapter.changeLoadStatus(2);
        mRecyclerView.setAdapter(mAdapter);
    }

    //返回商户权益定义
    private void getPopularizeStatus() {
        String ymdms = DataTool.getYMDMS(System.currentTimeMillis());
        String token = SharedPrefTool.getString(mContext, "company", "token");
        // Signed in the same way as the phone record request, with the MD5 of the token plus the
        // timestamp keyed with AppApi.SECRET_KEY.
        PostRequest<String> request = OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid", AppApi.B_POPULARIZATION_STATUS)
                .params("token", token)
                .params("submittime", ymdms)
         .params("signature", EncryptTool.encryptMD5ToString(token + ymdms, AppApi.SECRET_KEY));
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());

                    String respCode = jsonObject.optString("respcode");

                    // Only a "000" reply with a parsed, non-null data object saves anything; any
                    // other reply leaves the stored values unchanged.
                    if ("000".equals(respCode)) {

                        BPopularizationStatusBean bPopularizationStatusBean = JsonToObjectUtils.json2BPopularizationStatus(response.body());
                        if (bPopularizationStatusBean != null) {
                            BPopularizationStatusBean.PopularizationStatusEntity data = bPopularizationStatusBean.getData();
                            if (data != null){
                                String daily_status = data.getDaily_status();
                                String one = data.getOne();
                                String two = data.getTwo();
                                String three = data.getThree();
                                String four = data.getFour();
                                String five = data.getFive();
                                String six = data.getSix();

                                // The daily status and the six numbered values are saved as
                                // received, in this order.
                                UserInfoUtils.saveCompanyPrivilege(mContext,daily_status,one,two,three,four,five,six);
                            }
                        }
                    }
                } catch (JSONException e) {
                    // A malformed body is only logged and shows nothing to the user.
                    e.printStackTrace();
                }
            }
        });
    }

}
