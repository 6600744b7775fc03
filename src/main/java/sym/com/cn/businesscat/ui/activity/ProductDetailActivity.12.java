package sym.com.cn.businesscat.ui.activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import java.lang.ref.WeakReference;
import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.bean.SmallBProductDetailBean;
import sym.com.cn.businesscat.bean.TaoBaoProductDetailBean;
import sym.com.cn.businesscat.dialog.DialogProductGuarantee;
import sym.com.cn.businesscat.dialog.DialogProductParameter;
import sym.com.cn.businesscat.publicinterface.IProductRecommendListener;
import sym.com.cn.businesscat.ui.adapter.ProductSkuAdapter;
import sym.com.cn.businesscat.ui.adapter.RecommendProductAdapter;
import sym.com.cn.businesscat.utils.DataTool;

public class ProductDetailActivity extends BaseActivity implements RecommendProductAdapter.OnItemClickListener,
        DialogProductParameter.OnDialogListener, DialogProductGuarantee.OnDialogListener,
        ProductSkuAdapter.OnTabClickListener, IProductRecommendListener {
    /**
     * Scratch values rewritten on each scroll event. scale runs from 0 to 1 and the alphas from 0
     * to 255.
     */
    double scale = 0;
    double titleBarScale = 0;
    int alpha = 0;
    int titleBarAlpha = 0;
    private boolean isFirstSetAlpha = true;

    /**
     * Gates both the pause and the resume of banner video on scroll.
     */
    private boolean mIntentPlay;


    @BindView(R.id.ivTitleBarBack)
    ImageView mIvTitleBarBack;
    @BindView(R.id.ivTitleBarShareWx)
    ImageView mIvTitleBarShareWX;
    @BindView(R.id.ivTitleBarShareCircle)
    ImageView mIvTitleBarShareCircle;
    @BindView(R.id.ivTitleBarShareMore)
    ImageView mIvTitleBarShareMore;
    @BindView(R.id.ivTitleBarShoppingCar)
    ImageView mIvTitleBarShoppingCar;
    @BindView(R.id.scrollTabBarContainer)
    LinearLayout mScrollTabBarContainer;
    @BindView(R.id.topTabBarContainer)
    View mTopTabBarContainer;

    @BindView(R.id.viewTopBarBottomDivider)
    View mTopBarBottomDivider;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.statusBar)
    View mStatusBar;
    @BindView(R.id.rlTitleBarContainer)
    RelativeLayout mRlTitleBarContainer;


    /**
     * 二楼Item
     */
    @BindView(R.id.llTab2ContentContainer)
    LinearLayout mLlTab2ContentContainer;

    /**
     * 三楼Item
     */
    @BindView(R.id.llTab3ContentContainer)
    LinearLayout mLlTab3ContentContainer;

    /**
     * 四楼Item
     */
    @BindView(R.id.llTab4ContentContainer)
    LinearLayout mLlTab4ContentContainer;

    /**
     * 弹幕容器
     */
    @BindView(R.id.llBulletChatContainer)
    LinearLayout mLlBulletChatContainer;
    private Boolean isVideo = false;//是否为视频

    private List<TaoBaoProductDetailBean.DataBean.ServiceBean> mServiceDataList;
    private List<TaoBaoProductDetailBean.DataBean.ParamsBean> mParamsBeansList;
    /**
     * Starts at 1 and is capped at 3 by the scroll listener.
     */
    private int mCurrPage = 1;
    private DialogProductParameter mDialogParameter;
    private DialogProductGuarantee mDialogProductGuarantee;
    private Context mContext;


    private MyHandler mMyHandler = new MyHandler(this);

    private SmallBProductDetailBean mSmallBProductDetailBean;

    class MyOnScrollChangeListener implements NestedScrollView.OnScrollChangeListener {

        @Override
        public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            // At the very bottom mCurrPage rises by one, up to 3. Once it is 3, reaching the
            // bottom returns here, so the tab bar, title bar and video updates below are skipped
            // for that event.
            if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                if (mCurrPage == 3) return;
                mCurrPage++;
            }
            //TabBar悬浮
            int tabBarScrollDistance = mScrollTabBarContainer.getTop() - mRlTitleBarContainer.getBottom();
            int topTabBarContainerVisible = mTopTabBarContainer.getVisibility();
            // Visibility is only changed when it differs, so each switch calls setVisibility and
            // the matching VdsAgent report once. Keep each setVisibility paired with its VdsAgent
            // call.
            if ((scrollY >= tabBarScrollDistance) && topTabBarContainerVisible != View.VISIBLE) {
                mTopTabBarContainer.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mTopTabBarContainer, View.VISIBLE);
            } else if ((scrollY < tabBarScrollDistance) && topTabBarContainerVisible == View.VISIBLE) {
                mTopTabBarContainer.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(mTopTabBarContainer, View.GONE);
            }

            //根据滚动高度设置TabBar选中指示器位子
            int llTab2ScrollDistance = mLlTab2ContentContainer.getTop() - mTopTabBarContainer.getBottom();
            int llTab3ScrollDistance = mLlTab3ContentContainer.getTop() - mTopTabBarContainer.getBottom();
            int llTab4ScrollDistance = mLlTab4ContentContainer.getTop() - mTopTabBarContainer.getBottom();
            if (scrollY >= tabBarScrollDistance
                    && scrollY < llTab2ScrollDistance) {
                setTabBarIndicatorSwitch(false, 1);
            } else if (scrollY >= llTab2ScrollDistance
                    && scrollY < llTab3ScrollDistance) {
                setTabBarIndicatorSwitch(false, 2);
            } else if (scrollY >= llTab3ScrollDistance
                    && scrollY < llTab4ScrollDistance) {
                setTabBarIndicatorSwitch(false, 3);
            } else if (scrollY >= llTab4ScrollDistance) {
                setTabBarIndicatorSwitch(false, 4);
            }
            //当前透明度[0,255]
            if (scrollY <= 1080) {
                if (scrollY <= 540) {
                    scale = (540 - scrollY) * 1.0 / (540 * 1.0);
                    alpha = (int) Math.ceil(scale * 255);
                    mIvTitleBarBack.setImageResource(R.drawable.back_icon_white);
                    mIvTitleBarShareWX.setImageResource(R.drawable.product_details_title_bar_wx_white);
                    mIvTitleBarShareCircle.setImageResource(R.drawable.product_details_title_bar_circle_white);
                    mIvTitleBarShareMore.setImageResource(R.drawable.product_details_title_bar_share_white);
                    mIvTitleBarShoppingCar.setImageResource(R.drawable.product_details_title_bar_shopping_car_white);
                } else {
                    scale = (scrollY - 540) * 1.0 / (540 * 1.0);
                    alpha = (int) Math.ceil(scale * 255);
                    mIvTitleBarBack.setImageResource(R.drawable.back_icon_black);
                    mIvTitleBarShareWX.setImageResource(R.drawable.product_details_title_bar_wx_black);
                    mIvTitleBarShareCircle.setImageResource(R.drawable.product_details_title_bar_circle_black);
                    mIvTitleBarShareMore.setImageResource(R.drawable.product_details_title_bar_share_black);
                    mIvTitleBarShoppingCar.setImageResource(R.drawable.product_details_title_bar_shopping_car_black);
                }
                mIvTitleBarBack.setImageAlpha(alpha);
                mIvTitleBarShareWX.setImageAlpha(alpha);
                mIvTitleBarShareCircle.setImageAlpha(alpha);
                mIvTitleBarShareMore.setImageAlpha(alpha);
                mIvTitleBarShoppingCar.setImageAlpha(alpha);

                // The title bar background fades in over the whole 0 to 1080 range. For example,
                // scrollY 540 gives ceil(127.5) = 128.
                titleBarScale = (scrollY * 1.0) / (1080 * 1.0);
                titleBarAlpha = (int) Math.ceil(titleBarScale * 255);
                mStatusBar.setBackgroundColor(Color.argb(titleBarAlpha, 255, 255, 255));
                mRlTitleBarContainer.setBackgroundColor(Color.argb(titleBarAlpha, 255, 255, 255));
                if (mTopBarBottomDivider.getVisibility() != View.GONE) {
                    mTopBarBottomDivider.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(mTopBarBottomDivider, View.GONE);
                }
                // Keeps light status bar text while the header is still see-through, and
                // re-applies it on every scroll event in this range.
                mImmersionBar.statusBarDarkFont(false).init();
                isFirstSetAlpha = true;
            } else {
                if (isFirstSetAlpha) {
                    mIvTitleBarBack.setImageResource(R.drawable.back_icon_black);
                    mIvTitleBarShareWX.setImageResource(R.drawable.product_details_title_bar_wx_black);
                    mIvTitleBarShareCircle.setImageResource(R.drawable.product_details_title_bar_circle_black);
                    mIvTitleBarShareMore.setImageResource(R.drawable.product_details_title_bar_share_black);
                    mIvTitleBarShoppingCar.setImageResource(R.drawable.product_details_title_bar_shopping_car_black);
                    mIvTitleBarBack.setImageAlpha(255);
                    mIvTitleBarShareWX.setImageAlpha(255);
                    mIvTitleBarShareCircle.setImageAlpha(255);
                    mIvTitleBarShareMore.setImageAlpha(255);
                    mIvTitleBarShoppingCar.setImageAlpha(255);
                    mStatusBar.setBackgroundColor(Color.argb(255, 255, 255, 255));
                    mRlTitleBarContainer.setBackgroundColor(Color.argb(255, 255, 255, 255));
                    mTopBarBottomDivider.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(mTopBarBottomDivider, View.VISIBLE);
                    mImmersionBar.statusBarDarkFont(true).init();
                    isFirstSetAlpha = false;
                }
            }
            //判断banner是否滑出，如果滑出就暂停视频
            int bannerHeight = mViewPager.getBottom();
            int barHeight = mStatusBar.getMeasuredHeight();
            boolean logicBool = (scrollY + barHeight > bannerHeight);
            if (logicBool && mIntentPlay) {
                if (GSYVideoManager.instance().isPlaying()) {
                    GSYVideoManager.onPause();
                }

            }
            //判断banner是否划进来，如果划进来就继续播放视频
            if ((scrollY + mStatusBar.getMeasuredHeight() < mViewPager.getBottom()) && mIntentPlay && isVideo) {
                GSYVideoManager.onResume();
            }
        }
    }

    class MyOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            switch (v.getId()) {
                case R.id.tvAttentionLecturerCourseInfo:
                    // Stops here when toLogin() returns true. An empty or null is_follow does
                    // nothing; otherwise true is passed only when it equals "0".
                    if (toLogin()) return;
                    if (mSmallBProductDetailBean != null) {
                        SmallBProductDetailBean.DataBean dataBean = mSmallBProductDetailBean.getData();
                        if (dataBean != null) {
                            String isFollow = dataBean.getIs_follow();
                            if (!TextUtils.isEmpty(isFollow))
                                followOrUnFollow("0".equals(isFollow));
                        }
                    }
                    break;
                case R.id.ivLecturerAvatarCourseInfo:
                    if (mSmallBProductDetailBean != null) {
                        SmallBProductDetailBean.DataBean dataBean = mSmallBProductDetailBean.getData();
                        if (dataBean != null) {
                            SmallBProductDetailBean.DataBean.StoreinfoBean stroreInfo = dataBean.getStoreinfo();
                            if (stroreInfo != null) {
                                int uid = stroreInfo.getUser_id();

                                Intent intent = new Intent(mContext, PersonalHomepageActivity.class);
                                // The user id is passed as a String extra under "uid".
                                intent.putExtra("uid", String.valueOf(uid));
                                mContext.startActivity(intent);
                            }
                        }
                    }
                    break;
                case R.id.mRelaParameter:
                    // A new dialog is built on every click, but it is shown only when the list is
                    // non-null and non-empty.
                    mDialogParameter = new DialogProductParameter(mContext);
                    mDialogParameter.setOnDialogListener(ProductDetailActivity.this);
                    if (mParamsBeansList != null && mParamsBeansList.size() > 0) {
                        mDialogParameter.setDataSource(mParamsBeansList);
                        mDialogParameter.show();
                    }
                    break;
                case R.id.mRelaSafeguardCon:
                    mDialogProductGuarantee = new DialogProductGuarantee(mContext);
                    mDialogProductGuarantee.setOnDialogListener(ProductDetailActivity.this);
                    if (mServiceDataList != null && mServiceDataList.size() > 0) {
                        mDialogProductGuarantee.setDataSource(mServiceDataList);
                        mDialogProductGuarantee.show();
                    }
                    break;
            }
        }
    }


    /**
     * Only the five-argument constructor sets the TextViews that onTick and onFinish write to.
     */
    class ProductSnapUpCountDownTimer extends CountDownTimer {
        private TextView mTvSnapUpCountdownHour;
        private TextView mTvSnapUpCountdownMinute;
        private TextView mTvSnapUpCountdownSecond;

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public ProductSnapUpCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * @param millisInFuture     The number of millis in the future from the call
         *                           to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                           is called.
         * @param countDownInterval  The interval along the way to receive
         *                           {@link #onTick(long)} callbacks.
         * @param mTvSnapUpHour:     小时
         * @param mTvSnapUpMinute:   分钟
         * @param mTvSnapUpSecond:   秒
         */
        public ProductSnapUpCountDownTimer(long millisInFuture,
                                           long countDownInterval,
                                           TextView mTvSnapUpHour,
                                           TextView mTvSnapUpMinute,
                                           TextView mTvSnapUpSecond) {
            super(millisInFuture, countDownInterval);
            this.mTvSnapUpCountdownHour = mTvSnapUpHour;
            this.mTvSnapUpCountdownMinute = mTvSnapUpMinute;
            this.mTvSnapUpCountdownSecond = mTvSnapUpSecond;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Indexes 1 to 3 are shown as hour, minute and second. Index 0 is not displayed.
            List<String> strings = DataTool.getDayHourMinuteSecond(millisUntilFinished);
            String hournsecond = strings.get(1);
            String mintuesecond = strings.get(2);
            String secondtimer = strings.get(3);
            mTvSnapUpCountdownHour.setText(hournsecond);
            mTvSnapUpCountdownMinute.setText(mintuesecond);
            mTvSnapUpCountdownSecond.setText(secondtimer);
        }

        @Override
        public void onFinish() {
            // Once the countdown ends, every field reads 00, whatever the last tick showed.
            mTvSnapUpCountdownHour.setText("00");
            mTvSnapUpCountdownMinute.setText("00");
            mTvSnapUpCountdownSecond.setText("00");
        }
    }

    /**
     * 弹幕循环：显示5秒后隐藏，隐藏10秒后再显示
     */
    private static class MyHandler extends Handler {
        WeakReference<ProductDetailActivity> mActWeakReference;

        MyHandler(ProductDetailActivity activity) {
            mActWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (mActWeakReference != null) {
                ProductDetailActivity activity = mActWeakReference.get();
                if (activity != null) {
                    switch (msg.what) {
                        // 100 refreshes and shows the bullet chat, then schedules 110 in 5000 ms.
                        // 110 hides it and schedules 100 in 10000 ms. The loop runs until these
                        // messages are removed, and something must post 100 once to start it.
                        case 100:
                            activity.updateBulletChatItem();
                            activity.mLlBulletChatContainer.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(activity.mLlBulletChatContainer, View.VISIBLE);
                            activity.mMyHandler.sendEmptyMessageDelayed(110, 5000);
                            break;
                        case 110:
                            // INVISIBLE rather than GONE keeps the container's space, so the
                            // layout does not jump on each cycle.
                            activity.mLlBulletChatContainer.setVisibility(View.INVISIBLE);
                            VdsAgent.onSetViewVisibility(activity.mLlBulletChatContainer, View.INVISIBLE);
                            activity.mMyHandler.sendEmptyMessageDelayed(100, 10000);
                            break;
                    }
                }
            }
        }
    }

}
