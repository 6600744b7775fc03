/*
 * Shows the people who signed up for one item, identified by the kc_id intent extra, and lets the
 * owner chat with or confirm an applicant. initView builds a header with the sign-up count and a
 * time-order toggle, then getRegistrationManagementData posts a signed request. A success response
 * feeds setData for the header, then either setHomeDefaultData for page 1, which replaces the
 * list, or setHomeMoreData for later pages, which appends to it. mPageIndex, isLoading and
 * isCanLoadMore are shared between those callbacks and MyScrollListener, which asks for the next
 * page when the list comes to rest at its bottom. Confirming an applicant goes through
 * setChooseTaDialog and chooseTaData, which reloads page 1 on success.
 */
package sym.com.cn.businesscat.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.bean.ApplyManagementBean;
import sym.com.cn.businesscat.customview.BetterRecyclerView;
import sym.com.cn.businesscat.netease.login.LoginImService;
import sym.com.cn.businesscat.netease.session.SessionHelper;
import sym.com.cn.businesscat.ui.adapter.ApplyManagementAdapter;
import sym.com.cn.businesscat.utils.AlertDialogProxy;
import sym.com.cn.businesscat.utils.AppApi;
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
 * 报名管理
 */

public class ApplyManagementActivity extends BaseActivity {
    private ImageView iv_toolbar_left;
    private BetterRecyclerView mRecyclerView;
    private Context mContext;
    private TextView peopleNum;
    private View mHeaderView;
    private LoadingDialogProxy mLoadingDialogProxy;
    /**
     * Item id read from the kc_id intent extra in initView and sent with both the list request and
     * the confirm request.
     */
    private String kc_id;
    private ApplyManagementAdapter mAdapter;
    private TextView mDiaryOrder;
    private ImageView mDiaryOrderImg;
    /**
     * Next page to request; reset to 1 on a sort change or after a confirmation, and advanced by
     * isItemNum or setHomeMoreData after a page arrives.
     */
    private int mPageIndex = 1;
    /**
     * While true, MyScrollListener starts no page request; set when a scroll load starts and when
     * a first page holds fewer than 10 rows, cleared when a page or an error comes back.
     */
    private boolean isLoading;
    /**
     * Set only when a first page holds at least 10 rows and never cleared, so after that scroll
     * paging is gated by isLoading alone.
     */
    private boolean isCanLoadMore;
    /**
     * Sort order sent as the order parameter; the header toggle flips it between asc and desc.
     */
    private String mOrderState = "asc";
    /**
     * The confirm dialog last built; replaced each time setChooseTaDialog runs and dismissed when
     * the confirm request finishes.
     */
    private AlertDialog alertDialog;
    /**
     * Data block from the last successful list response; setData and setChooseTaDialog read its
     * counts and type.
     */
    private ApplyManagementBean.DataBean mData;
    /**
     * Backing list handed to the adapter, so clearing or appending here and then notifying the
     * adapter updates the rows.
     */
    private List<ApplyManagementBean.DataBean.UserListsBean> mListDatas = new ArrayList<>();
    /**
     * Parsed max_join_num used in the multi-person confirm text; keeps its previous value, 0 at
     * first, when the field cannot be parsed.
     */
    private int mMaxJoinNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_management);
        mContext = this;
        // The loading dialog must exist before initView, because initView starts the first
        // request, which shows it.
        mLoadingDialogProxy = new LoadingDialogProxy(mContext);
        initView();
        initStatusBar();

    }

    /**
     * Sizes the status_bar placeholder to the notch height, the second element of getNotchSize,
     * when the screen has a notch, otherwise to the system status bar height, then asks for dark
     * status bar text.
     */
    private void initStatusBar(){

        View view = findViewById(R.id.status_bar);
        if (ScreenUtils.hasNotchInScreen(mContext)){
            int[] notch = ScreenUtils.getNotchSize(mContext);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, notch[1]);
            view.setLayoutParams(lp);
        }else {
            int height = ScreenUtils.getStatusBarHeight(mContext);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            view.setLayoutParams(lp);
        }
        mImmersionBar.statusBarDarkFont(true)
                .init();

    }

    private void initView() {
        kc_id = getIntent().getStringExtra("kc_id");
        iv_toolbar_left = findViewById(R.id.iv_toolbar_left);
        iv_toolbar_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView tv_tool_bar = findViewById(R.id.tv_toolbar);
        tv_tool_bar.setText("报名管理");
        mRecyclerView = findViewById(R.id.recycler_view_apply_management);
        ImageView empty_img = findViewById(R.id.empty_img_apply_management);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        TextView textView = findViewById(R.id.empty_text_apply_management);
        // The header is inflated without a parent and attached only in setHomeDefaultData, so it
        // appears once a first page has arrived.
        mHeaderView = LayoutInflater.from(mContext).inflate(R.layout.head_apply_management, null);
        peopleNum = mHeaderView.findViewById(R.id.tv_apply_management_people_num);
        mDiaryOrder = mHeaderView.findViewById(R.id.tv_his_diary_rank_text);
        mDiaryOrderImg = mHeaderView.findViewById(R.id.tv_his_diary_rank_img);
        mDiaryOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // From desc the order goes to asc; from anything else, including the initial asc,
                // it goes to desc. Both paths reset to page 1 so the response replaces the list
                // instead of appending to it.
                if ("desc".equals(mOrderState)) {
                    mDiaryOrder.setText("时间正序");
                    mDiaryOrderImg.setImageDrawable(getResources().getDrawable(R.drawable.his_diary_time_versa));
                    mOrderState = "asc";
                    mPageIndex = 1;
                    getRegistrationManagementData(mPageIndex, mOrderState);
                } else {
                    mDiaryOrder.setText("时间倒序");
                    mDiaryOrderImg.setImageDrawable(getResources().getDrawable(R.drawable.his_diary_time_front));
                    mOrderState = "desc";
                    mPageIndex = 1;
                    getRegistrationManagementData(mPageIndex, mOrderState);
                }
            }
        });

        // First load: page 1 in ascending order.
        getRegistrationManagementData(mPageIndex,mOrderState);
    }

    /**
     * Fetches one page of applicants in the given order. The signature is
     * EncryptTool.encryptMD5ToString of the page number followed by the submit time, with
     * AppApi.SECRET_KEY; for page 2 at submit time S it signs "2" + S. The progress dialog is
     * shown for every page, scroll-triggered ones included, and closed in onFinish.
     */
    private void getRegistrationManagementData(int pageIndex,String orderStrg) {
        mLoadingDialogProxy.showProgressDialog();
        String submittime = DataTool.getYMDMS(System.currentTimeMillis());
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid", AppApi.REGISTRATION_MANAGEMENT_DATA)
                .params("submittime",submittime)
                .params("token",token)
                .params("page",pageIndex)
                .params("kc_id",kc_id)
                .params("order",orderStrg)
                .params("signature",EncryptTool.encryptMD5ToString(pageIndex+submittime,AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("报名管理M714-"+response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String respcode = jsonObject.optString("respcode");
                            // Only respcode 000 updates the list. The branch below uses the
                            // pageIndex argument, not the field, to choose between replacing and
                            // appending.
                            if ("000".equals(respcode)){
                                ApplyManagementBean bean = JsonToObjectUtils.json2ApplyManagementBean(response.body());
                                if (bean != null){
                                    mData = bean.getData();
                                    if (mData != null){
                                        // The header is refreshed before the rows, so
                                        // setChooseTaDialog sees the new type and limit.
                                        setData();
                                        mRecyclerView.setVisibility(View.VISIBLE);
                                        List<ApplyManagementBean.DataBean.UserListsBean> user_lists = mData.getUser_lists();
                                        // A null user_lists leaves rows and paging flags
                                        // untouched, so after a scroll load isLoading stays true
                                        // and no further page is requested.
                                        if (user_lists != null){
                                            if (pageIndex == 1){
                                                mListDatas.clear();
                                                mListDatas.addAll(user_lists);
                                                setHomeDefaultData();
                                            }else {
                                                mListDatas.addAll(user_lists);
                                                setHomeMoreData();
                                            }
                                        }
                                    }
                                }
                            }else if ("411".equals(respcode)){
                                // Code 411 shows no toast. It hides the list only when the field
                                // mPageIndex is still 1; otherwise it marks the end of the list.
                                if (mPageIndex == 1)mRecyclerView.setVisibility(View.GONE);
                                else if (mAdapter != null) mAdapter.changeLoadStatus(2);
                            } else {
                                // Other codes show the server message. For later pages the footer
                                // returns to status 0 and isLoading clears while mPageIndex stays
                                // the same, so the next bottom scroll retries that page.
                                ErrorToastProxy.responseCodeError(mContext,respcode,jsonObject.optString("resmsg"));
                                if (pageIndex != 1 && mAdapter != null){
                                    isLoading = false;
                                    mAdapter.changeLoadStatus(0);
                                }
                            }
                        } catch (JSONException e) {
                            // A malformed body is only logged; the progress dialog still closes in
                            // onFinish.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A network error on page 1 changes nothing and shows no toast; on later
                        // pages it resets the footer and loading flag so the next bottom scroll
                        // retries.
                        if (pageIndex != 1 && mAdapter != null){
                            isLoading = false;
                            mAdapter.changeLoadStatus(0);
                            ErrorToastProxy.obtainNetError(mContext,"");
                        }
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

    /**
     * Updates the header. join_count replaces the count text only when non-empty, so a missing
     * count keeps the earlier text.
     */
    private void setData(){
        String join_count = mData.getJoin_count();
        if (join_count != null && !join_count.isEmpty()){
            peopleNum.setText(join_count);
        }

        String max_join_num = mData.getMax_join_num();
        try{
            // Integer.parseInt throws NumberFormatException for null as well as for non-numeric
            // text, so both leave mMaxJoinNum unchanged.
            mMaxJoinNum = Integer.parseInt(max_join_num);
        }catch (NumberFormatException e){e.printStackTrace();}

    }

    /**
     * Handles a page-1 result. Adapter, header, scroll listener and click callback are set up
     * once, on the first page-1 response; later page-1 reloads only notify the adapter, which
     * already holds mListDatas. isItemNum then decides from the row count whether more pages may
     * exist.
     */
    private void setHomeDefaultData() {
        if (mAdapter == null) {
            mAdapter = new ApplyManagementAdapter(mContext, mListDatas);
            if (mHeaderView != null)
                mAdapter.setHeaderView(mHeaderView);
            mRecyclerView.setAdapter(mAdapter);
            mRecyclerView.addOnScrollListener(new MyScrollListener());
            mAdapter.setOnItemClickCallBack(new ApplyManagementAdapter.OnItemClickCallBack() {
                @Override
                public void onItemClick(View view, int position) {
                    // The view id tells the chat icon from the choose area; the position indexes
                    // mListDatas directly.
                    switch (view.getId()) {
                        case R.id.iv_apply_management_chat:
                            String wy_accid = mListDatas.get(position).getWy_accid();
                            performChat(wy_accid);
                            break;
                        case R.id.ll_apply_management_choose_ta:
                            String join_id = mListDatas.get(position).getJoin_id();
                            setChooseTaDialog(join_id);
                            break;
                    }
                }
            });
        } else {
            mAdapter.notifyDataSetChanged();
        }
        isItemNum(mListDatas.size());
    }

    /**
     * Opens a one-to-one chat with the applicant's IM account. With no stored own IM account id it
     * starts LoginImService with taskType registerImAccount and shows the failure toast. An empty
     * target id also shows that toast, and a target equal to the own id is only logged.
     */
    private void performChat(String wyAccId) {
        String myWyAccId = SharedPrefTool.getString(getApplicationContext(), "personal", "wyAccId");
        if (myWyAccId != null && !myWyAccId.isEmpty()) {
            if (wyAccId != null && !wyAccId.isEmpty()) {
                if (!myWyAccId.equals(wyAccId)) {
                    SessionHelper.startMyP2PSession(mContext, wyAccId, "C2C", false);
                } else {
                    L.e("不能与自己聊天");
                }
            } else {
                ToastUtil.show(mContext, "会话建立失败,请稍后重试");
            }
        } else {
            Intent intent = new Intent(getApplicationContext(), LoginImService.class);
            Bundle bundle = new Bundle();
            bundle.putString("taskType", "registerImAccount");
            intent.putExtras(bundle);
            startService(intent); //发起注册
            ToastUtil.show(mContext, "会话建立失败,请稍后重试");
        }
    }

    /**
     * Builds the confirm dialog for one applicant. Type "1" shows the single-person image and a
     * limit of 1; any other type, null included, shows the multi-person image with mMaxJoinNum, so
     * max_join_num "3" gives a limit of 3. Cancel just dismisses; confirm calls chooseTaData and
     * leaves the dialog open until that request finishes.
     */
    private void setChooseTaDialog(String join_id){
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_apply_management_confirm, null);
        alertDialog = new AlertDialogProxy(this, view).create();
        ImageView iv_delete_line1_clean_footeprint = view.findViewById(R.id.iv_delete_p2p_chat_dialog);
        TextView mTextContent = view.findViewById(R.id.tv_clean_footeprint_text);
        String type = mData.getType();
        if ("1".equals(type)){
            //1:单人
            iv_delete_line1_clean_footeprint.setImageResource(R.drawable.companion_confirm_1);
            mTextContent.setText("单人结伴，至多选择1人同行");
        }else {
            iv_delete_line1_clean_footeprint.setImageResource(R.drawable.companion_confirm_2);
            mTextContent.setText("多人结伴，至多选择"+mMaxJoinNum+"人同行");
        }
        view.findViewById(R.id.tv_cancel_line1_clean_footeprint).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_keep_line1_clean_footeprint).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chooseTaData(join_id);
            }
        });
        alertDialog.show();
    }

    /**
     * Confirms one applicant by join_id; the signature covers join_id followed by the submit time.
     * Success shows a toast and reloads page 1 in the current order, which resets the rows and
     * paging through setHomeDefaultData and isItemNum. Code 411 is silent; other codes show the
     * server message.
     */
    private void chooseTaData(String join_id){
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        String submittime = DataTool.getYMDMS(System.currentTimeMillis());
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid", AppApi.CHOOSE_COMPANION_CONFIRMATION)
                .params("token",token)
                .params("kc_id",kc_id)
                .params("join_id",join_id)
                .params("submittime",submittime)
                .params("signature",EncryptTool.encryptMD5ToString(join_id + submittime,AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("结伴确认-"+response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String respcode = jsonObject.optString("respcode");
                            if ("000".equals(respcode)){
                                ToastUtil.show(mContext,"选择成功");
                                mPageIndex = 1;
                                getRegistrationManagementData(mPageIndex,mOrderState);
                            }else if (!"411".equals(respcode)){
                                ErrorToastProxy.responseCodeError(mContext,respcode,jsonObject.optString("resmsg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ErrorToastProxy.obtainDataError(mContext,"");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        L.e(response.body());
                        ErrorToastProxy.obtainNetError(mContext,"");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Dismissing here closes the dialog after success, a server error or a
                        // network error alike.
                        alertDialog.dismiss();
                    }
                });

    }

    /**
     * Treats fewer than 10 rows on the first page as the whole list: 7 rows set the footer to
     * status 2 and isLoading to true, which blocks scroll loads. With 10 or more rows the footer
     * goes to 0, mPageIndex goes from 1 to 2 and scroll loading is enabled.
     */
    private void isItemNum(int size){
        if (size < 10){
            //没有更多了
            mAdapter.changeLoadStatus(2);
            isLoading = true;
        }else {
            mAdapter.changeLoadStatus(0);
            mPageIndex += 1;
            isLoading = false;
            isCanLoadMore = true;
        }
    }

    /**
     * After an appended page, this moves to the next page and reopens scroll loading without
     * checking the row count. On later pages, only a 411 response sets the footer to status 2.
     */
    private void setHomeMoreData() {
        mPageIndex += 1;
        isLoading = false;
        mAdapter.changeLoadStatus(0);
    }

    /**
     * Requests the next page when the list stops at its bottom.
     */
    class MyScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // 不能再向下滚动时为 true，即已到底部
            boolean isBottom = !recyclerView.canScrollVertically(1);
            // Checking only when scrolling goes idle sends one request each time the list settles
            // at the bottom, not one per scroll event.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && isBottom) {
                if (!isLoading && isCanLoadMore) {
                    //正在加载更多
                    getRegistrationManagementData(mPageIndex,mOrderState);
                    // The flag and the status 1 footer are set as the request goes out;
                    // setHomeMoreData or an error branch clears them when the response arrives.
                    isLoading = true;
                    mAdapter.changeLoadStatus(1);
                }
            }
        }
    }

}
