/*
 * Shows the items of one plan as a two-column staggered grid, fetched page by page from the server
 * and opened in a detail screen chosen by each item's resource_type. onCreate binds the views,
 * sizes the status bar spacer, then initView reads the "title" and "plan_id" extras and requests
 * page 1. getProgramDetailsListData is the only loader: it serves both the first request and each
 * load-more callback. It shares mPage with the success callback, which replaces the adapter data
 * on page 1, appends on later pages, and advances mPage. A result code of 411 shows the empty
 * state on page 1 and otherwise only changes the load-more state.
 */
package sym.com.cn.businesscat.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.yc.library.AgileRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.bean.ProgramDetailsListBean;
import sym.com.cn.businesscat.bean.ShopPlanBean;
import sym.com.cn.businesscat.mvvm.ui.dynamic.activity.DynamicImageTextAct;
import sym.com.cn.businesscat.mvvm.ui.dynamic.activity.DynamicVideoAct;
import sym.com.cn.businesscat.ui.adapter.ProgramDetailsListAdapter;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.ScreenUtils;
import sym.com.cn.businesscat.utils.SharedPrefTool;

/**
 * 方案详情列表
 */
public class ProgramDetailsListActivity extends BaseActivity {

    /**
     * Close icon; the listener set in initView finishes this activity.
     */
    @BindView(R.id.ivProgramDetailsClean)
    ImageView ivProgramDetailsClean;
    @BindView(R.id.tvProgramDetailsToolbarTitle)
    TextView tvProgramDetailsToolbarTitle;
    @BindView(R.id.rlProgramDetailsToolbar)
    RelativeLayout rlProgramDetailsToolbar;
    @BindView(R.id.iv_collect_empty_state)
    ImageView ivCollectEmptyState;
    @BindView(R.id.tv_collect_empty_state)
    TextView tvCollectEmptyState;
    /**
     * Empty-state container, shown in place of the list when the first page returns 411 and hidden
     * again as soon as any page yields rows.
     */
    @BindView(R.id.ll_collect_empty_state)
    LinearLayout llCollectEmptyState;
    /**
     * The adapter is attached to this list only when the first non-empty page arrives, so it has
     * no adapter before that.
     */
    @BindView(R.id.rvProgramDetailsList)
    AgileRecyclerView rvProgramDetailsList;
    /**
     * Set to this activity in onCreate; used for ScreenUtils, intents, preferences and error
     * toasts.
     */
    private Context mContext;
    private ProgramDetailsListAdapter mAdapter;
    /**
     * Next page to request. It starts at 1 and advances only after a page with rows arrives, so an
     * empty, failed or 411 response leaves it unchanged and the next load-more asks for the same
     * page again.
     */
    private int mPage = 1;
    /**
     * Plan id from the "plan_id" extra; when it is null or empty no initial request is made.
     */
    private String mPlanId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_program_details_list);
        // Binding must come before initStatusBar and initView because both touch bound fields, and
        // mContext must be set before them because ScreenUtils reads it.
        ButterKnife.bind(this);
        mContext = this;
        initStatusBar();
        initView();

    }

    private void initStatusBar() {
        View mStatusView = this.findViewById(R.id.status_bar);

        RelativeLayout.LayoutParams param;

        // The spacer height is the notch height (second entry of getNotchSize) on notched screens
        // and the plain status bar height otherwise.
        if (ScreenUtils.hasNotchInScreen(mContext)){
            int[] notchSize = ScreenUtils.getNotchSize(mContext);
            param = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, notchSize[1]);
            mStatusView.setLayoutParams(param);
        } else {
            int statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
            param = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
            mStatusView.setLayoutParams(param);
        }

        // The inherited mImmersionBar is configured for a dark status bar font.
        mImmersionBar
                .statusBarDarkFont(true)
                .init();
    }

    private void initView() {
        String title = getIntent().getStringExtra("title");
        // The toolbar keeps its layout title when the extra is missing or empty.
        if (title != null && !title.isEmpty()) {
            tvProgramDetailsToolbarTitle.setText(title);
        }
        ivProgramDetailsClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                ProgramDetailsListActivity.this.finish();
            }
        });

        rvProgramDetailsList.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));//设置布局管理器
        // Load-more calls the same loader, which reads mPage and so fetches the next page.
        rvProgramDetailsList.setOnLoadMoreListener(()-> getProgramDetailsListData());

        //适配器
        mAdapter = new ProgramDetailsListAdapter(mContext);
        // Must run after the adapter is created, since it registers the item callback on mAdapter.
        setClick();

        //收到传递过来的"plan_id"
        mPlanId = getIntent().getStringExtra("plan_id");
        if (mPlanId != null && !mPlanId.isEmpty()) {
            getProgramDetailsListData();
        }
    }

    private void setClick() {
        mAdapter.setOnItemClickCallBack(new ProgramDetailsListAdapter.OnItemClickCallBack() {
            @Override
            public void onItemClick(View view, int position) {
                /**
                 * resource_type =1小B产品，
                 * resource_type =2动态，
                 * resource_type =3图片，
                 * resource_type =4视频，
                 * resource_type =5大B产品
                 */
                int type = -1;
                // Maps resource_type "1" to "5" onto type 0 to 4; null is treated as an empty
                // string, and any other value leaves type at -1, so the click does nothing. For
                // example "4" becomes 3, which opens the video player.
                String resource_type = mAdapter.getData().get(position).getResource_type();
                switch (resource_type == null ? "" : resource_type) {
                    case "1": //1小B产品
                        type = 0;
                        break;
                    case "2": //2动态
                        type = 1;
                        break;
                    case "3": //3图片
                        type = 2;
                        break;
                    case "4": //4视频
                        type = 3;
                        break;
                    case "5": //5大B产品
                        type = 4;
                        break;
                }

                // Cases 0 and 4 both open ProductDetailActivity and differ only in the
                // isSmallBProduct flag.
                switch (type) {
                    case 0://小B商品详情
                        Intent productIntent = new Intent(mContext, ProductDetailActivity.class);
                        productIntent.putExtra("product_Id", mAdapter.getData().get(position).getResource_id());
                        productIntent.putExtra("isSmallBProduct", true); //小B商品
                        startActivity(productIntent);
                        break;
                    case 1://动态文字图片链接
                        // A dynamic item with a non-empty video_url opens DynamicVideoAct;
                        // otherwise it opens DynamicImageTextAct. Both get resource_id as "id".
                        boolean hasVideoUrl = !TextUtils.isEmpty(mAdapter.getData().get(position).getVideo_url());
                        Intent dynamicIntent = new Intent(mContext, hasVideoUrl ? DynamicVideoAct.class : DynamicImageTextAct.class);
                        dynamicIntent.putExtra("id", mAdapter.getData().get(position).getResource_id());
                        startActivity(dynamicIntent);
                        break;
                    case 2://图片
                        // The gallery gets a one-element list holding only source_url, so position
                        // 0 is the only valid start index.
                        ArrayList<String> imgUrls = new ArrayList<>();
                        imgUrls.add(mAdapter.getData().get(position).getSource_url());
                        Intent picIntent = new Intent(mContext, PictureGalleryAct.class);
                        picIntent.putExtra("position", 0);
                        picIntent.putStringArrayListExtra("imgUrls", imgUrls);
                        startActivity(picIntent);
                        break;
                    case 3://视频
                        Intent videoIntent = new Intent(mContext, SimpleVideoPlayActivity.class);
                        // source_url serves as the thumbnail and video_url as the playback path.
                        videoIntent.putExtra("video_thumbnail", mAdapter.getData().get(position).getSource_url());
                        videoIntent.putExtra("videopath", mAdapter.getData().get(position).getVideo_url());
                        startActivity(videoIntent);
                        break;
                    case 4://大B商品详情
                        Intent productIntent1 = new Intent(mContext, ProductDetailActivity.class);
                        productIntent1.putExtra("product_Id", mAdapter.getData().get(position).getResource_id());
                        productIntent1.putExtra("isSmallBProduct", false); //不是小B商品
                        startActivity(productIntent1);
                        break;
                }
            }
        });
    }

    /**
     * 获取方案详情列表数据
     */
    private void getProgramDetailsListData() {
        // The token comes from the "personal" preferences; submit_time is the current time
        // formatted by DataTool.
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        String submit_time = DataTool.getYMDMS(System.currentTimeMillis());
        String transid = AppApi.HOMEPAGE_RELATED;
        int type = 10;

        // The signature is an MD5 keyed with AppApi.SECRET_KEY over submit_time, then type and
        // transid concatenated as text, so with type 10 the string is submit_time + "10" +
        // transid.
        PostRequest<String> postRequest = OkGo.<String>post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
                .params("transid", transid)
                .params("type", type + "")
                .params("token", token)
                .params("page", mPage)
                .params("plan_id", mPlanId)
                .params("submittime", submit_time)
                .params("signature", EncryptTool.encryptMD5ToString(submit_time + type + transid, AppApi.SECRET_KEY));
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                L.e("方案详情列表m004 "+type + response.body());
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    String respCode = jsonObject.optString("respcode");
                    String resmsg = jsonObject.optString("resmsg");
                    // Only "000" reaches the parsing path; rows are shown only when the parsed
                    // bean and its data list are both non-empty.
                    if ("000".equals(respCode)) { //成功
                        ProgramDetailsListBean programDetailsListBean = JsonToObjectUtils.json2ProgramDetailsListBean(response.body());
                        if (programDetailsListBean != null) {
                            List<ShopPlanBean.DataBean.DiylistBean> data = programDetailsListBean.getData();
                            if (data != null && data.size() > 0) {
                                llCollectEmptyState.setVisibility(View.GONE);
                                VdsAgent.onSetViewVisibility(llCollectEmptyState, View.GONE);
                                rvProgramDetailsList.setVisibility(View.VISIBLE);
                                VdsAgent.onSetViewVisibility(rvProgramDetailsList, View.VISIBLE);
                                // Page 1 replaces the adapter data and attaches the adapter; later
                                // pages end the load-more spinner and append.
                                if (mPage == 1) {
                                    mAdapter.setData(data); //适配器加载数据
                                    rvProgramDetailsList.setAdapter(mAdapter);
                                } else if (mPage > 1){
                                    rvProgramDetailsList.setLoadMoreCompleted();
                                    // Insertion starts at the old size: with 10 rows shown and 10
                                    // more received, notifyItemRangeInserted(10, 10).
                                    int positionStart = mAdapter.getData().size();
                                    mAdapter.getData().addAll(data);
                                    mAdapter.notifyItemRangeInserted(positionStart, data.size());
                                }
                                rvProgramDetailsList.setLoadMoreState(0);
                                // Advanced only here, after rows were shown, so the next load-more
                                // requests the following page.
                                mPage++;
                            }
                        }
                    } else if ("411".equals(respCode)) {
                        // On page 1 a 411 swaps the list for the empty state; on later pages it
                        // only sets the load-more state to 3 and leaves existing rows shown.
                        if (mPage == 1) {
                            //显示没有方案详情的空界面
                            llCollectEmptyState.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(llCollectEmptyState, View.VISIBLE);
                            rvProgramDetailsList.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(rvProgramDetailsList, View.GONE);
                        } else {
                            rvProgramDetailsList.setLoadMoreState(3);
                        }
                    } else {
                        // Any other code is shown through ErrorToastProxy with the server's code
                        // and message.
                        ErrorToastProxy.responseCodeError(mContext, respCode, resmsg);
                    }
                } catch (Exception e) {
                    // A body that is not valid JSON, or any failure while parsing or binding, ends
                    // here with a data-error toast and mPage unchanged.
                    e.printStackTrace();
                    ErrorToastProxy.submitDataError(mContext, "获取方案详情列表失败");
                }
            }
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Transport failures show a network-error toast; the page counter is not advanced,
                // so a retry requests the same page.
                ErrorToastProxy.submitNetError(mContext, "获取方案详情列表失败");
            }
        });
    }

}
