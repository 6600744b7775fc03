/*
 * Screen where a buyer rates the goods of one order and submits the review. onCreate reads the
 * order id, order number, creation time and parcelled goods list from the launching Intent. It
 * then builds a header holding three order-level rating bars and a footer showing the order number
 * and time, and hands both to a CommodityEvaluateAdapter. If any goods is a course, course tags
 * are fetched first and given to the adapter; any failure falls back to an adapter without tags.
 * On submit, the three scores, the anonymity flag and per-goods JSON read back from the adapter
 * are posted in one request, with chosen pictures as file parts.
 */
package sym.com.cn.businesscat.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.bean.CourseEvaluateTagBean;
import sym.com.cn.businesscat.bean.OrderFormListBean;
import sym.com.cn.businesscat.customview.CustomRatingBar;
import sym.com.cn.businesscat.ui.adapter.CommodityEvaluateAdapter;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncodeTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.LoadingDialogProxy;
import sym.com.cn.businesscat.utils.ScreenUtils;
import sym.com.cn.businesscat.utils.SharedPrefTool;
import sym.com.cn.businesscat.utils.StringUtils;
import sym.com.cn.businesscat.utils.ToastUtil;

/**
 * The adapter is only created inside initView, directly or after the tag request returns, so
 * anything touching mCommodityEvaluateAdapter depends on that having happened.
 */
public class OrderCommodityEvaluateAct extends BaseActivity {

    /**
     * Intent extra keys a caller must use; the goods list under ORDER_GOODS_KEY must be a
     * parcelable ArrayList of OrderGoodsEntity.
     */
    public static final String ORDER_ID_KEY = "orderId";
    public static final String ORDER_SN_KEY = "orderSn";
    public static final String ORDER_GENERATE_TIME_KEY = "orderGenerateTime";
    public static final String ORDER_GOODS_KEY = "orderGoods";

    private Context mContext;
    private View mStatusBar;
    private View mTitleBarContainer;
    private View mBotttomBar;
    private RecyclerView mRvCommodity;

    private View mHeaderView;
    private View mFooterView;
    private View mAnonymousContainer;
    private ImageView mIvAnonymous;
    private TextView mTvSubmit;

    /**
     * Sent as is_anonymous; the anonymity control shows unselected while this is 1 and selected
     * while it is 0.
     */
    private int isAnonymous = 1;//默认匿名
    /*评分*/
    private int mScore1;
    private int mScore2;
    private int mScore3;

    private LoadingDialogProxy mLoadingDialogProxy;

    /**
     * Defaults to 0 when the extra is absent; the empty-string defaults below keep the footer
     * TextViews from receiving null.
     */
    private int mOrderId;//订单Id
    private String mOrderSn = "";
    private String mOrderGenerateTime = "";
    private ArrayList<OrderFormListBean.OrderFormEntity.OrderGoodsEntity> mOrderGoodsEntityList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_commodity_evaluate);

        mContext = OrderCommodityEvaluateAct.this;
        mLoadingDialogProxy = new LoadingDialogProxy(mContext);
        // The order number and time are only copied when present, so the fields keep their empty
        // defaults otherwise.
        mOrderId = getIntent().getIntExtra(ORDER_ID_KEY, 0);
        String orderSn = getIntent().getStringExtra(ORDER_SN_KEY);
        if(orderSn!=null) {
            mOrderSn = orderSn;
        }
        String orderGenerateTime = getIntent().getStringExtra(ORDER_GENERATE_TIME_KEY);
        if (orderGenerateTime != null) {
            mOrderGenerateTime = orderGenerateTime;
        }
        // Goods are copied into the field's own list, so the list stays non-null even when the
        // bundle or extra is missing.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            ArrayList<OrderFormListBean.OrderFormEntity.OrderGoodsEntity> tempList = bundle.getParcelableArrayList(ORDER_GOODS_KEY);
            if(tempList!=null) {
                mOrderGoodsEntityList.addAll(tempList);
                L.e("接收到的商品序列化"+tempList.toString());
            }
        }

        // initView must run before bindEvent, because bindEvent looks up rating bars inside
        // mHeaderView, which initView inflates.
        initStatusBar();
        initView();
        bindEvent();
    }

    /**
     * 状态栏处理
     */
    private void initStatusBar() {
        // The status bar placeholder is sized to the notch height on notched screens, otherwise to
        // the system status bar height.
        mStatusBar = findViewById(R.id.status_bar_order_evaluate_act);
        if (ScreenUtils.hasNotchInScreen(mContext)) {//刘海屏手机状态栏处理
            int[] notchSize = ScreenUtils.getNotchSize(mContext);
            // The second element of getNotchSize is used as the height.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, notchSize[1]);
            mStatusBar.setLayoutParams(params);
        } else {//其他状态栏高度为手机实际状态栏高度
            int statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
            mStatusBar.setLayoutParams(params);
        }
        mImmersionBar.statusBarDarkFont(true).init();
    }

    private void initView() {
        mTitleBarContainer = findViewById(R.id.container_title_bar_order_evaluate_act);
        mBotttomBar = findViewById(R.id.container_bottom_bar_order_evaluate_act);
        mAnonymousContainer = findViewById(R.id.container_anonymous_evaluate_order_evaluate_act);
        mIvAnonymous = findViewById(R.id.iv_anonymous_evaluate_order_evaluate_act);
        mTvSubmit = findViewById(R.id.tv_submit_order_evaluate_act);

        // The back button simply closes the screen without saving anything entered.
        findViewById(R.id.iv_back_order_evaluate_act).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                OrderCommodityEvaluateAct.this.finish();
            }
        });

        mRvCommodity = findViewById(R.id.rv_commodity_order_evaluate_act);
        mRvCommodity.setLayoutManager(new LinearLayoutManager(mContext));
        // Nested scrolling is turned off on the goods list.
        mRvCommodity.setNestedScrollingEnabled(false);
        mHeaderView = LayoutInflater.from(mContext).inflate(R.layout.activity_order_commodity_evaluate_header, mRvCommodity, false);
        TextView tvCommodityEvaluateSubTitle = mHeaderView.findViewById(R.id.tv_commodity_evaluate_subtitle_order_evaluate_act);
        // The subtitle is shown only when the order has two or more goods.
        if(mOrderGoodsEntityList.size()>1){
            tvCommodityEvaluateSubTitle.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvCommodityEvaluateSubTitle, View.VISIBLE);
        }else {
            tvCommodityEvaluateSubTitle.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvCommodityEvaluateSubTitle, View.GONE);
        }
        // Header and footer are inflated with the RecyclerView as parent but not attached; the
        // adapter receives them and is left to place them.
        mFooterView = LayoutInflater.from(mContext).inflate(R.layout.activity_order_commodity_evaluate_footer, mRvCommodity, false);
        TextView tvOrderNumber = mFooterView.findViewById(R.id.tv_order_num_order_evaluate_act);
        TextView tvOrderGenerateTime = mFooterView.findViewById(R.id.tv_order_create_time_order_evaluate_act);
        tvOrderNumber.setText(mOrderSn);
        tvOrderGenerateTime.setText(mOrderGenerateTime);

        /*检查是否有课程商品存在*/
        boolean havaCourseGoods = false;
        // Stops at the first goods whose is_course flag equals 1; null entries are skipped, and an
        // empty list leads straight to the untagged adapter.
        for (int i=0,len=mOrderGoodsEntityList.size();i<len;i++){
            OrderFormListBean.OrderFormEntity.OrderGoodsEntity orderGoodsEntity = mOrderGoodsEntityList.get(i);
            if(orderGoodsEntity!=null){
               if(1 == orderGoodsEntity.getIs_course()){
                   havaCourseGoods = true;
                   break;
               }
            }
        }
        // Only course orders pay for the extra network round trip to load tags.
        if(havaCourseGoods){
            getCourseTag();
        }else {
            doWithoutTagData();
        }
    }

    /**
     * Listeners update the score fields as the user rates, and submit validates them in the same
     * order as the on-screen bars.
     */
    private void bindEvent() {
        CustomRatingBar ratingBar1 = mHeaderView.findViewById(R.id.rating_bar1_order_evaluate_act);
        final TextView tvScore1 = mHeaderView.findViewById(R.id.tv_score1_rating_bar_order_evaluate_act);
        CustomRatingBar ratingBar2 = mHeaderView.findViewById(R.id.rating_bar2_order_evaluate_act);
        final TextView tvScore2 = mHeaderView.findViewById(R.id.tv_score2_rating_bar_order_evaluate_act);
        CustomRatingBar ratingBar3 = mHeaderView.findViewById(R.id.rating_bar3_order_evaluate_act);
        final TextView tvScore3 = mHeaderView.findViewById(R.id.tv_score3_rating_bar_order_evaluate_act);

        ratingBar1.setOnRatingChangeListener(new CustomRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                // The float rating is truncated to an int, so 3.5 would be stored and shown as 3.
                mScore1 = (int) RatingCount;
                tvScore1.setText(mScore1 + "分");
            }
        });
        ratingBar2.setOnRatingChangeListener(new CustomRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                mScore2 = (int) RatingCount;
                tvScore2.setText(mScore2 + "分");
            }
        });
        ratingBar3.setOnRatingChangeListener(new CustomRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                mScore3 = (int) RatingCount;
                tvScore3.setText(mScore3 + "分");
            }
        });

        // The control starts unselected to match the initial isAnonymous of 1.
        mAnonymousContainer.setSelected(false);
        mIvAnonymous.setImageResource(R.drawable.add_collection_unselected_status_icon);
        mAnonymousContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Toggles on the view's selected state: a tap while unselected selects it and sets
                // isAnonymous to 0, a second tap restores 1.
                if (v.isSelected()) {
                    mAnonymousContainer.setSelected(false);
                    mIvAnonymous.setImageResource(R.drawable.add_collection_unselected_status_icon);
                    isAnonymous = 1;
                } else {
                    mAnonymousContainer.setSelected(true);
                    mIvAnonymous.setImageResource(R.drawable.add_collection_selected_status_icon);
                    isAnonymous = 0;
                }
            }
        });
        mTvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Rapid repeated taps on the same view id are ignored, which keeps a double tap
                // from posting the review twice.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // The first unrated bar wins: with scores 4, 0 and 0 only the seller-service
                    // prompt appears and nothing is sent.
                    if(mScore1==0){
                        ToastUtil.show(mContext,"请对“描述相符”项进行评分");
                        return;
                    }
                    if(mScore2==0){
                        ToastUtil.show(mContext,"请对“卖家服务”项进行评分");
                        return;
                    }
                    if(mScore3==0){
                        ToastUtil.show(mContext,"请对“物流服务”项进行评分");
                        return;
                    }
                    performEvaluate();
                }
            }
        });
    }

    /**
     * Requests course evaluation tags with type "8" under MATERIAL_DATA_RELATED.
     */
    private void getCourseTag() {
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        String submitTime = DataTool.getYMDMS(System.currentTimeMillis());
        // The signature is built from the submit time, the type code and the transaction id, plus
        // AppApi.SECRET_KEY, so those three must match the params sent alongside.
        OkGo.<String>post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
                .params("transid", AppApi.MATERIAL_DATA_RELATED)
                .params("token", token)
                .params("type", "8")
                .params("submittime", submitTime)
                .params("signature", EncryptTool.encryptMD5ToString(submitTime + "8"
                        + AppApi.MATERIAL_DATA_RELATED, AppApi.SECRET_KEY))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject object = new JSONObject(response.body());
                            String respCode = object.optString("respcode");
                            // Only respcode "000" with a non-empty tag list produces a tagged
                            // adapter; every other branch, including JSON errors and network
                            // errors, calls doWithoutTagData so the list is still shown.
                            if ("000".equals(respCode)) {
                                CourseEvaluateTagBean courseEvaluateTagBean = JsonToObjectUtils.json2CourseEvaluateTagBean(response.body());
                                if(courseEvaluateTagBean!=null){
                                    List<CourseEvaluateTagBean.CourseEvaluateTag> courseEvaluateTagList = courseEvaluateTagBean.getData();
                                    if(!DataTool.isEmpty(courseEvaluateTagList)){
                                        mCommodityEvaluateAdapter = new CommodityEvaluateAdapter(OrderCommodityEvaluateAct.this,mContext, mOrderGoodsEntityList, mHeaderView, mFooterView, courseEvaluateTagList);
                                        mRvCommodity.setAdapter(mCommodityEvaluateAdapter);
                                    }else {
                                        doWithoutTagData();
                                    }
                                }else {
                                    doWithoutTagData();
                                }
                            } else {
                                doWithoutTagData();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            doWithoutTagData();
                        }
                    }

                    // A failed tag request also falls back to the untagged adapter, so the goods
                    // list appears either way.
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        doWithoutTagData();
                    }
                });
    }

    /**
     * Replaced whenever a new adapter is set; performEvaluate and onActivityResult both read
     * scores, text, tags and pictures back from it.
     */
    private CommodityEvaluateAdapter mCommodityEvaluateAdapter;
    /**
     * Passing null tags gives an adapter without course tag selection.
     */
    private void doWithoutTagData(){
        mCommodityEvaluateAdapter = new CommodityEvaluateAdapter(OrderCommodityEvaluateAct.this,mContext, mOrderGoodsEntityList, mHeaderView, mFooterView, null);
        mRvCommodity.setAdapter(mCommodityEvaluateAdapter);
    }

    /**
     * Set to true by performEvaluate when any goods has a score above 0.
     */
    private boolean isCommodityEvaluate;//商品报错评价的标志(至少评价一件)
    /**
     * Builds one multipart POST: order-level fields as params, per-goods comments as a JSON string
     * in order_comment_data, and pictures as file parts named per goods id.
     */
    private void performEvaluate() {
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        String submitTime = DataTool.getYMDMS(System.currentTimeMillis());
        // Same signing scheme as getCourseTag, here with type "6" and BUYER_ORDER_RELATED.
        PostRequest<String> postRequest = OkGo.<String>post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
                .params("transid", AppApi.BUYER_ORDER_RELATED)
                .params("type", "6")
                .params("token", token)
                .params("submittime", submitTime)
                .params("signature", EncryptTool.encryptMD5ToString(submitTime + "6"
                        + AppApi.BUYER_ORDER_RELATED, AppApi.SECRET_KEY))
                .params("order_id", mOrderId)
                .params("is_anonymous", isAnonymous)
                .params("describe_score", mScore1)
                .params("seller_score", mScore2)
                .params("logistics_score", mScore3);

        // The loop index matches the goods list index, while the adapter's arrays are keyed one
        // higher.
        int goodsCount = mOrderGoodsEntityList.size();

        // Keys are goods ids as strings; two entries with the same goods id would leave only the
        // later one, since JSONObject.put replaces the value.
        JSONObject orderGoodsCommentJsonObj = new JSONObject();

        /*商品评分结果*/
        SparseIntArray commodityScoreArr = mCommodityEvaluateAdapter.getCommodityScoreArr();
        /*商品评论结果*/
        SparseArray<String> commodityEvaluateArr = mCommodityEvaluateAdapter.getCommodityEvaluateArr();
        /*商品评论时的选择的图片*/
        SparseArray<ArrayList<File>> zipPicFileArr = mCommodityEvaluateAdapter.getZipPicFileArr();
        // Four parallel sparse arrays from the adapter, each keyed by goods index + 1.
        SparseArray<ArrayList<String>> selectedCourseTagIdArr = mCommodityEvaluateAdapter.getSelectedCourseTagIdArr();
        // Any validation failure inside the loop returns before the request is executed, so
        // nothing is sent.
        for (int i = 0; i < goodsCount; i++) {
            OrderFormListBean.OrderFormEntity.OrderGoodsEntity orderGoodsEntity = mOrderGoodsEntityList.get(i);
            if (orderGoodsEntity == null) {
                continue;
            }
            JSONObject commodityCommentJsonObj = new JSONObject();
            try {
                commodityCommentJsonObj.put("rec_id", orderGoodsEntity.getRec_id());
                /*获取评分*/
                int commodityScore = commodityScoreArr.get(i + 1);
                commodityCommentJsonObj.put("goods_score", commodityScore);
                /*检查是否对一件商品的商品满意度给评分*/
                if(commodityScore>0){
                    isCommodityEvaluate = true;
                }

                // Comment text is optional, but non-blank text must have at least 10 characters:
                // "good" is rejected, and an empty or blank string passes.
                String evaluate = commodityEvaluateArr.get(i + 1);
                /*评论过评论时字数不能少于10字*/
                if(!StringUtils.isBlank(evaluate)&&evaluate.length()<10){
                    ToastUtil.show(mContext, "评论文字不能少于10个");
                    return;
                }
                /*编码处理*/
                String encodeEvaluate = EncodeTool.urlEncode(evaluate);
                // The text is URL-encoded by EncodeTool before being placed in the JSON.
                commodityCommentJsonObj.put("content", encodeEvaluate);
                /*获取标签信息*/
                ArrayList<String> labelIdList = selectedCourseTagIdArr.get(i+1);
                // label_id is added only when tags were chosen; ids are joined with a trailing
                // comma, e.g. ["3","7"] becomes "3,7,".
                if(!DataTool.isEmpty(labelIdList)){
                    StringBuilder labelIdBuffer = new StringBuilder();
                    for (int j = 0,len = labelIdList.size();j<len;j++){
                        labelIdBuffer.append(labelIdList.get(j));
                        labelIdBuffer.append(",");
                    }
                    commodityCommentJsonObj.put("label_id", labelIdBuffer.toString());
                }
                int orderGoodsId = orderGoodsEntity.getGoods_id();
                // The goods entry is stored before pictures are handled, so it is in the JSON even
                // when the goods has no pictures.
                orderGoodsCommentJsonObj.put(orderGoodsId + "", commodityCommentJsonObj);
                /*获取图片*/
                ArrayList<File> picFileList = zipPicFileArr.get(i+1);
                /*添加图片参数*/
                String picParamsName = "img" + orderGoodsId + "[]";
                // Files go into a multipart field named img<goodsId>[], e.g. goods id 12 gives
                // "img12[]".
                if (!picFileList.isEmpty()) {
                    postRequest.addFileParams(picParamsName, picFileList);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        String orderGoodsCommentJsonStr = orderGoodsCommentJsonObj.toString();
        L.e("上传json串" + orderGoodsCommentJsonStr);

        // Checked after the loop, so the per-goods text-length check can stop submit first.
        if (!isCommodityEvaluate) {
            ToastUtil.show(mContext, "请至少对一件商品的商品满意度进行评分");
            return;
        }
        // The JSON string is attached last, once every goods entry is built.
        postRequest.params("order_comment_data", orderGoodsCommentJsonStr)
                .execute(new StringCallback() {
                    // The loading dialog opens as the request starts and is closed in onFinish.
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        mLoadingDialogProxy.showProgressDialog();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        L.e("商品评价" + response.body());
                        try {
                            JSONObject object = new JSONObject(response.body());
                            String respCode = object.optString("respcode");
                            String resMsg = object.optString("resmsg");
                            // On respcode "000" the screen closes; other codes show the server's
                            // resmsg through ErrorToastProxy.
                            if ("000".equals(respCode)) {
                                ToastUtil.show(mContext, "评价成功");
                                OrderCommodityEvaluateAct.this.finish();
                            } else {
                                ErrorToastProxy.responseCodeError(mContext, respCode, resMsg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ErrorToastProxy.submitDataError(mContext, "评价失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ErrorToastProxy.submitNetError(mContext, "评价失败");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish dismisses the dialog after both success and error.
                        if (mLoadingDialogProxy != null) {
                            mLoadingDialogProxy.dismissProgressDialog();
                        }
                    }
                });
    }

    /**
     * 携带图片返回处理
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results marked "selectPic" are handled; other result types are ignored.
        if (resultCode == RESULT_OK) {
            String resultType = data.getStringExtra("resultType");
            if ("selectPic".equals(resultType)) {//更新当前列表项的中相应Gridview
                // currentPosition tells the adapter which row's picture grid to refresh,
                // defaulting to 0 when absent.
                int itemIndex = data.getIntExtra("currentPosition",0);
                ArrayList<String> selectedPictureList = data.getStringArrayListExtra("intent_selected_picture");
                L.e("携带图片返回时位置--"+itemIndex+"本次返回图片数量"+selectedPictureList.size());
                // The adapter replaces that row's pictures with the returned paths, which later
                // feed getZipPicFileArr at submit.
                mCommodityEvaluateAdapter.refreshSpecifyGridView(itemIndex,selectedPictureList);
            }
        }
    }
}
