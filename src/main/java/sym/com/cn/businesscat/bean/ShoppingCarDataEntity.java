/*
 * Holds the state of one entry in a shopping-cart list: an int view type and position, goods count
 * and price totals, references to a store, a cart product and two recommendation data objects, and
 * an edit-mode flag. Callers set and read every value through plain accessors. The class computes
 * nothing and does not check that the totals agree with the referenced items.
 */
package sym.com.cn.businesscat.bean;

public class ShoppingCarDataEntity {


    private int position;
    private int viewType;
    private int total_goods_num;
    /**
     * Money totals are doubles, so sums carry binary rounding error; format them for display and
     * avoid exact equality checks.
     */
    private double total_goods_price;
    private double total_shipping_price;
    private double total_price;

    private ShoppingCarEntity.DataBean.StoreListBean storeBean;
    private ShoppingCarEntity.DataBean.StoreListBean.CartListBean cartProductBean;

    private ForYouRecommendBean.DataBean mForYouRecommend;
    private ForYouRecommendBean.DataBean mForYouRecommend2;
    /**
     * A boxed Boolean that stays null until set, and unboxing that null in a condition throws
     * NullPointerException.
     */
    private Boolean isHasForYouRecommend2;

    public ForYouRecommendBean.DataBean getForYouRecommend() {
        return mForYouRecommend;
    }

    public void setForYouRecommend(ForYouRecommendBean.DataBean forYouRecommend) {
        mForYouRecommend = forYouRecommend;
    }

    public ForYouRecommendBean.DataBean getForYouRecommend2() {
        return mForYouRecommend2;
    }

    public void setForYouRecommend2(ForYouRecommendBean.DataBean forYouRecommend2) {
        mForYouRecommend2 = forYouRecommend2;
    }

    /**
     * Returns null if never set, so test it with Boolean.TRUE.equals(...) rather than unboxing it
     * directly.
     */
    public Boolean getIsHasForYouRecommend2() {
        return isHasForYouRecommend2;
    }

    public void setIsHasForYouRecommend2(Boolean isHasForYouRecommend2) {
        this.isHasForYouRecommend2 = isHasForYouRecommend2;
    }

    /**
     * A primitive flag that stays false until setEditState is called.
     */
    private boolean isEditState;

    public boolean isEditState() {
        return isEditState;
    }

    public void setEditState(boolean editState) {
        isEditState = editState;
    }

    /**
     * Builds debug text from the fields; mForYouRecommend2, isHasForYouRecommend2 and isEditState
     * are not included, so they do not appear in logged output.
     */
    @Override
    public String toString() {
        return "ShoppingCarDataEntity{" +
                "viewType=" + viewType +
                ", position=" + position +
                ", total_goods_num=" + total_goods_num +
                ", total_goods_price=" + total_goods_price +
                ", total_shipping_price=" + total_shipping_price +
                ", total_price=" + total_price +
                ", storeBean=" + storeBean +
                ", cartProductBean=" + cartProductBean +
                ", mForYouRecommend=" + mForYouRecommend +
                '}';
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public int getTotal_goods_num() {
        return total_goods_num;
    }

    public void setTotal_goods_num(int total_goods_num) {
        this.total_goods_num = total_goods_num;
    }

    public double getTotal_goods_price() {
        return total_goods_price;
    }

    public void setTotal_goods_price(double total_goods_price) {
        this.total_goods_price = total_goods_price;
    }

    public double getTotal_shipping_price() {
        return total_shipping_price;
    }

    public void setTotal_shipping_price(double total_shipping_price) {
        this.total_shipping_price = total_shipping_price;
    }

    public double getTotal_price() {
        return total_price;
    }

    public void setTotal_price(double total_price) {
        this.total_price = total_price;
    }

    /**
     * Returns the stored reference rather than a copy, so changes made through it affect the same
     * store object other rows may hold.
     */
    public ShoppingCarEntity.DataBean.StoreListBean getStoreBean() {
        return storeBean;
    }

    public void setStoreBean(ShoppingCarEntity.DataBean.StoreListBean storeBean) {
        this.storeBean = storeBean;
    }

    public ShoppingCarEntity.DataBean.StoreListBean.CartListBean getCartProductBean() {
        return cartProductBean;
    }

    public void setCartProductBean(ShoppingCarEntity.DataBean.StoreListBean.CartListBean cartProductBean) {
        this.cartProductBean = cartProductBean;
    }
}
