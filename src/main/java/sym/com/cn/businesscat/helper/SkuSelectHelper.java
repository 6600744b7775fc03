/*
 * Handles spec (SKU) choice on a product page. Each tap records the chosen value for its spec
 * category, updates the selected flags in the given spec list and asks the listener to redraw.
 * Once every category has a selected value, the item ids of the selected values are joined with
 * underscores and posted with the product id. The data of a successful reply is passed to
 * currSpecDetail. mLinkedHashMap keeps, across calls, the value last tapped for each spec name.
 */
package sym.com.cn.businesscat.helper;

import android.content.Context;
import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import sym.com.cn.businesscat.bean.SkuBean;
import sym.com.cn.businesscat.bean.SpecBean;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.EncryptTool;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class SkuSelectHelper {

    private Context mContext;
    private String productId;
    /**
     * One entry per spec name, holding the item last tapped in it. Putting a name again replaces
     * its value but keeps its first position.
     */
    private LinkedHashMap<String, String> mLinkedHashMap;
    private SkuSelectHelper.OnSkuSelectResultListener onSkuSelectResultListener;

    public SkuSelectHelper(Context context, String productId, SkuSelectHelper.OnSkuSelectResultListener skuSelectResultListener) {
        mContext = context;
        this.productId = productId;
        onSkuSelectResultListener = skuSelectResultListener;
        mLinkedHashMap = new LinkedHashMap<>();
    }

    public SkuSelectHelper setSelectDataSource(List<SkuBean.DataBean.GoodsSpecListBean> specList,
                                               SkuBean.DataBean.GoodsSpecListBean currSpecListBean,
                                               SkuBean.DataBean.GoodsSpecListBean.SpecListBean currSelectBean) {

        // Recorded before the loop, so the tapped value is among the entries walked below.
        mLinkedHashMap.put(currSpecListBean.getSpec_name(), currSelectBean.getItem());

        for (Map.Entry<String, String> entry : mLinkedHashMap.entrySet()) {
            //遍历出被选中的类别名称 &&类别值
            String specName = entry.getKey();
            // A category is rewritten only when this entry's value equals the tapped item. In
            // practice that is the tapped category, plus any earlier category whose stored item
            // has the same text.
            String specItem = entry.getValue();

            //遍历所有规格分类,查出当前点击的和所有已经点击的
            for (SkuBean.DataBean.GoodsSpecListBean goodsSpecListBean : specList) {

                //比对当前遍历的类别名称和被选中的类别名称是否相同
                if (goodsSpecListBean.getSpec_name().equals(specName) && specItem.equals(currSelectBean.getItem())) {

                    //遍历当前规格类名下的列表
                    for (SkuBean.DataBean.GoodsSpecListBean.SpecListBean specListBean : goodsSpecListBean.getSpec_list()) {
                        //比对规格值和被选中的规格值是否相同
                        if (specListBean.getItem().equals(specItem)) {
                            // The tapped value gets the opposite of its own previous flag, so
                            // tapping a selected value deselects it, and the category's other
                            // values are cleared. Example: sizes are S and M, with M selected;
                            // tapping M leaves none selected, while tapping S selects S and clears
                            // M.
                            specListBean.setSpecValueSelect(!currSelectBean.isSpecValueSelect());

                        } else {
                            specListBean.setSpecValueSelect(false);
                        }
                    }
                }
            }
        }

        //更新页面sku选择状态
        onSkuSelectResultListener.refreshData(specList);

        //检查所有型号是否都已经点击
        List<Boolean> typeList = new ArrayList<>();
        // A category counts as chosen when at least one of its values is selected.
        for (SkuBean.DataBean.GoodsSpecListBean goodsSpecListBean : specList) {
            boolean selectType = false;
            List<SkuBean.DataBean.GoodsSpecListBean.SpecListBean> list = goodsSpecListBean.getSpec_list();
            for (SkuBean.DataBean.GoodsSpecListBean.SpecListBean specListBean : list) {
                if (specListBean.isSpecValueSelect()) {
                    selectType = true;
                }
            }

            typeList.add(selectType);
        }

        //如果规格类都已经被选中,则for循环结束后,每个计数都为true
        boolean currTypeSelect = true;
        // Any category without a selected value stops the request from being sent.
        for (Boolean aBoolean : typeList) {
            if (!aBoolean) {
                currTypeSelect = false;
                break;
            }
        }

        if (currTypeSelect) {
            StringBuilder specTemp = new StringBuilder();
            for (SkuBean.DataBean.GoodsSpecListBean goodsSpecListBean : specList) {
                for (SkuBean.DataBean.GoodsSpecListBean.SpecListBean specListBean : goodsSpecListBean.getSpec_list()) {
                    if (specListBean.isSpecValueSelect()) {
                        specTemp.append(specListBean.getItem_id()).append("_");
                    }
                }
            }
            // Drops the trailing underscore. Example: item ids 12 and 34 give "12_34_", which
            // becomes "12_34". Categories are walked in specList order, not in tap order.
            String specStr = specTemp.substring(0, specTemp.toString().length() - 1);
            if (!TextUtils.isEmpty(specStr)) {
                loadProductSpec(productId,specStr);
            }

        }
        return this;
    }

    private void loadProductSpec(String id,String specStr) {
        //params
        String ymdMs = DataTool.getYMDMS(System.currentTimeMillis());
        // The signature is the MD5 of the timestamp, a fixed string and AppApi.SECRET_KEY joined
        // together; the same timestamp is sent as submittime.
        String signature = EncryptTool.encryptMD5ToString(ymdMs + "9m009"  + AppApi.SECRET_KEY);
        OkGo.<String>post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION)
                .params("token", getToken())
                .params("transid", "m009")
                .params("type", 9)
                .params("goods_id", id)
                .params("keyword", specStr)
                .params("resource_id", id)
                .params("submittime", ymdMs)
                .params("signature", signature)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body();
                        // Only a "000" respcode with non-null data reaches the listener; empty
                        // bodies and other codes produce no callback.
                        if (!TextUtils.isEmpty(result)){

                            SpecBean specBean = JsonToObjectUtils.json2SpecBean(result);
                            String respCode = specBean.getRespcode();

                            if ("000".equals(respCode)){
                                SpecBean.DataBean dataBeen = specBean.getData();
                                if (dataBeen != null){
                                    onSkuSelectResultListener.currSpecDetail(dataBeen);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Errors are only printed, and the listener gets no call.
                        response.getException().printStackTrace();
                    }
                });
    }

    public String getToken() {
        // Read on each request from the "personal" preferences under the "token" key.
        return SharedPrefTool.getString(mContext, "personal", "token");
    }

    /**
     * 选中规格值之后，刷新选中效果，并回调选中规格的详情
     */
    public interface OnSkuSelectResultListener {
        /**
         * Sku选择状态变化，刷新页面
         *
         * @param skuBeanList
         */
        void refreshData(List<SkuBean.DataBean.GoodsSpecListBean> skuBeanList);

        void currSpecDetail(SpecBean.DataBean specBean);
    }
}
