/*
 * Turns a flat list of cart entries into a RecyclerView of store headers, cart products, a
 * recommendation title, two-product recommendation rows, and an empty or logged-out placeholder.
 * Each entry's getViewType picks the layout in onCreateViewHolder. onBindViewHolder then re-reads
 * the entry, fills the matching holder and wires tap handlers that report to OnShoppingCarListener
 * or open ProductDetailActivity. The entry's getPosition value chooses card backgrounds and cover
 * shapes, and the first measured store and product sizes are cached in fields for later covers.
 * The login flag set through setLoginState is read only when a placeholder row binds.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.CommodityEntity;
import sym.com.cn.businesscat.bean.ForYouRecommendBean;
import sym.com.cn.businesscat.bean.ShoppingCarDataEntity;
import sym.com.cn.businesscat.bean.ShoppingCarEntity;
import sym.com.cn.businesscat.customview.CustomRoundAngleImageView;
import sym.com.cn.businesscat.customview.DividerGridItemDecoration;
import sym.com.cn.businesscat.customview.GlideRoundTransform;
import sym.com.cn.businesscat.ui.activity.ProductDetailActivity;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.GlidePlaceholder;
import sym.com.cn.businesscat.utils.MyTextViewUtils;
import sym.com.cn.businesscat.utils.helper.LoginHelper;

/**
 * The holder type is the base RecyclerView.ViewHolder so one adapter can return five unrelated
 * holder classes. Binding casts each holder only after an instanceof check.
 */
public class ShoppingCarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's list itself is kept, not a copy, so edits made by the caller show up here. Item
     * count and every bind read it directly, and changes need the matching notify call before the
     * RecyclerView sees them.
     */
    private List<ShoppingCarDataEntity> mShoppingCarBeanList;
    private Context mContext;
    /**
     * Receives the cart and recommendation card actions. It is called without a null check, so it
     * must be set.
     */
    private OnShoppingCarListener mOnShoppingCarListener;
    //占位-未数据状态类型
    public final static int TYPE_VIEW_PLACEHOLDER = 0x000;
    //商店类型
    public static final int TYPE_VIEW_STORE = 0x0001;
    /**
     * Product row inside a store card. These codes must match what
     * ShoppingCarDataEntity.getViewType returns. An unknown code is inflated as the placeholder
     * layout but then bound by no case, so the row shows that layout as inflated.
     */
    public static final int TYPE_VIEW_STORE_PRODUCT = 0x002;
    //猜你喜欢标题头部类型
    public static final int TYPE_VIEW_GUESS_YOU_LIKE_TITLE = 0x003;
    //猜你喜欢商品列表类型
    public static final int TYPE_VIEW_GUESS_YOU_LIKE_PRODUCT = 0x004;

    //最终确定的item高度，用于设置是否可触摸的模块
    private int finalStoreHeight;
    private int finalStoreWidth;
    /**
     * Cached size of the first product root that had already been laid out, used for every later
     * product cover. Zero in both means not measured yet. Store and product sizes are kept apart
     * because the two rows come from different layouts.
     */
    private int finalProductHeight;
    private int finalProductWidth;

    //是否登录状态
    private boolean mLoginState;
    /**
     * Used only as the host for the login flow started from the placeholder row.
     */
    private FragmentActivity mActivity;

    /**
     * The activity and context are taken separately. The context inflates layouts, loads images
     * and resources and starts the detail screen, while the activity is only handed to
     * LoginHelper.
     */
    public ShoppingCarAdapter(FragmentActivity activity, Context context, List<ShoppingCarDataEntity> dataList, OnShoppingCarListener onShoppingCarListener) {
        mActivity = activity;
        mContext = context;
        mShoppingCarBeanList = dataList;
        mOnShoppingCarListener = onShoppingCarListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Throws if position is outside the list. The stored entry alone decides the row type.
        ShoppingCarDataEntity shoppingCarBean = mShoppingCarBeanList.get(position);
        return shoppingCarBean.getViewType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder class created for a type here must match the instanceof check for that type
        // in onBindViewHolder, since binding skips any holder whose class does not match.
        LayoutInflater inflater = LayoutInflater.from(mContext);
        //根据不同的布局类型加载不同的布局
        switch (viewType) {
            case TYPE_VIEW_PLACEHOLDER:
                return new PlaceholderViewHolder(inflater.inflate(R.layout.item_shopping_car_not_data, parent, false));
            case TYPE_VIEW_STORE:
                return new StoreViewHolder(inflater.inflate(R.layout.item_shopping_car_store_layout, parent, false));
            case TYPE_VIEW_STORE_PRODUCT:
                return new ProductViewHolder(inflater.inflate(R.layout.item_shopping_car_product_layout, parent, false));
            case TYPE_VIEW_GUESS_YOU_LIKE_TITLE:
                return new GuessYouLikeTitleViewHolder(inflater.inflate(R.layout.item_shopping_car_guess_title, parent, false));
            case TYPE_VIEW_GUESS_YOU_LIKE_PRODUCT:
                return new GuessYouLikeProductViewHolder(inflater.inflate(R.layout.item_shopping_car_guess_product, parent, false));
            default:
                break;
        }
        // Unknown view types fall back to the placeholder layout, so this method returns a holder
        // for every code.
        return new PlaceholderViewHolder(inflater.inflate(R.layout.item_shopping_car_not_data, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is read again from the entry rather than from the holder. If the list changed
        // without a notify, the instanceof checks below make a mismatched holder skip binding
        // instead of failing a cast.
        int viewType = getItemViewType(position);
        ShoppingCarDataEntity shoppingCarBean = mShoppingCarBeanList.get(position);
        switch (viewType) {
            case TYPE_VIEW_PLACEHOLDER: {
                if (!(holder instanceof PlaceholderViewHolder)) {
                    break;
                }
                //占位符处理
                PlaceholderViewHolder placeholderViewHolder = (PlaceholderViewHolder) holder;
                // With the login flag set, the empty-cart note shows and the login prompt hides.
                // Without it the reverse happens. Both branches set both views because the holder
                // may have been used for the other state before.
                if (mLoginState) {
                    placeholderViewHolder.mNoteShoppingCarData.setVisibility(View.VISIBLE);
                    placeholderViewHolder.mRelaUnLogin.setVisibility(View.GONE);
                } else {
                    placeholderViewHolder.mNoteShoppingCarData.setVisibility(View.GONE);
                    placeholderViewHolder.mRelaUnLogin.setVisibility(View.VISIBLE);
                    // A new listener replaces the previous one on each bind, and a fresh
                    // LoginHelper is made for each tap, with "ShoppingCar" passed as its source.
                    placeholderViewHolder.mLoginView.setOnClickListener(v -> {
                        LoginHelper loginHelper = new LoginHelper();
                        loginHelper.login(mActivity, "ShoppingCar");
                    });
                }
                break;
            }
            case TYPE_VIEW_STORE: {
                if (!(holder instanceof StoreViewHolder)) {
                    break;
                }
                //数据处理
                StoreViewHolder storeViewHolder = (StoreViewHolder) holder;
                ShoppingCarEntity.DataBean.StoreListBean storeBean = shoppingCarBean.getStoreBean();
                storeViewHolder.mTvStoreName.setText(storeBean.getStore_name());
                // Only the exact string "1" shows the coupon tag. Null, "0" or any other value
                // hides it.
                if ("1".equals(storeBean.getCoupon_exists())) {
                    storeViewHolder.mShoppingCarStoreCoupon.setVisibility(View.VISIBLE);
                } else {
                    storeViewHolder.mShoppingCarStoreCoupon.setVisibility(View.GONE);
                }
                //设置遮罩
                // The entity's position picks the cover shape: 0, 1 or anything else, matching the
                // card corners.
                setStoreItemCover(storeViewHolder, shoppingCarBean.getPosition());
                // The grey cover shows when isAllProductUnSaleOrNotStoreCount is true for the
                // store. This is the same check that blocks the select tap below outside edit
                // state.
                storeViewHolder.mViewCover.setVisibility(storeBean.isAllProductUnSaleOrNotStoreCount() ? View.VISIBLE : View.GONE);
                // Store rows use the top-card background. The product rows below them draw the
                // middle or bottom card.
                setBgShadow(storeViewHolder.mRootRelaStore, R.drawable.card_view_top_bg_left16_top21);
                //店铺是否是全选状态
                storeViewHolder.mImgSelect.setImageResource(storeBean.isStoreAllSelect() ? R.drawable.car_select : R.drawable.car_un_select);
                //点击到店铺
                storeViewHolder.itemView.setOnClickListener(v -> {
                    // Taps that ButtonUtils.isFastDoubleClick reports as too quick are dropped.
                    // The store bean is read from the entry at tap time.
                    if (!ButtonUtils.isFastDoubleClick())
                        mOnShoppingCarListener.onStoreClick(shoppingCarBean.getStoreBean());
                });
                // The larger hit area forwards to the select icon with performClick, so both areas
                // obey the same rule.
                storeViewHolder.mViewStoreSelect.setOnClickListener(v -> {
                    storeViewHolder.mImgSelect.performClick();
                });
                //店铺全选点击
                storeViewHolder.mImgSelect.setOnClickListener(v -> {
                    //失效或者无货状态无法使用
                    if (!shoppingCarBean.getStoreBean().isAllProductUnSaleOrNotStoreCount() || shoppingCarBean.isEditState())
                        mOnShoppingCarListener.onStoreAllSelect(shoppingCarBean.getStoreBean());
                });
            }
            // This break sits after the case block's closing brace. The instanceof break inside
            // the block and this one both leave the switch.
            break;
            case TYPE_VIEW_STORE_PRODUCT: {
                if (!(holder instanceof ProductViewHolder)) {
                    break;
                }
                //数据处理
                ProductViewHolder productViewHolder = (ProductViewHolder) holder;
                ShoppingCarEntity.DataBean.StoreListBean.CartListBean cartProductBean = shoppingCarBean.getCartProductBean();
                //全部展示
                productViewHolder.mViewLinear.setVisibility(View.VISIBLE);
                productViewHolder.mViewBottom.setVisibility(View.GONE);
                // Position 1 draws the middle card. Position 2 draws the bottom card and swaps the
                // divider for the bottom spacer. Any other value sets no background here.
                if (shoppingCarBean.getPosition() == 1) {
                    setBgShadow(productViewHolder.mRootRelaProduct, R.drawable.card_view_center_bg_left16_right_16);
                } else if (shoppingCarBean.getPosition() == 2) {
                    setBgShadow(productViewHolder.mRootRelaProduct, R.drawable.card_view_shopping_bottom_bg_left16_bottom21);
                    productViewHolder.mViewLinear.setVisibility(View.GONE);
                    productViewHolder.mViewBottom.setVisibility(View.VISIBLE);
                }
                //商品图片
                if (!cartProductBean.getOriginal_img().equals(productViewHolder.mImgImgCover.getTag())) {
                    productViewHolder.mImgImgCover.setTag(null);
                    // Placeholder and error both use the shared placeholder drawable. The loaded
                    // image is rounded with GlideRoundTransform, given 6.
                    Glide.with(mContext)
                            .load(cartProductBean.getOriginal_img())
                            .apply(new RequestOptions()
                                    .placeholder(new GlidePlaceholder().getPlaceholder())
                                    .error(new GlidePlaceholder().getPlaceholder())
                                    //圆角
                                    .optionalTransform(new GlideRoundTransform(mContext, 6)))
                            .into(productViewHolder.mImgImgCover);
                    productViewHolder.mImgImgCover.setTag(cartProductBean.getOriginal_img());
                }
                //产品是否被选中
                productViewHolder.mImgSelect.setImageResource(cartProductBean.getSelected() == 1 ? R.drawable.car_select : R.drawable.car_un_select);
                //如果产品是正常的状态下开始进行选择
                productViewHolder.mImgSelect.setVisibility(cartProductBean.isHaveSaleOrStoreCount() || shoppingCarBean.isEditState() ? View.VISIBLE : View.INVISIBLE);

                //商品sku的颜色规格
                if (TextUtils.isEmpty(cartProductBean.getSpec_key_name())) {
                    productViewHolder.mRelaSku.setVisibility(View.GONE);
                } else {
                    productViewHolder.mRelaSku.setVisibility(View.VISIBLE);
                    productViewHolder.mTvSkuContent.setText(cartProductBean.getSpec_key_name());
                }
                //默认的状态(选择数量和当前的商品价格)
                productViewHolder.mRelaNum.setVisibility(View.VISIBLE);
                productViewHolder.mRelaPrice.setVisibility(View.VISIBLE);
                //商品标题
                productViewHolder.mTvTitle.setText(cartProductBean.getGoods_name());
                //商品失效状态
                productViewHolder.mRelaLoseEfficacyState.setVisibility(cartProductBean.getIs_on_sale() != 1 ? View.VISIBLE : View.GONE);
                //商品无货状态
                productViewHolder.mRelaNoStockState.setVisibility(cartProductBean.getStore_count() < 1 ? View.VISIBLE : View.GONE);
                //商品不能再购买的状态
                productViewHolder.mRelaNum.setVisibility(cartProductBean.getRestart_item_status() == 1 ? View.INVISIBLE : View.VISIBLE);
                productViewHolder.mRelaPrice.setVisibility(cartProductBean.getRestart_item_status() == 1 ? View.INVISIBLE : View.VISIBLE);
                //重新选择状态显示
                productViewHolder.mRelaAgainSelect.setVisibility(cartProductBean.getRestart_item_status() == 1 ? View.VISIBLE : View.GONE);
                //商品数量
                productViewHolder.mTvNum.setText(String.valueOf(cartProductBean.getGoods_num()));
                //数量减按钮背景
                if (cartProductBean.getGoods_num() >= 2) {
                    productViewHolder.mImgMinus.setImageResource(R.drawable.car_minus);
                } else {
                    productViewHolder.mImgMinus.setImageResource(R.drawable.icon_minus);
                }
                //商品的价格
                productViewHolder.mTvPrice.setText(cartProductBean.getGoods_price());
                //商品的遮罩
                productViewHolder.mViewCover.setVisibility(View.GONE);
                setStoreItemCover(productViewHolder, shoppingCarBean.getPosition());
                //判断商品的时效性和商品是否有货
                if (cartProductBean.isHaveSaleOrStoreCount()) {
                    //加减商品
                    productViewHolder.mImgMinus.setOnClickListener(v -> mOnShoppingCarListener.onStoreCountHandler(cartProductBean, false));
                    productViewHolder.mImgPlus.setOnClickListener(v -> mOnShoppingCarListener.onStoreCountHandler(cartProductBean, true));
                } else {
                    //设置商品为不可点击
                    productViewHolder.mViewCover.setVisibility(View.VISIBLE);
                }
                //操作选择框
                productViewHolder.mViewSelect.setOnClickListener(v -> productViewHolder.mImgSelect.performClick());
                //选择商品
                productViewHolder.mImgSelect.setOnClickListener(v -> {
                    // Selection is passed on for a sellable item or in edit state. This is the
                    // same rule that sets the icon's visibility above.
                    if (cartProductBean.isHaveSaleOrStoreCount() || shoppingCarBean.isEditState()) {
                        mOnShoppingCarListener.onStoreProductSelect(cartProductBean);
                    }
                });
                //重新选择
                productViewHolder.mTvRefSelect.setOnClickListener(v -> {
                    // Reselecting the spec needs an on-sale value of exactly 1 as well as a tap
                    // that passes the double-tap filter. The spec text below uses the same rule.
                    if (!ButtonUtils.isFastDoubleClick() && cartProductBean.getIs_on_sale() == 1) {
                        mOnShoppingCarListener.onShowSkuDialog(cartProductBean);
                    }
                });
                //跳转对应的商品
                holder.itemView.setOnClickListener(v -> {
                    if (!ButtonUtils.isFastDoubleClick())
                        mOnShoppingCarListener.onStoreProductClick(cartProductBean);
                });
                productViewHolder.mTvSkuContent.setOnClickListener(v -> {
                    if (!ButtonUtils.isFastDoubleClick() && cartProductBean.getIs_on_sale() == 1)
                        mOnShoppingCarListener.onShowSkuDialog(cartProductBean);
                });
            }
            break;
            case TYPE_VIEW_GUESS_YOU_LIKE_TITLE: {
                if (!(holder instanceof GuessYouLikeTitleViewHolder)) {
                    break;
                }
                //数据处理
                GuessYouLikeTitleViewHolder guessYouLikeTitleViewHolder = (GuessYouLikeTitleViewHolder) holder;
                // The title row reads its text from the entry's first recommendation bean.
                ForYouRecommendBean.DataBean forYouRecommendBean = shoppingCarBean.getForYouRecommend();
                guessYouLikeTitleViewHolder.mTvGuessYouLike.setText(forYouRecommendBean.getTitle());
            }
            break;
            case TYPE_VIEW_GUESS_YOU_LIKE_PRODUCT: {
                if (!(holder instanceof GuessYouLikeProductViewHolder)) {
                    break;
                }
                //数据处理
                GuessYouLikeProductViewHolder guessYouLikeProductViewHolder = (GuessYouLikeProductViewHolder) holder;
                // The entry with position 0 gets the gradient drawable, and any other entry gets
                // the plain background color. setBgShadow accepts a color resource here because
                // Android can load a color id as a drawable.
                if (shoppingCarBean.getPosition() == 0) {
                    setBgShadow(guessYouLikeProductViewHolder.itemView, R.drawable.shape_gradient_fff_f6f6f6);
                } else {
                    setBgShadow(guessYouLikeProductViewHolder.itemView, R.color.background);
                }
                //商品一
                ForYouRecommendBean.DataBean forYouRecommendBean = shoppingCarBean.getForYouRecommend();
                // With no first bean, the whole first slot is left as it was, and only the second
                // slot is still processed.
                if (forYouRecommendBean != null) {
                    // Any exception while comparing or loading, such as one from a null image URL,
                    // clears the image and the tag. The next bind then tries again instead of
                    // matching a stale tag.
                    try {
                        if (!forYouRecommendBean.getImg_url().equals(guessYouLikeProductViewHolder.mImgProductPic1.getTag())) {
                            Glide.with(mContext)
                                    .load(forYouRecommendBean.getImg_url())
                                    //是否显示placeholder图层
                                    .apply(new RequestOptions()
                                            .placeholder(new GlidePlaceholder().getPlaceholder())
                                            //设置错误的显示图层样式
                                            .error(new GlidePlaceholder().getPlaceholder()))
                                    .into(guessYouLikeProductViewHolder.mImgProductPic1);
                            guessYouLikeProductViewHolder.mImgProductPic1.setTag(forYouRecommendBean.getImg_url());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        guessYouLikeProductViewHolder.mImgProductPic1.setImageDrawable(null);
                        guessYouLikeProductViewHolder.mImgProductPic1.setTag(null);
                    }
                    // Only the string "1" shows the video badge. Null or any other value hides it.
                    if ("1".equals(forYouRecommendBean.getIs_video())) {
                        guessYouLikeProductViewHolder.mIvImgGuessVideoIcon1.setVisibility(View.VISIBLE);
                    } else {
                        guessYouLikeProductViewHolder.mIvImgGuessVideoIcon1.setVisibility(View.GONE);
                    }
                    MyTextViewUtils.setCommonText(guessYouLikeProductViewHolder.mTvProductName1,
                            forYouRecommendBean.getGoods_name(), "");
                    //商品价格
                    String price = forYouRecommendBean.getExtraprice();
                    // The price is split at the first dot: "12.50" shows "12" and ".50" in
                    // separate views. With no dot the whole string goes in one view and the
                    // decimal view is hidden. A null price clears the one and hides the other.
                    if (price != null) {
                        if (price.contains(".")) {
                            int indexDot = price.indexOf(".");
                            String priceFirst = price.substring(0, indexDot);
                            String priceSecond = price.substring(indexDot);
                            guessYouLikeProductViewHolder.mTvPrice1.setText(priceFirst);
                            guessYouLikeProductViewHolder.mTvPricePoint1.setVisibility(View.VISIBLE);
                            guessYouLikeProductViewHolder.mTvPricePoint1.setText(priceSecond);
                        } else {
                            guessYouLikeProductViewHolder.mTvPrice1.setText(price);
                            guessYouLikeProductViewHolder.mTvPricePoint1.setVisibility(View.GONE);
                        }
                    } else {
                        guessYouLikeProductViewHolder.mTvPrice1.setText("");
                        guessYouLikeProductViewHolder.mTvPricePoint1.setVisibility(View.GONE);
                    }
                    //跳转到商品详情
                    String type = forYouRecommendBean.getType();
                    String goodsId = forYouRecommendBean.getGoods_id();

                    //商品属性
                    List<String> tagOneList = forYouRecommendBean.getTag_one();
                    // A new tag adapter is made on every bind. A null or empty list clears the
                    // one a recycled row had.
                    if (tagOneList != null && tagOneList.size() > 0) {
                        FlowlabelRvAdapter flowlabelRvAdapter = new FlowlabelRvAdapter(mContext, tagOneList, 5);
                        guessYouLikeProductViewHolder.rvTag1.setAdapter(flowlabelRvAdapter);
                        flowlabelRvAdapter.setOnItemClickCallBack(new FlowlabelRvAdapter.OnItemClickCallBack() {
                            @Override
                            public void onItemClick(View v, int positions) {
                                // A tag tap opens the detail screen here, while a tap on the card
                                // outside the tags goes to onGuessLikeProductClick.
                                jumpProductDetailsAct(goodsId, type);
                            }
                        });
                    } else {
                        guessYouLikeProductViewHolder.rvTag1.setAdapter(null);
                    }

                    //标签属性
                    List<CommodityEntity.XbCommodityLabelEntity> tagTwoList = forYouRecommendBean.getTag_two();
                    if (tagTwoList != null && tagTwoList.size() > 0) {
                        FlowlabelSearchCommodityRvAdapter flowlabelSearchCommodityRvAdapter = new FlowlabelSearchCommodityRvAdapter(mContext, tagTwoList);
                        guessYouLikeProductViewHolder.rvLabel1.setAdapter(flowlabelSearchCommodityRvAdapter);
                        flowlabelSearchCommodityRvAdapter.setOnItemClickCallBack(new FlowlabelSearchCommodityRvAdapter.OnItemClickCallBack() {
                            @Override
                            public void onItemClick(View v, int positions) {
                                jumpProductDetailsAct(goodsId, type);
                            }
                        });
                    } else {
                        guessYouLikeProductViewHolder.rvLabel1.setAdapter(null);
                    }
                    //被点击
                    guessYouLikeProductViewHolder.rlGuessProduct1.setOnClickListener(v -> {
                        if (!ButtonUtils.isFastDoubleClick())
                            mOnShoppingCarListener.onGuessLikeProductClick(shoppingCarBean.getForYouRecommend());
                    });
                }
                //商品二
                if (shoppingCarBean.getIsHasForYouRecommend2()) {
                    guessYouLikeProductViewHolder.rlGuessProduct2.setVisibility(View.VISIBLE);
                    ForYouRecommendBean.DataBean forYouRecommend2 = shoppingCarBean.getForYouRecommend2();
                    if (forYouRecommend2 != null) {
                        try {
                            if (!forYouRecommend2.getImg_url().equals(guessYouLikeProductViewHolder.mImgProductPic2.getTag())) {
                                Glide.with(mContext)
                                        .load(forYouRecommend2.getImg_url())
                                        //是否显示placeholder图层
                                        .apply(new RequestOptions()
                                                .placeholder(new GlidePlaceholder().getPlaceholder())
                                                //设置错误的显示图层样式
                                                .error(new GlidePlaceholder().getPlaceholder()))
                                        .into(guessYouLikeProductViewHolder.mImgProductPic2);
                                guessYouLikeProductViewHolder.mImgProductPic2.setTag(forYouRecommend2.getImg_url());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            guessYouLikeProductViewHolder.mImgProductPic2.setImageDrawable(null);
                            guessYouLikeProductViewHolder.mImgProductPic2.setTag(null);
                        }
                        if ("1".equals(forYouRecommend2.getIs_video())) {
                            guessYouLikeProductViewHolder.mIvImgGuessVideoIcon2.setVisibility(View.VISIBLE);
                        } else {
                            guessYouLikeProductViewHolder.mIvImgGuessVideoIcon2.setVisibility(View.GONE);
                        }
                        // Unlike the first slot, the name here is set with setText directly.
                        guessYouLikeProductViewHolder.mTvProductName2.setText(forYouRecommend2.getGoods_name());
                        // Same price split as the first slot: "9.9" becomes "9" and ".9", while
                        // "10" fills the main view and hides the decimal view.
                        String price2 = forYouRecommend2.getExtraprice();
                        if (price2 != null) {
                            if (price2.contains(".")) {
                                int indexPrice = price2.indexOf(".");
                                String priceFirst = price2.substring(0, indexPrice);
                                String priceSecond = price2.substring(indexPrice);
                                guessYouLikeProductViewHolder.mTvPrice2.setText(priceFirst);
                                guessYouLikeProductViewHolder.mTvPricePoint2.setVisibility(View.VISIBLE);
                                guessYouLikeProductViewHolder.mTvPricePoint2.setText(priceSecond);
                            } else {
                                guessYouLikeProductViewHolder.mTvPrice2.setText(price2);
                                guessYouLikeProductViewHolder.mTvPricePoint2.setVisibility(View.GONE);
                            }
                        } else {
                            guessYouLikeProductViewHolder.mTvPrice2.setText("");
                            guessYouLikeProductViewHolder.mTvPricePoint2.setVisibility(View.GONE);
                        }
                        //跳转到商品详情
                        String type2 = forYouRecommend2.getType();
                        String goodsId2 = forYouRecommend2.getGoods_id();
                        //商品属性
                        List<String> tagOneList = forYouRecommend2.getTag_one();
                        // Same tag handling as the first slot, but taps open the second product's
                        // id and type.
                        if (tagOneList != null && tagOneList.size() > 0) {
                            FlowlabelRvAdapter flowlabelRvAdapter = new FlowlabelRvAdapter(mContext, tagOneList, 5);
                            guessYouLikeProductViewHolder.rvTag2.setAdapter(flowlabelRvAdapter);
                            flowlabelRvAdapter.setOnItemClickCallBack(new FlowlabelRvAdapter.OnItemClickCallBack() {
                                @Override
                                public void onItemClick(View v, int positions) {
                                    jumpProductDetailsAct(goodsId2, type2);
                                }
                            });
                        } else {
                            guessYouLikeProductViewHolder.rvTag2.setAdapter(null);
                        }
                        //标签属性
                        List<CommodityEntity.XbCommodityLabelEntity> tagTwoList = forYouRecommend2.getTag_two();
                        if (tagTwoList != null && tagTwoList.size() > 0) {
                            FlowlabelSearchCommodityRvAdapter flowlabelSearchCommodityRvAdapter = new FlowlabelSearchCommodityRvAdapter(mContext, tagTwoList);
                            guessYouLikeProductViewHolder.rvLabel2.setAdapter(flowlabelSearchCommodityRvAdapter);
                            flowlabelSearchCommodityRvAdapter.setOnItemClickCallBack(new FlowlabelSearchCommodityRvAdapter.OnItemClickCallBack() {
                                @Override
                                public void onItemClick(View v, int positions) {
                                    jumpProductDetailsAct(goodsId2, type2);
                                }
                            });
                        } else {
                            guessYouLikeProductViewHolder.rvLabel2.setAdapter(null);
                        }
                        //被点击
                        guessYouLikeProductViewHolder.rlGuessProduct2.setOnClickListener(v -> {
                            // The card tap re-reads the second bean from the entry at tap time.
                            if (!ButtonUtils.isFastDoubleClick())
                                mOnShoppingCarListener.onGuessLikeProductClick(shoppingCarBean.getForYouRecommend2());
                        });
                    }
                } else {
                    guessYouLikeProductViewHolder.rlGuessProduct2.setVisibility(View.GONE);
                }

            }
            // The recommendation product case has no break of its own and falls through to here.
            default:
                break;
        }
    }

    /**
     * 跳转到商品详情
     *
     * @param goodsId
     * @param type
     */
    private void jumpProductDetailsAct(String goodsId, String type) {
        // Taps that the double-tap filter rejects are dropped. isSmallBProduct is true only when
        // type equals "2", so a null type gives false. The goods id is passed as "product_Id" as
        // it is, null included.
        if (!ButtonUtils.isFastDoubleClick()) {
            Intent intent = new Intent(mContext, ProductDetailActivity.class);
            intent.putExtra("product_Id", goodsId);
            //是否小B商城的商品
            intent.putExtra("isSmallBProduct", "2".equals(type));
            // The screen is started from the adapter's context, not from mActivity.
            mContext.startActivity(intent);
        }
    }

    /**
     * 猜你喜欢标题
     */
    static class GuessYouLikeTitleViewHolder extends RecyclerView.ViewHolder {

        /**
         * These fields are filled and cleared by the matching _ViewBinding class, which assigns
         * them directly, so they must stay non-private.
         */
        @BindView(R.id.mTvGuessYouLike)
        TextView mTvGuessYouLike;
        @BindView(R.id.mRootRelaGuessTitle)
        LinearLayout mRootRelaGuessTitle;

        GuessYouLikeTitleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 猜你喜欢 商品（每行两个）
     */
    class GuessYouLikeProductViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mImgProductPic1)
        CustomRoundAngleImageView mImgProductPic1;
        @BindView(R.id.mTvProductName1)
        TextView mTvProductName1;
        @BindView(R.id.mTvRenMinBiTag1)
        TextView mTvRenMinBiTag1;
        @BindView(R.id.mTvPrice1)
        TextView mTvPrice1;
        @BindView(R.id.mIvImgGuessVideoIcon1)
        ImageView mIvImgGuessVideoIcon1;
        @BindView(R.id.mIvImgGuessVideoIcon2)
        ImageView mIvImgGuessVideoIcon2;
        @BindView(R.id.mTvProductName2)
        TextView mTvProductName2;
        @BindView(R.id.mTvRenMinBiTag2)
        TextView mTvRenMinBiTag2;
        @BindView(R.id.mTvPrice2)
        TextView mTvPrice2;
        @BindView(R.id.mImgProductPic2)
        CustomRoundAngleImageView mImgProductPic2;
        @BindView(R.id.mTvPricePoint1)
        TextView mTvPricePoint1;
        @BindView(R.id.mTvPricePoint2)
        TextView mTvPricePoint2;
        /**
         * These four lists carry no binding annotation, so the binding class leaves them alone.
         * The constructor finds them itself, and unbind never clears them.
         */
        private RecyclerView rvTag1;
        private RecyclerView rvLabel1;
        private RecyclerView rvTag2;
        private RecyclerView rvLabel2;
        @BindView(R.id.rlGuessProduct1)
        RelativeLayout rlGuessProduct1;
        @BindView(R.id.rlGuessProduct2)
        RelativeLayout rlGuessProduct2;

        /**
         * A non-static inner class, so the constructor can call initFlowLabel, which reads the
         * adapter's context.
         */
        GuessYouLikeProductViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Each list gets its layout manager and divider once, at creation. Doing it in
            // onBindViewHolder would add another divider decoration on every bind.
            rvTag1 = itemView.findViewById(R.id.rvTagOneGuessLikeProduct);
            rvLabel1 = itemView.findViewById(R.id.rvTagTwoGuessLikeProduct);
            //调用流式布局
            initFlowLabel(rvTag1);
            initFlowLabel(rvLabel1);
            rvTag2 = itemView.findViewById(R.id.rvTagOneGuessLikeProduct2);
            rvLabel2 = itemView.findViewById(R.id.rvTagTwoGuessLikeProduct2);
            //调用流式布局
            initFlowLabel(rvTag2);
            initFlowLabel(rvLabel2);
        }
    }

    /**
     * 普通商品view holder
     */
    static class ProductViewHolder extends RecyclerView.ViewHolder {
        /**
         * Filled by ShoppingCarAdapter$ProductViewHolder_ViewBinding. The plain View fields are
         * covers, spacers and tap areas that need no widget type.
         */
        @BindView(R.id.mImgImgCover)
        ImageView mImgImgCover;
        @BindView(R.id.mRelaLoseEfficacyState)
        RelativeLayout mRelaLoseEfficacyState;
        @BindView(R.id.mRelaNoStockState)
        RelativeLayout mRelaNoStockState;
        @BindView(R.id.mTvTitle)
        TextView mTvTitle;
        @BindView(R.id.mTvPrice)
        TextView mTvPrice;
        @BindView(R.id.mRelaPrice)
        RelativeLayout mRelaPrice;
        @BindView(R.id.mTvAgain)
        TextView mTvAgain;
        @BindView(R.id.mTvRefSelect)
        TextView mTvRefSelect;
        @BindView(R.id.mRelaAgainSelect)
        RelativeLayout mRelaAgainSelect;
        @BindView(R.id.mImgMinus)
        ImageView mImgMinus;
        @BindView(R.id.mTvNum)
        TextView mTvNum;
        @BindView(R.id.mImgPlus)
        ImageView mImgPlus;
        @BindView(R.id.mRelaNum)
        RelativeLayout mRelaNum;
        @BindView(R.id.mImgSelect)
        ImageView mImgSelect;
        @BindView(R.id.mRootRelaProduct)
        RelativeLayout mRootRelaProduct;
        @BindView(R.id.mRelaSku)
        RelativeLayout mRelaSku;
        @BindView(R.id.mTvSkuContent)
        TextView mTvSkuContent;
        @BindView(R.id.mViewCover)
        View mViewCover;
        @BindView(R.id.mViewLinear)
        View mViewLinear;
        @BindView(R.id.mViewBottom)
        View mViewBottom;
        @BindView(R.id.mViewSelect)
        View mViewSelect;

        ProductViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Store header holder. Its ids are looked up within the store layout only, so sharing names
     * such as mImgSelect with the product layout does not clash.
     */
    static class StoreViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.mTvStoreName)
        TextView mTvStoreName;
        @BindView(R.id.mImgSelect)
        ImageView mImgSelect;
        @BindView(R.id.mRootRelaStore)
        RelativeLayout mRootRelaStore;
        @BindView(R.id.mViewCover)
        View mViewCover;
        @BindView(R.id.mViewStoreSelect)
        View mViewStoreSelect;
        @BindView(R.id.mShoppingCarStoreCoupon)
        TextView mShoppingCarStoreCoupon;

        StoreViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Placeholder views are looked up with findViewById, so an id absent from the layout leaves a
     * field null at creation and fails only when the row binds.
     */
    class PlaceholderViewHolder extends RecyclerView.ViewHolder {
        TextView mLoginView;
        RelativeLayout mRelaUnLogin;
        RelativeLayout mNoteShoppingCarData;

        PlaceholderViewHolder(View itemView) {
            super(itemView);
            mLoginView = itemView.findViewById(R.id.mTvLogin);
            mRelaUnLogin = itemView.findViewById(R.id.mRelaUnLogin);
            mNoteShoppingCarData = itemView.findViewById(R.id.mNoteShoppingCarData);
        }
    }


    /**
     * 设置item覆盖的关闭触摸事件处理参数
     *
     * @param viewHolder
     */
    private void setStoreItemCover(RecyclerView.ViewHolder viewHolder, int position) {
        // Before a holder has been laid out, its root reports 0 by 0 and nothing is cached. The
        // first store root found with a positive size supplies a size kept for the adapter's
        // lifetime. For example, once a root measures 1000 by 300, every later store cover is 1000
        // by 300, while covers set before that got 0 by 0.
        if (viewHolder instanceof StoreViewHolder) {
            StoreViewHolder storeViewHolder = (StoreViewHolder) viewHolder;
            //最终确定的高度
            int itemHeight = storeViewHolder.mRootRelaStore.getHeight();
            int itemWidth = storeViewHolder.mRootRelaStore.getWidth();
            if (itemHeight > 0 && itemWidth > 0 && finalStoreHeight == 0 && finalStoreWidth == 0) {
                finalStoreHeight = itemHeight;
                finalStoreWidth = itemWidth;
            }
            ViewGroup.LayoutParams layoutParams = storeViewHolder.mViewCover.getLayoutParams();
            layoutParams.height = finalStoreHeight;
            layoutParams.width = finalStoreWidth;
            storeViewHolder.mViewCover.setLayoutParams(layoutParams);
            // Position 0 picks shape_invalid_0, 1 picks shape_invalid_1, and any other value picks
            // shape_invalid_2, matching the top, middle or bottom card background.
            storeViewHolder.mViewCover.setBackground(mContext.getResources().getDrawable(position == 0 ? R.drawable.shape_invalid_0 : position == 1 ? R.drawable.shape_invalid_1 : R.drawable.shape_invalid_2));
        } else if (viewHolder instanceof ProductViewHolder) {
            ProductViewHolder productViewHolder = (ProductViewHolder) viewHolder;
            //最终确定的高度
            int itemHeight = productViewHolder.mRootRelaProduct.getHeight();
            int itemWidth = productViewHolder.mRootRelaProduct.getWidth();
            // The same one-time cache for product rows, kept in separate fields.
            if (itemHeight > 0 && itemWidth > 0 && finalProductHeight == 0 && finalProductWidth == 0) {
                finalProductHeight = itemHeight;
                finalProductWidth = itemWidth;
            }
            ViewGroup.LayoutParams layoutParams = productViewHolder.mViewCover.getLayoutParams();
            layoutParams.height = finalProductHeight;
            layoutParams.width = finalProductWidth;
            productViewHolder.mViewCover.setLayoutParams(layoutParams);
            productViewHolder.mViewCover.setBackground(mContext.getResources().getDrawable(position == 0 ? R.drawable.shape_invalid_0 : position == 1 ? R.drawable.shape_invalid_1 : R.drawable.shape_invalid_2));
        }
    }


    /**
     * 设置背景阴影兼容性处理
     */
    private void setBgShadow(View view, int id) {
        // Context.getDrawable exists from API 21. Older versions set the background by resource id
        // instead. Both paths accept a drawable or a color id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view.setBackground(mContext.getDrawable(id));
        } else {
            view.setBackgroundResource(id);
        }
    }

    @Override
    public long getItemId(int i) {
        // The id is the position itself, so an item's id changes when rows above it are added or
        // removed.
        return i;
    }

    @Override
    public int getItemCount() {
        // The count is the live list's size, so the placeholder and recommendation rows count only
        // if the caller put entries for them in the list.
        return mShoppingCarBeanList.size();
    }

    /**
     * This only stores the flag. Placeholder rows pick it up on their next bind, so a row already
     * on screen needs a notify call.
     */
    public void setLoginState(boolean loginState) {
        mLoginState = loginState;
    }


    private void initFlowLabel(RecyclerView rv) {
        // Vertical scrolling is switched off here and nested scrolling at the end, so a tag list
        // does not scroll inside its card.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                //禁止RV的垂直滑动
                return false;
            }
        };
        //flexDirection属性决定主轴的方向（即项目的排列方向）
        layoutManager.setFlexDirection(FlexDirection.ROW);
//flexWrap属性定义，如果一条轴线排不下，如何换行
        layoutManager.setFlexWrap(FlexWrap.WRAP);
// justifyContent属性定义了项目在主轴上的对齐方式
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        /*
        * alignItems属性定义项目在交叉轴上如何对齐
        * */
        layoutManager.setAlignItems(AlignItems.STRETCH);
        // Items run in rows, wrap onto new lines, start at the start edge and stretch to their
        // line's height.
        rv.setLayoutManager(layoutManager);
        //设置分割线
        Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.shape_divider_flextag_home_fragment);
        // A new divider decoration is added on each call, so this must run only once per
        // RecyclerView.
        rv.addItemDecoration(new DividerGridItemDecoration(drawable));
        //设置禁止RV的滑动
        rv.setNestedScrollingEnabled(false);
    }

    /**
     * Implemented by the screen that owns the cart. The adapter calls these from tap handlers and
     * changes no cart data itself, leaving updates and refreshes to the implementer.
     */
    public interface OnShoppingCarListener {
        //选择商店下面的所有商品
        void onStoreAllSelect(ShoppingCarEntity.DataBean.StoreListBean bean);

        //选择商品
        void onStoreProductSelect(ShoppingCarEntity.DataBean.StoreListBean.CartListBean bean);

        //点击猜你喜欢店铺
        void onClickGuessYouLikeStore(ForYouRecommendBean.DataBean dataBean);

        //处理店铺商品加减
        void onStoreCountHandler(ShoppingCarEntity.DataBean.StoreListBean.CartListBean cartProductBean, boolean isAdd);

        //点击店铺
        void onStoreClick(ShoppingCarEntity.DataBean.StoreListBean storeListBean);

        //点击猜你喜欢跳转商品详情
        void onGuessLikeProductClick(ForYouRecommendBean.DataBean dataBean);

        //选择sku重新规格
        void onShowSkuDialog(ShoppingCarEntity.DataBean.StoreListBean.CartListBean storeListBean);

        //点击店铺商品
        void onStoreProductClick(ShoppingCarEntity.DataBean.StoreListBean.CartListBean cartListBean);
    }
}
