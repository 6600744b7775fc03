package sym.com.cn.businesscat.ui.activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.bean.ShareSymBean;
import sym.com.cn.businesscat.bean.SmallBProductDetailBean;
import sym.com.cn.businesscat.customview.VerticalNestedScrollView;
import sym.com.cn.businesscat.dialog.DialogProductDetailSkuSelect;
import sym.com.cn.businesscat.dialog.DialogProductGuarantee;
import sym.com.cn.businesscat.dialog.DialogProductParameter;
import sym.com.cn.businesscat.publicinterface.IProductRecommendListener;
import sym.com.cn.businesscat.ui.adapter.ProductSkuAdapter;
import sym.com.cn.businesscat.ui.adapter.RecommendProductAdapter;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.BaseEvents;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.MyTextViewUtils;
import sym.com.cn.businesscat.utils.OneKeyShareHelper;
import sym.com.cn.businesscat.utils.SharedPrefTool;
import sym.com.cn.businesscat.utils.helper.LikeDynamicRequest;
import sym.com.cn.businesscat.utils.helper.LoginHelper;

public class ProductDetailActivity extends BaseActivity implements RecommendProductAdapter.OnItemClickListener
        , DialogProductParameter.OnDialogListener, DialogProductGuarantee.OnDialogListener
        , ProductSkuAdapter.OnTabClickListener, IProductRecommendListener {
    private long taobaoId;
    private String mainId;
    private int mGoodsid = 0;
    private int mActId = 0;
    private String mFoundId = "0";
    /**
     * 是否是淘宝收藏状态
     */
    private boolean isTaobaoLike;
    private boolean isBasicPartRefresh;
    private SmallBProductDetailBean mSmallBProductDetailBean;
    private FragmentActivity mActivity;
    private Context mContext;
    private DialogProductDetailSkuSelect mDialogProductDetailSkuSelect;
    @BindView(R.id.llTab2ContentContainer)
    LinearLayout mLlTab2ContentContainer;
    @BindView(R.id.llTab3ContentContainer)
    LinearLayout mLlTab3ContentContainer;
    @BindView(R.id.llTab4ContentContainer)
    LinearLayout mLlTab4ContentContainer;
    @BindView(R.id.nestedScrollview)
    VerticalNestedScrollView mNestedScrollView;
    @BindView(R.id.rlTitleBarContainer)
    RelativeLayout mRlTitleBarContainer;
    @BindView(R.id.scrollTabBarContainer)
    LinearLayout mScrollTabBarContainer;
    @BindView(R.id.topTabBarContainer)
    View mTopTabBarContainer;
    @BindView(R.id.tvTopTabBarItem1)
    TextView mTvTopTabBarItem1;
    @BindView(R.id.tvTopTabBarItem2)
    TextView mTvTopTabBarItem2;
    @BindView(R.id.tvTopTabBarItem3)
    TextView mTvTopTabBarItem3;
    @BindView(R.id.tvTopTabBarItem4)
    TextView mTvTopTabBarItem4;
    @BindView(R.id.viewLineScrollTabBarItem1)
    View mViewLineScrollTabBarItem1;
    @BindView(R.id.viewLineScrollTabBarItem2)
    View mViewLineScrollTabBarItem2;
    @BindView(R.id.viewLineScrollTabBarItem3)
    View mViewLineScrollTabBarItem3;
    @BindView(R.id.viewLineScrollTabBarItem4)
    View mViewLineScrollTabBarItem4;
    @BindView(R.id.viewLineTopTabBarItem1)
    View mViewLineTopTabBarItem1;
    @BindView(R.id.viewLineTopTabBarItem2)
    View mViewLineTopTabBarItem2;
    @BindView(R.id.viewLineTopTabBarItem3)
    View mViewLineTopTabBarItem3;
    @BindView(R.id.viewLineTopTabBarItem4)
    View mViewLineTopTabBarItem4;

    /**
     * 根据位置，切换tab Bar的指示器
     *
     * @param isScrollToPosition 是否需要滚动到指定位置
     * @param index              要显示的页码
     */
    private void setTabBarIndicatorSwitch(boolean isScrollToPosition, int index) {
        // All four titles are reset first and only the matching case selects one again. Index 0 or
        // an unknown index leaves every title unselected.
        setTabUnSelected(mTvTopTabBarItem1);
        setTabUnSelected(mTvTopTabBarItem2);
        setTabUnSelected(mTvTopTabBarItem3);
        setTabUnSelected(mTvTopTabBarItem4);
        // Index 0 always scrolls to the top, whatever isScrollToPosition says. Indexes 1..4 move
        // only when isScrollToPosition is true and otherwise just restyle the bar.
        switch (index) {
            case 0:
                //顶部，即商品基本信息部分
                mNestedScrollView.fullScroll(ScrollView.FOCUS_UP);
                //这里需要多调用一次，才能顺利滚动到顶部
                mNestedScrollView.fullScroll(ScrollView.FOCUS_UP);
                break;

            case 1:
                //商品详情部分
                if (isScrollToPosition) {
                    int topContainerHeight = mRlTitleBarContainer.getBottom();
                    int setTopTabBarHeight = mScrollTabBarContainer.getTop();
                    // Puts the in-content tab bar right under the title bar. For example, a title
                    // bar bottom of 120 and a tab bar top of 900 scroll to y = 780. Only this case
                    // measures against the title bar rather than mTopTabBarContainer.
                    mNestedScrollView.scrollTo(0, setTopTabBarHeight - topContainerHeight);
                    // Ends any nested scroll still running so it does not move the view away from
                    // the jump target.
                    mNestedScrollView.stopNestedScroll();
                }
                setTabSelected(mTvTopTabBarItem1);
                break;

            case 2:
                //商品参数部分
                if (isScrollToPosition) {
                    //设置在固定位置的tab Bar容器
                    int setTopTabBarHeight = mTopTabBarContainer.getBottom();
                    int productParameterContainerTop = mLlTab2ContentContainer.getTop();
                    // Puts the section top right under the fixed top tab bar. For example, a bar
                    // bottom of 200 and a container top of 1500 scroll to y = 1300. Both values
                    // come from the last layout pass, so they are only meaningful once the views
                    // have been laid out.
                    int scrollToContainerHeight = productParameterContainerTop - setTopTabBarHeight;
                    mNestedScrollView.scrollTo(0, scrollToContainerHeight);
                    mNestedScrollView.stopNestedScroll();
                }
                setTabSelected(mTvTopTabBarItem2);
                break;

            case 3:
                if (isScrollToPosition) {
                    //设置在固定位置的tab Bar容器
                    int setTopTabBarHeight = mTopTabBarContainer.getBottom();
                    int productRecommendContainerTop = mLlTab3ContentContainer.getTop();
                    int scrollToContainerHeight = productRecommendContainerTop - setTopTabBarHeight;
                    mNestedScrollView.scrollTo(0, scrollToContainerHeight);
                    mNestedScrollView.stopNestedScroll();
                }
                setTabSelected(mTvTopTabBarItem3);
                break;

            case 4:
                if (isScrollToPosition) {
                    //设置在固定位置的tab Bar容器
                    int setTopTabBarHeight = mTopTabBarContainer.getBottom();
                    int productRecommendContainerTop = mLlTab4ContentContainer.getTop();
                    int scrollToContainerHeight = productRecommendContainerTop - setTopTabBarHeight;
                    mNestedScrollView.scrollTo(0, scrollToContainerHeight);
                    mNestedScrollView.stopNestedScroll();
                }
                setTabSelected(mTvTopTabBarItem4);
                break;
            default:
                //nothing
                break;
        }
        // Top and scroll bar indicators are set together so both bars always show the same tab.
        // Index 0 or any value outside 1..4 hides all eight lines. Each setVisibility is followed
        // by VdsAgent so the GrowingIO SDK records the change.
        int tab1Visibility = index == 1 ? View.VISIBLE : View.GONE;
        mViewLineTopTabBarItem1.setVisibility(tab1Visibility);
        VdsAgent.onSetViewVisibility(mViewLineTopTabBarItem1, tab1Visibility);
        mViewLineScrollTabBarItem1.setVisibility(tab1Visibility);
        VdsAgent.onSetViewVisibility(mViewLineScrollTabBarItem1, tab1Visibility);
        int tab2Visibility = index == 2 ? View.VISIBLE : View.GONE;
        mViewLineTopTabBarItem2.setVisibility(tab2Visibility);
        VdsAgent.onSetViewVisibility(mViewLineTopTabBarItem2, tab2Visibility);
        mViewLineScrollTabBarItem2.setVisibility(tab2Visibility);
        VdsAgent.onSetViewVisibility(mViewLineScrollTabBarItem2, tab2Visibility);
        int tab3Visibility = index == 3 ? View.VISIBLE : View.GONE;
        mViewLineTopTabBarItem3.setVisibility(tab3Visibility);
        VdsAgent.onSetViewVisibility(mViewLineTopTabBarItem3, tab3Visibility);
        mViewLineScrollTabBarItem3.setVisibility(tab3Visibility);
        VdsAgent.onSetViewVisibility(mViewLineScrollTabBarItem3, tab3Visibility);
        int tab4Visibility = index == 4 ? View.VISIBLE : View.GONE;
        mViewLineTopTabBarItem4.setVisibility(tab4Visibility);
        VdsAgent.onSetViewVisibility(mViewLineTopTabBarItem4, tab4Visibility);
        mViewLineScrollTabBarItem4.setVisibility(tab4Visibility);
        VdsAgent.onSetViewVisibility(mViewLineScrollTabBarItem4, tab4Visibility);
    }

    /**
     * Selected style is title_color and bold. setTabUnSelected is its counterpart, and mContext
     * must be set before either runs.
     */
    private void setTabSelected(TextView tabItem) {
        tabItem.setTextColor(ContextCompat.getColor(mContext, R.color.title_color));
        MyTextViewUtils.setTextBold(tabItem);
    }

    private void setTabUnSelected(TextView tabItem) {
        tabItem.setTextColor(ContextCompat.getColor(mContext, R.color.body_color));
        MyTextViewUtils.setTextNormal(tabItem);
    }


    /**
     * Every listed id comes to onViewClicked. An id with no case below falls to default and does
     * nothing.
     */
    @OnClick({R.id.ivTitleBarBack, R.id.ivTitleBarShareWx, R.id.ivTitleBarShareCircle, R.id.ivTitleBarShareMore
            , R.id.ivTitleBarShoppingCar, 2131300116, R.id.mRelaFollow, R.id.mRelaFavour, R.id.mTvToLook
            , R.id.mRelaStoreB, R.id.mRelaConsultB, R.id.mRelaCollectB, R.id.mTvJoinShoppingCat, R.id.mLlBuy
            , R.id.mLlBuyNow, R.id.mLlBuySnapUp, R.id.mLlBuyTogetherSpell, R.id.mLlBuyTogetherAloneShopping
            , R.id.mLlBargainAloneShopping
            , R.id.rlTopTabBarItem1, R.id.rlTopTabBarItem2, R.id.rlTopTabBarItem3, R.id.rlTopTabBarItem4
            , R.id.rlScrollTabBarItem1, R.id.rlScrollTabBarItem2, R.id.rlScrollTabBarItem3, R.id.rlScrollTabBarItem4
    })
    public void onViewClicked(View view) {
        // Items in the top bar and the scroll bar map to the same index, so tapping either bar
        // behaves the same.
        switch (view.getId()) {
            case R.id.ivTitleBarShoppingCar:
                //跳转到购物车
                jumpShoppingCar();
                break;
            case R.id.rlScrollTabBarItem1:
                setTabBarIndicatorSwitch(true, 1);
                break;
            case R.id.rlScrollTabBarItem2:
                setTabBarIndicatorSwitch(true, 2);
                break;
            case R.id.rlScrollTabBarItem3:
                setTabBarIndicatorSwitch(true, 3);
                break;
            case R.id.rlScrollTabBarItem4:
                setTabBarIndicatorSwitch(true, 4);
                break;
            case R.id.rlTopTabBarItem1:
                setTabBarIndicatorSwitch(true, 1);
                break;
            case R.id.rlTopTabBarItem2:
                setTabBarIndicatorSwitch(true, 2);
                break;
            case R.id.rlTopTabBarItem3:
                setTabBarIndicatorSwitch(true, 3);
                break;
            case R.id.rlTopTabBarItem4:
                setTabBarIndicatorSwitch(true, 4);
                break;
            case R.id.ivTitleBarBack:
                finish();
                break;
            case R.id.mTvToLook:
                L.e("淘宝id ：" + taobaoId);
                break;
            case R.id.mRelaConsultB:
                // toLogin starts the login flow and returns true when there is no token. The
                // handler then returns without acting, and the user has to tap again.
                if (toLogin()) {
                    return;
                }
                //以店铺的accid发起聊天
                if (mSmallBProductDetailBean != null && mSmallBProductDetailBean.getData() != null
                        && mSmallBProductDetailBean.getData().getStoreinfo() != null) {
                    performChat(mSmallBProductDetailBean.getData().getStoreinfo().getAccid());
                }
                break;
            case R.id.mRelaStoreB:
                if (mSmallBProductDetailBean != null && mSmallBProductDetailBean.getData() != null
                        && mSmallBProductDetailBean.getData().getStoreinfo() != null) {
                    Intent intent = new Intent(mContext, PersonalHomepageActivity.class);
                    // The store user id is passed as a String extra under "uid".
                    intent.putExtra("uid", String.valueOf(mSmallBProductDetailBean.getData().getStoreinfo().getUser_id()));
                    mContext.startActivity(intent);
                }
                break;
            case R.id.mRelaCollectB:
                if (toLogin()) {
                    return;
                }
                clickCollect(1);
                break;
            //点击收藏
            case R.id.mRelaFavour:
                if (toLogin()) {
                    return;
                }
                // isTaobaoLike is flipped inside the callback, not before the request is sent. The
                // local state and taoBaoLike therefore change only when the callback runs.
                new LikeDynamicRequest(this, mainId, "2", result -> {
                    isTaobaoLike = !isTaobaoLike;
                    taoBaoLike(isTaobaoLike, true);
                });
                break;
            case R.id.mRelaFollow:
                //关注ob
                if (toLogin()) {
                    return;
                }
                clickCollect(5);
                break;
            //点击选购
            case R.id.mTvJoinShoppingCat:
            // Falls through, so both ids open the SKU dialog. mDialogProductDetailSkuSelect must
            // already exist by the time either is tapped.
            case R.id.mLlBuy:
                if (toLogin()) {
                    return;
                }
                mDialogProductDetailSkuSelect.show();
                break;
            //点击立即购买
            case R.id.mLlBuyNow:
                if (toLogin()) {
                    return;
                }
                // Buy-now and snap-up pass false. The alone-shopping, group-leader and bargain
                // paths pass true.
                virtualProductBuyNow(false);
                break;

            case R.id.mLlBuyTogetherAloneShopping://我要当团长
                if (toLogin()) {
                    return;
                }
                virtualProductBuyNow(true);
                break;
            case R.id.mLlBuyTogetherSpell://拼团
                if (toLogin()) {
                    return;
                }
                Intent intent = new Intent(mContext, BuyTogetherInviteH5Activity.class);
                // If they were never assigned, act_id and goods_id go out as 0 and found_id as
                // "0".
                intent.putExtra("h5_url", "https://api.shop-app.example/h5/togetherlearn/index.html"
                        + "?token=" + getToken()
                        + "&act_id=" + mActId
                        + "&goods_id=" + mGoodsid
                        + "&found_id=" + mFoundId);
                // Request code 256 must match the check in onActivityResult, which reloads the
                // detail when this page returns.
                startActivityForResult(intent, 256);
                break;
            case R.id.mLlBargainAloneShopping://单独购买
                if (toLogin()) {
                    return;
                }
                virtualProductBuyNow(true);
                break;
            case R.id.mLlBuySnapUp://点击抢购
                if (toLogin()) {
                    return;
                }
                virtualProductBuyNow(false);
                break;

            case R.id.ivTitleBarShareWx:
                shareDetail("Wx");
                break;
            case R.id.ivTitleBarShareCircle:
                shareDetail("Circle");
                break;
            case R.id.ivTitleBarShareMore:
                shareDetail("More");
                break;
            default:
                break;
        }
    }

    /**
     * 执行商品分享逻辑
     *
     * @param share_target "Wx"、"Circle" 或 "More"
     */
    private void shareDetail(String share_target) {
        // Java string concatenation turns a null mainId into the text "null" in the URL.
        String shareUrl = "https://m.shop-app.example/goodsdetail/" + mainId;
        UMWeb web = new UMWeb(shareUrl);
        Bitmap mThumb;
        mThumb = BitmapFactory.decodeResource(getResources(), R.drawable.share_default_thumb);
        UMImage thumb = new UMImage(mContext, mThumb);
        web.setThumb(thumb);
        // Title falls back to "" and description to the fixed default text at whichever level
        // data, course info or course content turns out to be null.
        if (mSmallBProductDetailBean != null) {
            SmallBProductDetailBean.DataBean data = mSmallBProductDetailBean.getData();
            if (data != null) {
                String shareTitle = data.getGoods_name();
                if (shareTitle != null) {
                    web.setTitle(shareTitle);
                } else {
                    web.setTitle("");
                }
                //课程内容作为分享描述
                String shareTaobaoGoodsDesc = "";
                SmallBProductDetailBean.DataBean.CourseOtherInfoBean course_other_info = data.getCourse_other_info();
                if (course_other_info != null) {
                    shareTaobaoGoodsDesc = course_other_info.getCourse_content();
                    if (shareTaobaoGoodsDesc != null) {
                        web.setDescription(shareTaobaoGoodsDesc);
                    } else {
                        web.setDescription("最专业的开店手艺，最便捷的学习方式，尽在示例商城");
                    }
                } else {
                    web.setDescription("最专业的开店手艺，最便捷的学习方式，尽在示例商城");
                }
            } else {
                web.setTitle("");
                web.setDescription("最专业的开店手艺，最便捷的学习方式，尽在示例商城");
            }
        } else {
            web.setTitle("");
            web.setDescription("最专业的开店手艺，最便捷的学习方式，尽在示例商城");
        }
        // Any other target shares nothing even though web is already built. A null target would
        // throw NullPointerException in the string switch.
        switch (share_target) {
            case "Wx":
                new OneKeyShareHelper().performShareUmWeb(mActivity, web
                        , SHARE_MEDIA.WEIXIN, shareListener);
                break;
            case "Circle":
                new OneKeyShareHelper().performShareUmWeb(mActivity, web
                        , SHARE_MEDIA.WEIXIN_CIRCLE, shareListener);
                break;
            case "More":
                // An empty ShareSymBean is passed along with the channel list, in the order the
                // channels were added.
                ShareSymBean shareSymBean = new ShareSymBean();
                List<Integer> shareChannelList = new ArrayList<>();
                shareChannelList.add(102);
                shareChannelList.add(103);
                shareChannelList.add(104);
                shareChannelList.add(105);
                shareChannelList.add(106);
                shareChannelList.add(107);
                new OneKeyShareHelper(mActivity, mNestedScrollView, shareChannelList
                        , shareSymBean, web, shareListener);
                break;
        }
    }

    @Override
    protected void registEventBus() {
        // Paired with unRegistEventBus. Subscriptions such as onPurchase are live only between the
        // two calls.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void unRegistEventBus() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Because the subscription is sticky, a PurchaseEvent posted before register is still
     * delivered on the main thread when register runs. EventBus keeps a sticky event until it is
     * removed, so every new registration receives it again. Every delivery calls
     * virtualProductBuyNow(true).
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onPurchase(BaseEvents.PurchaseEvent event) {
        virtualProductBuyNow(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for every request code, ahead of the 256 check, so that UMShareAPI receives share
        // results.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (requestCode == 256) {
            // The flag is set before the reload starts so that the reload can see it.
            isBasicPartRefresh = true;
            loadProductDetail(mainId, 3, AppApi.SMALL_B_PRODUCT_DETAIL);
        }
    }

    private boolean toLogin() {
        if (!getLoginState()) {
            LoginHelper loginHelper = new LoginHelper();
            loginHelper.login(this, "ProductDetailPage");
            return true;
        } else {
            return false;
        }
    }

    private boolean getLoginState() {
        // A token that is null or empty under "personal"/"token" counts as logged out.
        return !TextUtils.isEmpty(SharedPrefTool.getString(mContext, "personal", "token"));
    }

    private void jumpShoppingCar() {
        Intent intent = new Intent(mContext, ShoppingCarActivity.class);
        startActivity(intent);
    }

}
