/*
 * Shows one collection folder's image items in a two-column staggered grid, pages them in from the
 * server, and lets the user select, delete or move them. newInstance packs the folder ids and
 * metadata into arguments, and setGio, getCollectInfoData and editData all read them back.
 * initData starts at page 1. getCollectInfoData posts a signed request, and a non-empty reply goes
 * to bindView, which replaces or appends rows; only then is mPageIndex advanced. Edit commands
 * arrive as CollectionEvent messages on the main thread and act on the adapter's per-item select
 * flags, while selection counts are posted back as select_num events.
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

import com.growingio.android.sdk.collection.GrowingIO;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.yc.library.AgileRecyclerView;
import com.yc.library.listener.OnLoadMoreListener;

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
import sym.com.cn.businesscat.ui.activity.PictureGalleryAct;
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

public class CollectImageFragment extends BaseFragment {
    private AgileRecyclerView mRecyclerView;
    private CollectionVideoAdapter mCollectAdapter;
    private Context mContext;
    /**
     * Holds the ids gathered for one delete or move request; both paths append to it and clear it
     * in onFinish, so it must be empty before the next request starts.
     */
    private ArrayList<Integer> planConIdList;
    /**
     * The page that the next request asks for; it rises only after a non-empty page is bound, so
     * it always equals the page whose data bindView receives.
     */
    private int mPageIndex = 1;
    private LinearLayout llRecyclerView;
    private LinearLayout mLLEmpty;

    /**
     * Every key stored here is read back later through getArguments(), so a key left out reaches
     * those readers as null, or as 0 for resource_count.
     */
    public static CollectImageFragment newInstance(String toId,String planId,int resourceCount,String collectionTitle,String isPublish,String addTime){
        CollectImageFragment fragment = new CollectImageFragment();
        Bundle args = new Bundle();
        args.putString("to_id",toId);
        args.putString("plan_id",planId);
        args.putInt("resource_count",resourceCount);
        args.putString("collection_title",collectionTitle);
        args.putString("is_publish",isPublish);
        args.putString("add_time",addTime);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_collect_image, container, false);
        mLLEmpty = rootView.findViewById(R.id.ll_collect_empty_state);
        mContext = getActivity();
        planConIdList = new ArrayList<>();
        llRecyclerView = rootView.findViewById(R.id.ll_rv_collect);
        mRecyclerView = rootView.findViewById(R.id.recycler_view_collect_image);
        // Two vertical columns, so items of different heights stack in a staggered layout.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // Scrolling to the end requests the page in mPageIndex, which is the page after the last
        // one bound.
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getCollectInfoData();
            }
        });
        // The adapter is created here but attached to the RecyclerView only when bindView gets the
        // first page; setClick must run after this line because it installs the callback on this
        // instance.
        mCollectAdapter = new CollectionVideoAdapter(mContext);
        setClick();
        setGio();
        return rootView;
    }
    private void setGio(){
        GrowingIO growingIO = GrowingIO.getInstance();
        growingIO.setPageVariable(this,"page_ver_var","2.0.0");
        growingIO.setPageVariable(this,"page_name_var","收藏夹详情");
        growingIO.setPageVariable(this,"page_var","detail");
        growingIO.setPageVariable(this,"content_type_var","Resource");
        growingIO.setPageVariable(this,"category_var","收藏夹");
        // Uses the plan_id argument with a res_ prefix; a missing argument gives the text
        // res_null.
        growingIO.setPageVariable(this,"content_id_var","res_"+getArguments().getString("plan_id"));
        //共XX个内容；
        growingIO.setPageVariable(this,"resource_amount_var",getArguments().getInt("resource_count",0));
        growingIO.setPageVariable(this,"creator_var",getArguments().getString("to_id"));
        growingIO.setPageVariable(this,"content_title_var",getArguments().getString("collection_title"));
        growingIO.setPageVariable(this,"created_time_var",getArguments().getString("add_time"));
        growingIO.setPageVariable(this,"publish_time_var",getArguments().getString("add_time"));
        //是否发布，1表示是，0表示否
        if (("1").equals(getArguments().getString("is_publish"))){
            growingIO.setPageVariable(this,"is_published_var",1);
        }else {
            growingIO.setPageVariable(this,"is_published_var",0);
        }
    }
    private void setClick() {
        // One list is reused for every tap and cleared first, so the gallery always receives
        // exactly the tapped item's URL.
        ArrayList ImgURL = new ArrayList<>();
        mCollectAdapter.setOnItemClickCallBack(new CollectionVideoAdapter.OnItemClickCallBack() {
            @Override
            public void onItemClick(View view, int position) {
                switch (view.getId()) {
                    case R.id.rl_item_collection:
                        ImgURL.clear();
                        CollectionBean.DataBean.ListBean imgBean = mCollectAdapter.getData().get(position);
                        String fileUrl = imgBean.getSource_url();
                        ImgURL.add(fileUrl);
                        Intent intent = new Intent(mContext, PictureGalleryAct.class);
                        intent.putStringArrayListExtra("imgUrls", ImgURL);
                        startActivity(intent);
                        break;

                    case R.id.iv_collection_select:

                        CollectionBean.DataBean.ListBean listBean = mCollectAdapter.getData().get(position);
                        // Toggles the flag: 1 becomes 0, and any other value becomes 1.
                        int select = listBean.getSelect();
                        if (select == 1) {
                            listBean.setSelect(0);
                            mCollectAdapter.notifyItemChanged(position, "select");
                        } else {
                            listBean.setSelect(1);
                            mCollectAdapter.notifyItemChanged(position, "select");
                        }
                        // Recounts the whole list instead of adjusting a running total, so the
                        // posted number stays correct after select-all or unselect-all. Example:
                        // two of five items already selected, tapping a third gives 3.
                        int selectCount = 0;
                        for (int i = 0; i < mCollectAdapter.getData().size(); i++) {
                            if (mCollectAdapter.getData().get(i).getSelect() == 1) {
                                selectCount++;
                            }
                        }
                        EventBus.getDefault().post(new BaseEvents.CollectionEvent("select_num", String.valueOf(selectCount)));
                        break;
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Resetting to 1 makes bindView replace the adapter data and attach the adapter instead of
        // appending.
        mPageIndex = 1;
        getCollectInfoData();
    }

    private void getCollectInfoData() {
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        // The same timestamp is sent as submittime and used in the signature, so the two values
        // always match.
        String timeStamp = DataTool.getYMDMS(System.currentTimeMillis());
        String planId = getArguments().getString("plan_id");
        String toId = getArguments().getString("to_id");
        OkGo.<String>post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
                .params("token", token)
                .params("page", mPageIndex)
                .params("plan_id", planId)
                .params("to_id", toId)
                .params("type", "10")
                .params("resource_type", "3")
                .params("transid", AppApi.COLLECTION_RELATED)
                .params("submittime", timeStamp)
                .params("signature",
                        //MD5签名
                        (EncryptTool.encryptMD5ToString(timeStamp + "10" + AppApi.COLLECTION_RELATED, AppApi.SECRET_KEY)))
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("m001 10 -" + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String respcode = jsonObject.optString("respcode");
                            String resmsg = jsonObject.optString("resmsg");

                            // Only a "000" reply is parsed into beans; a null bean or an empty
                            // list leaves the views and mPageIndex unchanged.
                            if ("000".equals(respcode)) {
                                CollectionBean bean = JsonToObjectUtils.json2CollectImageBean(response.body());
                                if (bean == null) {
                                    return;
                                }
                                List<CollectionBean.DataBean.ListBean> dataBeanList = bean.getData().getList();

                                if (dataBeanList != null && dataBeanList.size() > 0) {
                                    llRecyclerView.setVisibility(View.VISIBLE);
                                    mLLEmpty.setVisibility(View.GONE);
                                    bindView(dataBeanList);
                                    // Incremented after bindView so bindView still sees the page
                                    // just loaded. Example: the first reply is bound as page 1,
                                    // and the next load more then asks for page 2.
                                    mPageIndex++;
                                }
                            } else if ("411".equals(respcode)) {
                                if (mPageIndex == 1) {
                                    llRecyclerView.setVisibility(View.GONE);
                                    mLLEmpty.setVisibility(View.VISIBLE);
                                }else{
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

    private void bindView(List<CollectionBean.DataBean.ListBean> dataBeanList) {
        // Page 1 replaces the data and attaches the adapter; any later page appends.
        if (mPageIndex == 1) {
            mCollectAdapter.setData(dataBeanList);
            mRecyclerView.setAdapter(mCollectAdapter);
        } else if (mPageIndex > 1) {
            //第二页起追加数据，并结束加载更多
            mRecyclerView.setLoadMoreCompleted();
            // The old size is taken before the append so the insert notice starts at the first new
            // row. Example: 20 rows plus 10 new gives notifyItemRangeInserted(20, 10).
            int positionStart = mCollectAdapter.getData().size();
            mCollectAdapter.getData().addAll(dataBeanList);
            mCollectAdapter.notifyItemRangeInserted(positionStart, dataBeanList.size());
        }
        // Runs for every page bound, after the data change.
        mRecyclerView.setLoadMoreState(0);
    }
    @Override
    protected void registEventBus(){
        // The check keeps repeated calls from registering twice, which EventBus rejects with an
        // exception.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }
    @Override
    protected void unRegistEventBus(){
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }
    /**
     * Because the subscription is sticky, the last CollectionEvent posted as sticky is delivered
     * as soon as this fragment registers, on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void editData(BaseEvents.CollectionEvent editEvent) {
        int num;
        String message = editEvent.getMessage();
        // Only these six exact messages are acted on; any other, including the select_num events
        // this fragment posts to itself, maps to -1 and matches no case below.
        switch (message) {
            case "edit_3":
                num = 0;
                break;
            case "edit_select_all_3":
                num = 2;
                break;
            case "edit_unselect_all_3":
                num = 3;
                break;
            case "delete_3":
                num = 4;
                break;
            case "move_3":
                num = 5;
                break;
            case "edit_cancel_3":
                num = 1;
                break;
            default:
                num = -1;
                break;
        }
        switch (num) {
            case 0:
                //编辑
                mCollectAdapter.setEditState("1");
                // The "select" payload lets the adapter rebind only the selection part of each row
                // instead of the whole item.
                mCollectAdapter.notifyItemRangeChanged(0, mCollectAdapter.getData().size(), "select");
                break;
            case 1:
                //取消编辑

                for (int i = 0; i < mCollectAdapter.getData().size(); i++) {
                    // Selections are cleared before edit state is left, so no hidden row stays
                    // selected for a later delete or move.
                    mCollectAdapter.getData().get(i).setSelect(0);
                }
                mCollectAdapter.setEditState("0");
                mCollectAdapter.notifyItemRangeChanged(0, mCollectAdapter.getData().size(), "select");
                break;
            case 2:
                //全选
                for (int i = 0; i < mCollectAdapter.getData().size(); i++) {
                    mCollectAdapter.getData().get(i).setSelect(1);
                }
                mCollectAdapter.notifyItemRangeChanged(0, mCollectAdapter.getData().size(), "select");
                // After select-all the count is simply the list size, so no recount is needed.
                EventBus.getDefault().post(new BaseEvents.CollectionEvent("select_num", String.valueOf(mCollectAdapter.getData().size())));
                break;
            case 3:
                //取消全选
                for (int i = 0; i < mCollectAdapter.getData().size(); i++) {
                    mCollectAdapter.getData().get(i).setSelect(0);
                }
                mCollectAdapter.notifyItemRangeChanged(0, mCollectAdapter.getData().size(), "select");
                break;
            case 4:
                //删除
                Iterator<CollectionBean.DataBean.ListBean> it = mCollectAdapter.getData().iterator();
                final List<CollectionBean.DataBean.ListBean> deletedBeans = new ArrayList<>();
                while (it.hasNext()) {
                    CollectionBean.DataBean.ListBean dataBean = it.next();
                    if (dataBean.getSelect() == 1) {
                        planConIdList.add(dataBean.getPlan_con_id());
                        deletedBeans.add(dataBean);
                    }
                }
                String planId = getArguments().getString("plan_id");
                // The ids are sent as one comma-joined string. Example: selected ids 12 and 15
                // become "12,15".
                new CollectHelper().deleteCollectRequest(mContext, StringUtils.join(planConIdList, ","),planId, new CollectHelper.OnBakcListener() {
                    @Override
                    public void onSuccess(String msg) {
                        // Removes the exact bean objects collected above rather than by position,
                        // so the list and its order are only changed once the request succeeds.
                        mCollectAdapter.getData().removeAll(deletedBeans);
                        mCollectAdapter.setEditState("0");
                        mCollectAdapter.notifyDataSetChanged();
                    }
                    @Override
                    public void onFinish() {
                        // Clears the shared id list when the request finishes, so ids from this
                        // request do not carry into the next delete or move.
                        planConIdList.clear();
                    }
                });
                break;
            case 5:
                //移动文件夹
                String targetPlanName = editEvent.getMessage2();
                String planFromId = getArguments().getString("plan_id");
                // Same order as delete: gather the selected ids, send one request with the joined
                // ids, and drop those rows locally once it succeeds.
                Iterator<CollectionBean.DataBean.ListBean> iterator = mCollectAdapter.getData().iterator();
                final List<CollectionBean.DataBean.ListBean> movedBeans = new ArrayList<>();
                while (iterator.hasNext()) {
                    CollectionBean.DataBean.ListBean dataBean = iterator.next();
                    if (dataBean.getSelect() == 1) {
                        planConIdList.add(Integer.valueOf(dataBean.getPlan_con_id()));
                        movedBeans.add(dataBean);
                    }
                }
                // The move request is started by constructing MoveCollectRequest; its outcome
                // comes back only through this listener.
                new MoveCollectRequest(mContext,StringUtils.join(planConIdList, ","),
                        planFromId,targetPlanName,new MoveCollectRequest.OnBakcListener(){
                    @Override
                    public void onSuccess(String msg) {
                        mCollectAdapter.getData().removeAll(movedBeans);
                        mCollectAdapter.setEditState("0");
                        mCollectAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFinish() {
                        // As with delete, the shared id list is emptied here so the next request
                        // starts with no ids.
                        planConIdList.clear();
                    }
                });
                break;
        }
    }
}
