/*
 * Shows the dynamic posts collected into one group as a two-column staggered grid. It loads pages
 * through the grid's load-more callback, using plan_id and to_id from the arguments and a
 * signature over submittime, "10" and the transaction id. Sticky CollectionEvent messages ending
 * in "_3" drive an edit mode in which rows are selected, selected or cleared all at once, deleted
 * or moved to another group. Each single tap on a select box posts the current selection count
 * back as a "select_num" event. planConIdList is a buffer shared by delete and move: it is filled
 * from the selected rows, joined into one comma-separated string and emptied in each request's
 * onFinish.
 */
package sym.com.cn.businesscat.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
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
import sym.com.cn.businesscat.mvvm.ui.dynamic.activity.DynamicImageTextAct;
import sym.com.cn.businesscat.mvvm.ui.dynamic.activity.DynamicVideoAct;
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

/**
 * @function： 收藏动态
 */
public class CollectDynamicFragment extends BaseFragment {
    private Context mContext;
    private AgileRecyclerView mRecyclerView;
    private CollectionVideoAdapter mCollectAdapter;
    private LinearLayout llRecyclerView;
    private LinearLayout mLLEmpty;

    /**
     * Next page to request; it goes up only after a non-empty page has been bound, and initData
     * resets it to 1.
     */
    private int mPageIndex = 1;

    private ArrayList<Integer> planConIdList;

    /**
     * Stores to_id and plan_id in the arguments. The list request reads both, and delete and move
     * read plan_id.
     */
    public static CollectDynamicFragment newInstance(String to_id, String plan_id) {
        CollectDynamicFragment fra = new CollectDynamicFragment();
        Bundle bundle = new Bundle();
        bundle.putString("to_id", to_id);
        bundle.putString("plan_id", plan_id);
        fra.setArguments(bundle);
        return fra;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_collect_image, container, false);
        mLLEmpty = (LinearLayout) inflate.findViewById(R.id.ll_collect_empty_state);
        mContext = getActivity();
        planConIdList = new ArrayList<>();
        llRecyclerView = (LinearLayout) inflate.findViewById(R.id.ll_rv_collect);
        mRecyclerView = (AgileRecyclerView) inflate.findViewById(R.id.recycler_view_collect_image);
        // Two columns, laid out vertically.
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager
                (2, StaggeredGridLayoutManager.VERTICAL));
        // The load-more callback requests whatever page mPageIndex holds, so a failed page is
        // requested again on the next trigger.
        mRecyclerView.setOnLoadMoreListener(() -> getCollectInfoData());
        // The adapter exists before any data arrives, so setClick and the event handlers can use
        // it. It is attached to the grid in bindView on page 1.
        mCollectAdapter = new CollectionVideoAdapter(mContext);
        setClick();
        return inflate;
    }

    private void setClick() {
        mCollectAdapter.setOnItemClickCallBack(new CollectionVideoAdapter.OnItemClickCallBack() {
            @Override
            public void onItemClick(View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_collection_select://选中操作

                        CollectionBean.DataBean.ListBean listBean = mCollectAdapter.getData().get(position);
                        // Select toggles between 1 and 0, and only the "select" payload part of
                        // the row is redrawn.
                        int select = listBean.getSelect();
                        if (select == 1) {
                            listBean.setSelect(0);
                            mCollectAdapter.notifyItemChanged(position, "select");
                        } else {
                            listBean.setSelect(1);
                            mCollectAdapter.notifyItemChanged(position, "select");
                        }
                        // The count is taken again over every row, not adjusted by one. For
                        // example, if three of ten rows are selected and a fourth is tapped, "4"
                        // is posted.
                        int selectCount = 0;
                        for (int i = 0; i < mCollectAdapter.getData().size(); i++) {
                            if (mCollectAdapter.getData().get(i).getSelect() == 1) {
                                selectCount++;
                            }
                        }
                        EventBus.getDefault().post(new BaseEvents.CollectionEvent("select_num", String.valueOf(selectCount)));

                        break;
                    case R.id.rl_item_collection://详情
                        int resource_id = mCollectAdapter.getData().get(position).getResource_id();
                        // TextUtils.isEmpty also returns true for null, so any row without a video
                        // URL opens DynamicImageTextAct. resource_id is passed as a string under
                        // "id".
                        boolean isShowVideo = (mCollectAdapter.getData().get(position).getVideo_url()) != null
                                && !TextUtils.isEmpty(mCollectAdapter.getData().get(position).getVideo_url());
                        Intent intent = new Intent(mContext, isShowVideo ? DynamicVideoAct.class : DynamicImageTextAct.class);
                        intent.putExtra("id", String.valueOf(resource_id));
                        startActivity(intent);

                        break;
                }
            }

        });
    }

    @Override
    protected void initData() {
        mPageIndex = 1;
        getCollectInfoData();
    }

    /**
     * 获取数据
     */
    private void getCollectInfoData() {
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        String submittime = DataTool.getYMDMS(System.currentTimeMillis());
        // getArguments() is read on each request, so the fragment must have been created with
        // arguments, as newInstance does.
        String plan_id = getArguments().getString("plan_id");
        String to_id = getArguments().getString("to_id");
        PostRequest<String> post = OkGo.<String>post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
                .params("token", token)
                .params("page", mPageIndex)
                .params("plan_id", plan_id)
                .params("to_id", to_id)
                .params("type", "10")
                .params("resource_type", "2")
                .params("transid", AppApi.COLLECTION_RELATED)
                .params("submittime", submittime)
                .params("signature", EncryptTool.encryptMD5ToString(submittime + "10" + AppApi.COLLECTION_RELATED, AppApi.SECRET_KEY));
        post.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                L.e("m001 10 -" + response.body());
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    String respcode = jsonObject.optString("respcode");
                    String resmsg = jsonObject.optString("resmsg");
                    if ("000".equals(respcode)) {
                        CollectionBean bean = JsonToObjectUtils.json2CollectImageBean(response.body());
                        if (bean != null) {
                            // A "000" reply whose data object is null throws here and is reported
                            // through the catch block. An empty list changes nothing and leaves
                            // mPageIndex in place.
                            List<CollectionBean.DataBean.ListBean> list = bean.getData().getList();
                            if (list != null && list.size() > 0) {
                                llRecyclerView.setVisibility(View.VISIBLE);
                                mLLEmpty.setVisibility(View.GONE);
                                // bindView runs before mPageIndex is incremented, so it still sees
                                // the number of the page being bound and can tell page 1 from
                                // later pages.
                                bindView(list);
                                mPageIndex++;
                            }
                        }
                    } else if ("411".equals(respcode)) {
                        // 411 on page 1 means there is nothing to show, so the grid is hidden and
                        // the empty view is shown. On later pages it puts the grid's load-more
                        // into state 3.
                        if (mPageIndex == 1) {
                            llRecyclerView.setVisibility(View.GONE);
                            mLLEmpty.setVisibility(View.VISIBLE);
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
                super.onError(response);
                L.e(response.body());
                ErrorToastProxy.submitNetError(mContext, "获取数据失败");
            }
        });
    }

    /**
     * Page 1 replaces the adapter data and attaches the adapter. Later pages append to the
     * adapter's list in place. For example, with 20 rows shown and 10 arriving, items 20 to 29 are
     * inserted. Load-more state 0 is set in both cases.
     */
    private void bindView(List<CollectionBean.DataBean.ListBean> list) {
        if (mPageIndex == 1) {
            mCollectAdapter.setData(list);
            mRecyclerView.setAdapter(mCollectAdapter);
        } else if (mPageIndex > 1) {
            mRecyclerView.setLoadMoreCompleted();
            int oldSize = mCollectAdapter.getData().size();
            mCollectAdapter.getData().addAll(list);
            mCollectAdapter.notifyItemRangeInserted(oldSize, list.size());
        }
        mRecyclerView.setLoadMoreState(0);
    }

    /**
     * The isRegistered check keeps this from unregistering a subscriber that was never registered.
     */
    @Override
    protected void unRegistEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void registEventBus() {
        // EventBus throws if the same subscriber is registered twice, so registration is skipped
        // when it is already in place.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Because the subscription is sticky, the last CollectionEvent posted before registration is
     * delivered as soon as this fragment registers. Handlers run on the main thread. The
     * "select_num" events this class posts match no case and are ignored here.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void editData(BaseEvents.CollectionEvent event) {

        switch (event.getMessage()) {
            case "edit_3": //点击编辑
                // Edit state "1" and a "select" payload over every row let the adapter redraw only
                // the selection parts.
                mCollectAdapter.setEditState("1");
                mCollectAdapter.notifyItemRangeChanged(0, mCollectAdapter.getData().size(), "select");
                break;
            case "edit_cancel_3"://点击取消
                for (int i = 0; i < mCollectAdapter.getData().size(); i++) {
                    mCollectAdapter.getData().get(i).setSelect(0);
                }
                mCollectAdapter.setEditState("0");
                mCollectAdapter.notifyItemRangeChanged(0, mCollectAdapter.getData().size(), "select");
                break;
            case "edit_select_all_3"://全选
                // Select-all sets every row to 1 and posts the full row count, because every row
                // is now selected.
                for (int i = 0; i < mCollectAdapter.getData().size(); i++) {
                    mCollectAdapter.getData().get(i).setSelect(1);
                }
                mCollectAdapter.notifyItemRangeChanged(0, mCollectAdapter.getData().size(), "select");
                EventBus.getDefault().post(new BaseEvents.CollectionEvent("select_num", String.valueOf(mCollectAdapter.getData().size())));
                break;
            case "edit_unselect_all_3"://全不选
                for (int i = 0; i < mCollectAdapter.getData().size(); i++) {
                    mCollectAdapter.getData().get(i).setSelect(0);
                }
                mCollectAdapter.notifyItemRangeChanged(0, mCollectAdapter.getData().size(), "select");
                break;
            case "delete_3"://删除
                // Selected rows and their plan_con_id values are collected. The rows are removed
                // from the adapter list and the list redraws only on success. Ids are comma-joined,
                // for example [12, 40] becomes "12,40".
                List<CollectionBean.DataBean.ListBean> selectedList = new ArrayList<>();
                Iterator<CollectionBean.DataBean.ListBean> iterator = mCollectAdapter.getData().iterator();
                while (iterator.hasNext()) {
                    CollectionBean.DataBean.ListBean videoBean = iterator.next();
                    if (videoBean.getSelect() == 1) {
                        planConIdList.add(videoBean.getPlan_con_id());
                        selectedList.add(videoBean);
                    }
                }
                String plan_id2 = getArguments().getString("plan_id");
                // onSuccess removes the rows and leaves edit mode. onFinish empties planConIdList
                // so that a later delete or move starts from an empty buffer.
                new CollectHelper().deleteCollectRequest(mContext, StringUtils.join(planConIdList, ","), plan_id2, new CollectHelper.OnBakcListener() {
                    @Override
                    public void onSuccess(String resmsg) {
                        mCollectAdapter.getData().removeAll(selectedList);
                        mCollectAdapter.setEditState("0");
                        mCollectAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFinish() {
                        planConIdList.clear();
                    }
                });
                break;

            case "move_3"://移动
                // Rows are collected the same way as for delete, sent to the move request along
                // with the target group, and removed only on success.
                List<CollectionBean.DataBean.ListBean> selectedList2 = new ArrayList<>();
                Iterator<CollectionBean.DataBean.ListBean> iterator2 = mCollectAdapter.getData().iterator();
                while (iterator2.hasNext()) {
                    CollectionBean.DataBean.ListBean videoBean = iterator2.next();
                    if (videoBean.getSelect() == 1) {
                        planConIdList.add(videoBean.getPlan_con_id());
                        selectedList2.add(videoBean);
                    }
                }
                // Target group id for the move, carried in the event's second message field.
                String message2 = event.getMessage2();//移动到哪个分组id
                String plan_id3 = getArguments().getString("plan_id");
                // plan_id is the current group and message2 is the destination. The callbacks
                // mirror delete: remove on success, empty the buffer in onFinish.
                new MoveCollectRequest(mContext, StringUtils.join(planConIdList, ","), plan_id3, message2, new MoveCollectRequest.OnBakcListener() {
                    @Override
                    public void onSuccess(String resmsg) {
                        mCollectAdapter.getData().removeAll(selectedList2);
                        mCollectAdapter.setEditState("0");
                        mCollectAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFinish() {
                        planConIdList.clear();
                    }
                });
                break;
        }
    }

}
