package sym.com.cn.businesscat.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.StrikethroughSpan;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import java.util.ArrayList;
import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.bean.SmallBProductDetailBean;
import sym.com.cn.businesscat.customview.CircleImageView;
import sym.com.cn.businesscat.customview.PileLayout;
import sym.com.cn.businesscat.dialog.DialogProductGuarantee;
import sym.com.cn.businesscat.dialog.DialogProductParameter;
import sym.com.cn.businesscat.publicinterface.IProductRecommendListener;
import sym.com.cn.businesscat.ui.adapter.ProductInfoCourseCatalogAdapter;
import sym.com.cn.businesscat.ui.adapter.ProductSkuAdapter;
import sym.com.cn.businesscat.ui.adapter.RecommendProductAdapter;
import sym.com.cn.businesscat.utils.AlertDialogProxy;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.ClipboardUtil;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.ToastUtil;

/**
 * This is the product detail screen. It acts as the listener for the recommendation, parameter,
 * guarantee and SKU tab callbacks.
 */
public class ProductDetailActivity extends BaseActivity
        implements RecommendProductAdapter.OnItemClickListener, DialogProductParameter.OnDialogListener
        , DialogProductGuarantee.OnDialogListener, ProductSkuAdapter.OnTabClickListener, IProductRecommendListener {

    private String mainId, mShopPrice;

    private Context mContext;
    private View mSmallBBaseInfoContainer;
    private FragmentActivity mActivity;
    private SmallBProductDetailBean mSmallBProductDetailBean;
    private String mMarketPrice;

    /**
     * Fills the price block from mShopPrice and mMarketPrice rather than from data, which is used
     * only for the shipping flag.
     */
    private void setNormalPriceData(SmallBProductDetailBean.DataBean data) {
        RelativeLayout mRlNormalPriceModule = mSmallBBaseInfoContainer.findViewById(R.id.mRlNormalPriceModule);
        mRlNormalPriceModule.setVisibility(View.VISIBLE);
        TextView mTvRealityPrice = mSmallBBaseInfoContainer.findViewById(R.id.mTvRealityPrice);
        TextView mTvRealityPricePoint = mSmallBBaseInfoContainer.findViewById(R.id.mTvRealityPricePoint);
        TextView mTvOriginalRealityPrice = mSmallBBaseInfoContainer.findViewById(R.id.mTvOriginalRealityPrice);
        TextView mTvPromotionPriceRealityTag = mSmallBBaseInfoContainer.findViewById(R.id.mTvPromotionPriceRealityTag);
        TextView mOriginalRealityPriceTv = mSmallBBaseInfoContainer.findViewById(R.id.OriginalRealityPrice);
        TextView mTvPostageFree = mSmallBBaseInfoContainer.findViewById(R.id.mTvPostageFree);

        if (mShopPrice != null) {
            // The price is split at the first dot, and the decimal part keeps the dot, so "12.50"
            // shows as "12" and ".50". With no dot, the decimal view is hidden. A null price
            // leaves both views unchanged.
            if (mShopPrice.contains(".")) { //截取小数点
                int pintPosition = mShopPrice.indexOf(".");
                String integer = mShopPrice.substring(0, pintPosition);
                String decimals = mShopPrice.substring(pintPosition);
                mTvRealityPrice.setText(integer);
                mTvRealityPricePoint.setVisibility(View.VISIBLE);
                mTvRealityPricePoint.setText(decimals);
            } else {
                mTvRealityPrice.setText(mShopPrice);
                mTvRealityPricePoint.setVisibility(View.GONE);
            }
        }

        //控制显示市场价
        if (TextUtils.isEmpty(mMarketPrice) || Double.parseDouble(mMarketPrice) == 0 || Double.parseDouble(mMarketPrice) == Double.parseDouble(mShopPrice)) {
            mTvOriginalRealityPrice.setVisibility(View.GONE);
            mTvPromotionPriceRealityTag.setVisibility(View.GONE);
            mOriginalRealityPriceTv.setVisibility(View.GONE);
        } else {
            mTvPromotionPriceRealityTag.setVisibility(View.VISIBLE);
            mOriginalRealityPriceTv.setVisibility(View.VISIBLE);
            mTvOriginalRealityPrice.setVisibility(View.VISIBLE);
            if (mMarketPrice != null && !mMarketPrice.isEmpty()) {
                SpannableString spannableString = new SpannableString(mMarketPrice);
                // The strikethrough spans the whole market price string.
                spannableString.setSpan(new StrikethroughSpan(), 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                mTvOriginalRealityPrice.setMovementMethod(LinkMovementMethod.getInstance());
                mTvOriginalRealityPrice.setText(spannableString);
            }
        }


        // This only ever makes the free-shipping tag visible. Nothing here hides it again.
        if ("1".equals(data.getIs_free_shipping())) {
            mTvPostageFree.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fields are taken only for the "course" or "cloudDisk" types with non-empty info. Any other
     * case leaves them null or 0, which hides the guide area and leaves the group area untouched.
     */
    private void setStudentGroupData(String productType, SmallBProductDetailBean.DataBean.CourseOtherInfoBean courseOtherInfo,
                                     SmallBProductDetailBean.DataBean.VirtualInfoBean virtualInfo) {
        String qrcode = null;
        String groupWeChatCode = null;
        int studiedNum = 0;
        List<String> buyUsers = null;
        String guideWeChatCode = null;
        if ("course".equals(productType) && !DataTool.isEmpty(courseOtherInfo)) {
            qrcode = courseOtherInfo.getQrcode();
            groupWeChatCode = courseOtherInfo.getWechat_code();
            studiedNum = courseOtherInfo.getSell_num();
            buyUsers = courseOtherInfo.getBuy_users();
            guideWeChatCode = courseOtherInfo.getService_wechat_code();
        } else if ("cloudDisk".equals(productType) && !DataTool.isEmpty(virtualInfo)) {
            qrcode = virtualInfo.getQrcode();
            groupWeChatCode = virtualInfo.getWechat_code();
            studiedNum = virtualInfo.getSell_num();
            buyUsers = virtualInfo.getBuy_users();
            guideWeChatCode = virtualInfo.getService_wechat_code();
        }

        View upDividerStudentGroup = (View)mSmallBBaseInfoContainer.findViewById(R.id.upDividerStudentGroup);
        RelativeLayout rlStudentGroupContainer = (RelativeLayout) mSmallBBaseInfoContainer.findViewById(R.id.rlStudentGroupContainer);

        // 课程购买学习群自己会判断对应字段是否为null或空
        if (!DataTool.isEmpty(qrcode) && !DataTool.isEmpty(groupWeChatCode)) {
            upDividerStudentGroup.setVisibility(View.VISIBLE);
            rlStudentGroupContainer.setVisibility(View.VISIBLE);

            PileLayout pileLayoutStudentGroup = mSmallBBaseInfoContainer.findViewById(R.id.pileLayoutStudentGroup);
            TextView tvStudiedNumStudentGroup = mSmallBBaseInfoContainer.findViewById(R.id.tvStudiedNumStudentGroup);
            if (studiedNum > 0) {
                tvStudiedNumStudentGroup.setVisibility(View.VISIBLE);
                String studiedNumStr = String.valueOf(studiedNum);
                String studiedNumDetail = "已有" + studiedNumStr + "人学过";
                // 设置已学人数的颜色
                ColorStateList colorStateList = ColorStateList.valueOf(Color.parseColor("#E60012"));
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(studiedNumDetail);
                // The span starts at index 2, just past the two-character prefix, and covers only
                // the digits, so only the number turns red. For 128 the text has the digits at 2
                // to 5.
                spannableStringBuilder.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, 0, colorStateList, null), 2, 2 + studiedNumStr.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                tvStudiedNumStudentGroup.setText(spannableStringBuilder);
            }
            if (!DataTool.isEmpty(buyUsers)) {
                pileLayoutStudentGroup.setVisibility(View.VISIBLE);
                // Old avatars are cleared so that calling this again does not stack duplicate
                // heads.
                pileLayoutStudentGroup.removeAllViews();
                LayoutInflater inflater = LayoutInflater.from(mContext);
                int headSize = buyUsers.size();
                for (int i = 0; i < headSize; i++) {
                    CircleImageView imageView = (CircleImageView)inflater.inflate(R.layout.item_bargaining_avatar_head, pileLayoutStudentGroup, false);
                    // Each avatar load is wrapped on its own, so one failure still lets the rest
                    // be added.
                    try {
                        Glide.with(mActivity).load(buyUsers.get(i)).into(imageView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    pileLayoutStudentGroup.addView(imageView);
                }
            }

            TextView tvSharedJoinGroup = (TextView)mSmallBBaseInfoContainer.findViewById(R.id.tvSharedJoinGroup);
            tvSharedJoinGroup.setText("入群1对1指导");
            // The anonymous listener can only capture effectively final locals. qrcode and
            // groupWeChatCode are reassigned above, so they are copied first.
            String finalQrcode = qrcode;
            String finalGroupWeChatCode = groupWeChatCode;
            tvSharedJoinGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Rapid repeat taps on the same view id are ignored, so the guide screen opens
                    // once.
                    if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                        Intent intent = new Intent(mContext, EntryGuideActivity.class);
                        intent.putExtra("qrcode", finalQrcode);
                        intent.putExtra("wechat_code", finalGroupWeChatCode);
                        startActivity(intent);
                    }
                }
            });
        }

        // 课程购买三合一设置内容，自己会判断字段是否为null或空
        ImageView ivOpeningGuide = mSmallBBaseInfoContainer.findViewById(R.id.ivOpeningGuide);
        View llTrinityContainer = mSmallBBaseInfoContainer.findViewById(R.id.llTrinityContainer);
        // 引导图片、微课、资料包不显示时，学习辅导区域也要隐藏
        if (!DataTool.isEmpty(guideWeChatCode)) {
            // 备注：引导图片是存在才显示微课和资料包
            // 引导
            ivOpeningGuide.setVisibility(View.VISIBLE);
            // This is a final copy for the listener to capture, since guideWeChatCode is assigned
            // more than once.
            String openingGuideWeChatCode = guideWeChatCode;
            ivOpeningGuide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                        showOpeningGuideDialog(openingGuideWeChatCode);
                    }
                }
            });
            // 微课、资料包
            llTrinityContainer.setVisibility(View.VISIBLE);
            // The guide image and cover images come from the whole stored bean, not from the info
            // passed in, so mSmallBProductDetailBean must already be set.
            Glide.with(this).load(mSmallBProductDetailBean.getData().getAndroid_service_wechat_code_img()).into(ivOpeningGuide);

            // Up to three covers are filled, in list order. Extra URLs are ignored, and missing
            // ones leave their slots as they were. The slots are looked up on the activity, not on
            // the container.
            ArrayList<String> android_three_in_one_img = (ArrayList<String>) mSmallBProductDetailBean.getData().getAndroid_three_in_one_img();
            if (android_three_in_one_img != null && !android_three_in_one_img.isEmpty()) {
                Glide.with(this).load(mSmallBProductDetailBean.getData().getAndroid_three_in_one_img().get(0)).into((ImageView)findViewById(R.id.img_trinity_cover_one));
                if (android_three_in_one_img.size() > 1) {
                    Glide.with(this).load(mSmallBProductDetailBean.getData().getAndroid_three_in_one_img().get(1)).into((ImageView)findViewById(R.id.img_trinity_cover_two));
                }
                if (android_three_in_one_img.size() > 2) {
                    Glide.with(this).load(mSmallBProductDetailBean.getData().getAndroid_three_in_one_img().get(2)).into((ImageView)findViewById(R.id.img_trinity_cover_three));
                }
            }
        } else {
            ivOpeningGuide.setVisibility(View.GONE);
            llTrinityContainer.setVisibility(View.GONE);
        }
    }

    private void showOpeningGuideDialog(String wechat_code) {
        View openingGuideDialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_opening_guide, null);
        AlertDialog openingGuideDialog = new AlertDialogProxy(mActivity, openingGuideDialogView).create();
        // The dialog closes only through the close icon or after copying the code.
        openingGuideDialog.setCanceledOnTouchOutside(false);

        ImageView ivCloseOpeningGuide = (ImageView) openingGuideDialogView.findViewById(R.id.ivCloseOpeningGuide);
        TextView tvWeChatCodeOpeningGuide = (TextView) openingGuideDialogView.findViewById(R.id.tvWeChatCodeOpeningGuide);
        TextView tvCopyWeChatCodeOpeningGuide = (TextView) openingGuideDialogView.findViewById(R.id.tvCopyWeChatCodeOpeningGuide);
        ivCloseOpeningGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openingGuideDialog.dismiss();
            }
        });
        tvWeChatCodeOpeningGuide.setText(wechat_code);
        tvCopyWeChatCodeOpeningGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The code is copied and confirmed with a toast, and the dialog is then closed.
                ClipboardUtil.clipboardCopyText(mContext, wechat_code);
                ToastUtil.show(mContext, "微信号已复制到剪切板");
                openingGuideDialog.dismiss();
            }
        });
        openingGuideDialog.show();
    }

    /**
     * This does nothing when the catalog is null or empty. Otherwise courseOtherInfoBean must be
     * non-null, because its totals are read without a check.
     */
    private void setCourseCatalogData(List<SmallBProductDetailBean.DataBean.CourseInfoBean> courseInfoList,
                                      SmallBProductDetailBean.DataBean.CourseOtherInfoBean courseOtherInfoBean) {
        if (courseInfoList != null && courseInfoList.size() > 0) {
            View upDividerCourseCatalog = (View)mSmallBBaseInfoContainer.findViewById(R.id.upDividerCourseCatalog);
            RelativeLayout rlCourseCatalogContainer = (RelativeLayout)mSmallBBaseInfoContainer.findViewById(R.id.rlCourseCatalogContainer);
            upDividerCourseCatalog.setVisibility(View.VISIBLE);
            rlCourseCatalogContainer.setVisibility(View.VISIBLE);

            // 设置课程总时长和课节数
            String totalTime = courseOtherInfoBean.getDuration_sum();
            int totalSectionNum = courseOtherInfoBean.getCatalog_num();
            TextView tvTotalTimeCourseCatalog = rlCourseCatalogContainer.findViewById(R.id.tvTotalTimeCourseCatalog);
            // Shows the total duration and section count as given by the server, not as counted
            // from the list.
            tvTotalTimeCourseCatalog.setText("课程总时长" + totalTime + " | 共" + totalSectionNum + "节");

            RecyclerView rvCourseCatalog = (RecyclerView) rlCourseCatalogContainer.findViewById(R.id.rvCourseCatalog);
            LinearLayout containerOpenMoreCourseCatalog = (LinearLayout)rlCourseCatalogContainer.findViewById(R.id.containerOpenMoreCourseCatalog);
            TextView tvOpenCloseCourseCatalog = (TextView)rlCourseCatalogContainer.findViewById(R.id.tvOpenCloseCourseCatalog);
            ImageView ivOpenCloseCourseCatalog = (ImageView)rlCourseCatalogContainer.findViewById(R.id.ivOpenCloseCourseCatalog);

            // 判断课程大于3个才显示container并且显示前3个章节内容（后面可以展开）
            List<SmallBProductDetailBean.DataBean.CourseInfoBean> catalogList;
            // More than three entries shows only the first three plus the expand toggle. Copying
            // keeps the shown list independent of courseInfoList, which is still needed in full
            // for expanding.
            if (courseInfoList.size() > 3) {
                catalogList = new ArrayList<>(courseInfoList.subList(0, 3));
                containerOpenMoreCourseCatalog.setVisibility(View.VISIBLE);
            } else {
                catalogList = new ArrayList<>(courseInfoList);
                containerOpenMoreCourseCatalog.setVisibility(View.GONE);
            }
            List<SmallBProductDetailBean.DataBean.CourseInfoBean> catalogListShort = catalogList; // 默认（得用到）
            // The adapter keeps this exact list. The expand/collapse click clears and refills it
            // in place and then notifies the adapter, so this reference must never be replaced by
            // a new list.
            List<SmallBProductDetailBean.DataBean.CourseInfoBean> catalogListAll = new ArrayList<>(); // 展开后
            catalogListAll.addAll(catalogListShort);
            rvCourseCatalog.setLayoutManager(new LinearLayoutManager(mContext));
            // Nested scrolling is off so the list scrolls with the surrounding page instead of on
            // its own.
            rvCourseCatalog.setNestedScrollingEnabled(false);
            ProductInfoCourseCatalogAdapter adapter = new ProductInfoCourseCatalogAdapter(mContext, catalogListAll);
            // mainId is passed through as the commodity id for catalog items.
            adapter.setCommodityId(mainId);
            rvCourseCatalog.setAdapter(adapter);

            // The toggle starts collapsed. Its selected state is the only record of whether the
            // full catalog is showing.
            containerOpenMoreCourseCatalog.setSelected(false);
            containerOpenMoreCourseCatalog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The list is cleared first so that either branch refills it from scratch
                    // instead of appending to what is already shown.
                    catalogListAll.clear();
                    if (view.isSelected()) {
                        catalogListAll.addAll(catalogListShort);
                        adapter.notifyDataSetChanged();
                        tvOpenCloseCourseCatalog.setText("展开全部章节");
                        ivOpenCloseCourseCatalog.setImageResource(R.drawable.brand_frag_filter_open_area);
                        containerOpenMoreCourseCatalog.setSelected(false);
                    } else {
                        catalogListAll.addAll(courseInfoList);
                        adapter.notifyDataSetChanged();
                        tvOpenCloseCourseCatalog.setText("收起章节");
                        ivOpenCloseCourseCatalog.setImageResource(R.drawable.brand_frag_filter_close_area);
                        containerOpenMoreCourseCatalog.setSelected(true);
                    }
                }
            });
        }
    }

}
