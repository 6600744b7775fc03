/*
 * Shows a two-column staggered grid of recipes in one of two modes, chosen by the "type" argument.
 * In "collect" mode it loads the recipes collected into a plan. In "php" mode it loads a user's
 * published recipes and adds a search header. Both requests post to the same endpoint with a
 * different transid, and both responses go through setAdapterData, which binds a page and advances
 * mPageIndex. Edit commands arrive as sticky EventBus CollectionEvents that select, delete or move
 * items, and selection counts are posted back as "select_num". mPageIndex is shared by every
 * request: it is reset to 1 by initData and by a search, and advanced only after a non-empty page.
 */
package sym.com.cn.businesscat.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.yc.library.AgileRecyclerView;
import com.yc.library.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseFragment;
import sym.com.cn.businesscat.bean.MenuPHPBean;
import sym.com.cn.businesscat.ui.adapter.MenuPHPCollectAdapter;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.BaseEvents;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.MoveCollectRequest;
import sym.com.cn.businesscat.utils.SharedPrefTool;
import sym.com.cn.businesscat.utils.SoftKeyboardTool;
import sym.com.cn.businesscat.utils.helper.CollectHelper;

/**
 * 收藏的菜谱和PHP菜谱
 */
public class MenuPHPCollectFragment extends BaseFragment {

    /**
     * Kept separately from mContext because SoftKeyboardTool.hideKeyboard takes an Activity.
     */
    private Activity mActivity;

    private AgileRecyclerView mRecyclerView;
    private MenuPHPCollectAdapter mAdapter;
    /**
     * Only "collect" and "php" trigger loading; any other value leaves the list empty and adds no
     * header.
     */
    private String mType;//主类型
    /**
     * Next page to request; while it is 1, bindView replaces the list instead of appending to it.
     */
    private int mPageIndex = 1;//页数
    private LinearLayout llRecyclerView;
    private LinearLayout mLLEmpty;
    private Context mContext;
    private StaggeredGridLayoutManager layoutManager;
    /**
     * Sent as the "keywork" parameter of the recipe request; initData sets it to "" and the search
     * key sets it to the trimmed input.
     */
    private String mKeywork;//搜索
    /**
     * Filled by delete and move, joined with commas for the request, and emptied in the listener's
     * onFinish so the next request starts empty.
     */
    private ArrayList<Integer> planConIdList;//选中条目的plan_con_id集合

    public MenuPHPCollectFragment() {
    }

    /**
     * user_id is sent as "user_id" in the recipe request and as "to_id" in the collect request;
     * plan_id is used by the collect, delete and move requests.
     */
    public static MenuPHPCollectFragment newInstance(String type, String user_id, String planId) {
        MenuPHPCollectFragment fragment = new MenuPHPCollectFragment();

        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("user_id", user_id);
        bundle.putString("plan_id", planId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_menu_php_collect, container, false);

        mLLEmpty = view.findViewById(R.id.ll_collect_empty_state);
        TextView tvEmptyState = view.findViewById(R.id.tv_collect_empty_state);
        tvEmptyState.setText("暂无菜谱");

        mContext = getActivity();
        mActivity = getActivity();
        planConIdList = new ArrayList<>();

        llRecyclerView = view.findViewById(R.id.ll_rv_collect);
        mRecyclerView = view.findViewById(R.id.recycler_view_collect_image);
        // Two vertical columns; item heights may differ, giving the waterfall layout.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);//瀑布流布局

        // Read before the load-more listener and the adapter are set up, since both depend on it.
        mType = getArguments().getString("type");//分类
        //上拉加载
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if ("collect".equals(mType)) {//收藏
                    getCollectInfoData();
                } else if ("php".equals(mType)) {//PHP菜谱
                    getCoursePhpData();
                }
            }
        });

        //adapter
        mAdapter = new MenuPHPCollectAdapter(mContext, mType);
        mRecyclerView.setAdapter(mAdapter);

        setClick();

        // PHP 菜谱条目添加头布局
        if ("php".equals(mType)) {
            // Only the recipe mode gets the search header; the collect mode has no keyword
            // parameter.
            View header = LayoutInflater.from(mContext).inflate(R.layout.item_php_search, null);
            TextView tv_header = header.findViewById(R.id.tv_search_hint);
            tv_header.setText("搜用户菜谱");//搜索提示
            EditText et_header = header.findViewById(R.id.et_search_php);
            //设置键盘监听
            et_header.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    //判断是否是“搜索”键
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        mPageIndex = 1;
                        mKeywork = v.getText().toString().trim();//获取关键词
                        getCoursePhpData();
                        //隐藏键盘
                        SoftKeyboardTool.hideKeyboard(mActivity);
                        return true;
                    }
                    return false;
                }
            });

            //设置头布局
            mRecyclerView.setHeaderView(header);
        }

        return view;
    }

    //点击
    private void setClick() {
        // Only the select icon is handled: a value of 1 becomes 0 and any other value becomes 1.
        // The whole list is then recounted and posted, e.g. selects 1,0,1 with a click on the
        // second item posts "3".
        mAdapter.setOnItemClickCallBack(new MenuPHPCollectAdapter.OnItemClickCallBack() {
            @Override
            public void onItemClick(View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_collection_select:
                        MenuPHPBean.DataBean.ListBean listBean = mAdapter.getData().get(position);
                        int select = listBean.getSelect();
                        if (select == 1) {
                            listBean.setSelect(0);
                            // The "select" payload lets the adapter rebind only the selection
                            // state instead of the whole item.
                            mAdapter.notifyItemChanged(position, "select");
                        } else {
                            listBean.setSelect(1);
                            mAdapter.notifyItemChanged(position, "select");
                        }

                        int selectNum = 0;
                        for (int k = 0; k < mAdapter.getData().size(); k++) {
                            MenuPHPBean.DataBean.ListBean listBeanChange = mAdapter.getData().get(k);
                            if (listBeanChange.getSelect() == 1) {
                                selectNum++;
                            }
                        }

                        EventBus.getDefault().post(new BaseEvents.CollectionEvent("select_num", String.valueOf(selectNum)));
                        break;
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Each initial load starts again from page 1, so earlier pages are replaced rather than
        // extended.
        mPageIndex = 1;
        if ("collect".equals(mType)) {//收藏
            getCollectInfoData();
        } else if ("php".equals(mType)) {//PHP菜谱
            mKeywork = "";
            getCoursePhpData();
        }
    }

    //请求PHP菜谱数据
    private void getCoursePhpData() {
        L.e("关键词 mKeywork:" + mKeywork);

        // The token stored under "personal" is sent with every request here.
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        String submittime = DataTool.getYMDMS(System.currentTimeMillis());

        String id_user = getArguments().getString("user_id");//用户id（发布人id）
        // The signature is built from submittime, the type value 2 and the transid, keyed with
        // AppApi.SECRET_KEY, so changing the "type" parameter needs the same change in the
        // signature.
        OkGo.<String>post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
                .params("keywork", mKeywork)//搜索
                .params("token", token)
                .params("type", 2)
                .params("user_id", id_user)
                .params("page", mPageIndex)
                .params("transid", AppApi.CREAT_ATTENTION)
                .params("submittime", submittime)
                .params("signature", EncryptTool.encryptMD5ToString(submittime + 2 + AppApi.CREAT_ATTENTION, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("个人主页菜谱列表(M050) 2 - " + response.body());
                        setAdapterData(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        L.e(response.body());

                        // mPageIndex is not changed on error, so the next load-more asks for the
                        // same page again.
                        ErrorToastProxy.submitNetError(mContext, "获取数据失败");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    //设置菜谱Adapter数据
    private void setAdapterData(String json) {
        // respcode "000" binds data, "411" means no data, and any other code shows the server
        // message read from "resmsg".
        try {
            JSONObject jsonObject = new JSONObject(json);
            String respCode = jsonObject.optString("respcode");
            String respMsg = jsonObject.optString("resmsg");

            if ("000".equals(respCode)) {//获取数据成功
                MenuPHPBean menuPHPBean = JsonToObjectUtils.json2MenuPHPBean(json);
                if (menuPHPBean != null) {
                    List<MenuPHPBean.DataBean.ListBean> menuList = menuPHPBean.getData().getList();
                    // A "000" response with a null or empty list changes nothing, and the page
                    // index stays the same.
                    if (menuList != null && menuList.size() > 0) {
                        llRecyclerView.setVisibility(View.VISIBLE);//服务器有数据才显示布局
                        mLLEmpty.setVisibility(View.GONE);
                        bindView(menuList);
                        // Incremented only after bindView, because bindView uses the current value
                        // to choose between replacing and appending.
                        mPageIndex++;
                    }
                }
                //没有数据
            } else if ("411".equals(respCode)) {
                // "411" on the first page switches to the empty-state layout; on later pages it
                // only marks the list as having no more items.
                if (mPageIndex == 1) {
                    llRecyclerView.setVisibility(View.GONE);//隐藏布局
                    mLLEmpty.setVisibility(View.VISIBLE);//显示空布局
                } else {
                    mRecyclerView.setLoadMoreState(3);//没有更多了
                }
                //服务器数据异常
            } else {
                ErrorToastProxy.responseCodeError(mContext, respCode, respMsg);
            }
        } catch (JSONException e) {
            // Malformed JSON is logged and reported with a toast; the list and page index are left
            // unchanged.
            L.e("获取数据失败" + e.getMessage());
            ErrorToastProxy.submitDataError(mContext, "获取数据失败");
        }
    }

    //将数据填充到条目上
    private void bindView(List<MenuPHPBean.DataBean.ListBean> menuList) {
        // Page 1 clears the old items and sets the new list. Later pages append and report the
        // inserted range, e.g. 10 existing + 10 new gives size 20, start 10, count 10.
        if (mPageIndex == 1) {
            mRecyclerView.resetLoadMoreState();
            if (mAdapter.getData() != null) {
                mAdapter.getData().clear();
            }
            mAdapter.setData(menuList);
            mAdapter.notifyDataSetChanged();
        } else if (mPageIndex > 1) {
            mRecyclerView.setLoadMoreCompleted();
            mAdapter.getData().addAll(menuList);
            mAdapter.notifyItemRangeInserted(mAdapter.getData().size() - menuList.size(), menuList.size());
        }
        // Applied after both branches, so load-more state is set to 0 whether the page replaced or
        // extended the list.
        mRecyclerView.setLoadMoreState(0);
    }

    //请求收藏数据
    private void getCollectInfoData() {

        String token = SharedPrefTool.getString(mContext, "personal", "token");
        String submittime = DataTool.getYMDMS(System.currentTimeMillis());

        // The collect request sends type "10" and resource_type "7" with transid
        // COLLECTION_RELATED, and signs submittime + 10 + transid, so its type and signature must
        // stay in step.
        String planId = getArguments().getString("plan_id");//计划id
        String to_id = getArguments().getString("user_id");//用户id（发布人id）
        OkGo.<String>post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
                .params("token", token)
                .params("page", mPageIndex)
                .params("plan_id", planId)//计划id
                .params("to_id", to_id)//用户id
                .params("type", "10")
                .params("resource_type", "7")
                .params("transid", AppApi.COLLECTION_RELATED)
                .params("submittime", submittime)
                .params("signature", EncryptTool.encryptMD5ToString(submittime + 10 + AppApi.COLLECTION_RELATED, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("m001 10 -" + response.body());
                        // Shares setAdapterData with the recipe request, so the "000"/"411"
                        // handling and paging are the same for both modes.
                        setAdapterData(response.body());

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        L.e(response.body());

                        ErrorToastProxy.submitNetError(mContext, "获取数据失败");
                    }
                });
    }

    @Override
    protected void registEventBus() {
        // The isRegistered checks allow these methods to be called repeatedly without registering
        // twice or unregistering an object that is not registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void unRegistEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    //EventBus接收消息
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void editData(BaseEvents.CollectionEvent event) {
        switch (event.getMessage()) {
            case "edit_0"://进入编辑收藏
                // Edit state "1" is passed to the adapter, and every item is rebound with the
                // "select" payload so the new state shows.
                mAdapter.setEditState("1");
                mAdapter.notifyItemRangeChanged(0, mAdapter.getData().size(), "select");
                break;
            case "edit_cancel_0"://取消编辑
                // Clears every selection before leaving edit mode, so reentering edit mode starts
                // with nothing selected.
                for (int k = 0; k < mAdapter.getData().size(); k++) {
                    MenuPHPBean.DataBean.ListBean listBeanSelectState = mAdapter.getData().get(k);//非编辑状态
                    listBeanSelectState.setSelect(0);
                }
                mAdapter.setEditState("0");

                mAdapter.notifyItemRangeChanged(0, mAdapter.getData().size(), "select");
                break;
            case "edit_select_all_0"://全选
                for (int k = 0; k < mAdapter.getData().size(); k++) {
                    MenuPHPBean.DataBean.ListBean listBeanAll = mAdapter.getData().get(k);
                    listBeanAll.setSelect(1);
                }
                mAdapter.notifyItemRangeChanged(0, mAdapter.getData().size(), "select");

                // After select-all, every item is selected, so the posted count is the list size.
                int selectAllNum = mAdapter.getData().size();
                EventBus.getDefault().post(new BaseEvents.CollectionEvent("select_num", String.valueOf(selectAllNum)));
                break;
            case "edit_unselect_all_0"://取消全选
                for (int k = 0; k < mAdapter.getData().size(); k++) {
                    MenuPHPBean.DataBean.ListBean listBeanUnALL = mAdapter.getData().get(k);
                    listBeanUnALL.setSelect(0);
                }
                mAdapter.notifyItemRangeChanged(0, mAdapter.getData().size(), "select");
                break;
            case "delete_0"://删除收藏
                // Selected rows are collected through the iterator. They leave the adapter data
                // only in onSuccess, together with the view refresh.
                final List<MenuPHPBean.DataBean.ListBean> deletedBeans = new ArrayList<>();
                Iterator<MenuPHPBean.DataBean.ListBean> iterator = mAdapter.getData().iterator();
                while (iterator.hasNext()) {
                    MenuPHPBean.DataBean.ListBean next = iterator.next();
                    if (next.getSelect() == 1) {
                        // Ids are appended to planConIdList, e.g. selected ids 12 and 15 are sent
                        // as "12,15".
                        planConIdList.add(next.getPlan_con_id());//添加选中的id
                        deletedBeans.add(next);
                    }
                }

                //请求删除收藏网络
                String planId = getArguments().getString("plan_id");//计划id
                CollectHelper collectHelper = new CollectHelper();
                // The request gets the comma-joined ids and the current plan_id; on success the
                // collected rows are removed, edit state returns to "0" and the whole list is
                // redrawn.
                collectHelper.deleteCollectRequest(mContext, StringUtils.join(planConIdList, ","), planId, new CollectHelper.OnBakcListener() {
                    @Override
                    public void onSuccess(String json) {
                        mAdapter.getData().removeAll(deletedBeans);
                        mAdapter.setEditState("0");
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFinish() {
                        // Emptying the ids here keeps them from being sent again by a later delete
                        // or move.
                        planConIdList.clear();
                    }
                });

                break;

            case "move_0"://移动菜谱收藏
                // The plan to move into comes from the event's second message; the source is the
                // plan_id argument.
                String targetPlanId = event.getMessage2();
                String planId2 = getArguments().getString("plan_id");//原始计划id
                final List<MenuPHPBean.DataBean.ListBean> movedBeans = new ArrayList<>();
                Iterator<MenuPHPBean.DataBean.ListBean> iterator3 = mAdapter.getData().iterator();
                while (iterator3.hasNext()) {
                    MenuPHPBean.DataBean.ListBean next = iterator3.next();
                    if (next.getSelect() == 1) {
                        planConIdList.add(next.getPlan_con_id());//添加选中的id
                        // Same as delete: selected rows stay until the move succeeds, and their
                        // ids are collected for the move request.
                        movedBeans.add(next);
                    }
                }
                //添加到的目标计划id
                new MoveCollectRequest(mContext,
                        StringUtils.join(planConIdList, ","), planId2, targetPlanId, new MoveCollectRequest.OnBakcListener() {
                    @Override
                    public void onSuccess(String json) {
                        // Moved rows leave this list only after the request succeeds, and edit
                        // mode ends at the same time.
                        mAdapter.getData().removeAll(movedBeans);
                        mAdapter.setEditState("0");
                        mAdapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onFinish() {
                        // As with delete, the collected ids are emptied so the next request sends
                        // only its own selection.
                        planConIdList.clear();
                    }
                });

                break;
        }
    }
}
