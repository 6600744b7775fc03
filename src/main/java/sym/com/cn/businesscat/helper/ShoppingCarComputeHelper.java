/*
 * Recomputes shopping-cart summaries whenever the observed adapter data changes. Each onChanged
 * pass walks the list given to setDataSource and reports three values: the summed price of
 * selected products, the count of all product rows and the count of selected rows. The list mixes
 * store rows and product rows, and only rows that carry a product bean are counted. setDataSource
 * must be called before the first change notification is delivered.
 */
package sym.com.cn.businesscat.helper;

import android.database.DataSetObserver;
import android.text.TextUtils;

import java.math.BigDecimal;
import java.util.List;

import sym.com.cn.businesscat.bean.ShoppingCarDataEntity;
import sym.com.cn.businesscat.bean.ShoppingCarEntity.DataBean.StoreListBean.CartListBean;

public class ShoppingCarComputeHelper extends DataSetObserver {

    private List<ShoppingCarDataEntity> mShoppingCarBeanList;
    private ShoppingCarComputeHelper.OnComputeResultListener onComputeResultListener;

    public ShoppingCarComputeHelper(ShoppingCarComputeHelper.OnComputeResultListener onComputeResultListener) {

        this.onComputeResultListener = onComputeResultListener;
    }

    public void setDataSource(List<ShoppingCarDataEntity> shoppingCarBeanList) {

        mShoppingCarBeanList = shoppingCarBeanList;
    }

    private void computeAllSelectProductPrice(List<ShoppingCarDataEntity> shoppingCarBeanList) {

        double price = 0;
        for (ShoppingCarDataEntity bean : shoppingCarBeanList) {
            // Store header rows return null here and are skipped. A product adds to the sum only
            // when its selected flag is exactly 1.
            CartListBean cartProductBean = bean.getCartProductBean();
            if (cartProductBean != null && cartProductBean.getSelected() == 1) {
                // The running total passes through BigDecimal at each step but is kept as a double
                // between steps. Example: 19.9 × 2 plus 5.5 × 1 gives 39.8 + 5.5 = 45.3.
                BigDecimal last = new BigDecimal(price);
                price = last.add(BigDecimal.valueOf(computeSingleProductPrice(cartProductBean))).doubleValue();
            }
        }

        if (onComputeResultListener != null) {
            onComputeResultListener.allSelectProductPrice(price);

        }
    }

    private double computeSingleProductPrice(CartListBean cartProductBean) {
        double price = 0;
        String goodsPrice = cartProductBean.getGoods_price();
        if (!TextUtils.isEmpty(goodsPrice)) {

            // goods_price is a decimal string, parsed exactly and multiplied by goods_num; a null
            // or empty price counts as 0. Example: "12.50" with 3 pieces gives 37.5.
            BigDecimal multiply = new BigDecimal(goodsPrice).multiply(new BigDecimal(cartProductBean.getGoods_num()));
            price = multiply.doubleValue();
        }

        return price;
    }

    private void computeProductSelectNum() {
        int num = 0;
        for (ShoppingCarDataEntity shoppingCarBean : mShoppingCarBeanList) {
            CartListBean cartProductBean = shoppingCarBean.getCartProductBean();
            if (cartProductBean != null && cartProductBean.getSelected() == 1) {
                num++;
            }
        }

        if (onComputeResultListener != null) {
            onComputeResultListener.onSelectProductNum(num);

        }
    }

    private void computeProductTotal() {

        int total = 0;
        // Only this pass checks for a null list; when the list is null it reports nothing.
        if (mShoppingCarBeanList != null) {
            for (ShoppingCarDataEntity shoppingCarBean : mShoppingCarBeanList) {
                CartListBean cartProductBean = shoppingCarBean.getCartProductBean();
                if (cartProductBean != null) {
                    total++;
                }
            }

            if (onComputeResultListener != null) {
                onComputeResultListener.totalProduct(total);

            }
        }
    }

    @Override
    public void onChanged() {
        super.onChanged();

        // All three callbacks fire in this order on every change notification, even when no
        // selection or price changed.
        computeAllSelectProductPrice(mShoppingCarBeanList);
        computeProductTotal();
        computeProductSelectNum();
    }

    @Override
    public void onInvalidated() {
        super.onInvalidated();
    }

    public interface OnComputeResultListener {

        /**
         * Sum of goods_price × goods_num over selected products, or 0 when none are selected.
         */
        void allSelectProductPrice(double price);

        void totalProduct(int totalNum);

        void onSelectProductNum(int selectNum);
    }
}
