/*
 * Shows one author's diary list: the Intent supplies other_uid, type and an optional starting
 * label, and the first request asks the service for page 1. The first successful response with
 * data also carries the header, which setHeadData writes into the inflated header view: profile,
 * brand, fee range, support tags, label chips and the order toggle. Diary rows go into
 * HisDiaryAdapter, which shows that header view above them. Label clicks, the order toggle, the
 * error retry and bottom paging all go through getHisDiaryListData and share mPageIndex,
 * mOrderState, mLabelState, isLoading and isCanLoadMore. Like, unlike and share actions update the
 * touched row in place, and shareListener reports share results using urlShare and shareLocation.
 */
package sym.com.cn.businesscat.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.bean.HisDiaryListBean;
import sym.com.cn.businesscat.bean.ShareSymBean;
import sym.com.cn.businesscat.customview.BetterRecyclerView;
import sym.com.cn.businesscat.customview.GlideRoundTransform;
import sym.com.cn.businesscat.mvvm.ui.project.activity.JoinProjectDetailAct;
import sym.com.cn.businesscat.ui.adapter.DiaryLabelAdapter;
import sym.com.cn.businesscat.ui.adapter.HisDiaryAdapter;
import sym.com.cn.businesscat.ui.adapter.HisMoreDiaryAdapter;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.BaseEvents;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncodeTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.GlideApp;
import sym.com.cn.businesscat.utils.GlidePlaceholder;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.LoadingDialogProxy;
import sym.com.cn.businesscat.utils.MyTextViewUtils;
import sym.com.cn.businesscat.utils.OneKeyShareHelper;
import sym.com.cn.businesscat.utils.ScreenUtils;
import sym.com.cn.businesscat.utils.SharedPrefTool;
import sym.com.cn.businesscat.utils.ToastUtil;
import sym.com.cn.businesscat.utils.helper.LoginHelper;

/**
 * Extends BaseActivity, which supplies mImmersionBar used in initStatusBar; registEventBus and
 * unRegistEventBus below override its methods.
 */
public class HisDiaryListActivity extends BaseActivity{
    private Context mContext;
    private BetterRecyclerView mRecyclerView;
    private ImageView mBack;
    private TextView mTvToolbarText;
    private ImageView mShareImg;
    private RelativeLayout mTitleBar;
    private RelativeLayout mBrandPopup;//品牌弹框
    private ImageView mBrandPopupImg;//品牌logo弹框
    private TextView mBrandPopupName;//品牌名称弹框
    private TextView mBrandPopupMoney;//品牌加盟费弹框
    private TextView mReloadNetworkErrorText;//重新加载
    private View mReloadNetworkError;//重新加载
    private View mStatusBar;
    /**
     * mHeaderRecyclerView holds the label chips inside the header view and is laid out
     * horizontally in initView.
     */
    private BetterRecyclerView mHeaderRecyclerView,mFooterRecyclerView;

    /**
     * Inflated once in initView with no parent and handed to HisDiaryAdapter as its header, so
     * each diary row's adapter position is its mDiaryDatas index plus one, which is why the like
     * handlers notify position+1.
     */
    private View mHeaderView;
    private LoadingDialogProxy mLoadingDialogProxy;
    private ProgressBar mProBar;
    private ImageView mPhotoAlbum,mHeadBg;
    private TextView mPhotoAlbumNum,mUserName,mUserType,mStartTime,mDiaryNum,mDiaryLookNum;
    private LinearLayout mShowMoreDtat, mBrand;
    private ImageView mBrandLOGO;
    private TextView mBrandName,mBrandMoney,mBrandLable1,mBrandLable2,mBrandLable3;//加盟品牌信息
    private TextView mMoreText;//更多日记
    private TextView mDiaryOrder;//日记排序
    private ImageView mDiaryOrderImg;//日记排序
    private TextView mNoData, mShowMoreText;//显示更多日记
    /**
     * Page to request next. Label, order and retry reset it to 1, and the request path advances it
     * after a shown page 1 (setDiaryDefaultData) or a non-empty later page (setDiaryMoreData).
     * After the first load it is 2, which is the page the bottom-of-list scroll asks for.
     */
    private int mPageIndex = 1;//日记列表页码
    private String other_uid;
    /**
     * Holds only "asc" or "desc"; the order click toggles it and it is sent as the order param.
     */
    private String mOrderState = "asc";//日记排序方式
    /**
     * Maps label text to the numeric code sent as the label param; filled in initView and looked
     * up with mLabelState on every request.
     */
    private Map<String, Integer> mLabelTag = new HashMap<>();
    /**
     * Starts at "全部" (code 0) unless the Intent's mLabelState extra is non-empty; a chip click
     * replaces it with the chip's text.
     */
    private String mLabelState = "全部";//日记标签
    private HisDiaryAdapter mHisDiaryAdapter;
    /**
     * Backing list of HisDiaryAdapter: page 1 clears and refills it, later pages append, so
     * callback positions index it directly.
     */
    private List<HisDiaryListBean.DataBean.BodyBean> mDiaryDatas = new ArrayList<>();
    private HisMoreDiaryAdapter mMoreDiarydapter;
    /**
     * List that HisMoreDiaryAdapter is built over in setMoreDiaryDefaultData.
     */
    private List<HisDiaryListBean.DataBean.FooterBean> mMoreDiaryDatas = new ArrayList<>();

    /**
     * brandHeight and halfHeight are measured only once, on the first onScrolled call in which
     * both window y values are non-zero.
     */
    private boolean isFirstScroll = true;
    /**
     * brandHeight is the window distance from the header background's top to the brand block, and
     * halfHeight is half of it. alpha sets icon and title opacity and alphaTitlebar sets bar
     * background opacity, both as 0-255 argb values.
     */
    int brandHeight = 0, halfHeight = 0, alpha = 0, alphaTitlebar=0;
    double scale = 0, scaleTitlebar=0;
    /**
     * Per the scroll listener, mBrandTempY holds the header background's window y and
     * mRlOpenShopTempY holds the brand block's window y, not mRlOpenShop's.
     */
    private int mBrandTempY;
    private int mRlOpenShopTempY;
    private RelativeLayout mRlOpenShop;
    /**
     * Chip index that the label click handler treats as selected; it starts at 0 and is replaced
     * by the sticky IntEvent while this screen is resumed.
     */
    private int lastLabelPos=0;
    /**
     * Compared with "DiaryDetailsActivity" and "CommunityDiaryFragment" in the back handler; other
     * values leave back clicks without effect.
     */
    private String type;//标记从哪个页面跳转进入
    /**
     * isCanLoadMore becomes true only after a page 1 has been shown. isLoading is true from the
     * bottom-scroll request until its page is handled.
     */
    private boolean isCanLoadMore, isLoading;

    private HisDiaryListBean.DataBean.HeaderBean mHeader;
    /**
     * Cleared on the first response that has data, so mHeader and the header views keep their
     * first values through later label or order reloads.
     */
    private boolean isSetHead=true;
    private int load_status=0;
    /**
     * pid is the brand id from the header; it is sent as the "id" extra to JoinProjectDetailAct
     * and is the id scored when the list is shared.
     */
    private String pid;
    /**
     * urlShare is the link of the last share started, read by shareListener.onResult.
     * shareLocation is 1 for a list share and 2 for a diary share, and sharePosition is the row of
     * the last diary share.
     */
    private String urlShare;
    private int shareLocation=2;
    private int sharePosition;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_his_diary_list);
        mContext = this;
        mLoadingDialogProxy=new LoadingDialogProxy(mContext);
        // initView has to run first because initStatusBar colors mTitleBar, mBack, mShareImg,
        // mTvToolbarText and mBrandPopup, which initView assigns. mLoadingDialogProxy is created
        // before both because initView shows it when it starts the first request.
        initView();
        initStatusBar();
    }
    /**
     * Sizes the spacer view to the notch or status bar height, then sets the same look the scroll
     * listener gives at zero scroll: transparent white bars, white back and share icons at full
     * alpha, white title, brand popup hidden.
     */
    private void initStatusBar() {
        mStatusBar = findViewById(R.id.status_bar_his_diary_list);
        if (ScreenUtils.hasNotchInScreen(mContext)) {
            // Index 1 of getNotchSize is used as the spacer's height.
            int[] notchSize = ScreenUtils.getNotchSize(mContext);
            RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,notchSize[1]);
            mStatusBar.setLayoutParams(params);
        } else {
            int statusBarHeight=ScreenUtils.getStatusBarHeight(mContext);
            RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,statusBarHeight);
            mStatusBar.setLayoutParams(params);
        }
        mImmersionBar.statusBarDarkFont(true).init();
        //设置头部内容初始透明度
        alpha = 255;
        // With alphaTitlebar 0 the bar colors are argb(0,255,255,255), fully transparent, matching
        // scaleTitlebar 0 in the scroll listener when nothing has scrolled.
        alphaTitlebar = 0;
        mStatusBar.setBackgroundColor(Color.argb(alphaTitlebar, 255, 255, 255));
        mTitleBar.setBackgroundColor(Color.argb(alphaTitlebar, 255, 255, 255));
        mBack.setImageResource(R.drawable.back_icon_white);
        mBack.setImageAlpha(alpha);
        mShareImg.setImageResource(R.drawable.his_share_white);
        mShareImg.setImageAlpha(alpha);
        mTvToolbarText.setTextColor(Color.argb(alpha,255,255,255));
        mBrandPopup.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mBrandPopup, View.GONE);
    }

    private void initView() {
        // other_uid selects the author for every request, the photo album screen and the list
        // share link.
        other_uid=getIntent().getStringExtra("other_uid");
        type=getIntent().getStringExtra("type");
        // These codes are sent as the label param; texts coming from the Intent or from chips are
        // looked up here.
        mLabelTag.put("全部", 0);
        mLabelTag.put("选址", 1);
        mLabelTag.put("装修", 2);
        mLabelTag.put("培训", 3);
        mLabelTag.put("运营", 4);
        mLabelTag.put("探店", 6);
        mLabelTag.put("签约", 7);
        mLabelTag.put("注册", 8);
        mRecyclerView =  findViewById(R.id.recycler_view_his_diary_list);
        mBack = findViewById(R.id.iv_back_his_diary_list);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Coming from DiaryDetailsActivity, its static instance is finished too, so the
                // detail screen behind this one closes with it. Coming from CommunityDiaryFragment
                // only this screen finishes.
                if("DiaryDetailsActivity".equals(type)){
                    if(DiaryDetailsActivity.instance!=null){
                        DiaryDetailsActivity.instance.finish();
                    }
                    finish();
                }else if("CommunityDiaryFragment".equals(type)){
                    finish();
                }
            }
        });
        mTvToolbarText = findViewById(R.id.tv_toolbar_text_his_diary_list);
        mShareImg = findViewById(R.id.iv_share_his_diary_list);
        mShareImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Reads mHeader, which setHeadData assigns, and the code of the current label, so
                // the shared link follows the label being viewed.
                shareList(HisDiaryListActivity.this.other_uid,mLabelTag.get(mLabelState),mHeader.getBrand_name(),mHeader.getNickname(),mHeader.getImg());
            }
        });
        mTitleBar = findViewById(R.id.rl_title_bar_his_diary_list);
        mBrandPopup = findViewById(R.id.iv_brand_popup_brand);
        mBrandPopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // The brand popup and the header brand block both open JoinProjectDetailAct with
                // pid as "id".
                L.e("pid --- "+pid);
                Intent intent = new Intent(mContext, JoinProjectDetailAct.class);
                intent.putExtra("id", pid);
                mContext.startActivity(intent);
            }
        });
        mBrandPopupImg = findViewById(R.id.iv_brand_popup_img_his_diary_list);
        mBrandPopupName = findViewById(R.id.tv_brand_popup_name_his_diary_list);
        mBrandPopupMoney = findViewById(R.id.tv_brand_popup_money_his_diary_list);
        mReloadNetworkErrorText = findViewById(R.id.tv_reload_network_error);
        mReloadNetworkError = findViewById(R.id.ll_error_his_diary_list);
        mStatusBar = findViewById(R.id.status_bar_his_diary_list);
        mRecyclerView = (BetterRecyclerView) findViewById(R.id.recycler_view_his_diary_list);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(manager);

        // The header's child views are looked up from mHeaderView, not from the activity layout,
        // because it is not attached until the adapter shows it.
        mHeaderView = LayoutInflater.from(mContext).inflate(R.layout.activity_his_diary_header, null);
        mPhotoAlbum = mHeaderView.findViewById(R.id.iv_his_diary_photo_album);
        mPhotoAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                Intent intent = new Intent(mContext, HisDiaryPhotoAlbumActivity.class);
                intent.putExtra("other_uid",HisDiaryListActivity.this.other_uid);
                startActivity(intent);
            }
        });
        mHeadBg = mHeaderView.findViewById(R.id.iv_diary_list_head_bg);
        mPhotoAlbumNum = mHeaderView.findViewById(R.id.iv_his_diary_photo_album_num);
        mUserName = mHeaderView.findViewById(R.id.tv_his_diary_user_name);
        mUserType = mHeaderView.findViewById(R.id.tv_his_diary_user_type);
        mStartTime = mHeaderView.findViewById(R.id.tv_his_diary_diary_start_time);
        mDiaryNum = mHeaderView.findViewById(R.id.tv_his_diary_diary_num);
        mDiaryLookNum = mHeaderView.findViewById(R.id.tv_his_diary_diary_look_num);
        mHeaderRecyclerView = (BetterRecyclerView) mHeaderView.findViewById(R.id.rl_his_diary_label_list);
        LinearLayoutManager manager1 = new LinearLayoutManager(mContext);
        manager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        mHeaderRecyclerView.setLayoutManager(manager1);
        mBrand = mHeaderView.findViewById(R.id.ll_his_diary_brand);
        mBrand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                Intent intent = new Intent(mContext, JoinProjectDetailAct.class);
                intent.putExtra("id", HisDiaryListActivity.this.pid);
                startActivity(intent);
            }
        });
        mBrandLOGO = mHeaderView.findViewById(R.id.ll_his_diary_brand_img);
        mBrandName = mHeaderView.findViewById(R.id.tv_his_diary_brand_name);
        mBrandMoney = mHeaderView.findViewById(R.id.tv_his_diary_brand_money);
        mBrandLable1 = mHeaderView.findViewById(R.id.tv_label1_his_diary_brand);
        mBrandLable2 = mHeaderView.findViewById(R.id.tv_label2_his_diary_brand);
        mBrandLable3 = mHeaderView.findViewById(R.id.tv_label3_his_diary_brand);
        mDiaryOrder = mHeaderView.findViewById(R.id.tv_his_diary_rank_text);
        mDiaryOrderImg = mHeaderView.findViewById(R.id.tv_his_diary_rank_img);
        mRlOpenShop = mHeaderView.findViewById(R.id.rl_his_diary_open_shope);

        //获取Intent传值
        String mLabelStateIntent = getIntent().getStringExtra("mLabelState");
        // An empty or missing extra keeps "全部". Any other value is looked up in mLabelTag, so it
        // needs to be one of the keys put above.
        if (mLabelStateIntent != null && !mLabelStateIntent.isEmpty()) {
            mLabelState = mLabelStateIntent;
        }
        // Dismissed in the request callback's onFinish, which runs after success or error.
        mLoadingDialogProxy.showProgressDialog();
        // The first load is page 1, ascending, with the starting label.
        getHisDiaryListData(mPageIndex, HisDiaryListActivity.this.other_uid, HisDiaryListActivity.this.mOrderState, mLabelTag.get(HisDiaryListActivity.this.mLabelState));
    }
    /**
     * dp转px
     *
     * @param dp the float value
     * @return pixel result
     */
    protected int dp2px(float dp) {
        // Rounds half up: 10dp at density 2.75 gives 27.5 + 0.5 = 28.0, cast to 28.
        float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Posts the HIS_DIARY_LIST request for one page. Page 1 replaces the list, a later page
     * appends, and a failed later page resets the loading state. The signature is an MD5 keyed
     * with SECRET_KEY over page, other_uid and submittime joined as text: page 2, uid "u1" gives
     * "2u1" followed by the time string.
     */
    private void getHisDiaryListData(int page, String other_uid, String order, int label) {
        // The same submittime value is sent as a param and folded into the signature, so both must
        // come from this one call.
        String submittime = DataTool.getYMDMS(System.currentTimeMillis());
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        OkGo.<String>post(AppApi.SYM_SERVICE)
                .params("transid", AppApi.HIS_DIARY_LIST)
                .params("submittime", submittime)
                .params("other_uid", other_uid)
                .params("token", token)
                .params("page", page)
                .params("order", order)
                .params("label", label)
                .params("signature", EncryptTool.encryptMD5ToString(page + other_uid + submittime, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("他的日记列表（M045） --- " + response.body());
                        try {
                            JSONObject json = new JSONObject(response.body());
                            // optString yields an empty string when respcode is absent, which
                            // takes the non-success branch.
                            String respCode = json.optString("respcode");
                            // Only "000" counts as success. Any other code, a null bean or null
                            // data shows no message; for a later page the loading footer is reset
                            // so that page can be asked for again.
                            if ("000".equals(respCode)) {
                                HisDiaryListBean bean = JsonToObjectUtils.json2HisDiaryListBeanBean(response.body());
                                if (bean != null) {
                                    HisDiaryListBean.DataBean data = bean.getData();
                                    if (data != null) {
                                        //添加头部
                                        if(isSetHead){
                                            isSetHead=false;
                                            HisDiaryListActivity.this.mHeader = data.getHeader();
                                            if(HisDiaryListActivity.this.mHeader!=null){
                                                setHeadData(HisDiaryListActivity.this.mHeader);
                                            }
                                        }
                                        List<HisDiaryListBean.DataBean.BodyBean> list = data.getBody();
                                        if (list != null) {
                                            // Page 1 always goes through setDiaryDefaultData, even
                                            // with an empty list, so a label with no diaries shows
                                            // an empty list and still hides the error view.
                                            if (page == 1) {
                                                mDiaryDatas.clear();
                                                mDiaryDatas.addAll(list);
                                                setDiaryDefaultData();
                                            } else {
                                                // An empty later page sets load status 2 and leaves
                                                // isLoading true and mPageIndex unchanged, so
                                                // further bottom scrolls send nothing until a page 1
                                                // reload clears isLoading.
                                                if(list.isEmpty()){
                                                    HisDiaryListActivity.this.mHisDiaryAdapter.changeLoadStatus(2);
                                                }else{
                                                    mDiaryDatas.addAll(list);
                                                    setDiaryMoreData();
                                                }
                                            }
                                        }
                                    }
                                }
                            } else if (page > 1) {
                                isLoading = false;
                                mHisDiaryAdapter.changeLoadStatus(0);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (page > 1) {
                                isLoading = false;
                                mHisDiaryAdapter.changeLoadStatus(0);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // The error view stays visible until a successful page 1 reaches
                        // setDiaryDefaultData, which hides it.
                        mReloadNetworkError.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(mReloadNetworkError, View.VISIBLE);
                        // The retry listener is set again on each error, replacing the previous
                        // one, and it reloads page 1 ascending with "全部".
                        mReloadNetworkErrorText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                VdsAgent.onClick(this, view);
                                mPageIndex=1;
                                mOrderState="asc";
                                mLabelState="全部";
                                getHisDiaryListData(mPageIndex,other_uid,mOrderState,mLabelTag.get(mLabelState));
                            }
                        });
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Checked for null before dismissing; onFinish follows both onSuccess and
                        // onError.
                        if (mLoadingDialogProxy != null) {
                            mLoadingDialogProxy.dismissProgressDialog();
                        }
                    }
                });
    }

    @Override
    protected void registEventBus() {
        // Paired with unRegistEventBus so the sticky onLastLabelPos subscriber stops receiving
        // events after unregistering.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void unRegistEventBus() {
        EventBus.getDefault().unregister(this);
    }
    /**
     * Sticky, so a label position posted before this screen registered is still delivered. It
     * decides which row the label click handler treats as selected. The position comes from the
     * label list of the screen in front; one left open behind it (another author's diaries opened
     * on top) keeps its own.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onLastLabelPos(BaseEvents.IntEvent intEvent){
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            this.lastLabelPos = intEvent.getMessage();
        }
    }
    /**
     * Fills the header views and the toolbar title from the first header, builds the label chips
     * and wires the order toggle. Each text is set only when its value is non-null and non-empty,
     * so missing fields keep the layout's text.
     */
    private void setHeadData(HisDiaryListBean.DataBean.HeaderBean mHeader) {

        // The share icon is made visible here, once mHeader is known.
        mShareImg.setVisibility(View.VISIBLE);
        pid = mHeader.getPid();
        String nickName=mHeader.getNickname();
        if(nickName!=null&&!nickName.isEmpty()){
            mUserName.setText(nickName);
            mTvToolbarText.setText(nickName+"的日记");
        }
        String sname=mHeader.getSname();
        if(sname!=null&&!sname.isEmpty()){
            mUserType.setText(sname);
        }
        String publish_time=mHeader.getPublish_time();
        if(publish_time!=null&&!publish_time.isEmpty()){
            mStartTime.setText(publish_time+"开始记录");
        }
        String diary_num_total=mHeader.getDiary_num_total();
        if(diary_num_total!=null&&!diary_num_total.isEmpty()){
            // For example "12" becomes "共12篇".
            mDiaryNum.setText("共"+diary_num_total+"篇");
        }
        String browse_num_total=mHeader.getBrowse_num_total();
        if(browse_num_total!=null&&!browse_num_total.isEmpty()){
            mDiaryLookNum.setText("总浏览量" + browse_num_total);
        }
        String img=mHeader.getImg();
        try {
            GlideApp.with(mContext)
                    .load(img)
                    .placeholder(R.drawable.placeholder_1_1)
                    .error(R.drawable.placeholder_1_1)
                    .transform(new GlideRoundTransform(mContext,4))
                    .into(mPhotoAlbum);
        } catch (Exception e) {
            e.printStackTrace();
        }
        int img_num_total=mHeader.getImg_num_total();
        // A count of 0 leaves the album count text as the layout has it.
        if(img_num_total!=0){
            mPhotoAlbumNum.setText(img_num_total+"张");
        }
        try {
            // The same logo goes into the header brand image and the popup image, both with corner
            // value 3. Glide exceptions are caught so the rest of the header is still filled.
            GlideApp.with(mContext)
                    .load(mHeader.getLogo())
                    .placeholder(new GlidePlaceholder().getPlaceholder())
                    .error(new GlidePlaceholder().getPlaceholder())
                    .transform(new GlideRoundTransform(mContext, 3))
                    .into(mBrandLOGO);
            GlideApp.with(mContext)
                    .load(mHeader.getLogo())
                    .placeholder(new GlidePlaceholder().getPlaceholder())
                    .error(new GlidePlaceholder().getPlaceholder())
                    .transform(new GlideRoundTransform(mContext, 3))
                    .into(mBrandPopupImg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String brand_name=mHeader.getBrand_name();
        if(brand_name!=null&&!brand_name.isEmpty()){
            mBrandName.setText(brand_name);
            mBrandPopupName.setText(brand_name);
        }

        String max_money=mHeader.getMax_money();
        String min_money=mHeader.getMin_money();
        // The fee range needs both bounds: min "5" and max "10" give "¥5~10万" in both header and
        // popup; if either is missing neither view changes.
        if(max_money!=null && !max_money.isEmpty() && min_money!=null && !min_money.isEmpty()){
            mBrandMoney.setText("¥" + min_money +"~"+ max_money+ "万");
            mBrandPopupMoney.setText("¥" + min_money +"~"+ max_money+ "万");
        }
        //3个固定标签
        List<String> join_support_tag= mHeader.getJoin_support_tag();
        // Up to three support tags go into the three fixed views in order. Further tags are
        // ignored, and a null or empty tag leaves its view unchanged.
        if(join_support_tag!=null&&!join_support_tag.isEmpty()){
            int size=join_support_tag.size();
            if(size>0){
                String label1= join_support_tag.get(0);
                if(label1!=null&&!label1.isEmpty()){
                   initLabel(mBrandLable1,label1.trim());
                }
            }
            if(size>1){
                String label2= join_support_tag.get(1);
                if(label2!=null&&!label2.isEmpty()){
                    initLabel(mBrandLable2,label2.trim());
                }
            }
            if(size>2){
                String label3= join_support_tag.get(2);
                if(label3!=null&&!label3.isEmpty()){
                    initLabel(mBrandLable3,label3.trim());
                }
            }
        }
        //流动标签
        List<String> label = mHeader.getLabel();
        if (label != null && !label.isEmpty()) {
            // Chips come from the header's label list and are built once with the current
            // mLabelState. If the header has no labels no adapter is set and no chip handler
            // exists.
            final DiaryLabelAdapter diaryLabelAdapter = new DiaryLabelAdapter(mContext, label, "hisdiary",mLabelState);
            mHeaderRecyclerView.setAdapter(diaryLabelAdapter);
            diaryLabelAdapter.setOnItemClickCallBack(new DiaryLabelAdapter.OnItemClickCallBack() {
                @Override
                public void onItemClick(View view, int position) {
                    // A click on the chip already at lastLabelPos does nothing. Otherwise the old
                    // chip is redrawn with payload "unSelected" and the new one with "selected",
                    // and the chip's text from tv_diary_label becomes mLabelState, so it must be a
                    // key of mLabelTag.
                    if(HisDiaryListActivity.this.lastLabelPos!=position){
                        diaryLabelAdapter.notifyItemChanged(HisDiaryListActivity.this.lastLabelPos,"unSelected");
                        HisDiaryListActivity.this.lastLabelPos=position;
                        diaryLabelAdapter.notifyItemChanged(position,"selected");
                        mPageIndex = 1;
                        TextView text = view.findViewById(R.id.tv_diary_label);
                        mLabelState = text.getText().toString();
                        //根据标签获取日记列表
                        getHisDiaryListData(mPageIndex, HisDiaryListActivity.this.other_uid, mOrderState, mLabelTag.get(mLabelState));
                    }
                }
            });
        }
        mDiaryOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // Switches between "asc" and "desc" and updates the text and icon. Each switch
                // reloads from page 1 and keeps the current label.
                if ("asc".equals(mOrderState)) {
                    mDiaryOrder.setText("时间倒序");
                    mDiaryOrderImg.setImageDrawable(getResources().getDrawable(R.drawable.his_diary_time_front));
                    mOrderState = "desc";
                    mPageIndex = 1;
                    getHisDiaryListData(mPageIndex, HisDiaryListActivity.this.other_uid, mOrderState, mLabelTag.get(mLabelState));
                } else {
                    mDiaryOrder.setText("时间正序");
                    mDiaryOrderImg.setImageDrawable(getResources().getDrawable(R.drawable.his_diary_time_versa));
                    mOrderState = "asc";
                    mPageIndex = 1;
                    getHisDiaryListData(mPageIndex, HisDiaryListActivity.this.other_uid, mOrderState, mLabelTag.get(mLabelState));
                }
            }
        });
    }

    /**
     * Every label gets the same text color; only the background drawable depends on the text.
     * Unmatched text gets the same background as "新品研发".
     */
    private void initLabel(TextView textView, String label) {
        textView.setText(label);
        switch (label){
            case "店面选址":
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.support_label));
                textView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_support_label_dmxz_bg));
                break;
            case "经营支持":
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.support_label));
                textView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_support_label_jyzc_bg));
                break;
            case "设计装修":
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.support_label));
                textView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_support_label_sjzx_bg));
                break;
            case "运营督导":
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.support_label));
                textView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_support_label_yydd_bg));
                break;
            case "加盟培训":
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.support_label));
                textView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_support_label_jmpx_bg));
                break;
            case "新品研发":
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.support_label));
                textView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_support_label_xpyf_bg));
                break;
            default:
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.support_label));
                textView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_support_label_xpyf_bg));
                break;
        }
    }

    /**
     * The title uses mHeader's sname when a header exists. The adapter and its click callback are
     * created only on the first call, so later calls only notify and the callback keeps reading
     * the footer list passed that first time. A click opens another HisDiaryListActivity for that
     * footer's uid with type "CommunityDiaryFragment", so its back button just finishes it.
     */
    private void setMoreDiaryDefaultData(final List<HisDiaryListBean.DataBean.FooterBean> footer) {
        if (mHeader != null) {
            mMoreText.setText("更多" + mHeader.getSname() + "加盟日记");
        }
        if (mMoreDiarydapter == null) {
            mMoreDiarydapter = new HisMoreDiaryAdapter(mContext, mMoreDiaryDatas);
            mMoreDiarydapter.setOnItemClickCallBack(new HisMoreDiaryAdapter.OnItemClickCallBack() {
                @Override
                public void onItemClick(View view, int position) {
                    Intent intent = new Intent(mContext, HisDiaryListActivity.class);
                    intent.putExtra("other_uid", footer.get(position).getUid());
                    intent.putExtra("type", "CommunityDiaryFragment");
                    startActivity(intent);
                }
            });
            mFooterRecyclerView.setAdapter(mMoreDiarydapter);
        } else {
            mMoreDiarydapter.notifyDataSetChanged();
        }
    }
    /**
     * 显示更多日记
     */
    private void setDiaryMoreData() {
        // Advances the page and ends the load so the next bottom scroll asks for the following
        // page; load status goes back to 0.
        mPageIndex++;
        isLoading=false;
        mHisDiaryAdapter.changeLoadStatus(0);
    }
    /**
     * 显示日记列表数据
     */
    private void setDiaryDefaultData() {
        // Hides the error view. On the first call it builds HisDiaryAdapter with the header view
        // and the row callback, then adds the scroll listener; later page 1 loads only notify, so
        // the listener is added once. It then points paging at page 2 and enables load more.
        mReloadNetworkError.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mReloadNetworkError, View.GONE);

        if (mHisDiaryAdapter == null) {
            mHisDiaryAdapter = new HisDiaryAdapter(HisDiaryListActivity.this, mContext, mDiaryDatas);
            if(mHeaderView!=null){
                mHisDiaryAdapter.setHeaderView(mHeaderView);
            }
            mHisDiaryAdapter.setOnItemClickCallBack(new HisDiaryAdapter.OnItemClickCallBack() {
                @Override
                public void onItemClick(View view, int position) {
                    // position indexes mDiaryDatas directly, without the header offset used in
                    // notifyItemChanged.
                    String did = mDiaryDatas.get(position).getDid();
                    switch (view.getId()) {
                        case R.id.rl_his_diary_diray_block:
                            Intent intent = new Intent(mContext, DiaryDetailsActivity.class);
                            intent.putExtra("did", did);
                            intent.putExtra("position", position);
                            startActivity(intent);
                            break;
                        case R.id.tv_his_diary_like:
                            int is_like = mDiaryDatas.get(position).getIs_like();
                            // is_like 1 unlikes; any other value likes. deleteLike sets it to 2
                            // and addLike to 1 on success.
                            if(1==is_like){
                                deleteLike(position);
                            }else{
                                addLike(position);
                            }
                            break;
                        case R.id.tv_his_diary_comment:
                            // Same detail screen as a row tap, with the extra "name" set to
                            // "HomeFragment".
                            Intent intent1 = new Intent(mContext, DiaryDetailsActivity.class);
                            intent1.putExtra("did", did);
                            intent1.putExtra("position", position);
                            intent1.putExtra("name", "HomeFragment");
                            startActivity(intent1);
                            break;
                        case R.id.tv_his_diary_share:
                            String contentEn = mDiaryDatas.get(position).getContent();
                            // Sharing a diary needs non-empty content, which is URL-decoded for
                            // the description. The first image, if any, becomes the thumbnail.
                            if(contentEn!=null&&!contentEn.isEmpty()){
                                String content= EncodeTool.urlDecode(contentEn);
                                List<String> img=mDiaryDatas.get(position).getImg();
                                shareDiary(mDiaryDatas.get(position).getDid(),mDiaryDatas.get(position).getBrand_name(),mDiaryDatas.get(position).getNickname(),content,img!=null&&!img.isEmpty()?img.get(0):null,position);
                            }
                            break;
                    }
                }
            });
            mRecyclerView.setAdapter(mHisDiaryAdapter);
            mRecyclerView.addOnScrollListener(new MyScrollListener());
        } else {
            mHisDiaryAdapter.notifyDataSetChanged();
        }
        mPageIndex++;
        isLoading=false;
        this.isCanLoadMore=true;
    }

    /**
     * 点赞
     */
    private void addLike(final int position) {
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        if (!token.isEmpty()) {
            String submittime = DataTool.getYMDMS(System.currentTimeMillis());
            final HisDiaryListBean.DataBean.BodyBean bodyBean = mDiaryDatas.get(position);
            String did = bodyBean.getDid();
            if(did==null){
                did="";
            }
            final String finalDid = did;
            OkGo.<String>post(AppApi.SYM_SERVICE)
                    .params("transid", AppApi.CREAT_LIKE)
                    .params("token", token)
                    .params("did", did)
                    .params("submittime", submittime)
                    .params("signature", EncryptTool.encryptMD5ToString(token + submittime, AppApi.SECRET_KEY))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                // getString throws when respcode is missing, which lands in the
                                // catch and shows the data-error toast.
                                String respcode = jsonObject.getString("respcode");
                                L.e(respcode);
                                if ("000".equals(respcode)) {
                                    // The count is kept as text: null or empty is taken as "0", so
                                    // "7" becomes "8" and "" becomes "1". Non-numeric text is left
                                    // as is, yet the row is still marked liked.
                                    String like_num = bodyBean.getLike_num();
                                    if(like_num==null||like_num.isEmpty()){
                                        like_num="0";
                                    }
                                    try {
                                        int likeInt = Integer.parseInt(like_num)+1;
                                        L.e("likeInt -- " + likeInt);
                                        bodyBean.setLike_num("" + likeInt);
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                    bodyBean.setIs_like(1);
                                    // position+1 skips the header row; the "orz" payload lets the
                                    // adapter redraw just that row.
                                    mHisDiaryAdapter.notifyItemChanged(position+1,"orz");
                                    ToastUtil.show(mContext, "点赞成功");
                                    // Scores the like with type "5" and the diary id.
                                    MyTextViewUtils.performAddScore(mContext,"5", finalDid,"点赞日记","","");
                                } else {
                                    ErrorToastProxy.responseCodeError(mContext, respcode, jsonObject.optString("resmsg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                ErrorToastProxy.obtainDataError(mContext, "");
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            ErrorToastProxy.obtainNetError(mContext, "");
                        }
                    });
        } else {
            new LoginHelper().login(this, "");
        }
    }

    /**
     * 取消点赞
     */
    private void deleteLike(final int position) {
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        if (!token.isEmpty()) {
            String submittime = DataTool.getYMDMS(System.currentTimeMillis());
            final HisDiaryListBean.DataBean.BodyBean bodyBean = mDiaryDatas.get(position);
            String did = bodyBean.getDid();
            if(did==null){
                did="";
            }
            OkGo.<String>post(AppApi.SYM_SERVICE)
                    .params("transid", AppApi.DELETE_LIKE)
                    .params("token", token)
                    .params("did", did)
                    .params("submittime", submittime)
                    .params("signature", EncryptTool.encryptMD5ToString(token + submittime, AppApi.SECRET_KEY))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                String respcode = jsonObject.getString("respcode");
                                L.e(respcode);
                                if ("000".equals(respcode)) {
                                    String like_num = bodyBean.getLike_num();
                                    if(like_num==null||like_num.isEmpty()){
                                        like_num="0";
                                    }
                                    try {
                                        int likeInt = Integer.parseInt(like_num);
                                        if(likeInt>0){
                                            likeInt--;
                                            bodyBean.setLike_num("" + likeInt);
                                        }else{
                                            bodyBean.setLike_num("" + likeInt);
                                        }
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                    bodyBean.setIs_like(2);
                                    mHisDiaryAdapter.notifyItemChanged(position+1,"orz");
                                    ToastUtil.show(mContext, "取消成功");
                                } else {
                                    ErrorToastProxy.responseCodeError(mContext, respcode, jsonObject.optString("resmsg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                ErrorToastProxy.obtainDataError(mContext, "");
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            ErrorToastProxy.obtainNetError(mContext, "");
                        }
                    });
        } else {
            new LoginHelper().login(this, "");
        }
    }

    /**
     * Fades the toolbar as the header scrolls and requests the next page when the list settles at
     * its bottom.
     */
    class MyScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
                //获取头布局高度
                int[] head = new int[2];
                // Window y of the header background and of the brand block; both go negative as
                // they scroll above the window top.
                mHeadBg.getLocationInWindow(head);
                int[] brand = new int[2];
                mBrand.getLocationInWindow(brand);
                int yLoc = head[1];
                int mBrandY = brand[1];
                if (isFirstScroll && yLoc != 0 && mBrandY != 0) {
                    brandHeight = mBrandY - yLoc;
                    halfHeight = brandHeight / 2;
                    isFirstScroll = false;
                }
                ScreenUtils.getStatusBarHeight(mContext);
                mBrandTempY = yLoc ;
                mRlOpenShopTempY = mBrandY ;
                if (mRlOpenShopTempY > 0) {
                    // Take brandHeight 400, so halfHeight is 200. With the header at y -50: scale
                    // (200-50)/200 = 0.75 gives alpha ceil(191.25) = 192, and scaleTitlebar 50/400
                    // = 0.125 gives alphaTitlebar 32. The white icons fade out as the white bar
                    // fades in.
                    if ( -mBrandTempY < halfHeight ) {
                        scale = (halfHeight + mBrandTempY) * 1.0 / halfHeight * 1.0;
                        alpha = (int) (Math.ceil(255 * scale));
                        scaleTitlebar = -mBrandTempY * 1.0 / brandHeight * 1.0;
                        alphaTitlebar = (int) (Math.ceil(255 * scaleTitlebar));
                        mStatusBar.setBackgroundColor(Color.argb(alphaTitlebar, 255, 255, 255));
                        mTitleBar.setBackgroundColor(Color.argb(alphaTitlebar, 255, 255, 255));
                        mBack.setImageResource(R.drawable.back_icon_white);
                        mBack.setImageAlpha(alpha);
                        mShareImg.setImageResource(R.drawable.his_share_white);
                        mShareImg.setImageAlpha(alpha);
                        mTvToolbarText.setTextColor(Color.argb(alpha,255,255,255));
                        mBrandPopup.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(mBrandPopup, View.GONE);
                    } else if (-mBrandTempY > -halfHeight && -mBrandTempY < brandHeight) {
                        scale = (float) ((-mBrandTempY-halfHeight) * 1.0 / halfHeight * 1.0);
                        alpha = (int) (Math.ceil(255 * scale));
                        scaleTitlebar = (float) (-mBrandTempY * 1.0 / brandHeight * 1.0);
                        alphaTitlebar = (int) (Math.ceil(255 * scaleTitlebar));
                        //设置头部颜色变化
                        mStatusBar.setBackgroundColor(Color.argb(alphaTitlebar, 255, 255, 255));
                        mTitleBar.setBackgroundColor(Color.argb(alphaTitlebar, 255, 255, 255));
                        mBack.setImageResource(R.drawable.back_icon_black);
                        mBack.setImageAlpha(alpha);
                        mShareImg.setImageResource(R.drawable.his_share_black);
                        mShareImg.setImageAlpha(alpha);
                        mTvToolbarText.setTextColor(Color.argb(alpha,51,51,51));
                        mBrandPopup.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(mBrandPopup, View.GONE);
                    }
                } else {
                    // Once the brand block's window y is 0 or less, the bar is opaque white, the
                    // icons are fully black and the brand popup takes the block's place.
                    mStatusBar.setBackgroundColor(Color.argb(255, 255, 255, 255));
                    mTitleBar.setBackgroundColor(Color.argb(255, 255, 255, 255));
                    mBack.setImageResource(R.drawable.back_icon_black);
                    mBack.setImageAlpha(255);
                    mShareImg.setImageResource(R.drawable.his_share_black);
                    mShareImg.setImageAlpha(255);
                    mTvToolbarText.setTextColor(Color.argb(255,51,51,51));
                    mBrandPopup.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(mBrandPopup, View.VISIBLE);
                }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            boolean isBottom = !recyclerView.canScrollVertically(1);//检测是否滑动到底部
            // 此处该逻辑判断如果是没有在刷新且没有数据更新并且RecyclerView滑动到底部，就会进行上拉加载
            if (newState == RecyclerView.SCROLL_STATE_IDLE
                    && isBottom
                    && !HisDiaryListActivity.this.isLoading
                    && HisDiaryListActivity.this.isCanLoadMore) {
                getHisDiaryListData(HisDiaryListActivity.this.mPageIndex, HisDiaryListActivity.this.other_uid, HisDiaryListActivity.this.mOrderState, mLabelTag.get(HisDiaryListActivity.this.mLabelState));
                // Set right after the request starts; OkGo delivers callbacks later on the main
                // thread, so the flag is in place before any response clears it. It is cleared by
                // setDiaryDefaultData, setDiaryMoreData, or a failed later-page response.
                HisDiaryListActivity.this.isLoading = true;
                // Load status 1 is set while this page is being requested; 0 or 2 replaces it when
                // the response is handled.
                HisDiaryListActivity.this.mHisDiaryAdapter.changeLoadStatus(1);
            }
        }
    }
    /**
     * Shares the author's list for the current label code: uid "u1" and label 2 give
     * SHARE_HIS_DIARY_URL + "u1/2?from=native". shareLocation is set to 1 before the share panel
     * opens, so onResult scores pid with this URL.
     */
    private void shareList(String other_uid,int label,String brand_name,String nickname,String img) {
        this.urlShare=AppApi.SHARE_HIS_DIARY_URL + other_uid + "/" + label+"?from=native";
        UMWeb umWeb = new UMWeb(this.urlShare);
        umWeb.setTitle(nickname+"加盟了"+brand_name+"，快来围观");
        umWeb.setThumb(new UMImage(mContext, img));  //缩略图
        umWeb.setDescription("学专业开店手艺，看海量开店秘方，购底价开店原料设备。");
        HisDiaryListActivity.this.shareLocation=1;
        ShareSymBean shareSymBean=new ShareSymBean();
        List<Integer> list=new ArrayList<>();
        list.add(102);
        list.add(103);
        list.add(104);
        list.add(105);
        list.add(106);
        list.add(107);
        // The same six platform codes and a new ShareSymBean are passed to OneKeyShareHelper in
        // both share methods, anchored on mRecyclerView.
        new OneKeyShareHelper(HisDiaryListActivity.this,mRecyclerView,list, shareSymBean,umWeb,shareListener);
    }
    /**
     * Shares one diary by its did with "?from=native" appended. The thumbnail is set only when an
     * image URL was passed, and shareLocation 2 with sharePosition tells onResult which diary to
     * score.
     */
    private void shareDiary(String did,String brand_name,String nickname,String content,String img,int position) {
        this.sharePosition=position;
        urlShare=AppApi.SHARE_DIARY_URL + did+"?from=native";
        UMWeb umWeb = new UMWeb(urlShare);
        umWeb.setTitle("加盟"+brand_name+"的"+nickname+"这么说");
        if(img!=null){
            umWeb.setThumb(new UMImage(mContext, img));  //缩略图
        }
        umWeb.setDescription(content);
        HisDiaryListActivity.this.shareLocation=2;
        ShareSymBean shareSymBean=new ShareSymBean();
        List<Integer> list=new ArrayList<>();
        list.add(102);
        list.add(103);
        list.add(104);
        list.add(105);
        list.add(106);
        list.add(107);
        new OneKeyShareHelper(HisDiaryListActivity.this,mRecyclerView,list, shareSymBean,umWeb,shareListener);
    }

    //友盟分享回调
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            //分享开始的回调

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // The platform's toString is recorded as the platform name in the score call.
            String platName=platform.toString();
            // Type "7" is scored for both share kinds; for a diary share the did is read from
            // mDiaryDatas when the result arrives, at sharePosition.
            if(1==HisDiaryListActivity.this.shareLocation){
                MyTextViewUtils.performAddScore(mContext,"7", HisDiaryListActivity.this.pid,"分享日记",platName,HisDiaryListActivity.this.urlShare);
            }else if(2==HisDiaryListActivity.this.shareLocation){
                MyTextViewUtils.performAddScore(mContext,"7", mDiaryDatas.get(sharePosition).getDid(),"分享日记",platName,HisDiaryListActivity.this.urlShare);
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // The throwable's message is appended to the toast and logged.
            ToastUtil.show(mContext,"分享失败了"+" "+t.getMessage());
            L.e("失败" + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes each activity result on to UMShareAPI so share results can reach shareListener.
        UMShareAPI.get(HisDiaryListActivity.this).onActivityResult(requestCode, resultCode, data);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases UMShareAPI's resources for this activity after the base class's onDestroy.
        UMShareAPI.get(HisDiaryListActivity.this).release();
    }
}
