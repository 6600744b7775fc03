/*
 * Full-screen image viewer: it reads a URL list and a start index from the intent, pages through
 * the images in a HackyViewPager with a "current" and "total" indicator, and closes when an image
 * is tapped. Two optional actions, collecting the image and reporting it, are shown only when the
 * intent flags "is_collect" and "is_expose" equal "1", and each runs inside a LoginHelper login
 * callback. The collect state (collect_sign, plan_con_id, plan_id and the button look) belongs to
 * the image at currentPosition: it is queried for the start image and after each swipe, set after
 * a successful add and reset after a delete. A state reply that arrives after the user has moved
 * to another image is dropped.
 */
package sym.com.cn.businesscat.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lzy.okgo.request.PostRequest;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.json.JSONObject;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.customview.HackyViewPager;
import sym.com.cn.businesscat.ui.adapter.HackViewPagerAdapter;
import sym.com.cn.businesscat.utils.ErrorToastProxy;
import sym.com.cn.businesscat.utils.ExposeHelper;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.ScreenUtils;
import sym.com.cn.businesscat.utils.helper.AddCollectionHelper;
import sym.com.cn.businesscat.utils.helper.CollectHelper;
import sym.com.cn.businesscat.utils.helper.CollectStateRequest;
import sym.com.cn.businesscat.utils.helper.LoginHelper;

/**
 * Description:图片大图浏览
 */
public class PictureGalleryAct extends BaseActivity {

    private TextView mTvIndicator;//页面指示器
    /**
     * Index into mImgUrls of the image on screen; the page listener updates it, and the collect,
     * report and state-reply checks all read it.
     */
    private int currentPosition;//当前position
    private Context mContext;
    private Activity mActivity;

    /**
     * Null when the intent has no "imgUrls" extra; the adapter and indicator are set up only when
     * it is present.
     */
    private ArrayList<String> mImgUrls;

    private String collect_sign="0"; // 收藏标识 0-没有收藏, 1-已收藏
    /**
     * Ids of the current image's collect record from the last state query; 0 means unknown, and
     * deletion needs both to be nonzero.
     */
    private int plan_con_id = 0;
    private int plan_id = 0;

    /**
     * These two views show the collect state: a selected drawable with the app colour when
     * collected, and an unselected drawable with white text otherwise.
     */
    private ImageView iv_collect;
    private TextView tv_collect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_gallery);
        mContext = this;
        mActivity = this;
        // mContext is assigned above because initStatusBar reads it.
        initStatusBar();

        mTvIndicator = (TextView) findViewById(R.id.tv_indicator_picture_gallery);
        //指示器的第二个
        TextView mTvIndicator2 = (TextView) findViewById(R.id.tv_indicator_picture_gallery_2);

        HackyViewPager viewPager = (HackyViewPager) findViewById(R.id.hack_viewpager_picture_gallery);
        currentPosition = getIntent().getIntExtra("position", 0);//默认展示第一张
        mImgUrls = getIntent().getStringArrayListExtra("imgUrls");
        if (mImgUrls != null) {
            HackViewPagerAdapter mAdapter = new HackViewPagerAdapter(this, mImgUrls);
            viewPager.setAdapter(mAdapter);
            // The page listener is added only after this call, so opening at the start index
            // starts no collect-state query here; the start image is queried near the end of
            // onCreate.
            viewPager.setCurrentItem(currentPosition);

            // Shows a 1-based index, for example position 2 in a list of 5 shows "3" here and "5"
            // in the second indicator.
            mTvIndicator.setText(currentPosition + 1 + "");
            mTvIndicator2.setText(mImgUrls.size() + "");

            mAdapter.setOnItemClickCallBack(new HackViewPagerAdapter.OnItemClickCallBack() {
                @Override
                public void onItemClick(int position) {
                    // Tapping an image closes the viewer whatever page is shown.
                    finish();
                }
            });
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // currentPosition is updated before the query so the stale-reply check in
                // getCollectState compares against the new image.
                currentPosition = position;
                String text = (position + 1) + "";
                mTvIndicator.setText(text);
                // Each swipe asks again for the collect state of the image now on screen.
                getCollectState(mImgUrls.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        TextView tvLookImageReport = (TextView) findViewById(R.id.tv_look_image_report);
        tvLookImageReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                //判断是否为登录状态--支持回调
                new LoginHelper().isLoginDefault(PictureGalleryAct.this, new LoginHelper.LoginCallback() {
                    @Override
                    public void loginResultCallback() {

                        L.e("m009 url - "+mImgUrls.get(currentPosition));

                        // The report request carries the resource id and type passed in the
                        // intent, plus the URL of the image on screen when the user taps.
                        PostRequest<String> mTimeLineRequest = new ExposeHelper.Build()
                                .setResourceId(getIntent().getStringExtra("resource_id"))
                                .setExposeType(getIntent().getStringExtra("expose_type"))
                                .setExposePic(mImgUrls.get(currentPosition))
                                .build();
                        // Missing extra gives resource type 0.
                        int resourceType = getIntent().getIntExtra("expose_resource_type", 0);
                        new ExposeHelper().showExposePopup(mActivity, mContext, findViewById(R.id.activity_container_picture_gallery), resourceType, mTimeLineRequest);
                    }
                });
            }
        });

        LinearLayout ll_collect = (LinearLayout) findViewById(R.id.ll_look_image_collect);
        iv_collect = (ImageView)findViewById(R.id.iv_look_image_collect);
        tv_collect = (TextView)findViewById(R.id.tv_look_image_collect);
        ll_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                //判断是否为登录状态--支持回调
                new LoginHelper().isLoginDefault(PictureGalleryAct.this, new LoginHelper.LoginCallback() {
                    @Override
                    public void loginResultCallback() {
                        // "0" means not collected, so the tap adds; any other sign means
                        // collected, so the tap deletes.
                        if ("0".equals(collect_sign)) {
                            //收藏图片
                            PostRequest<String> mTimeLineRequest = new AddCollectionHelper.Build()
                                    .setCollectType(3)
                                    .setUrl(mImgUrls.get(currentPosition))
                                    .build();
                            AddCollectionHelper mAddCollectionHelper = new AddCollectionHelper();
                            mAddCollectionHelper.showCollectPopup(mActivity, mContext, findViewById(R.id.activity_container_picture_gallery), mTimeLineRequest, mImgUrls.get(currentPosition), new AddCollectionHelper.AddCollectionCallback() {
                                @Override
                                public void collectResultCallback(boolean isSuccess, String errorInfo) {
                                    // On failure the sign and button stay unchanged. On success
                                    // the sign and visuals change, and the state is queried again
                                    // to fill the ids.
                                    if (isSuccess) {
                                        //请求成功
                                        collect_sign = "1";
                                        iv_collect.setBackgroundResource(R.drawable.look_image_collect_select);
                                        tv_collect.setTextColor( getResources().getColor(R.color.app_color));
                                        getCollectState(mImgUrls.get(currentPosition));
                                    }
                                }
                            });
                        } else {
                            //取消收藏图片
                            if(plan_con_id != 0 && plan_id != 0) {
                                // Deletion runs only when a state query has filled both ids; if
                                // either is still 0 the tap does nothing.
                                CollectHelper mHelper = new CollectHelper();
                                mHelper.deleteCollectRequest(mContext,
                                        String.valueOf(plan_con_id), // plan_con_id
                                        String.valueOf(plan_id), // plan_id
                                        new CollectHelper.OnBakcListener() {
                                            @Override
                                            public void onSuccess(String result) {

                                                // After a delete the button shows not collected and
                                                // the label reads "收藏"; the ids stay as they were
                                                // until the next state query.
                                                collect_sign = "0";
                                                iv_collect.setBackgroundResource(R.drawable.look_image_collect_unselect);
                                                tv_collect.setTextColor(getResources().getColor(R.color.white));
                                                tv_collect.setText("收藏");
                                            }

                                            @Override
                                            public void onFinish() {

                                            }
                                        });
                            }
                        }
                    }
                });
            }
        });
        // 查询图片收藏状态
        if("1".equals(getIntent().getStringExtra("is_collect"))){
            // When the collect button is shown, the start image's state is queried right away,
            // because the page listener does not fire for the first page.
            ll_collect.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(ll_collect, View.VISIBLE);

            getCollectState(mImgUrls.get(currentPosition));
        } else {
            ll_collect.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(ll_collect, View.GONE);
        }

        // 是否显示图片举报按钮
        if("1".equals(getIntent().getStringExtra("is_expose"))){
            // The report button's visibility depends only on the "is_expose" flag, separate from
            // the collect button.
            tvLookImageReport.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvLookImageReport, View.VISIBLE);
        } else {
            tvLookImageReport.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvLookImageReport, View.GONE);
        }
    }

    /**
     * Sets the spacer view's height to the notch height on notched screens, otherwise to the
     * status bar height, then switches to dark status-bar text.
     */
    private void initStatusBar() {
        View statusBarView = findViewById(R.id.status_bar);
        if (ScreenUtils.hasNotchInScreen(mContext)) {
            int[] notchSize = ScreenUtils.getNotchSize(mContext);
            ViewGroup.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, notchSize[1]);
            statusBarView.setLayoutParams(layoutParams);
        } else {
            int statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
            ViewGroup.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
            statusBarView.setLayoutParams(layoutParams);
        }
        //状态栏深色字体
        mImmersionBar.statusBarDarkFont(true).init();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause below so Umeng can time this screen's visits.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    // 查询图片收藏状态
    private void getCollectState(final String collect_content){
        // Queries with type "3", the same collect type used when adding an image, and the image
        // URL as the content.
        new CollectStateRequest(mContext, "3", "", collect_content, new CollectStateRequest.OnBakcListener() {
            @Override
            public void onSuccess(String result) {
                // Drops a reply for another image: if the user swipes from A to B before A's reply
                // arrives, A's result would otherwise set B's button and ids.
                if (!TextUtils.equals(collect_content, mImgUrls.get(currentPosition))) {
                    return;
                }
                try {
                    JSONObject rootObj = new JSONObject(result);
                    JSONObject dataObj = rootObj.getJSONObject("data");
                    // A non-empty data object means the image is collected and supplies the ids,
                    // which default to 0 when absent; an empty object resets everything to not
                    // collected.
                    if(dataObj.length() != 0){
                        collect_sign = "1";
                        iv_collect.setBackgroundResource(R.drawable.look_image_collect_select);
                        tv_collect.setTextColor(getResources().getColor(R.color.app_color));
                        plan_con_id = dataObj.optInt("plan_con_id", 0);
                        plan_id = dataObj.optInt("plan_id", 0);
                    } else {
                        collect_sign = "0";
                        iv_collect.setBackgroundResource(R.drawable.look_image_collect_unselect);
                        tv_collect.setTextColor(getResources().getColor(R.color.white));
                        plan_con_id = 0;
                        plan_id = 0;
                    }
                } catch (Exception e) {
                    // Any parse failure, such as a reply without a "data" object, shows an error
                    // toast and leaves the current state unchanged.
                    e.printStackTrace();
                    ErrorToastProxy.submitDataError(mContext, "获取收藏状态失败");
                }
            }
        });
    }

}
