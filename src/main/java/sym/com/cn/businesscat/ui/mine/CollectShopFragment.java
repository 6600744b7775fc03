/*
 * Shows a plan's collected items in a two-column grid, loading pages from the server on demand and
 * applying edit commands that arrive as EventBus CollectionEvents. newInstance stores to_id and
 * plan_id as arguments. initView builds the grid and adapter, and initData resets the page to 1
 * and fetches. Each successful non-empty response binds its rows and advances mPageIndex, so the
 * load-more listener asks for the following page. Edit events toggle selection or delete or move
 * the selected rows, and selection counts are posted back as "select_num" events. planConIdList is
 * shared by delete and move and is emptied in each request's onFinish callback.
 */
package sym.com.cn.businesscat.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.yc.library.AgileRecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseFragment;
import sym.com.cn.businesscat.bean.CollectionBean;
import sym.com.cn.businesscat.ui.activity.ProductDetailActivity;
import sym.com.cn.businesscat.ui.adapter.CollectionVideoAdapter;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.BaseEvents;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.MoveCollectRequest;
import sym.com.cn.businesscat.utils.SharedPrefTool;
import sym.com.cn.businesscat.utils.helper.CollectHelper;

public class CollectShopFragment extends BaseFragment {

    private Context mContext;
    private LinearLayout mLLEmpty;
    private LinearLayout llRecyclerView;
    private AgileRecyclerView mRecyclerView;
    private StaggeredGridLayoutManager layoutManager;
    private CollectionVideoAdapter mCollectAdapter;
    /**
     * Number of the next page to request. It starts at 1 and grows only after a non-empty page is
     * bound, so bindView sees 1 for the first page and a larger value for appended pages.
     */
    private int mPageIndex = 1;
    /**
     * plan_con_id values of the selected rows for the current delete or move request. They are
     * joined with commas, so [12, 40] is sent as "12,40".
     */
    private ArrayList<Integer> planConIdList;

    /**
     * The two arguments are read back later through getArguments() by the fetch and by the delete
     * and move handlers. A fragment built any other way has no arguments for those calls.
     */
    public static CollectShopFragment newInstance(String to_id, String plan_id) {
        CollectShopFragment fragment = new CollectShopFragment();
        Bundle bundle = new Bundle();
        bundle.putString("to_id", to_id);
        bundle.putString("plan_id", plan_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_collect_image, container, false);
        mLLEmpty = view.findViewById(R.id.ll_collect_empty_state);
        mContext = getActivity();


        planConIdList = new ArrayList<>();
        llRecyclerView = view.findViewById(R.id.ll_rv_collect);
        mRecyclerView = view.findViewById(R.id.recycler_view_collect_image);
        // Two columns, scrolling vertically, with items of uneven height.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // mPageIndex already points at the page after the last one bound, so each load-more
        // request fetches new rows.
        mRecyclerView.setOnLoadMoreListener(() -> getCollectInfoData());
        // The adapter is created here but attached to the RecyclerView only in bindView, when the
        // first page arrives.
        mCollectAdapter = new CollectionVideoAdapter(mContext);
        setClick();
        return view;
    }


    private void setClick() {
        // Clicks are dispatched by the id of the clicked child view: the item body opens the
        // detail screen, and the checkbox toggles selection.
        mCollectAdapter.setOnItemClickCallBack(new CollectionVideoAdapter.OnItemClickCallBack() {
            @Override
            public void onItemClick(View view, int position) {
                switch (view.getId()) {
                    case R.id.rl_item_collection:
                        Intent intent = new Intent(mContext, ProductDetailActivity.class);
                        intent.putExtra("product_Id", String.valueOf(mCollectAdapter.getData().get(position).getResource_id()));
                        // A resource_type of 1 is passed on as the isSmallBProduct flag. Any other
                        // value sends false.
                        intent.putExtra("isSmallBProduct", mCollectAdapter.getData().get(position).getResource_type() == 1);
                        startActivity(intent);
                        break;

                    case R.id.iv_collection_select:
                        CollectionBean.DataBean.ListBean listBean = mCollectAdapter.getData().get(position);
                        // select is kept as 1 or 0. The "select" payload rebinds only the
                        // selection part of the item instead of the whole view.
                        if (listBean.getSelect() == 1) {
                            listBean.setSelect(0);
                            mCollectAdapter.notifyItemChanged(position, "select");
                        } else {
                            listBean.setSelect(1);
                            mCollectAdapter.notifyItemChanged(position, "select");
                        }

                        // The count is rebuilt over the whole list after every toggle, so it
                        // cannot drift. With 3 of 10 rows selected, "3" is posted.
                        int select = 0;
                        for (int i = 0; i < mCollectAdapter.getData().size(); i++) {
                            if (mCollectAdapter.getData().get(i).getSelect() == 1) {
                                select++;
                            }
                        }
                        EventBus.getDefault().post(new BaseEvents.CollectionEvent("select_num", String.valueOf(select)));
                        break;
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Resetting to 1 makes the first response replace the adapter data instead of appending to
        // it.
        mPageIndex = 1;
        getCollectInfoData();
    }

    private void getCollectInfoData() {
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        long currentTimeMillis = System.currentTimeMillis();
        String submittime = DataTool.getYMDMS(currentTimeMillis);
        String planId = getArguments().getString("plan_id");
        String to_id = getArguments().getString("to_id");
        // The signed string joins submittime, the same "10" sent as type, and the transid. It is
        // then signed with AppApi.SECRET_KEY, so these parts must stay in step with the params
        // below.
        String str = submittime + "10" + AppApi.COLLECTION_RELATED;
        OkGo.<String>post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
                .params("token", token)
                .params("page", mPageIndex)
                .params("plan_id", planId)
                .params("to_id", to_id)
                .params("type", "10")
                .params("resource_type", "6")

                .params("transid", AppApi.COLLECTION_RELATED)
                .params("submittime", submittime)
                .params("signature", EncryptTool.encryptMD5ToString(str, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("m001 10 -" + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String respcode = jsonObject.optString("respcode");
                            String resmsg = jsonObject.optString("resmsg");
                            // On "000", rows are bound only when the list is non-empty. An empty
                            // list leaves the page number and the views unchanged.
                            if ("000".equals(respcode)) {
                                CollectionBean collectionBean = JsonToObjectUtils.json2CollectImageBean(response.body());
                                if (collectionBean != null) {
                                    List<CollectionBean.DataBean.ListBean> dataBeans = collectionBean.getData().getList();
                                    if (dataBeans != null && dataBeans.size() > 0) {
                                        llRecyclerView.setVisibility(View.VISIBLE);
                                        mLLEmpty.setVisibility(View.GONE);
                                        bindView(dataBeans);
                                        // The increment comes after bindView, so bindView still
                                        // sees the page number of the rows it is binding.
                                        mPageIndex++;
                                    }
                                }
                            } else if ("411".equals(respcode)) {
                                // "411" on the first page means the plan has nothing collected, so
                                // the empty state replaces the grid. On later pages it only stops
                                // further loading.
                                if (mPageIndex == 1) {
                                    llRecyclerView.setVisibility(View.GONE);
                                    mLLEmpty.setVisibility(View.VISIBLE);
                                } else {
                                    // no more pages
                                    mRecyclerView.setLoadMoreState(3);
                                }
                            } else {
                                // Any other code is shown to the user together with the server's
                                // message.
                                ErrorToastProxy.responseCodeError(mContext, respcode, resmsg);
                            }
                        } catch (Exception e) {
                            // This catches a failure anywhere in handling the response, such as
                            // JSON parsing or binding. mPageIndex is not advanced in that case.
                            e.printStackTrace();
                            L.e("获取数据失败" + e.getMessage());
                            ErrorToastProxy.submitDataError(mContext, "获取数据失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // On a network error the page number is unchanged, so the next load-more
                        // retries the same page.
                        super.onError(response);
                        L.e(response.body());
                        ErrorToastProxy.submitNetError(mContext, "获取数据失败");
                    }
                });
    }

    private void bindView(List<CollectionBean.DataBean.ListBean> dataBeans) {
        // The first page replaces the data and attaches the adapter. Later pages are appended:
        // with 20 rows shown and 10 new, the insert is notified at start 20 with count 10.
        if (mPageIndex == 1) {
            mCollectAdapter.setData(dataBeans);
            mRecyclerView.setAdapter(mCollectAdapter);
        } else if (mPageIndex > 1) {
            mRecyclerView.setLoadMoreCompleted();
            int start = mCollectAdapter.getData().size();
            mCollectAdapter.getData().addAll(dataBeans);
            mCollectAdapter.notifyItemRangeInserted(start, dataBeans.size());
        }
        // State 0 re-enables load-more after each bound page.
        mRecyclerView.setLoadMoreState(0);
    }

    @Override
    protected void registEventBus() {
        // The isRegistered check avoids registering twice, which EventBus rejects.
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

    /**
     * Being sticky, this also receives the last CollectionEvent posted before registration. It
     * runs on the main thread so the adapter can be touched directly. Messages without a matching
     * case, including the "select_num" events this fragment posts, are ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void editData(final BaseEvents.CollectionEvent edit) {
        switch (edit.getMessage()) {
            case "edit_1":
                // Edit state "1" switches items to show the selection control. Every row is
                // rebound with the "select" payload.
                mCollectAdapter.setEditState("1");
                mCollectAdapter.notifyItemRangeChanged(0, mCollectAdapter.getData().size(), "select");
                break;

            case "edit_cancel_1":
                // Selections are cleared before leaving edit mode, so rows are not still selected
                // the next time edit mode starts.
                for (int i = 0; i < mCollectAdapter.getData().size(); i++) {
                    CollectionBean.DataBean.ListBean dataBean = mCollectAdapter.getData().get(i);
                    dataBean.setSelect(0);
                }
                mCollectAdapter.setEditState("0");
                mCollectAdapter.notifyItemRangeChanged(0, mCollectAdapter.getData().size(), "select");

                break;

            case "edit_select_all_1":
                for (int i = 0; i < mCollectAdapter.getData().size(); i++) {
                    CollectionBean.DataBean.ListBean dataBean = mCollectAdapter.getData().get(i);
                    dataBean.setSelect(1);
                }
                mCollectAdapter.notifyItemRangeChanged(0, mCollectAdapter.getData().size(), "select");
                // When every row is selected, the count posted is simply the list size.
                EventBus.getDefault().post(new BaseEvents.CollectionEvent("select_num", String.valueOf(mCollectAdapter.getData().size())));

                break;

            case "edit_unselect_all_1":
                for (int i = 0; i < mCollectAdapter.getData().size(); i++) {
                    CollectionBean.DataBean.ListBean dataBean = mCollectAdapter.getData().get(i);
                    dataBean.setSelect(0);
                }
                mCollectAdapter.notifyItemRangeChanged(0, mCollectAdapter.getData().size(), "select");
                break;

            case "delete_1":
                // Selected items leave the adapter list only when the delete request succeeds.
                // Their ids are gathered in planConIdList.
                final List<CollectionBean.DataBean.ListBean> deleted = new ArrayList<>();
                // Rows are only collected here, not removed. A failed request therefore leaves the
                // list intact.
                Iterator<CollectionBean.DataBean.ListBean> iterator = mCollectAdapter.getData().iterator();
                while (iterator.hasNext()) {
                    CollectionBean.DataBean.ListBean next = iterator.next();
                    if (next.getSelect() == 1) {
                        planConIdList.add(next.getPlan_con_id());
                        deleted.add(next);
                    }
                }
                String planId = getArguments().getString("plan_id");
                // The selected ids are joined and sent with this fragment's plan_id.
                new CollectHelper().deleteCollectRequest(mContext, StringUtils.join(planConIdList, ","), planId, new CollectHelper.OnBakcListener() {
                    @Override
                    public void onSuccess(String imgs) {
                        // The same row objects gathered above are removed. Then edit mode is
                        // turned off and the whole list is redrawn.
                        mCollectAdapter.getData().removeAll(deleted);
                        mCollectAdapter.setEditState("0");
                        mCollectAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFinish() {
                        // Clearing here runs after either outcome, so the next delete or move
                        // starts from an empty id list.
                        planConIdList.clear();
                    }
                });
                break;

            case "move_1":
                // getMessage2() carries the target plan. The source plan is this fragment's own
                // plan_id argument.
                String toPlanId = edit.getMessage2();
                String fromPlanId = getArguments().getString("plan_id");

                // Same collect pass as delete. Their ids are sent to move from this plan to the
                // plan named in getMessage2(), and the items leave the list when that succeeds.
                final List<CollectionBean.DataBean.ListBean> moved = new ArrayList<>();
                Iterator<CollectionBean.DataBean.ListBean> collectVideoIterator = mCollectAdapter.getData().iterator();
                while (collectVideoIterator.hasNext()) {
                    CollectionBean.DataBean.ListBean next = collectVideoIterator.next();
                    if (next.getSelect() == 1) {
                        planConIdList.add(next.getPlan_con_id());
                        moved.add(next);
                    }
                }
                // Sends the joined ids, the source plan and the target plan. The listener mirrors
                // the delete case.
                new MoveCollectRequest(mContext, StringUtils.join(planConIdList, ","), fromPlanId, toPlanId, new MoveCollectRequest.OnBakcListener() {
                    @Override
                    public void onSuccess(String imgs) {
                        // Moved rows no longer belong to this plan, so they are removed from its
                        // list just as deleted rows are.
                        mCollectAdapter.getData().removeAll(moved);
                        mCollectAdapter.setEditState("0");
                        mCollectAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFinish() {
                        // Emptied after either outcome, as in delete, so that ids from a finished
                        // request are not sent again.
                        planConIdList.clear();

                    }
                });

                break;
        }
    }

}
