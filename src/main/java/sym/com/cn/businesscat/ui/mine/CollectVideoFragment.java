/*
 * Shows the videos collected under one plan in a two-column staggered grid, loads them page by
 * page from the server, and lets the user select, delete or move them. initView builds the views
 * and the adapter, and initData resets the page counter to 1 and fetches the first page. Each
 * successful, non-empty page either replaces the adapter data (page 1) or is appended to it, and
 * only then is mPageIndex advanced. Edit commands arrive as sticky EventBus CollectionEvents whose
 * messages end in "_2", and selection counts go back out as "select_num" events. Delete and move
 * collect the selected items' plan_con_id values into planConIdList and remove those items from
 * the adapter only when the request reports success.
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

import com.growingio.android.sdk.autoburry.VdsAgent;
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
import sym.com.cn.businesscat.ui.activity.SimpleVideoPlayActivity;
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

public class CollectVideoFragment extends BaseFragment {

    private LinearLayout llRecyclerView;
    private LinearLayout mLLEmpty;
    private AgileRecyclerView mRecyclerView;
    private CollectionVideoAdapter mCollectAdapter;
    private StaggeredGridLayoutManager layoutManager;
    /**
     * Next page to request, starting at 1. It is incremented only after a non-empty page has been
     * bound, so a failed or empty response leaves it unchanged and the next load-more asks for the
     * same page again.
     */
    private int mPageIndex = 1;
    private Context mContext;
    /**
     * Ids of the selected items, gathered for a delete or move request. Both paths share this
     * list, and each callback's onFinish empties it.
     */
    private ArrayList<Integer> planConIdList;

    /**
     * The ids are stored only in the arguments bundle. getCollectInfoData and the delete and move
     * paths read "plan_id" and "to_id" back through getArguments(), so a fragment built without
     * this factory has no arguments to read them from.
     */
    public static CollectVideoFragment newInstance(String toId,String planId) {
        CollectVideoFragment fragment = new CollectVideoFragment();
        Bundle args = new Bundle();
        args.putString("to_id",toId);
        args.putString("plan_id",planId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_collect_image, container, false);

        mLLEmpty = (LinearLayout) view.findViewById(R.id.ll_collect_empty_state);
        mContext = getActivity();
        planConIdList = new ArrayList<>();

        llRecyclerView = (LinearLayout) view.findViewById(R.id.ll_rv_collect);
        mRecyclerView = (AgileRecyclerView) view.findViewById(R.id.recycler_view_collect_image);
        // Two columns, scrolling vertically.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // Load-more requests mPageIndex, which has already been advanced past the last page that
        // was bound.
        mRecyclerView.setOnLoadMoreListener(() -> getCollectInfoData());

        // The adapter is created here but is attached to the RecyclerView only in bindView, once
        // the first page arrives.
        mCollectAdapter = new CollectionVideoAdapter(mContext);
        setClick();
        return view;
    }

    private void setClick() {
        mCollectAdapter.setOnItemClickCallBack(new CollectionVideoAdapter.OnItemClickCallBack() {
            @Override
            public void onItemClick(View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_collection_select:
                        // Toggles the item's select flag between 1 and 0. The "select" payload
                        // lets the adapter rebind just the selection state instead of the whole
                        // item.
                        CollectionBean.DataBean.ListBean item = mCollectAdapter.getData().get(position);
                        if (item.getSelect() == 1) {
                            item.setSelect(0);
                            mCollectAdapter.notifyItemChanged(position, "select");
                        } else {
                            item.setSelect(1);
                            mCollectAdapter.notifyItemChanged(position, "select");
                        }
                        // Recounts across the whole list rather than adjusting a running total.
                        // For example, with 3 of 10 items selected, it posts "select_num" with
                        // "3".
                        int count = 0;
                        for (int i = 0; i < mCollectAdapter.getData().size(); i++) {
                            if (mCollectAdapter.getData().get(i).getSelect() == 1) {
                                count++;
                            }
                        }
                        EventBus.getDefault().post(new BaseEvents.CollectionEvent("select_num", String.valueOf(count)));
                        break;
                    case R.id.rl_item_collection:
                        // Opens the player, passing the item's source_url as the thumbnail and its
                        // video_url as the path to play.
                        Intent intent = new Intent(mContext, SimpleVideoPlayActivity.class);
                        intent.putExtra("video_thumbnail",mCollectAdapter.getData().get(position).getSource_url());
                        intent.putExtra("videopath",mCollectAdapter.getData().get(position).getVideo_url());
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Resetting to 1 makes bindView replace the list instead of appending to it.
        mPageIndex = 1;
        getCollectInfoData();
    }

    private void getCollectInfoData() {
        String token = SharedPrefTool.getString(mContext,
                "personal", "token");
        // The same submitTime is sent as a parameter and is also fed into the signature, together
        // with the literal "10" that matches the type parameter and the transaction id.
        String submitTime = DataTool.getYMDMS(System.currentTimeMillis());
        String planId = getArguments().getString("plan_id");
        String toid = getArguments().getString("to_id");
        OkGo.<String>post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
                .params("token", token)
                .params("page", mPageIndex)//页数
                .params("plan_id",planId)
                .params("to_id", toid)
                .params("type","10")
                .params("resource_type","4")//收藏关联视频
                .params("transid", AppApi.COLLECTION_RELATED)
                .params("submittime", submitTime)
                .params("signature", EncryptTool.encryptMD5ToString(submitTime + "10" + AppApi.COLLECTION_RELATED, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("m001 10 -" + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String respcode = jsonObject.optString("respcode");
                            String resmsg = jsonObject.optString("resmsg");
                            // Only "000" counts as success; the raw body is then parsed a second
                            // time into a CollectionBean.
                            if ("000".equals(respcode)) {
                                CollectionBean collectionBean = JsonToObjectUtils.json2CollectImageBean(response.body());
                                if (collectionBean != null) {
                                    List<CollectionBean.DataBean.ListBean> list = collectionBean.getData().getList();
                                    // An empty or null list changes neither the views nor
                                    // mPageIndex.
                                    if (list != null && list.size() > 0) {
                                        llRecyclerView.setVisibility(View.VISIBLE);
                                        VdsAgent.onSetViewVisibility(llRecyclerView, View.VISIBLE);
                                        mLLEmpty.setVisibility(View.GONE);
                                        VdsAgent.onSetViewVisibility(mLLEmpty, View.GONE);
                                        bindView(list);
                                        // This must come after bindView, because bindView relies
                                        // on mPageIndex still being 1 to tell the first page from
                                        // the ones that follow.
                                        mPageIndex++;
                                    }
                                }
                            } else if ("411".equals(respcode)) {
                                if (mPageIndex == 1) {
                                    llRecyclerView.setVisibility(View.GONE);
                                    VdsAgent.onSetViewVisibility(llRecyclerView, View.GONE);
                                    mLLEmpty.setVisibility(View.VISIBLE);
                                    VdsAgent.onSetViewVisibility(mLLEmpty, View.VISIBLE);
                                } else {
                                    mRecyclerView.setLoadMoreState(3);
                                }
                            } else {
                                ErrorToastProxy.responseCodeError(mContext, respcode, resmsg);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            L.e("获取数据失败" + e.getMessage());
                            ErrorToastProxy.submitDataError(mContext, "获取数据失败");
                        }
                    }


                    @Override
                    public void onError(Response<String> response) {
                        // Network failures only log and show a toast. The page index stays as it
                        // was, so the same page can be requested again.
                        super.onError(response);
                        L.e(response.body());
                        ErrorToastProxy.submitNetError(mContext, "获取数据失败");
                    }
                });
    }

    private void bindView(List<CollectionBean.DataBean.ListBean> list) {

        // Page 1 replaces the adapter data and attaches the adapter. Later pages append to the
        // existing list and report only the inserted range; for example, with 20 items already
        // shown and 10 arriving, it calls notifyItemRangeInserted(20, 10).
        if (mPageIndex == 1) {
            mCollectAdapter.setData(list);
            mRecyclerView.setAdapter(mCollectAdapter);
        } else if (mPageIndex > 1) {
            mRecyclerView.setLoadMoreCompleted();
            int curSize = mCollectAdapter.getData().size();
            mCollectAdapter.getData().addAll(list);
            mCollectAdapter.notifyItemRangeInserted(curSize, list.size());

        }
        // Returns the load-more state to 0 after every page that gets bound.
        mRecyclerView.setLoadMoreState(0);
    }

    @Override
    protected void registEventBus() {
        // Checks before registering, because EventBus does not allow the same subscriber to be
        // registered twice.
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
     * Because the subscription is sticky, the most recent CollectionEvent posted before
     * registration is also delivered when the fragment registers. Messages not listed below are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void editData(BaseEvents.CollectionEvent event) {
        switch (event.getMessage()) {
            case "edit_2":
                // Edit state "1" puts the adapter into edit mode, and every item is rebound with
                // the "select" payload.
                mCollectAdapter.setEditState("1");
                mCollectAdapter.notifyItemRangeChanged(0, mCollectAdapter.getData().size(), "select");
                break;
            case "edit_cancel_2":
                // Cancelling clears every selection before leaving edit mode, so no stale flags
                // carry over into the next edit session.
                for (int i = 0; i < mCollectAdapter.getData().size(); i++) {
                    mCollectAdapter.getData().get(i).setSelect(0);
                }
                mCollectAdapter.setEditState("0");
                mCollectAdapter.notifyItemRangeChanged(0, mCollectAdapter.getData().size(), "select");
                break;
            case "edit_select_all_2":
                for (int i = 0; i < mCollectAdapter.getData().size(); i++) {
                    mCollectAdapter.getData().get(i).setSelect(1);
                }
                mCollectAdapter.notifyItemRangeChanged(0, mCollectAdapter.getData().size(), "select");
                // Every item is now selected, so the list size itself is posted as the selection
                // count.
                EventBus.getDefault().post(new BaseEvents.CollectionEvent("select_num", String.valueOf(mCollectAdapter.getData().size())));
                break;
            case "edit_unselect_all_2":
                for (int i = 0; i < mCollectAdapter.getData().size(); i++) {
                    mCollectAdapter.getData().get(i).setSelect(0);
                }
                mCollectAdapter.notifyItemRangeChanged(0, mCollectAdapter.getData().size(), "select");
                break;
            case "delete_2":
                // Selected items are collected while walking the adapter list; they leave it only
                // when the request succeeds.
                final List<CollectionBean.DataBean.ListBean> deleted = new ArrayList<>();
                // Walks the list without removing anything; removal waits for the server to
                // confirm.
                Iterator<CollectionBean.DataBean.ListBean> itemDelete = mCollectAdapter.getData().iterator();
                while (itemDelete.hasNext()) {
                    CollectionBean.DataBean.ListBean next = itemDelete.next();
                    if (next.getSelect() == 1) {
                        planConIdList.add(next.getPlan_con_id());
                        deleted.add(next);
                    }
                }
                String planId = getArguments().getString("plan_id");
                CollectHelper collectHelper = new CollectHelper();
                // The ids are sent joined with commas; for example, [12, 15] becomes "12,15".
                collectHelper.deleteCollectRequest(mContext, StringUtils.join(planConIdList,","),planId, new CollectHelper.OnBakcListener() {
                    @Override
                    public void onFinish() {
                        planConIdList.clear();
                    }

                    @Override
                    public void onSuccess(String obj) {
                        // Removes exactly the items captured above, leaves edit mode, and
                        // refreshes the whole list because the removed items need not sit next to
                        // each other.
                        mCollectAdapter.getData().removeAll(deleted);
                        mCollectAdapter.setEditState("0");
                        mCollectAdapter.notifyDataSetChanged();
                    }
                });
                break;
            case "move_2":
                // message2 of the event carries the network code of the move target.
                String networkCode = event.getMessage2();
                String plan_id = getArguments().getString("plan_id");
                final List<CollectionBean.DataBean.ListBean> moved = new ArrayList<>();
                Iterator<CollectionBean.DataBean.ListBean> iterator = mCollectAdapter.getData().iterator();
                while (iterator.hasNext()){
                    CollectionBean.DataBean.ListBean item = iterator.next();
                    if(item.getSelect() == 1){
                        planConIdList.add(item.getPlan_con_id());
                        moved.add(item);
                    }
                }
                // Follows the same pattern as delete, sending the comma-joined ids, the plan id
                // and the target network code.
                new MoveCollectRequest(mContext, StringUtils.join(planConIdList,","), plan_id, networkCode,new MoveCollectRequest.OnBakcListener() {
                    @Override
                    public void onFinish() {
                        planConIdList.clear();
                    }

                    @Override
                    public void onSuccess(String obj) {
                        // Moved items leave this list only on success and edit mode ends; the list
                        // is cleared in onFinish, just as in the delete path.
                        mCollectAdapter.getData().removeAll(moved);
                        mCollectAdapter.setEditState("0");
                        mCollectAdapter.notifyDataSetChanged();
                    }
                });
                break;
        }
    }
}
