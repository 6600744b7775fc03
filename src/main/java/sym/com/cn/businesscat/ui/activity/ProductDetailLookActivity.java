/*
 * Full-screen product gallery, opened with the media list, starting page, prices and product data
 * as intent extras. The view list given to the pager adapter always starts with a video player,
 * followed by one inflated page per image url. A video source is attached only when hasVideo is
 * set and a path was passed. setPageIndex runs on every page change: it pauses playback when
 * leaving the video page, updates the page counter and switches the video and image tab styles.
 * Small-B goods get add-to-cart and buy buttons that both work through a shared spec-select
 * dialog.
 */
package sym.com.cn.businesscat.ui.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;

import java.util.ArrayList;
import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.bean.SkuBean;
import sym.com.cn.businesscat.bean.SmallBProductDetailBean;
import sym.com.cn.businesscat.customview.videoplayer.ProductDetailLookPlayer;
import sym.com.cn.businesscat.dialog.DialogProductDetailSkuSelect;
import sym.com.cn.businesscat.ui.adapter.ViewPagerAdapter;
import sym.com.cn.businesscat.utils.helper.LoginHelper;

/**
 * Full-screen view of a product's banner (video first when hasVideo), opened from ProductDetailActivity
 * at the tapped page, with price, name and, for small-B goods, add-to-cart and buy.
 */
public class ProductDetailLookActivity extends BaseActivity {
    @BindView(R.id.mViewPagerProductDetailLook)
    ViewPager mViewPager;
    @BindView(R.id.mTvCurrPageProductDetailLook)
    TextView mTvCurrPageProductDetailLook;
    @BindView(R.id.mTvPriceSign)
    TextView mTvPriceSign;
    @BindView(R.id.mTvPriceProductDetailLook)
    TextView mTvPriceProductDetailLook;
    @BindView(R.id.mTvPricePointProductDetailLook)
    TextView mTvPricePointProductDetailLook;
    @BindView(R.id.mTvPromotionPriceProductDetailLook)
    TextView mTvPromotionPriceProductDetailLook;
    @BindView(R.id.mTvPostageFreePriceProductDetailLook)
    TextView mTvPostageFreePriceProductDetailLook;
    @BindView(R.id.mRelativeRealityPrice)
    RelativeLayout mRelativeRealityPrice;
    @BindView(R.id.OriginalRealityPricePriceProductDetailLook)
    TextView OriginalRealityPricePriceProductDetailLook;
    @BindView(R.id.mTvOriginalRealityPricePriceProductDetailLook)
    TextView mTvOriginalRealityPricePriceProductDetailLook;
    @BindView(R.id.tvSelfOperatedSignProductDetailLook)
    TextView tvSelfOperatedSignProductDetailLook;
    @BindView(R.id.mTvProductNamePriceProductDetailLook)
    TextView mTvProductNamePriceProductDetailLook;
    @BindView(R.id.rlProductInfo)
    RelativeLayout rlProductInfo;
    @BindView(R.id.llProductDetailLookBottom)
    LinearLayout llProductDetailLookBottom;
    @BindView(R.id.ivProductDetailLookClose)
    ImageView ivProductDetailLookClose;
    @BindView(R.id.viewVideoTabLineLook)
    View viewVideoTabLineLook;
    @BindView(R.id.tvVideoTabBoldLook)
    TextView tvVideoTabBoldLook;
    @BindView(R.id.tvVideoTabLook)
    TextView tvVideoTabLook;
    @BindView(R.id.rlVideoTabLook)
    RelativeLayout rlVideoTabLook;
    @BindView(R.id.viewImageTabLineLook)
    View viewImageTabLineLook;
    @BindView(R.id.tvImageTabBoldLook)
    TextView tvImageTabBoldLook;
    @BindView(R.id.tvImageTabLook)
    TextView tvImageTabLook;
    @BindView(R.id.rlImageTabLook)
    RelativeLayout rlImageTabLook;
    @BindView(R.id.tvLookAddShoppingCart)
    TextView tvLookAddShoppingCart;
    @BindView(R.id.tvLookBuy)
    TextView tvLookBuy;

    private boolean hasVideo;
    private ArrayList<String> mImgUrls;
    private ProductDetailLookPlayer mPlayer;
    private SmallBProductDetailBean.DataBean mProductData;
    private ArrayList<SkuBean.DataBean.GoodsSpecListBean> mSkuData;
    private DialogProductDetailSkuSelect mSkuDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail_look);
        ButterKnife.bind(this);
        mImmersionBar.statusBarDarkFont(false).init();
        hasVideo = getIntent().getBooleanExtra("hasVideo", false);
        mImgUrls = getIntent().getStringArrayListExtra("imgUrls");
        // A missing image list becomes empty so the page count, tab and counter code can safely
        // use its size.
        if (mImgUrls == null) {
            mImgUrls = new ArrayList<>();
        }
        // Product data is read before initProductInfo and initBottom, which both depend on it.
        mProductData = getIntent().getParcelableExtra("productDetailData");
        mSkuData = getIntent().getParcelableArrayListExtra("skuData");
        ivProductDetailLookClose.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            finish();
        });
        initPager(getIntent().getIntExtra("position", 0), getIntent().getStringExtra("imageCover"), getIntent().getStringExtra("videoPath"));
        initProductInfo(getIntent().getStringExtra("shopPrice"), getIntent().getStringExtra("marketPrice"), getIntent().getStringExtra("goodsName"));
        initBottom(getIntent().getBooleanExtra("isSmallB", false), getIntent().getStringExtra("productId"));
    }

    private void initPager(int position, String imageCover, String videoPath) {
        List<View> pages = new ArrayList<>();
        mPlayer = new ProductDetailLookPlayer(this);
        pages.add(mPlayer);
        for (int i = 0; i < mImgUrls.size(); i++) {
            pages.add(LayoutInflater.from(this).inflate(R.layout.pager_banner_layout, null, false));
        }
        // Without a video path the player page stays unconfigured even if hasVideo is set. The
        // cover image is optional.
        if (hasVideo && !TextUtils.isEmpty(videoPath)) {
            ImageView cover = new ImageView(this);
            cover.setScaleType(ImageView.ScaleType.FIT_CENTER);
            if (!TextUtils.isEmpty(imageCover)) {
                Glide.with(getApplicationContext()).load(imageCover).into(cover);
            }
            // Caching while playing is on, touch gestures on the player are off, and the play tag
            // ties playback to this activity's class name.
            new GSYVideoOptionBuilder().setThumbImageView(cover).setUrl(videoPath).setCacheWithPlay(true)
                    .setIsTouchWiget(false).setPlayTag(getClass().getSimpleName()).build(mPlayer);
        }
        // The video and image tabs appear only when there is a video and at least one image. The
        // image tab jumps to page 1, the first image.
        boolean showTabs = hasVideo && mImgUrls.size() > 0;
        rlVideoTabLook.setVisibility(showTabs ? View.VISIBLE : View.GONE);
        rlImageTabLook.setVisibility(showTabs ? View.VISIBLE : View.GONE);
        rlVideoTabLook.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            mViewPager.setCurrentItem(0);
        });
        rlImageTabLook.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            mViewPager.setCurrentItem(1);
        });
        mViewPager.setAdapter(new ViewPagerAdapter(this, mImgUrls, pages, hasVideo));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                setPageIndex(i);
            }
        });
        // The requested position is checked against the adapter's own count and falls back to 0
        // when it is out of range.
        int count = mViewPager.getAdapter().getCount();
        int current = position >= 0 && position < count ? position : 0;
        mViewPager.setCurrentItem(current, false);
        // Called directly so the counter and tabs are set for the starting page.
        setPageIndex(current);
    }

    //视频页不显示页码; 图片页显示 "当前/总数"
    private void setPageIndex(int position) {
        // With a video, page 0 is the video and page n is image n. Without one, page n is image n
        // + 1. Example with 3 images: position 2 reads 2/3 with a video and 3/3 without.
        boolean onVideo = hasVideo && position == 0;
        // Leaving the video page pauses any playback so sound doesn't continue behind an image.
        if (!onVideo && GSYVideoManager.instance().isPlaying()) {
            GSYVideoManager.onPause();
        }
        int imageIndex = hasVideo ? position : position + 1;
        // The counter is hidden on the video page and when there are no images.
        mTvCurrPageProductDetailLook.setVisibility(onVideo || mImgUrls.isEmpty() ? View.GONE : View.VISIBLE);
        mTvCurrPageProductDetailLook.setText(imageIndex + "/" + mImgUrls.size());
        setTab(tvVideoTabBoldLook, tvVideoTabLook, viewVideoTabLineLook, onVideo);
        setTab(tvImageTabBoldLook, tvImageTabLook, viewImageTabLineLook, !onVideo);
    }

    /**
     * Shows either the bold or the normal label. The underline becomes INVISIBLE rather than GONE
     * so the tab keeps its height.
     */
    private void setTab(TextView bold, TextView normal, View line, boolean selected) {
        bold.setVisibility(selected ? View.VISIBLE : View.GONE);
        normal.setVisibility(selected ? View.GONE : View.VISIBLE);
        line.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        bold.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    private void initProductInfo(String shopPrice, String marketPrice, String goodsName) {
        mTvProductNamePriceProductDetailLook.setText(goodsName == null ? "" : goodsName);
        if (shopPrice != null) {
            // The price is split at its first dot for separate styling: "128.50" shows 128 and
            // .50, while "99" shows 99 and hides the decimal part.
            int point = shopPrice.indexOf(".");
            mTvPriceProductDetailLook.setText(point >= 0 ? shopPrice.substring(0, point) : shopPrice);
            mTvPricePointProductDetailLook.setVisibility(point >= 0 ? View.VISIBLE : View.GONE);
            mTvPricePointProductDetailLook.setText(point >= 0 ? shopPrice.substring(point) : "");
        }
        // The struck-through market price shows only when both prices are non-empty, the market
        // price isn't zero, and it differs from the shop price. Both must parse as numbers when
        // present. Example: market 199 with shop 128.50 shows it, while market 128.5 with shop
        // 128.50 hides it.
        boolean showMarket = !TextUtils.isEmpty(marketPrice) && !TextUtils.isEmpty(shopPrice)
                && Double.parseDouble(marketPrice) != 0 && Double.parseDouble(marketPrice) != Double.parseDouble(shopPrice);
        int visibility = showMarket ? View.VISIBLE : View.GONE;
        mTvPromotionPriceProductDetailLook.setVisibility(visibility);
        OriginalRealityPricePriceProductDetailLook.setVisibility(visibility);
        mTvOriginalRealityPricePriceProductDetailLook.setVisibility(visibility);
        if (showMarket) {
            SpannableString market = new SpannableString(marketPrice);
            market.setSpan(new StrikethroughSpan(), 0, market.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            mTvOriginalRealityPricePriceProductDetailLook.setText(market);
        }
        // Free shipping is shown only when product data arrived and its is_free_shipping is "1".
        boolean freeShipping = mProductData != null && "1".equals(mProductData.getIs_free_shipping());
        mTvPostageFreePriceProductDetailLook.setVisibility(freeShipping ? View.VISIBLE : View.GONE);
    }

    //加购/购买走商品详情同一规格弹框, 需要详情数据
    private void initBottom(boolean isSmallB, String productId) {
        // The buttons stay hidden for goods that aren't small-B or when no product data was
        // passed, so mSkuDialog is created only when the buttons are visible.
        if (!isSmallB || mProductData == null) {
            llProductDetailLookBottom.setVisibility(View.GONE);
            return;
        }
        llProductDetailLookBottom.setVisibility(View.VISIBLE);
        mSkuDialog = new DialogProductDetailSkuSelect(this, this, productId);
        mSkuDialog.setProductDetail(mProductData);
        // Spec data is optional. Without it, the dialog gets only the product detail.
        if (mSkuData != null) {
            mSkuDialog.setSkuDataSource(mSkuData);
        }
        tvLookAddShoppingCart.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // Both buttons route through LoginHelper.isLoginDefault, passing the action to run as
            // its callback.
            new LoginHelper().isLoginDefault(this, () -> mSkuDialog.show());
        });
        tvLookBuy.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            new LoginHelper().isLoginDefault(this, () -> {
                // With no specs, buy skips spec selection and buys at once through buyNow(false).
                // Otherwise the user picks a spec in the dialog first.
                if (mSkuData == null || mSkuData.isEmpty()) {
                    mSkuDialog.buyNow(false);
                } else {
                    mSkuDialog.show();
                }
            });
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the shared video manager whenever the page leaves the foreground.
        GSYVideoManager.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the player's playback resources. The player is created in initPager.
        if (mPlayer != null) {
            mPlayer.release();
        }
    }
}
