package sym.com.cn.businesscat.ui.activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.bean.BannerProductDataBean;
import sym.com.cn.businesscat.bean.SkuBean;
import sym.com.cn.businesscat.bean.SmallBProductDetailBean;
import sym.com.cn.businesscat.bean.TaoBaoProductDetailBean;
import sym.com.cn.businesscat.dialog.DialogProductDetailSkuSelect;
import sym.com.cn.businesscat.dialog.DialogProductGuarantee;
import sym.com.cn.businesscat.dialog.DialogProductParameter;
import sym.com.cn.businesscat.publicinterface.IProductRecommendListener;
import sym.com.cn.businesscat.ui.adapter.ProductSkuAdapter;
import sym.com.cn.businesscat.ui.adapter.RecommendProductAdapter;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.MyTextViewUtils;

/**
 * 商品详情
 */
public class ProductDetailActivity extends BaseActivity implements RecommendProductAdapter.OnItemClickListener, DialogProductParameter.OnDialogListener, DialogProductGuarantee.OnDialogListener, ProductSkuAdapter.OnTabClickListener, IProductRecommendListener {


    private MyOnClickListener mOnClickListener;
    private String mMarketPrice;

    private SmallBProductDetailBean mSmallBProductDetailBean; //小B商家的数据
    private TaoBaoProductDetailBean mTaoBaoTaoBaoProductDetailBean;

    private View mSmallBBaseInfoContainer;
    private View mTaoBaoBaseInfoContainer;
    private boolean isTaobaoLike;
    private List<TaoBaoProductDetailBean.DataBean.ServiceBean> mServiceDataList;
    private List<TaoBaoProductDetailBean.DataBean.ParamsBean> mParamsBeansList;
    private long taobaoId;
    private DialogProductDetailSkuSelect mDialogProductDetailSkuSelect; //产品的sku选择
    private SkuBean.DataBean mSpecData;
    private String mCollectImg = "";
    private String mGoodsName;
    private String mShopPrice;
    private ArrayList<SkuBean.DataBean.GoodsSpecListBean> mGoodsSpecList;
    private Context mContext;
    private GrowingIO mGrowingInstance;
    @BindView(R.id.rlScrollTabBarItem1)
    RelativeLayout mRlScrollTabBarItem1;
    @BindView(R.id.rlTopTabBarItem1)
    RelativeLayout mRlTopTabBarItem1;

    /**
     * Routes a small-B response by request type. Types 7 and 13 share the recommendation handler,
     * and unknown types are ignored.
     */
    private void distributeSmallB(String result, int type) {
        switch (type) {
            case 3:   //商品详情
                mSmallBProductDetailBean = JsonToObjectUtils.json2SmallBProductDetailBean(result);
                if (mSmallBProductDetailBean != null) {
                    // "000" is the success code throughout this class. Any other code shows the
                    // server message and closes the page.
                    if ("000".equals(mSmallBProductDetailBean.getRespcode())) {
                        // The dialog receives the detail data before the null check below, so it
                        // gets the value even when the page then closes.
                        mDialogProductDetailSkuSelect.setProductDetail(mSmallBProductDetailBean.getData());
                        SmallBProductDetailBean.DataBean smallBData = mSmallBProductDetailBean.getData();
                        if (smallBData != null) {
                            handleSmallBData(smallBData);
                        } else {
                            ErrorToastProxy.responseCodeError(mContext, mSmallBProductDetailBean.getRespcode(), mSmallBProductDetailBean.getMsg());
                            finish();
                        }
                    } else {
                        ErrorToastProxy.responseCodeError(mContext, mSmallBProductDetailBean.getRespcode(), mSmallBProductDetailBean.getMsg());
                        finish();
                    }
                } else {
                    ToastError(result);
                }
                break;
            case 6: //图文详情
                setWebDetailsData(result);
                break;
            case 4: //评论

                setEvaluateModuleData(result);
                break;
            case 7: //智能推荐
            case 13:

                setRecommendData(result);
                break;
            case 11:
                setCheckListData(result);
                break;
            case 14:
                setBulletChatData(result);
                break;
            case 8:  //获取商品的sku数据

                SkuBean skuBean = JsonToObjectUtils.json2SkuBean(result);
                // A parse failure or a non-success SKU response leaves the spec and attribute rows
                // as they were, with no message.
                if (skuBean != null && "000".equals(skuBean.getRespcode())) {
                    mSpecData = skuBean.getData();
                    RelativeLayout mRelaSkuStandard = mSmallBBaseInfoContainer.findViewById(R.id.mRelaSkuStandard);
                    TextView mTvSkuStandardValue = mSmallBBaseInfoContainer.findViewById(R.id.mTvSkuStandardValue);
                    RelativeLayout mRelaAttribute = mSmallBBaseInfoContainer.findViewById(R.id.mRelaAttribute);
                    TextView mValueTvProductAttributeValue = mSmallBBaseInfoContainer.findViewById(R.id.mValueTvProductAttributeValue);

                    View viewSkuStandardAndAttribute = mSmallBBaseInfoContainer.findViewById(R.id.viewSkuStandardAndAttribute);
                    View viewClassifyStoreAddressAndSkuStandard = mSmallBBaseInfoContainer.findViewById(R.id.viewClassifyStoreAddressAndSkuStandard);

                    mGoodsSpecList = mSpecData.getGoods_spec_list();

                    int size = mGoodsSpecList.size();
                    if (size > 0) {
                        mRelaSkuStandard.setVisibility(View.VISIBLE);
                        // Each setVisibility in this class is followed by the same change reported
                        // to the GrowingIO agent, so tracking matches what is on screen. Keep the
                        // two calls paired.
                        VdsAgent.onSetViewVisibility(mRelaSkuStandard, View.VISIBLE);
                        StringBuilder sb = new StringBuilder();
                        for (SkuBean.DataBean.GoodsSpecListBean goodsSpecListBean : mGoodsSpecList) {
                            List<SkuBean.DataBean.GoodsSpecListBean.SpecListBean> spec_list = goodsSpecListBean.getSpec_list();
                            // Only the first entry of each spec group is shown, and empty or null
                            // entries are skipped. Entries are separated by two spaces.
                            String item = spec_list.get(0).getItem();
                            if (item != null && !item.isEmpty()) {
                                sb.append(item);
                                sb.append("  ");
                            }
                        }

                        mTvSkuStandardValue.setText(sb.toString());
                    } else {
                        mRelaSkuStandard.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(mRelaSkuStandard, View.GONE);
                    }

                    // The dialog gets the spec list even when it is empty.
                    mDialogProductDetailSkuSelect.setSkuDataSource(mGoodsSpecList);

                    List<SkuBean.DataBean.GoodsAttributeBean> goods_attribute = mSpecData.getGoods_attribute();

                    if (goods_attribute.size() == 0) {
                        mRelaAttribute.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(mRelaAttribute, View.GONE);
                    } else {
                        mRelaAttribute.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(mRelaAttribute, View.VISIBLE);

                        StringBuilder build = new StringBuilder();

                        //只取前四个属性值
                        int loopSize = goods_attribute.size() > 4 ? 4 : goods_attribute.size();

                        for (int i = 0; i < loopSize; i++) {

                            build.append(goods_attribute.get(i).getAttr_name()).append("  ");
                        }

                        mValueTvProductAttributeValue.setText(build.toString());
                    }

                    //商品属性和商品规格布局都显示
                    if (mRelaAttribute.getVisibility() == View.VISIBLE && mRelaSkuStandard.getVisibility() == View.VISIBLE) {
                        viewSkuStandardAndAttribute.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(viewSkuStandardAndAttribute, View.VISIBLE);
                        viewClassifyStoreAddressAndSkuStandard.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(viewClassifyStoreAddressAndSkuStandard, View.VISIBLE);
                    } else if (View.GONE == mRelaAttribute.getVisibility() && View.GONE == mRelaSkuStandard.getVisibility()) {
                        viewClassifyStoreAddressAndSkuStandard.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(viewClassifyStoreAddressAndSkuStandard, View.GONE);
                    } else {
                        viewSkuStandardAndAttribute.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(viewSkuStandardAndAttribute, View.GONE);
                        viewClassifyStoreAddressAndSkuStandard.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(viewClassifyStoreAddressAndSkuStandard, View.VISIBLE);
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * 处理淘宝的数据
     */
    private void distributeTaoBaoData(String result, int type) {
        switch (type) {
            case 2:
                mTaoBaoTaoBaoProductDetailBean = JsonToObjectUtils.json2ProductDetailBean(result);
                if (mTaoBaoTaoBaoProductDetailBean != null) {
                    if ("000".equals(mTaoBaoTaoBaoProductDetailBean.getRespcode())) {
                        TaoBaoProductDetailBean.DataBean taoBaoData = mTaoBaoTaoBaoProductDetailBean.getData();
                        handlerTaoBaoData(taoBaoData);
                        String localDesc = taoBaoData.getLocaldesc();
                        // The description tabs are only ever made visible here, never hidden, so
                        // they appear only when a local description exists.
                        if (!TextUtils.isEmpty(localDesc)) {
                            loadWebView(localDesc);
                            mRlTopTabBarItem1.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(mRlTopTabBarItem1, View.VISIBLE);
                            mRlScrollTabBarItem1.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(mRlScrollTabBarItem1, View.VISIBLE);
                        }

                        String isLike = taoBaoData.getIs_like();
                        // Only the exact string "1" counts as liked. Null or any other value is
                        // treated as not liked.
                        isTaobaoLike = "1".equals(isLike);
                        taoBaoLike(isTaobaoLike, false);

                    } else {
                        ErrorToastProxy.responseCodeError(mContext, mTaoBaoTaoBaoProductDetailBean.getRespcode(), mTaoBaoTaoBaoProductDetailBean.getMsg());
                        finish();
                    }
                } else {
                    ToastError(result);
                }
                break;
            case 3:
                setRecommendData(result);
                break;
            default:
                break;
        }
    }

    /**
     * 数据解析错误的跳转
     *
     * @param result
     */
    private void ToastError(String result) {
        String respcode = "";
        String resmsg = "";
        try {
            JSONObject jsonObject = new JSONObject(result);
            respcode = jsonObject.optString("respcode");
            resmsg = jsonObject.optString("resmsg");

            if (!"000".equals(respcode)) {
                ErrorToastProxy.responseCodeError(mContext, respcode, resmsg);
                finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ErrorToastProxy.obtainDataError(mContext, "加载商品详情失败");
        }
    }

    private void handlerTaoBaoData(TaoBaoProductDetailBean.DataBean taoBaoData) {
        taobaoId = taoBaoData.getPro_id();
        mGoodsName = taoBaoData.getTitle();

        //设置growingIO 商品名称标识
        mGrowingInstance.setPageVariable(this, "product_name_var", mGoodsName);

        TextView mTvTaoBaoProductName = mTaoBaoBaseInfoContainer.findViewById(R.id.mTvTaoBaoProductName);
        mTvTaoBaoProductName.setText(mGoodsName);

        List<String> pics = taoBaoData.getPic();
        // mCollectImg stays "" when there are no pictures.
        if (pics != null && taoBaoData.getPic().size() != 0) {
            mCollectImg = taoBaoData.getPic().get(0);
        }

        List<BannerProductDataBean> bannerList = new ArrayList<>();
        for (String path : taoBaoData.getPic()) {
            bannerList.add(new BannerProductDataBean().setImagePath(path));
        }
        handlerBannerVideoData(bannerList, "", "");

        // mMarketPrice holds price, while mShopPrice holds extraprice. The displayed price and the
        // GrowingIO price variable both use extraprice.
        mMarketPrice = taoBaoData.getPrice();
        mShopPrice = taoBaoData.getExtraprice();

        //设置growingIO  商品价格标识
        mGrowingInstance.setPageVariable(this, "price_var", mShopPrice);


        TextView mTvPrice1 = mTaoBaoBaseInfoContainer.findViewById(R.id.mTvPrice1);
        TextView mTvPricePoint1 = mTaoBaoBaseInfoContainer.findViewById(R.id.mTvPricePoint1);
        if (mShopPrice != null) {
            // Splits the price at the first dot, and the fraction part keeps the dot: "12.50"
            // shows as "12" and ".50". Without a dot the whole string goes to the first view and
            // the fraction view is hidden. A null price leaves both views untouched.
            if (mShopPrice.contains(".")) {
                int indexOf = mShopPrice.indexOf(".");
                String price = mShopPrice.substring(0, indexOf);
                String pricePoint = mShopPrice.substring(indexOf);
                mTvPrice1.setText(price);
                mTvPricePoint1.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mTvPricePoint1, View.VISIBLE);
                mTvPricePoint1.setText(pricePoint);
            } else {
                mTvPrice1.setText(mShopPrice);
                mTvPricePoint1.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(mTvPricePoint1, View.GONE);
            }
        }

        //展示部分(销量...)

        TextView mTvSalesNum1 = mTaoBaoBaseInfoContainer.findViewById(R.id.mTvSalesNum1);
        mTvSalesNum1.setText(String.valueOf(taoBaoData.getSalenum()));

        TextView mTvTrainCategory = mTaoBaoBaseInfoContainer.findViewById(R.id.mTvTrainCategory);
        mTvTrainCategory.setText(taoBaoData.getFkeyword());

        RelativeLayout mRelaCategoryAndPlatform = mTaoBaoBaseInfoContainer.findViewById(R.id.mRelaCategoryAndPlatform);

        // The text is set first, then the row is hidden if the keyword is empty. This method never
        // shows the row again.
        if (TextUtils.isEmpty(taoBaoData.getFkeyword())) {
            mRelaCategoryAndPlatform.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mRelaCategoryAndPlatform, View.GONE);
        }
        TextView mTvLearningPlatform = mTaoBaoBaseInfoContainer.findViewById(R.id.mTvLearningPlatform);
        mTvLearningPlatform.setText("");

        //店铺名称、描述评分、服务态度、发货速度
        TextView mTvStoreName = mTaoBaoBaseInfoContainer.findViewById(R.id.mTvStoreName);

        MyTextViewUtils.setCommonText(mTvStoreName, taoBaoData.getShopname(), "");

        String grade_desc = taoBaoData.getGrade_desc(); //店铺描述的评分
        String grade_service = taoBaoData.getGrade_service();   //服务态度的评分
        String grade_logistics = taoBaoData.getGrade_logistics();    //发货速度的评分

        TextView mTvDescribeGrade = mTaoBaoBaseInfoContainer.findViewById(R.id.mTvDescribeGrade);
        TextView mTvServiceGrade = mTaoBaoBaseInfoContainer.findViewById(R.id.mTvServiceGrade);
        TextView mTvConsignmentGrade = mTaoBaoBaseInfoContainer.findViewById(R.id.mTvConsignmentGrade);

        ImageView mImgDescribeGrade = mTaoBaoBaseInfoContainer.findViewById(R.id.mImgDescribeGrade);
        ImageView mImgServiceGrade = mTaoBaoBaseInfoContainer.findViewById(R.id.mImgServiceGrade);
        ImageView mImgConsignmentGrade = mTaoBaoBaseInfoContainer.findViewById(R.id.mImgConsignmentGrade);


        setGradeView(mTvDescribeGrade, mImgDescribeGrade, grade_desc, taoBaoData.getIs_desccredit());
        setGradeView(mTvServiceGrade, mImgServiceGrade, grade_service, taoBaoData.getIs_servicecredit());
        setGradeView(mTvConsignmentGrade, mImgConsignmentGrade, grade_logistics, taoBaoData.getIs_deliverycredit());


        //发货地址
        TextView mTvAddress = mTaoBaoBaseInfoContainer.findViewById(R.id.mTvAddress);
        ImageView mImgLocation = mTaoBaoBaseInfoContainer.findViewById(R.id.mImgLocation);

        mTvAddress.setText(taoBaoData.getAddress());
        // Checks the TextView's text rather than the raw address, so a null address counts as
        // empty too.
        if (TextUtils.isEmpty(mTvAddress.getText().toString())) {
            mImgLocation.setVisibility(View.GONE);
        }


        //服务和参数
        RelativeLayout mRelaSafeguardAndParameter = mTaoBaoBaseInfoContainer.findViewById(R.id.mRelaSafeguardCon);

        mRelaSafeguardAndParameter.setOnClickListener(mOnClickListener);

        mRelaSafeguardAndParameter.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mRelaSafeguardAndParameter, View.VISIBLE);

        RelativeLayout mRelaParameter = mTaoBaoBaseInfoContainer.findViewById(R.id.mRelaParameter);
        mRelaParameter.setOnClickListener(mOnClickListener);
        mRelaParameter.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mRelaParameter, View.VISIBLE);

        List<TaoBaoProductDetailBean.DataBean.ServiceBean> service = taoBaoData.getService();
        List<TaoBaoProductDetailBean.DataBean.ParamsBean> params = taoBaoData.getParams();

        StringBuilder serviceStringBuilder = new StringBuilder();

        for (int i = 0; i < service.size(); i++) {
            if (i < 3) {
                serviceStringBuilder.append(service.get(i).getTitle()).append(" · ");
            }
        }

        TextView mTvSafeguardValue = mTaoBaoBaseInfoContainer.findViewById(R.id.mTvSafeguardValue);
        // Joins at most the first three service titles, each followed by " · ", then drops the
        // last two characters. With titles "A" and "B" the builder holds "A · B · " (8 chars) and
        // the text becomes "A · B " (6 chars). With no services the length is 0 and the text is
        // "".
        mTvSafeguardValue.setText(serviceStringBuilder.substring(0, serviceStringBuilder.toString().length() > 2 ? serviceStringBuilder.toString().length() - 2 : 0));

        // The service text was already copied into the TextView by substring, so clearing the
        // builder here does not change what is shown. The same builder is then reused for the
        // parameter text.
        serviceStringBuilder.delete(0, serviceStringBuilder.length());


        StringBuilder parameterStringBuilder = serviceStringBuilder;


        // At most the first three parameters, each written as "title content" followed by three
        // spaces.
        for (int i = 0; i < params.size(); i++) {
            if (i < 3) {
                parameterStringBuilder.append(params.get(i).getTitle()).append(" ").append(params.get(i).getContent()).append("   ");
            }
        }


        TextView mTvParameterValue = mTaoBaoBaseInfoContainer.findViewById(R.id.mTvParameterValue);
        mTvParameterValue.setText(parameterStringBuilder.toString());


        mServiceDataList = taoBaoData.getService();
        mParamsBeansList = taoBaoData.getParams();

        // For services only the value text is hidden, so the row stays visible and clickable. For
        // parameters the whole row is hidden.
        if (mServiceDataList == null || mServiceDataList.size() == 0) {
            mTvSafeguardValue.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mTvSafeguardValue, View.GONE);
        }

        if (mParamsBeansList == null || mParamsBeansList.size() == 0) {
            mRelaParameter.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mRelaParameter, View.GONE);
        }
    }

    /**
     * The icon is hidden first, so a null credit or any value other than "0", "1" or "2" leaves it
     * hidden. "0" shows the flat icon, "1" up and "2" down. The grade text is always drawn in the
     * same red.
     */
    private void setGradeView(TextView mTvDescribeGrade, ImageView mImgDescribeGrade, String grade_desc, String is_desccredit) {
        mImgDescribeGrade.setVisibility(View.GONE);

        if (is_desccredit != null) {
            switch (is_desccredit) {
                case "0":
                    mImgDescribeGrade.setVisibility(View.VISIBLE);
                    mImgDescribeGrade.setImageResource(R.drawable.icon_flat);
                    break;
                case "1":
                    mImgDescribeGrade.setVisibility(View.VISIBLE);
                    mImgDescribeGrade.setImageResource(R.drawable.icon_up);
                    break;
                case "2":
                    mImgDescribeGrade.setVisibility(View.VISIBLE);
                    mImgDescribeGrade.setImageResource(R.drawable.icon_down);
                    break;

            }
        }

        mTvDescribeGrade.setText(grade_desc);

        // Context.getColor(int) exists only from API 23. Older devices go through
        // Resources.getColor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mTvDescribeGrade.setTextColor(getColor(R.color.color_E6122C));
        } else {
            mTvDescribeGrade.setTextColor(getResources().getColor(R.color.color_E6122C));
        }

    }
}
