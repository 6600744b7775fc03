/*
 * Loads and displays the signed-in user's purchased online courses. initView inflates the layout,
 * sets up the empty-state panel and looks up the content, error and list views. initData then
 * shows a loading dialog and calls getPurchasedCourse, which posts a signed request. The response
 * decides which of three sibling panels is visible: the course list, an empty state for code
 * "411", or an error panel with a reload button after a network failure. Tapping a course does not
 * navigate; it posts a PlayCourseIdChangeEvent on the default EventBus for whichever subscriber
 * plays courses.
 */
package sym.com.cn.businesscat.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseFragment;
import sym.com.cn.businesscat.bean.PurchasedCourseBean;
import sym.com.cn.businesscat.ui.activity.SearchResultAct;
import sym.com.cn.businesscat.ui.adapter.PurchasedCourseAdapter;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.BaseEvents;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.LoadingDialogProxy;
import sym.com.cn.businesscat.utils.UserInfoUtils;

/**
 * @explain 已购课程页.
 */
public class PurchasedCoursesFrag extends BaseFragment{
    private Context mContext;
    private LoadingDialogProxy mLoadingDialogProxy;
    private View fragmentView;
    private View mErrorView;
    private View mContentView;
    private View mEmptyView;
    private RecyclerView mRvCourse;

    /**
     * Creates the fragment with an empty argument Bundle, so callers never pass parameters.
     */
    public static PurchasedCoursesFrag newInstance() {
        Bundle bundle = new Bundle();
        PurchasedCoursesFrag fragment = new PurchasedCoursesFrag();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The callbacks below dereference every view field assigned here. initEmptyView can only run
     * after fragmentView is inflated, because it searches that view's children.
     */
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //得到上下文
        mContext = getContext();
        mLoadingDialogProxy = new LoadingDialogProxy(mContext);
        fragmentView = inflater.inflate(R.layout.fragment_purchased_course, container, false);
        //初始化emptyView
        initEmptyView();
        mErrorView = fragmentView.findViewById(R.id.error_view_purchased_course_frag);
        mContentView = fragmentView.findViewById(R.id.container_content_purchased_course);
        mRvCourse = fragmentView.findViewById(R.id.rv_purchased_course_frag);
        mRvCourse.setLayoutManager(new LinearLayoutManager(mContext));

        return fragmentView;
    }

    @Override
    protected void initData() {
        // This dialog is dismissed in the request's onFinish. A reload from the error panel calls
        // getPurchasedCourse directly, so no dialog is shown again then.
        mLoadingDialogProxy.showProgressDialog();
        getPurchasedCourse();
    }

    private void getPurchasedCourse() {
        // The same time string is sent as submittime and also feeds the signature, so both must
        // come from this one value. The signature input is time + "3" + the transaction id, where
        // "3" mirrors the type parameter.
        String time = DataTool.getYMDMS(System.currentTimeMillis());
        final String userToken = UserInfoUtils.getPersonalToken(mContext);
        OkGo.<String>post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
                .params("transid", AppApi.ONLINE_COURSE_RELATED)
                .params("type", 3)
                .params("submittime", time)
                .params("token", userToken)
                .params("signature", EncryptTool.encryptMD5ToString(time + "3" + AppApi.ONLINE_COURSE_RELATED, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    // Only respcode "000" with a non-null bean and non-null data reaches
                    // setPurchasedCourse. A missing bean or data, or unparsable JSON, calls
                    // doWithoutCourse with empty strings, which leads to the toast path. Any other
                    // code is passed on as received.
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("已购课程"+response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String respCode = jsonObject.optString("respcode");
                            String respMsg = jsonObject.optString("resmsg");
                            if ("000".equals(respCode)){
                                PurchasedCourseBean bean = JsonToObjectUtils.json2PurchasedCourseBean(response.body());
                                if (bean!=null) {
                                    PurchasedCourseBean.DataBean dataBean = bean.getData();
                                    if (dataBean!=null) {
                                        setPurchasedCourse(dataBean);
                                    }else {
                                        doWithoutCourse("","");
                                    }
                                }else {
                                    doWithoutCourse("","");
                                }
                            }else {
                                doWithoutCourse(respCode,respMsg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            doWithoutCourse("","");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A network failure hides the content and empty panels and shows the error
                        // panel. The reload listener is set anew on every failure, replacing the
                        // previous one. ButtonUtils filters fast repeat taps, keyed on the
                        // button's view id.
                        super.onError(response);
                        mContentView.setVisibility(View.GONE);
                        mEmptyView.setVisibility(View.GONE);
                        mErrorView.setVisibility(View.VISIBLE);
                        mErrorView.findViewById(R.id.tv_reload_network_error).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (!ButtonUtils.isFastDoubleClick(view.getId())){
                                    getPurchasedCourse();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Guards the dismissal in case the proxy is null when the request
                        // finishes.
                        if (mLoadingDialogProxy!=null){
                            mLoadingDialogProxy.dismissProgressDialog();
                        }
                    }
                });
    }

    /**
     * Panels switch and a new adapter is attached only when the list has at least one entry. A
     * null or empty list leaves every panel's visibility as it was.
     */
    private void setPurchasedCourse(PurchasedCourseBean.DataBean dataBean) {
        final List<PurchasedCourseBean.DataBean.PurchasedCourseEntity> purchasedCourseEntities = dataBean.getMy_course();
        if (purchasedCourseEntities!=null&&purchasedCourseEntities.size()>0){
            mErrorView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.GONE);
            mContentView.setVisibility(View.VISIBLE);
            PurchasedCourseAdapter adapter = new PurchasedCourseAdapter(mContext,purchasedCourseEntities);
            mRvCourse.setAdapter(adapter);
            adapter.setOnItemClickCallback(new PurchasedCourseAdapter.OnItemClickCallback() {
                @Override
                public void onItemClick(View view, int position) {
                    // position indexes the same captured list that was handed to the adapter, so
                    // both stay aligned as long as the list is not replaced.
                    int course_id = purchasedCourseEntities.get(position).getCourse_id();
                    //通知播放的课程切换
                    BaseEvents.PlayCourseIdChangeEvent event = new BaseEvents.PlayCourseIdChangeEvent();
                    event.setCourseId(course_id);
                    EventBus.getDefault().post(event);
                }
            });
        }
    }

    /**
     * Only code "411" shows the empty panel. Every other code, including the empty strings passed
     * for parse failures or missing data, goes to ErrorToastProxy with the code and message, and
     * the panels are not changed.
     */
    private void doWithoutCourse(String respCode,String respMsg) {
        if ("411".equals(respCode)){
            mContentView.setVisibility(View.GONE);
            mErrorView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        }else {
            ErrorToastProxy.responseCodeError(mContext,respCode,respMsg);
        }
    }

    /**
     * 初始化emptyView
     */
    private void initEmptyView() {
        // The empty panel is a shared layout whose image, description and action button are filled
        // in here for this page.
        mEmptyView = fragmentView.findViewById(R.id.empty_view_purchased_course_frag);
        ImageView ivEmptyView = mEmptyView.findViewById(R.id.iv_empty_view_without_data);
        ivEmptyView.setImageResource(R.drawable.placeholder_without_course_data);
        TextView tvDescription =  mEmptyView.findViewById(R.id.tv_description_empty_view_without_data);
        tvDescription.setText("您还没有购买任何在线课程");
        TextView tvOperate = mEmptyView.findViewById(R.id.tv_operate_empty_view_without_data);
        tvOperate.setText("去看看");
        tvOperate.setVisibility(View.VISIBLE);
        // The action button opens SearchResultAct with a fixed keyword extra and a searchType of
        // "commodity".
        tvOperate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, SearchResultAct.class);
                intent.putExtra("keyword", "教程");
                intent.putExtra("searchType", "commodity");
                startActivity(intent);
            }
        });
    }

}
