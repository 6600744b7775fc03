/*
 * Holds the selection logic of a shopping cart whose flat list mixes store header rows
 * (getStoreBean) and product rows (getCartProductBean), linked by store_id. The public toggles
 * change, in place on the shared list, the selected flags of product beans and the all-select
 * flags of store beans. They then notify OnProductSelectRefreshChangeListener, ending with
 * selectChangeNotification so the view can redraw. Store-wide and cart-wide selection select every
 * product in edit state, but in normal state only products whose isHaveSaleOrStoreCount is true.
 * Until setShoppingCarBeanList supplies a list, the toggles return early and notify nothing.
 */
package sym.com.cn.businesscat.helper;

import java.util.ArrayList;
import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.ShoppingCarDataEntity;
import sym.com.cn.businesscat.bean.ShoppingCarEntity;
import sym.com.cn.businesscat.bean.ShoppingCarEntity.DataBean.StoreListBean.CartListBean;

public class ShoppingCarSelectHelper {

    private List<ShoppingCarDataEntity> mShoppingCarBeanList;

    private OnProductSelectRefreshChangeListener onProductSelectRefreshChangeListener;

    public ShoppingCarSelectHelper(OnProductSelectRefreshChangeListener onProductSelectRefreshChangeListener) {
        this.onProductSelectRefreshChangeListener = onProductSelectRefreshChangeListener;
    }

    public void setShoppingCarBeanList(List<ShoppingCarDataEntity> shoppingCarBeanList) {
        mShoppingCarBeanList = shoppingCarBeanList;
    }

    /**
     * Toggles the all-select flag of the first store row with this storeId, applies the new value
     * to every product of that store, and then stops searching. Example: product A is in stock and
     * product B is not; in normal state, selecting the store sets A to 1 and B to 0, while in edit
     * state both become 1.
     */
    public void storeAllProductSelectOrCancel(int storeId) {
        if (dataCheckNull()) return;

        boolean storeResult = false;
        for (ShoppingCarDataEntity bean : mShoppingCarBeanList) {
            ShoppingCarEntity.DataBean.StoreListBean storeBean = bean.getStoreBean();

            if (storeBean != null && storeBean.getStore_id() == storeId) {
                // The flag is flipped first and then read back, so storeAllSelect holds the new
                // state.
                storeBean.setStoreAllSelect(!storeBean.isStoreAllSelect());

                boolean storeAllSelect = storeBean.isStoreAllSelect();
                storeResult = storeAllSelect;

                for (ShoppingCarDataEntity productBean : mShoppingCarBeanList) {
                    CartListBean cartProductBean = productBean.getCartProductBean();

                    if (cartProductBean != null && cartProductBean.getStore_id() == storeId) {
                        boolean effectiveProduct = cartProductBean.isHaveSaleOrStoreCount();

                        if (productBean.isEditState()) {
                            //编辑中
                            cartProductBean.setSelected(storeAllSelect ? 1 : 0);
                        } else {
                            //正常状态下
                            cartProductBean.setSelected(storeAllSelect && effectiveProduct ? 1 : 0);
                        }

                        // storeResult carries the store flag. It stays false when no store
                        // matched.
                    }
                }
                break;
            }
        }

        // Both callbacks fire whether or not any store matched the id.
        onProductSelectRefreshChangeListener.allStoreSelectOrCancel(storeId, storeResult);
        onProductSelectRefreshChangeListener.selectChangeNotification();
    }

    /**
     * True until setShoppingCarBeanList has been given a list.
     */
    private boolean dataCheckNull() {

        return mShoppingCarBeanList == null;
    }

    /**
     * Toggles the product whose getIndex() is productIndex. Deselecting clears its store's
     * all-select flag, and the store flag is set again once every product of the store is
     * selected.
     */
    public void selectOrCancelCurrProduct(int productIndex) {
        if (dataCheckNull()) return;

        // Stays -1 if no product's index matches. The store pass below then collects no products,
        // storeAllSelect stays true, and only a store row whose id is -1 would be marked.
        int storeId = -1;
        for (ShoppingCarDataEntity bean : mShoppingCarBeanList) {
            CartListBean cartProductBean = bean.getCartProductBean();
            if (cartProductBean != null && cartProductBean.getIndex() == productIndex) {

                storeId = cartProductBean.getStore_id();
                // Any value other than 0 counts as selected and becomes 0.
                int select = cartProductBean.getSelected() == 0 ? 1 : 0;
                cartProductBean.setSelected(select);

                onProductSelectRefreshChangeListener.currProductSelectState(cartProductBean, select);

                // Deselecting one product always clears its store's flag, because that store can
                // no longer be fully selected.
                if (select == 0) {
                    for (ShoppingCarDataEntity bean2 : mShoppingCarBeanList) {
                        if (bean2.getStoreBean() != null
                                && bean2.getStoreBean().getStore_id() == cartProductBean.getStore_id()) {
                            bean2.getStoreBean().setStoreAllSelect(false);
                        }
                    }
                }

                break;
            }
        }


        // This second pass rebuilds the store flag from all of the store's products after the
        // toggle, in stock or not. Example: with A=1 and B=0, selecting B gives A=1 and B=1, so
        // the store flag becomes true.
        List<CartListBean> beanList = new ArrayList<>();
        if (dataCheckNull()) return;

        for (ShoppingCarDataEntity bean : mShoppingCarBeanList) {
            CartListBean cartProductBean = bean.getCartProductBean();
            if (cartProductBean != null && cartProductBean.getStore_id() == storeId) {

                beanList.add(cartProductBean);
            }
        }

        boolean storeAllSelect = true;
        for (CartListBean bean : beanList) {

            if (bean.getSelected() == 0) {

                storeAllSelect = false;
            }
        }

        // Only ever sets the flag to true; the false case was already handled above when a product
        // was deselected.
        if (storeAllSelect) {
            if (dataCheckNull()) return;

            for (ShoppingCarDataEntity bean : mShoppingCarBeanList) {

                ShoppingCarEntity.DataBean.StoreListBean storeBean = bean.getStoreBean();
                if (storeBean != null && storeBean.getStore_id() == storeId) {

                    storeBean.setStoreAllSelect(true);
                }
            }

        }

        onProductSelectRefreshChangeListener.selectChangeNotification();
    }

    /**
     * Toggles the whole cart. If every store row is fully selected, everything is cleared;
     * otherwise every store is selected and its products follow the same edit and stock rule as
     * storeAllProductSelectOrCancel. Returns the drawable for the new state, or 0 when there is no
     * data.
     */
    public int allSelectOrCancel() {
        if (dataCheckNull()) return 0;

        boolean currState = true;
        for (ShoppingCarDataEntity bean : mShoppingCarBeanList) {
            ShoppingCarEntity.DataBean.StoreListBean storeBean = bean.getStoreBean();

            // A single store that is not fully selected is enough to make currState false, which
            // turns the action into select all.
            if (storeBean != null && !storeBean.isStoreAllSelect()) {
                currState = false;
                break;
            }
        }

        if (dataCheckNull()) return 0;

        // Every store gets !currState, so currResult ends with that value. With no store rows it
        // stays false and every product is deselected.
        boolean currResult = false;
        for (ShoppingCarDataEntity bean : mShoppingCarBeanList) {
            ShoppingCarEntity.DataBean.StoreListBean storeBean = bean.getStoreBean();

            if (storeBean != null) {
                storeBean.setStoreAllSelect(!currState);
                currResult = storeBean.isStoreAllSelect();
            }
        }


        for (ShoppingCarDataEntity bean : mShoppingCarBeanList) {
            if (bean.getCartProductBean() != null) {

                boolean effectiveProduct = bean.getCartProductBean().isHaveSaleOrStoreCount();

                if (bean.isEditState()){
                    //编辑中
                    bean.getCartProductBean().setSelected(currResult ? 1 : 0);
                }else{
                    //正常状态下
                    bean.getCartProductBean().setSelected(currResult && effectiveProduct ? 1 : 0);

                }
            }
        }
        // selectProductAll gets the select or cancel that was just applied to all products.
        onProductSelectRefreshChangeListener.selectProductAll(currResult);

        onProductSelectRefreshChangeListener.selectChangeNotification();

        // Returns car_select after selecting everything and car_un_select after clearing. Example:
        // with two stores, only one fully selected, currState is false, everything gets selected,
        // and R.drawable.car_select is returned.
        return currState ? R.drawable.car_un_select : R.drawable.car_select;
    }

    /**
     * True only when every product row has selected == 1 and every store row is flagged; the first
     * failing row ends the loop. An empty list gives true. A row that has a product is judged on
     * the product alone, even if it also carries a store bean.
     */
    public boolean checkAllSelect() {

        boolean storeSelect = true;
        boolean productSelect = true;
        for (ShoppingCarDataEntity bean : mShoppingCarBeanList) {
            CartListBean cartProductBean = bean.getCartProductBean();
            ShoppingCarEntity.DataBean.StoreListBean storeBean = bean.getStoreBean();

            if (cartProductBean != null) {
                if (cartProductBean.getSelected() == 1){
                    continue;
                }
                productSelect = false;
                break;
            }
            if (storeBean != null) {
                if (storeBean.isStoreAllSelect()){
                    continue;
                }
                storeSelect = false;
                break;
            }
        }

        return storeSelect && productSelect;
    }

    public interface OnProductSelectRefreshChangeListener {

        /**
         * 当前商品选中状态变化
         *
         * @param bean
         * @param currSelectState
         */
        void currProductSelectState(CartListBean bean, int currSelectState);

        /**
         * 每一个Store选中状态变化
         *
         * @param storeId
         * @param currSelectState
         */
        void allStoreSelectOrCancel(int storeId, boolean currSelectState);

        /**
         * 购物车车里面的全选/取消
         *
         * @param currStoreSelectState
         */
        void selectProductAll(boolean currStoreSelectState);

        /**
         * 选中状态变化，回调刷新
         */
        void selectChangeNotification();
    }
}
