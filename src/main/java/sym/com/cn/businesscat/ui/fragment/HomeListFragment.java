/*
 * Shows a two-column staggered grid of home list items for one module id, requested page by page
 * through a signed POST. The factory stores the module id in the fragment arguments. initView
 * inflates the layout into the view field, and initData reads that field to find the recycler, so
 * it depends on initView having run. initData then wires the adapter and listeners and requests
 * page 1. scrollRvToTop may be called at any time.
 */
package sym.com.cn.businesscat.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.yc.library.AgileRecyclerView;
import com.yc.library.listener.OnLoadMoreListener;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseFragment;
import sym.com.cn.businesscat.ui.adapter.HomeListAdapter;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.SharedPrefTool;
import sym.com.cn.businesscat.utils.helper.LoginHelper;

public class HomeListFragment extends BaseFragment {

    private HomeListAdapter mAdapter;
    private AgileRecyclerView mRecyclerView;
    private int mPageIndex = 1;
    private View view;
    private Context mContext;

    /**
     * Create instances through this factory, since getHomeListData reads "mod_id" from the
     * arguments and sends it as "mid".
     */
    public static HomeListFragment newInstance(String modId) {
        HomeListFragment fragment = new HomeListFragment();
        Bundle arguments = new Bundle();
        arguments.putString("mod_id", modId);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_home_skill_list, container, false);
        return view;
    }

    @Override
    protected void initData() {
        mContext = getContext();
        mRecyclerView = view.findViewById(R.id.rv_home_page_list);
        // Two columns that scroll vertically, so items of different heights pack into staggered
        // rows.
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mAdapter = new HomeListAdapter(getActivity(), mContext, new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Each load-more event requests the page currently held in mPageIndex.
                getHomeListData(mPageIndex);
            }
        });

        mAdapter.setOnItemClickCallBack(new HomeListAdapter.OnItemClickCallBack() {
            @Override
            public void onItemClick(View rootView, int position) {
                // A tap on any item runs the default login check against the hosting activity.
                LoginHelper loginHelper = new LoginHelper();
                loginHelper.isLoginDefault(getActivity(), new LoginHelper.LoginCallback() {
                    @Override
                    public void loginResultCallback() {
                    }
                });
            }
        });

        // Reset before the first request so a rebuilt view starts again from page 1.
        mPageIndex = 1;
        getHomeListData(mPageIndex);
    }

    private void getHomeListData(int pageIndex) {
        // The same timestamp string is sent as submittime and included in the signature, so both
        // must come from this one value.
        String submitTime = DataTool.getYMDMS(System.currentTimeMillis());
        String userToken = SharedPrefTool.getString(mContext, "personal", "token");
        // Signature covers submit time, list type and transaction id
        String signatureStr = submitTime + "2" + AppApi.HOME_LIST;
        // The signed string joins submit time, the literal "2" and the transaction id, and the "2"
        // must match the type parameter sent below. The MD5 digest is keyed with the app secret.
        String signature = EncryptTool.encryptMD5ToString(signatureStr, AppApi.SECRET_KEY);
        PostRequest<String> stringPostRequest = OkGo.<String>post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
                .params("transid", AppApi.HOME_LIST)
                .params("type", "2")
                .params("token", userToken)
                .params("page", pageIndex)
                .params("mid", getArguments().getString("mod_id"))
                .params("submittime", submitTime)
                .params("signature", signature);

        stringPostRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Shows a generic submit-failure toast labelled with this list's name.
                ErrorToastProxy.submitDataError(mContext, "首页列表数据");
            }
        });
    }

    public void scrollRvToTop() {
        // Guards calls made before initData has found the recycler.
        if (mRecyclerView != null) {
            mRecyclerView.scrollToPosition(0);
        }
    }
}
