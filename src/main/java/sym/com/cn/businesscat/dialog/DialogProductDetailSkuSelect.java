/*
 * Shows a dialog where a shopper picks spec values for one product, sets a quantity, and then adds
 * it to the cart or buys now; when opened from the cart list, the same dialog instead changes the
 * cart line's spec. The caller first supplies product data through setProductDetail, or cart data
 * through setScene, and the spec groups through setSkuDataSource or requestSku. The adapter
 * reports each tap to click, which hands it to SkuSelectHelper. The helper calls back refreshData
 * with the updated selection and currSpecDetail once a concrete spec is resolved. The fields
 * specId, storeCount, buyCount and skuIsAllSelect are shared state written by those callbacks and
 * read by the checks that run before buy-now and add-to-cart.
 */
package sym.com.cn.businesscat.dialog;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.StrikethroughSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.JoinShoppingCarBean;
import sym.com.cn.businesscat.bean.ModifySkuBean;
import sym.com.cn.businesscat.bean.PlaceOrderIntoDataBean;
import sym.com.cn.businesscat.bean.ShoppingCarEntity;
import sym.com.cn.businesscat.bean.SkuBean;
import sym.com.cn.businesscat.bean.SmallBProductDetailBean;
import sym.com.cn.businesscat.bean.SpecBean;
import sym.com.cn.businesscat.customview.BaseProductDetailDialog;
import sym.com.cn.businesscat.customview.GlideRoundTransform;
import sym.com.cn.businesscat.customview.MaxHeightLinearManager;
import sym.com.cn.businesscat.helper.OkGoRequestHelper;
import sym.com.cn.businesscat.helper.SkuSelectHelper;
import sym.com.cn.businesscat.ui.activity.PlaceOrderActivity;
import sym.com.cn.businesscat.ui.adapter.DialogSkuAdapter;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.SharedPrefTool;
import sym.com.cn.businesscat.utils.ToastUtil;
import sym.com.cn.businesscat.utils.helper.LoginHelper;
import sym.com.cn.businesscat.utils.helper.ReceiveCouponHelper;

/**
 * describe:  规格选择弹框
 */

public class DialogProductDetailSkuSelect extends BaseProductDetailDialog implements DialogSkuAdapter.OnItemClickListener, SkuSelectHelper.OnSkuSelectResultListener, View.OnClickListener {
    /**
     * Passed to LoginHelper.login in toLogin as the label for this page.
     */
    private static final String PRODUCT_DETAIL = "ProductDetailPage";
    //产品Id
    private String mProductId;
    //上下文
    private Context mContext;
    //购买产品数量
    private int buyCount = 1;
    //当前库存
    private int storeCount;
    //购物车sku已选择的itemID
    private int specId;
    private RecyclerView mRecyclerFlow;
    private TextView mTvSkuPopMoney, mTvPromotionPriceTag, mTvOriginalPrice, mTvGoodsInventory;
    private ImageView mImgMinus, mImgPlus, mImgProductPicture;
    private TextView mTvNum;
    private FragmentActivity mActivity;
    //判断sku 是否全部选择
    private boolean skuIsAllSelect;
    private LinearLayout mLinearJoinCarAndNowBuy;
    private View mViewLineRec;
    private RelativeLayout mRelaBugNum;


    //本界面接收使用场景的数据
    public static final String SHOPPING_INTO_SCENE = "shoppingIntoScene";

    private RelativeLayout mRelaBuyNow;
    private TextView mTvJoinShoppingCar;
    private TextView mTvNowBuy;
    private TextView mTvConfirmModify;
    //使用场景
    private String mScene;
    //购物车列表数据对象
    private ShoppingCarEntity.DataBean.StoreListBean.CartListBean mCartProductData;
    /**
     * Built with this dialog as its listener, so its results come back through refreshData and
     * currSpecDetail.
     */
    private SkuSelectHelper mSkuSelectHelper;
    //产品详情对象
    private SmallBProductDetailBean.DataBean mProductDataBean;

    //growing sdk
    private GrowingIO mGrowingIOInterface;

    //判断是否用优惠券
    private boolean isSelectCoupon;
    private View mViewContent;

    /**
     * 适配器
     */
    private DialogSkuAdapter mDialogSkuAdapter;
    /**
     * 实体类
     */
    private List<SkuBean.DataBean.GoodsSpecListBean> goodsSpecListBeanList;

    /**
     * The activity is kept only for the login flow. The context inflates the layout and builds the
     * adapter, and the product id is handed on to SkuSelectHelper and to requestSku.
     */
    public DialogProductDetailSkuSelect(FragmentActivity activity, Context context, String productId) {
        super(context);
        this.mProductId = productId;
        this.mContext = context;
        this.mActivity = activity;
        mGrowingIOInterface = GrowingIO.getInstance();
        //获取要传进来的布局文件（根据业务定制）
        mViewContent = LayoutInflater.from(mContext).inflate(R.layout.dialog_sku_product_detail_select_layout, null, false);
        //找到控件
        findView(mViewContent);
        //根据内容视图设置入口参数
        setContentView(mViewContent);
        // setSkuDataSource fills this instance with addAll instead of assigning a new list, so it
        // keeps the same reference that is handed to the adapter below.
        goodsSpecListBeanList = new ArrayList<>();
        //创建适配器对象
        mDialogSkuAdapter = new DialogSkuAdapter(context, goodsSpecListBeanList);
        //设置两个框框点击事件
        mDialogSkuAdapter.setOnItemClickListener(this);
        // The last argument is a third of the screen height in pixels; for example, a
        // 1920-pixel-tall display passes 640.
        mRecyclerFlow.setLayoutManager(new MaxHeightLinearManager(context, RecyclerView.VERTICAL, false, context.getResources().getDisplayMetrics().heightPixels / 3));
        mRecyclerFlow.setAdapter(mDialogSkuAdapter);

        mSkuSelectHelper = new SkuSelectHelper(mContext, mProductId, this);
    }

    /**
     * Looks up the views in the inflated layout and wires clicks: the action views go to this
     * dialog's onClick, while minus and plus each get their own BuyCountClick.
     */
    private void findView(View mViewContent) {
        mRelaBugNum = mViewContent.findViewById(R.id.mRelaBugNum);
        mViewLineRec = mViewContent.findViewById(R.id.mViewLineRec);
        mLinearJoinCarAndNowBuy = mViewContent.findViewById(R.id.mLinearJoinCarAndNowBuy);
        mLinearJoinCarAndNowBuy.setOnClickListener(this);
        mImgProductPicture = mViewContent.findViewById(R.id.mImgProductPicture);
        mTvSkuPopMoney = mViewContent.findViewById(R.id.mTvSkuPopMoney);
        mTvPromotionPriceTag = mViewContent.findViewById(R.id.mTvPromotionPriceTag);
        mTvOriginalPrice = mViewContent.findViewById(R.id.mTvOriginalPrice);
        mRecyclerFlow = mViewContent.findViewById(R.id.mRecyclerFlow);
        mImgMinus = mViewContent.findViewById(R.id.mImgMinus);
        mTvNum = mViewContent.findViewById(R.id.mTvNum);
        mImgPlus = mViewContent.findViewById(R.id.mImgPlus);
        mRelaBuyNow = mViewContent.findViewById(R.id.mRelaBuyNow);
        mRelaBuyNow.setOnClickListener(this);
        mTvJoinShoppingCar = mViewContent.findViewById(R.id.mTvJoinShoppingCar);
        mTvJoinShoppingCar.setOnClickListener(this);
        mTvNowBuy = mViewContent.findViewById(R.id.mTvNowBuy);
        mTvNowBuy.setOnClickListener(this);
        mTvConfirmModify = mViewContent.findViewById(R.id.mTvConfirmModify);
        mTvConfirmModify.setOnClickListener(this);
        mTvGoodsInventory = mViewContent.findViewById(R.id.mTvGoodsInventory);
        mImgMinus.setOnClickListener(new BuyCountClick());
        mImgPlus.setOnClickListener(new BuyCountClick());
    }

    /**
     * Fills the header from product detail data and seeds storeCount before any spec is chosen. It
     * must run before buyNow or add-to-cart, because both dereference mProductDataBean.
     */
    public void setProductDetail(SmallBProductDetailBean.DataBean data) {
        mProductDataBean = data;
        //是不是虚拟产品
        if ("1".equals(data.getIs_virtual())) {
            mLinearJoinCarAndNowBuy.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mLinearJoinCarAndNowBuy, View.GONE);
            mRelaBugNum.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(mRelaBugNum, View.INVISIBLE);
        } else {
            mRelaBugNum.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mRelaBugNum, View.VISIBLE);
            mLinearJoinCarAndNowBuy.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mLinearJoinCarAndNowBuy, View.VISIBLE);
        }
        // Act type "0" shows the shop price. Any other type shows the activity price only when it
        // is present and non-empty; otherwise the price text is left as it was.
        if ("0".equals(data.getAct_type())) {
            mTvSkuPopMoney.setText(data.getShop_price());
        } else {
            if (data.getAct_info() != null && data.getAct_info().getAct_price() != null && !data.getAct_info().getAct_price().isEmpty()) {
                mTvSkuPopMoney.setText(data.getAct_info().getAct_price());
            }
        }
        // An empty or null stock string gives 0 stock. Non-numeric text makes Integer.valueOf
        // throw NumberFormatException.
        String storeCountStr = data.getStore_count();
        if (!TextUtils.isEmpty(storeCountStr)) {
            storeCount = Integer.valueOf(storeCountStr);
            mTvGoodsInventory.setText(MessageFormat.format("库存{0}件", storeCountStr));
        } else {
            storeCount = 0;
        }
        // Only an exact "0" changes the quantity text, to 0, so checkStoreCount refuses to buy
        // until a spec with stock sets the text again; buyCount itself is not changed here.
        if ("0".equals(storeCountStr)) {
            mTvNum.setText(storeCountStr);
        }
        // The strike starts at index 2 to skip the two-character 原价 prefix; for example, "原价99.00"
        // strikes only "99.00".
        SpannableString spannableString = new SpannableString("原价" + data.getMarket_price());
        spannableString.setSpan(new StrikethroughSpan(), 2, spannableString.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvOriginalPrice.setMovementMethod(LinkMovementMethod.getInstance());
        mTvOriginalPrice.setText(spannableString);
        // getDrawable can throw Resources.NotFoundException for the placeholder; in that case the
        // picture is simply not loaded.
        try {
            Glide.with(mContext).load(data.getImg()).apply(new RequestOptions().transform(new GlideRoundTransform(mContext, 6)).placeholder(mContext.getResources().getDrawable(R.drawable.placeholder_color))).into(mImgProductPicture);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Both buy-now views call buyNow(false), the activity-price path. Add-to-cart runs the login,
     * own-product, full-spec and stock checks in that order and stops at the first one that
     * returns true; only then does it send the analytics event and post the cart request.
     */
    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.mTvNowBuy:
                buyNow(false);
                break;
            case R.id.mTvJoinShoppingCar:
                if (toLogin()) return;
                if (buyRestrictions()) return;
                if (specAllSelect()) return;
                if (checkStoreCount()) return;
                // The analytics payload is built inside try, so a JSON error or an unparseable
                // shop price only skips the event and the cart request still goes out. The price
                // is sent multiplied by 100; for example, "12.5" becomes 1250.0.
                JSONObject obj = new JSONObject();
                try {
                    obj.put("product_id_var", mProductDataBean.getGoods_id());
                    //购买的产品名称
                    obj.put("product_name_var", mProductDataBean.getGoods_name());
                    //购买的产品sku id
                    obj.put("sku_ids_var", specId);
                    //购买的产品数
                    obj.put("amount_var", mTvNum.getText().toString());
                    //产品原始单价
                    obj.put("price_var", Double.parseDouble(mProductDataBean.getShop_price()) * 100);
                    //页面名称
                    obj.put("origin_var", "detail");
                    mGrowingIOInterface.track("act_add_cart", obj);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // The quantity sent is the displayed text, not buyCount, so the two must be kept
                // in step.
                joinShoppingCar(String.valueOf(mProductDataBean.getGoods_id()), mTvNum.getText().toString());
                break;
            case R.id.mRelaBuyNow:
                buyNow(false);
                break;
            case R.id.mTvConfirmModify:
                //修改购物车中产品的sku
                modifyProductSku();
                break;
        }
    }

    public void setIsSelectCoupon(boolean isSelectCoupon) {
        this.isSelectCoupon = isSelectCoupon;
    }

    public boolean getIsSelectCoupon() {
        return isSelectCoupon;
    }

    /**
     * 立即购买操作
     *
     * @param isIndividualShopping true-单独购买
     *                             false-参加活动购买
     */
    public void buyNow(boolean isIndividualShopping) {
        // Runs the own-product, full-spec and stock checks, but not the login check. If a coupon
        // should be used and is still unreceived ("0"), the first coupon tag is claimed and the
        // order page opens from that callback; otherwise it opens at once. In both branches the
        // dialog dismisses and video pauses immediately, without waiting for the coupon reply.
        if (buyRestrictions()) return;
        if (specAllSelect()) return;
        if (checkStoreCount()) return;
        boolean isCoupon = getIsSelectCoupon();
        String isReceive = mProductDataBean.getIs_receive();
        L.e("is_select_coupon:" + isCoupon + "  -- is_receive:" + isReceive);
        //未领取优惠券时，请求领取优惠券
        if (isCoupon && "0".equals(isReceive)) {
            // get(0) needs coupon_tag to hold at least one entry whenever isCoupon is set; an
            // empty list throws IndexOutOfBoundsException.
            String cId = mProductDataBean.getCoupon_tag().get(0);
            new ReceiveCouponHelper().productReceiveCouponRequest(mContext, mProductDataBean.getCid(), cId, new ReceiveCouponHelper.ReceiveCouponCallback() {
                @Override
                public void receiveCouponResultCallback() {
                    startPlaceOrderActivity(isIndividualShopping);
                }
            });
        } else {
            startPlaceOrderActivity(isIndividualShopping);
        }
        dismiss();
        GSYVideoManager.onPause();
    }

    /**
     * Packs the goods id, quantity, virtual flag and chosen specId into the order bean.
     * Integer.parseInt throws on a non-numeric quantity text or is_virtual value.
     */
    private void startPlaceOrderActivity(boolean isIndividualShopping) {
        String actType = mProductDataBean.getAct_type();
        PlaceOrderIntoDataBean placeOrderIntoDataBean = new PlaceOrderIntoDataBean();
        placeOrderIntoDataBean.setGoodsId(mProductDataBean.getGoods_id());
        //购买数量
        placeOrderIntoDataBean.setGoodsNum(Integer.parseInt(mTvNum.getText().toString()));
        placeOrderIntoDataBean.setIsVirtual(Integer.parseInt(mProductDataBean.getIs_virtual()));

        // Only the non-individual path attaches activity data: act type "1" adds the activity id,
        // "3" adds the activity id and the bargain id, and any other type adds nothing.
        if (!isIndividualShopping) {
            if ("1".equals(actType)) {
                SmallBProductDetailBean.DataBean.ActInfoBean actInfo = mProductDataBean.getAct_info();
                if (actInfo != null) {
                    placeOrderIntoDataBean.setAct_id(actInfo.getAct_prom_id());
                }
            }
            if ("3".equals(actType)) {
                SmallBProductDetailBean.DataBean.ActInfoBean actInfo = mProductDataBean.getAct_info();
                if (actInfo != null) {
                    placeOrderIntoDataBean.setAct_id(actInfo.getAct_prom_id());
                    placeOrderIntoDataBean.setBargain_id(actInfo.getBargin_id());

                }
            }
        }
        placeOrderIntoDataBean.setItemId(specId);
        // Uses the dialog's own context to start the order page, sending scene "buy_now" under
        // "intoScene" and the bean under "intoData".
        Intent intent = new Intent(getContext(), PlaceOrderActivity.class);
        intent.putExtra("intoScene", "buy_now");
        intent.putExtra("intoData", placeOrderIntoDataBean);
        getContext().startActivity(intent);
    }

    /**
     * Returns true, so the caller stops, after starting the login flow when no token is stored.
     */
    private boolean toLogin() {
        if (!getLoginState()) {
            LoginHelper loginHelper = new LoginHelper();
            loginHelper.login(mActivity, PRODUCT_DETAIL);
            return true;
        }
        return false;
    }

    //判断是否登陆 true-登陆  false-未登陆
    private boolean getLoginState() {
        // The token lives in the "personal" preferences; an empty or missing value counts as
        // logged out.
        String token = SharedPrefTool.getString(mContext, "personal", "token");
        return !TextUtils.isEmpty(token);
    }

    /**
     * Refuses to let users buy their own product by comparing the store owner's user id, as a
     * string, with the stored uid. Any exception here, such as missing store info, is printed and
     * the purchase is allowed.
     */
    private boolean buyRestrictions() {
        try {
            if (String.valueOf(mProductDataBean.getStoreinfo().getUser_id()).equals(getUserId())) {
                ToastUtil.show(mContext, "不能购买您自己的产品哦");
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Reads the displayed quantity rather than storeCount. It shows 0 when the product or the
     * chosen spec has no stock, so that case is refused; non-numeric text would throw.
     */
    private boolean checkStoreCount() {
        if (Integer.parseInt(mTvNum.getText().toString()) <= 0) {
            ToastUtil.show(mContext, "当前规格没有库存啦");
            return true;
        }
        return false;
    }

    /**
     * Returns true while some spec group still lacks a selection. skuIsAllSelect is set true by
     * setSkuDataSource for products with no groups, and set by refreshData after each tap.
     */
    private boolean specAllSelect() {
        if (!skuIsAllSelect) {
            ToastUtil.show(mContext, "请完整选择规格");
            return true;
        }
        return false;
    }


    /**
     * Sends the cart line's goods id and cart id with the current specId, using type 15 under
     * transaction m002. It reads mCartProductData, so it needs setScene with the cart scene first.
     * It runs none of the selection checks and sends whatever specId holds, which is 0 until
     * currSpecDetail has run.
     */
    private void modifyProductSku() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("token", getToken());
        map.put("goods_id", String.valueOf(mCartProductData.getGoods_id()));
        map.put("item_id", String.valueOf(specId));
        map.put("transid", "m002");
        map.put("type", "15");
        long current = System.currentTimeMillis();
        map.put("submittime", String.valueOf(current));
        // The signature is the MD5 of submittime, the type and the transid, followed by the secret
        // key. It must use the same timestamp and type values put in the map, so changing either
        // means changing both.
        map.put("signature", EncryptTool.encryptMD5ToString(current + "15" + "m002" + AppApi.SECRET_KEY));
        map.put("cart_id", String.valueOf(mCartProductData.getCart_id()));
        OkGoRequestHelper.getInstance().shoppingCarRequest(map, new OkGoRequestHelper.OnShoppingCarRequestListener() {
            @Override
            public void carRequestResult(String cartId, LinkedHashMap<String, String> params, String response) {
                // Respcode "000" posts the "refreshShoppingCar" string event on EventBus and
                // closes the dialog; "202" shows the server's message; any other code, or a body
                // that does not parse, does nothing.
                if (!TextUtils.isEmpty(response)) {
                    ModifySkuBean modifySkuBean = JsonToObjectUtils.json2ModifySkuBean(response);
                    if (modifySkuBean != null) {
                        if ("000".equals(modifySkuBean.getRespcode())) {
                            EventBus.getDefault().post("refreshShoppingCar");
                            dismiss();
                        } else if ("202".equals(modifySkuBean.getRespcode())) {
                            ToastUtil.show(mContext, modifySkuBean.getResmsg());
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                throwable.printStackTrace();
                ToastUtil.show(mContext, "修改规格失败，请稍后重试");
            }

            @Override
            public void onFinish() {

            }
        });
    }


    /**
     * Posts an add-to-cart request with type 1 under transaction m002; here the MD5 signature is
     * lowercased before sending.
     */
    private void joinShoppingCar(String productId, String num) {
        long current = System.currentTimeMillis();
        PostRequest postRequest = OkGo.post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
                .params("token", getToken())
                .params("goods_id", productId)
                .params("goods_num", num)
                .params("item_id", specId)
                .params("transid", "m002")
                .params("type", "1")
                .params("submittime", current)
                .params("signature", EncryptTool.encryptMD5ToString(current + "1" + "m002" + AppApi.SECRET_KEY).toLowerCase());

        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (response != null) {
                    String body = response.body();
                    if (!TextUtils.isEmpty(body)) {
                        Gson gson = new Gson();
                        // Both outcomes show the server's resmsg; success also posts
                        // "refreshShoppingCar" on EventBus and closes the dialog.
                        JoinShoppingCarBean joinShoppingCarBean = gson.fromJson(body, JoinShoppingCarBean.class);
                        if ("000".equals(joinShoppingCarBean.getRespcode())) {
                            ToastUtil.show(mContext, joinShoppingCarBean.getResmsg());
                            EventBus.getDefault().post("refreshShoppingCar");
                            dismiss();
                        } else {
                            ToastUtil.show(mContext, joinShoppingCarBean.getResmsg());
                        }
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtil.show(mContext, "删除请求失败");
            }
        });
    }

    private String getToken() {
        return SharedPrefTool.getString(mContext, "personal", "token");
    }

    private String getUserId() {
        return SharedPrefTool.getString(mContext, "personal", "uid");
    }

    //接收外部传递的场景和数据
    public void setScene(String scene, Object object) {
        // Only the cart scene changes the view: it hides the quantity row, shows the
        // confirm-modify button, and fills the header from the cart line passed as object. That
        // cast throws ClassCastException for any other type. Other scenes only record mScene.
        this.mScene = scene;
        //购物车列表页面使用
        if (SHOPPING_INTO_SCENE.equals(this.mScene)) {
            mRelaBugNum.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(mRelaBugNum, View.INVISIBLE);
            mTvConfirmModify.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mTvConfirmModify, View.VISIBLE);
            //获取数据
            mCartProductData = (ShoppingCarEntity.DataBean.StoreListBean.CartListBean) object;
            mTvGoodsInventory.setText(MessageFormat.format("库存{0}件", mCartProductData.getStore_count()));
            mTvSkuPopMoney.setText(mCartProductData.getGoods_price());
            Glide.with(mContext).load(mCartProductData.getOriginal_img()).apply(new RequestOptions().transform(new GlideRoundTransform(mContext, 6))).into(mImgProductPicture);
        }

    }


    /**
     * Fetches the spec groups for mProductId with type 8, signed from a formatted date-time string
     * rather than milliseconds. On respcode "000" the groups go to setSkuDataSource, which
     * appends, so each repeated call adds the groups again.
     */
    public void requestSku() {
        //购物车列表请求sku数据
        String submitTime = DataTool.getYMDMS(System.currentTimeMillis());
        String signature = EncryptTool.encryptMD5ToString(submitTime + "8" + AppApi.SMALL_B_PRODUCT_DETAIL + AppApi.SECRET_KEY);
        PostRequest postRequest = OkGo.post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
                .params("token", getToken())
                .params("transid", AppApi.SMALL_B_PRODUCT_DETAIL)
                .params("type", "8")
                .params("resource_id", mProductId)
                .params("submittime", submitTime)
                .params("signature", signature);

        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                L.e("购物车列表请求sku信息 - " + result);
                if (!TextUtils.isEmpty(result)) {
                    SkuBean skuBean = JsonToObjectUtils.json2SkuBean(result);
                    if (skuBean != null && "000".equals(skuBean.getRespcode())) {
                        List<SkuBean.DataBean.GoodsSpecListBean> specListBeanList = skuBean.getData().getGoods_spec_list();
                        setSkuDataSource(specListBeanList);
                    }
                }
            }


            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Log.e(getClass().getSimpleName(), response.getException() != null ? response.getException().getMessage() : "请求项目详情错误");
            }
        });

    }

    /**
     * 获取数据源
     */
    public void setSkuDataSource(List<SkuBean.DataBean.GoodsSpecListBean> dataList) {
        // Appends to the adapter's list instead of replacing it.
        if (dataList != null) {
            goodsSpecListBeanList.addAll(dataList);
        }
        // The divider line is shown only when there are no spec groups at all.
        if (goodsSpecListBeanList.size() == 0) {
            mViewLineRec.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mViewLineRec, View.VISIBLE);
        } else {
            mViewLineRec.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mViewLineRec, View.GONE);
        }
        // With no groups there is nothing to select, so the full-selection check passes at once.
        if (dataList == null || dataList.size() == 0) {
            skuIsAllSelect = true;
        }
        // Copies each group's name into its values so every value carries its group name; each
        // group's spec_list must be non-null.
        for (SkuBean.DataBean.GoodsSpecListBean data : goodsSpecListBeanList) {
            String specName = data.getSpec_name();
            for (SkuBean.DataBean.GoodsSpecListBean.SpecListBean specListBean : data.getSpec_list()) {
                specListBean.setSpec_name(specName);
            }
        }
        //刷新数据
        mDialogSkuAdapter.notifyDataSetChanged();
    }

    /**
     * 点击事件回传
     *
     * @param base         全部规格数据
     * @param goodsSpec    父级数据对象
     * @param selectedSpec 孙级数据对象
     */
    @Override
    public void click(List<SkuBean.DataBean.GoodsSpecListBean> base, SkuBean.DataBean.GoodsSpecListBean goodsSpec, SkuBean.DataBean.GoodsSpecListBean.SpecListBean selectedSpec) {
        // Forwards the whole list, the tapped group and the tapped value, and SkuSelectHelper
        // reports back through refreshData and currSpecDetail.
        mSkuSelectHelper.setSelectDataSource(base, goodsSpec, selectedSpec);
    }

    /**
     * SkuSelectHelper回传已选择的数据值
     */
    @Override
    public void refreshData(List<SkuBean.DataBean.GoodsSpecListBean> goodsSpecListBeans) {
        // Swaps in the list returned by the helper and counts selected values across all groups,
        // taking a count equal to the group count to mean every group has a pick. For example,
        // with 2 groups and only a color picked, 1 differs from 2, so skuIsAllSelect is false.
        this.goodsSpecListBeanList = goodsSpecListBeans;
        mDialogSkuAdapter.notifyDataSetChanged();
        //被选中的集合
        List<Boolean> isCheckedSpecList = new ArrayList<>();
        for (SkuBean.DataBean.GoodsSpecListBean parentGoodsSpecListBean : this.goodsSpecListBeanList) {
            List<SkuBean.DataBean.GoodsSpecListBean.SpecListBean> currSpecListBeans = parentGoodsSpecListBean.getSpec_list();
            for (SkuBean.DataBean.GoodsSpecListBean.SpecListBean currSpecBean : currSpecListBeans) {
                if (currSpecBean.isSpecValueSelect()) {
                    isCheckedSpecList.add(true);
                }
            }
        }
        if (isCheckedSpecList.size() == this.goodsSpecListBeanList.size()) {
            skuIsAllSelect = true;
        } else {
            skuIsAllSelect = false;
            // On a partial selection, storeCount falls back to the cart line's stock or to the
            // product's total stock, so the plus button's limit no longer follows the last
            // resolved spec.
            if (SHOPPING_INTO_SCENE.equals(mScene)) {
                //购物车列表也需要选择规格
                storeCount = mCartProductData.getStore_count();
            } else {
                //恢复初始的数据
                String storeCountStr = mProductDataBean.getStore_count();
                if (!TextUtils.isEmpty(storeCountStr)) {
                    storeCount = Integer.valueOf(storeCountStr);
                }
            }
        }
    }

    /**
     * 拿到选择的数据
     */
    @Override
    public void currSpecDetail(SpecBean.DataBean currSpecDetailBean) {
        // Called once a full combination resolves to one spec. It records that spec's item id for
        // the order and cart requests, shows its price and stock, and hides the original-price and
        // promotion tags.
        mTvOriginalPrice.setVisibility(View.INVISIBLE);
        VdsAgent.onSetViewVisibility(mTvOriginalPrice, View.INVISIBLE);
        specId = currSpecDetailBean.getItem_id();
        mTvPromotionPriceTag.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mTvPromotionPriceTag, View.GONE);
        mTvSkuPopMoney.setText(currSpecDetailBean.getPrice());
        storeCount = currSpecDetailBean.getStore_count();
        mTvGoodsInventory.setText(MessageFormat.format("库存{0}件", storeCount));
        //库存大于0默认为一件
        if (currSpecDetailBean.getStore_count() > 0) {
            buyCount = 1;
            mTvNum.setText(String.valueOf(1));
        } else {
            buyCount = 0;
            mTvNum.setText(String.valueOf(0));
        }
        // Shows the car_minus icon only when more than one unit can be bought.
        if (currSpecDetailBean.getStore_count() > 1) {
            mImgMinus.setImageResource(R.drawable.car_minus);
        } else {
            mImgMinus.setImageResource(R.drawable.icon_minus);
        }
    }

    /**
     * Keeps buyCount between 1 and storeCount: minus acts only at 2 or more, and plus acts only
     * below storeCount, otherwise showing a toast. For example, with storeCount 3 and buyCount 3,
     * plus shows the toast and minus goes to 2. With buyCount 0 on an out-of-stock spec, neither
     * button changes the count.
     */
    private class BuyCountClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            switch (v.getId()) {
                case R.id.mImgMinus:
                    if (buyCount >= 2) {
                        buyCount--;
                        mTvNum.setText(String.valueOf(buyCount));
                    }
                    break;
                case R.id.mImgPlus:
                    if (buyCount < storeCount) {
                        buyCount++;
                        mTvNum.setText(String.valueOf(buyCount));
                    } else {
                        ToastUtil.show(mContext, "该规格没有更多库存啦");
                    }
                    break;
            }
            // The minus icon follows the new count: car_minus above 1, icon_minus at 1 or below.
            if (buyCount > 1) {
                mImgMinus.setImageResource(R.drawable.car_minus);
            } else {
                mImgMinus.setImageResource(R.drawable.icon_minus);
            }
        }
    }
}
