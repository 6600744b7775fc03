package sym.com.cn.businesscat.ui.activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.autoburry.VdsAgent;
import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.bean.SmallBProductDetailBean;
import sym.com.cn.businesscat.customview.RudeWebView;
import sym.com.cn.businesscat.dialog.DialogProductGuarantee;
import sym.com.cn.businesscat.dialog.DialogProductParameter;
import sym.com.cn.businesscat.publicinterface.IProductRecommendListener;
import sym.com.cn.businesscat.ui.adapter.ProductSkuAdapter;
import sym.com.cn.businesscat.ui.adapter.RecommendProductAdapter;
import sym.com.cn.businesscat.utils.DataTool;

/**
 * Hosts the product detail screen and receives callbacks from the recommendation adapter, the
 * parameter and guarantee dialogs, and the SKU tabs. Every tab bar item exists twice, once in the
 * top bar and once in the scrolling bar, and each init method sets both copies the same way so the
 * two bars always match.
 */
public class ProductDetailActivity extends BaseActivity implements RecommendProductAdapter.OnItemClickListener, DialogProductParameter.OnDialogListener, DialogProductGuarantee.OnDialogListener, ProductSkuAdapter.OnTabClickListener,IProductRecommendListener {

    @BindView(R.id.rlTopTabBarItem1)
    RelativeLayout mRlTopTabBarItem1;
    @BindView(R.id.tvTopTabBarItem1)
    TextView mTvTopTabBarItem1;
    @BindView(R.id.rlTopTabBarItem2)
    RelativeLayout mRlTopTabBarItem2;
    @BindView(R.id.tvTopTabBarItem2)
    TextView mTvTopTabBarItem2;
    @BindView(R.id.rlTopTabBarItem3)
    RelativeLayout mRlTopTabBarItem3;
    @BindView(R.id.tvTopTabBarItem3)
    TextView mTvTopTabBarItem3;
    @BindView(R.id.rlTopTabBarItem4)
    RelativeLayout mRlTopTabBarItem4;
    @BindView(R.id.tvTopTabBarItem4)
    TextView mTvTopTabBarItem4;
    @BindView(R.id.rlScrollTabBarItem1)
    RelativeLayout mRlScrollTabBarItem1;
    @BindView(R.id.tvScrollTabBarItem1)
    TextView mTvScrollTabBarItem1;
    @BindView(R.id.rlScrollTabBarItem2)
    RelativeLayout mRlScrollTabBarItem2;
    @BindView(R.id.tvScrollTabBarItem2)
    TextView mTvScrollTabBarItem2;
    @BindView(R.id.rlScrollTabBarItem3)
    RelativeLayout mRlScrollTabBarItem3;
    @BindView(R.id.tvScrollTabBarItem3)
    TextView mTvScrollTabBarItem3;
    @BindView(R.id.rlScrollTabBarItem4)
    RelativeLayout mRlScrollTabBarItem4;
    @BindView(R.id.tvScrollTabBarItem4)
    TextView mTvScrollTabBarItem4;

    private Context mContext;

    private SmallBProductDetailBean mSmallBProductDetailBean;

    private LinearLayout mWebContainer;
    private RudeWebView mRudeWebView;
    private LinearLayout mLlEvaluateContainer;
    private RelativeLayout mLlRecommendContainer;
    private LinearLayout mLlCheckListContainer;
    private LinearLayout mPriceDescriptionContainer;

    /**
     * Tab layout with only item 2 ("评价") visible. Item 4 is not touched, so it keeps whatever
     * visibility and text it had before this call.
     */
    private void initRealTabBar() {
        mRlTopTabBarItem1.setVisibility(View.GONE);
        // Each setVisibility call is followed by VdsAgent.onSetViewVisibility with the same view
        // and value so the GrowingIO SDK sees the change. Keep the two calls together when editing
        // any visibility change below.
        VdsAgent.onSetViewVisibility(mRlTopTabBarItem1, View.GONE);
        mRlScrollTabBarItem1.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mRlScrollTabBarItem1, View.GONE);
        mTvTopTabBarItem1.setText("详情");
        mTvScrollTabBarItem1.setText("详情");

        mRlTopTabBarItem2.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mRlTopTabBarItem2, View.VISIBLE);
        mRlScrollTabBarItem2.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mRlScrollTabBarItem2, View.VISIBLE);
        mTvTopTabBarItem2.setText("评价");
        mTvScrollTabBarItem2.setText("评价");

        mRlTopTabBarItem3.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mRlTopTabBarItem3, View.GONE);
        mRlScrollTabBarItem3.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mRlScrollTabBarItem3, View.GONE);
        mTvTopTabBarItem3.setText("推荐");
        mTvScrollTabBarItem3.setText("推荐");

    }

    /**
     * Tab layout with only item 3 ("评价") visible. Items 1, 2 and 4 are hidden but still get
     * labels.
     */
    private void initCloudDiskTabBar() {
        mRlTopTabBarItem1.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mRlTopTabBarItem1, View.GONE);
        mRlScrollTabBarItem1.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mRlScrollTabBarItem1, View.GONE);
        mTvTopTabBarItem1.setText("详情");
        mTvScrollTabBarItem1.setText("详情");

        mRlTopTabBarItem2.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mRlTopTabBarItem2, View.GONE);
        mRlScrollTabBarItem2.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mRlScrollTabBarItem2, View.GONE);
        mTvTopTabBarItem2.setText("食材推荐");
        mTvScrollTabBarItem2.setText("食材推荐");

        mRlTopTabBarItem3.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mRlTopTabBarItem3, View.VISIBLE);
        mRlScrollTabBarItem3.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mRlScrollTabBarItem3, View.VISIBLE);
        mTvTopTabBarItem3.setText("评价");
        mTvScrollTabBarItem3.setText("评价");

        mRlTopTabBarItem4.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mRlTopTabBarItem4, View.GONE);
        mRlScrollTabBarItem4.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mRlScrollTabBarItem4, View.GONE);
        mTvTopTabBarItem4.setText("推荐");
        mTvScrollTabBarItem4.setText("推荐");
    }

    /**
     * Starts with only item 4 ("课程评价") visible. Item 1 ("课程简介") is hidden here and is shown later
     * by addCourseIntroductionModule, but only when the course has introduction content.
     */
    private void initCourseTabBar() {
        mRlTopTabBarItem1.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mRlTopTabBarItem1, View.GONE);
        mRlScrollTabBarItem1.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mRlScrollTabBarItem1, View.GONE);
        mTvTopTabBarItem1.setText("课程简介");
        mTvScrollTabBarItem1.setText("课程简介");

        mRlTopTabBarItem2.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mRlTopTabBarItem2, View.GONE);
        mRlScrollTabBarItem2.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mRlScrollTabBarItem2, View.GONE);
        mTvTopTabBarItem2.setText("食材推荐");
        mTvScrollTabBarItem2.setText("食材推荐");

        mRlTopTabBarItem3.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mRlTopTabBarItem3, View.GONE);
        mRlScrollTabBarItem3.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mRlScrollTabBarItem3, View.GONE);
        mTvTopTabBarItem3.setText("课程作业");
        mTvScrollTabBarItem3.setText("课程作业");

        mRlTopTabBarItem4.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mRlTopTabBarItem4, View.VISIBLE);
        mRlScrollTabBarItem4.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mRlScrollTabBarItem4, View.VISIBLE);
        mTvTopTabBarItem4.setText("课程评价");
        mTvScrollTabBarItem4.setText("课程评价");
    }

    /**
     * Hides all four items in both bars and sets no text, so the labels stay as the last init
     * method left them.
     */
    private void initCoursePreviewTabBar() {
        mRlTopTabBarItem1.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mRlTopTabBarItem1, View.GONE);
        mRlScrollTabBarItem1.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mRlScrollTabBarItem1, View.GONE);
        mTvTopTabBarItem1.setText("课程简介");
        mTvScrollTabBarItem1.setText("课程简介");

        mRlTopTabBarItem2.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mRlTopTabBarItem2, View.GONE);
        mRlScrollTabBarItem2.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mRlScrollTabBarItem2, View.GONE);

        mRlTopTabBarItem3.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mRlTopTabBarItem3, View.GONE);
        mRlScrollTabBarItem3.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mRlScrollTabBarItem3, View.GONE);

        mRlTopTabBarItem4.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mRlTopTabBarItem4, View.GONE);
        mRlScrollTabBarItem4.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mRlScrollTabBarItem4, View.GONE);

    }

    /**
     * Tab layout with item 1 ("详情") visible and item 2 hidden. Items 3 and 4 are not touched here.
     */
    private void initTaoBaoTabBar() {
        mRlTopTabBarItem1.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mRlTopTabBarItem1, View.VISIBLE);
        mRlScrollTabBarItem1.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mRlScrollTabBarItem1, View.VISIBLE);
        mTvTopTabBarItem1.setText("详情");
        mTvScrollTabBarItem1.setText("详情");

        mRlTopTabBarItem2.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mRlTopTabBarItem2, View.GONE);
        mRlScrollTabBarItem2.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mRlScrollTabBarItem2, View.GONE);
        mTvTopTabBarItem2.setText("推荐");
        mTvScrollTabBarItem2.setText("推荐");
    }

    /**
     * 添加细节页
     */
    private void addDetailsWebModule(ViewGroup container) {
        // The layout is inflated with attachToRoot false, so the container's layout params apply
        // but nothing is attached yet. The view is attached explicitly on the last line.
        mWebContainer = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.product_details_web_container, container, false);
        // initWebView must run before addView, because mRudeWebView is only used after this call.
        initWebView();
        // Clears any children the inflated layout came with, so the web view is the only child.
        mWebContainer.removeAllViews();
        mWebContainer.addView(mRudeWebView);
        container.addView(mWebContainer);
    }

    /**
     * 添加评论模块
     */
    private void addEvaluateModule(ViewGroup container) {
        // Kept in a field so other code in the class can reach the evaluate section after it is
        // attached.
        mLlEvaluateContainer = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.product_details_evaluate, container, false);
        container.addView(mLlEvaluateContainer);
    }

    /**
     * 添加推荐商品
     */
    private void addRecommendModule(ViewGroup container) {
        // The root of this layout is a RelativeLayout. If the layout root type changes, this cast
        // and the field type must change with it.
        mLlRecommendContainer = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.product_details_recommend, container, false);
        container.addView(mLlRecommendContainer);

    }

    /**
     * 添加checkList
     */
    private void addCheckListModule(ViewGroup container) {
        mLlCheckListContainer = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.product_detail_checklist_layout, container, false);
        container.addView(mLlCheckListContainer);
    }

    /**
     * 添加课程简介模块
     */
    private void addCourseIntroductionModule(ViewGroup container, SmallBProductDetailBean.DataBean.CourseOtherInfoBean courseOtherInfo) {
        LinearLayout courseIntroductionContainer = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.product_details_course_introduction, container, false);
        // If courseOtherInfo is null, nothing is inflated into the screen and tab item 1 keeps its
        // earlier visibility.
        if (courseOtherInfo != null) {
            // 课程收获列表
            TextView tvTitleWillLearn = courseIntroductionContainer.findViewById(R.id.tvTitleWillLearnCourseIntroduction);
            LinearLayout llWillLearn = courseIntroductionContainer.findViewById(R.id.llWillLearnCourseIntroduction);
            // Each section is hidden first and shown only when its data is present. A missing or
            // empty field therefore leaves no empty title on screen.
            tvTitleWillLearn.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvTitleWillLearn, View.GONE);
            llWillLearn.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(llWillLearn, View.GONE);
            List<String> course_acquire = courseOtherInfo.getCourse_acquire();
            if (!DataTool.isEmpty(course_acquire)) {
                int size = course_acquire.size();
                LayoutInflater from = LayoutInflater.from(mContext);
                // Adds one inflated row per string, in list order. For example, three entries
                // produce three rows under the title.
                for (int i = 0; i < size; i++) {
                    RelativeLayout view = (RelativeLayout) from.inflate(R.layout.item_course_introduction_will_learn, llWillLearn, false);
                    TextView textView = view.findViewById(R.id.tvWillLearnItem);
                    textView.setText(course_acquire.get(i));
                    llWillLearn.addView(view);
                }
                tvTitleWillLearn.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tvTitleWillLearn, View.VISIBLE);
                llWillLearn.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(llWillLearn, View.VISIBLE);
            }
            // 课程内容
            TextView tvTitleCourseContent = courseIntroductionContainer.findViewById(R.id.tvTitleCourseContentCourseIntroduction);
            TextView tvCourseContent = courseIntroductionContainer.findViewById(R.id.tvCourseContentCourseIntroduction);
            tvTitleCourseContent.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvTitleCourseContent, View.GONE);
            tvCourseContent.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvCourseContent, View.GONE);
            String course_content = courseOtherInfo.getCourse_content();
            if (!TextUtils.isEmpty(course_content)) {
                tvCourseContent.setText(course_content);
                tvTitleCourseContent.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tvTitleCourseContent, View.VISIBLE);
                tvCourseContent.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tvCourseContent, View.VISIBLE);
            }

            // 课程福利
            TextView tvTitleCourseWelfare = courseIntroductionContainer.findViewById(R.id.tvTitleCourseWelfareCourseIntroduction);
            ImageView ivCourseWelfare = courseIntroductionContainer.findViewById(R.id.ivCourseWelfareCourseIntroduction);
            tvTitleCourseWelfare.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvTitleCourseWelfare, View.GONE);
            ivCourseWelfare.setVisibility(View.GONE);
            // Only the value 1 turns the welfare section on. Any other value, including 0, keeps
            // it hidden.
            int is_welfare = courseOtherInfo.getIs_welfare();
            boolean courseWelfare = 1 == is_welfare;
            if (courseWelfare) {
                tvTitleCourseWelfare.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tvTitleCourseWelfare, View.VISIBLE);
                ivCourseWelfare.setVisibility(View.VISIBLE);
                // When is_welfare is 1, this reads the image URL from mSmallBProductDetailBean.
                // The bean and its data must already be set by then.
                String android_course_welfare_img = mSmallBProductDetailBean.getData().getAndroid_course_welfare_img();
                Glide.with(this).load(android_course_welfare_img).into(ivCourseWelfare);
            }

            // The introduction is attached, and tab item 1 shown in both bars, only if at least
            // one section has content. When all three sections are empty, the course keeps the
            // hidden tab that initCourseTabBar set.
            if (!DataTool.isEmpty(course_acquire) || !DataTool.isEmpty(course_content) || courseWelfare) {
                mRlTopTabBarItem1.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mRlTopTabBarItem1, View.VISIBLE);
                mRlScrollTabBarItem1.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mRlScrollTabBarItem1, View.VISIBLE);
                container.addView(courseIntroductionContainer);
            }
        }

    }

    /**
     * 购买须知
     */
    private void addPurchaseNotesModule(ViewGroup container) {
        // The notes layout is attached before its listener is wired. Only the price description
        // line responds to taps.
        LinearLayout mPurchaseNotesContainer = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.product_detail_purchase_notes_layout, container, false);
        container.addView(mPurchaseNotesContainer);
        //价格说明
        TextView tvPurchasePriceDescription = mPurchaseNotesContainer.findViewById(R.id.tvPurchaseNotePriceDescription);
        tvPurchasePriceDescription.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the click to the GrowingIO SDK before opening PriceDescriptionActivity.
                VdsAgent.onClick(this, v);
                startActivity(new Intent(mContext, PriceDescriptionActivity.class));
            }
        });
    }

    /**
     * 价格说明
     */
    private void addPriceDescription(ViewGroup container) {
        // Kept in a field so other code in the class can reach the price description section after
        // it is attached.
        mPriceDescriptionContainer = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.product_detail_price_description_layout, container, false);
        container.addView(mPriceDescriptionContainer);
    }

}
