/*
 * Binds craft search results into one of two card layouts, chosen by one adapter-wide style rather
 * than per item. The constructor installs MyMultiTypeDelegate, which maps STYLE_1 to view type 1
 * and STYLE_2 to view type 2. For that type, convert collects the views and passes them to
 * bindData, which fills the fields both layouts share. Then convert sets the course tag image and,
 * in layout 1 only, the recommended label list. The followed-user list from setFollowUserIds is
 * read at bind time to style each follow button, so rows bound earlier keep their old state until
 * they are rebound.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseDelegateMultiAdapter;
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.DelegateCraftMultiEntity;
import sym.com.cn.businesscat.customview.CircleImageView;
import sym.com.cn.businesscat.customview.CustomRoundAngleImageView;
import sym.com.cn.businesscat.customview.PileLayout;
import sym.com.cn.businesscat.utils.DataTool;
import sym.com.cn.businesscat.utils.GlidePlaceholder;
import sym.com.cn.businesscat.utils.L;
import sym.com.cn.businesscat.utils.MyTextViewUtils;
import sym.com.cn.businesscat.utils.ShapeUtils;
import sym.com.cn.businesscat.utils.helper.FlowLabelHelper;

/**
 * 工艺搜索结果
 */

public class CraftSearchResultAdapter extends BaseDelegateMultiAdapter<DelegateCraftMultiEntity, BaseViewHolder> implements LoadMoreModule {

    /**
     * The only style values that MyMultiTypeDelegate maps to a view type; they are not the view
     * types themselves, which are 1 and 2.
     */
    public static final int STYLE_1 = 111;
    public static final int STYLE_2 = 222;
    /**
     * Read on every getItemType call and shared by all rows, so every item in the list uses the
     * same layout.
     */
    private int mStyle = STYLE_1;

    private Context mContext;

    /**
     * Holds user ids as strings, compared against String.valueOf(entity.getUser_id()) in bindData;
     * while it is empty, every card shows the unfollowed button.
     */
    private List<String> mFollowUserIds = new ArrayList<>();

    /**
     * 设置界面样式
     * @param style
     */
    public void setStyle(int style) {
        // Does not refresh the list; rows already bound keep their layout until the adapter is
        // notified and rebinds them.
        this.mStyle = style;
    }

    /**
     * 设置关注的用户id
     * @param followUserIds
     */
    public void setFollowUserIds(List<String> followUserIds) {
        // The list is stored as given and must not be null, since bindData calls contains on it
        // for every row.
        this.mFollowUserIds = followUserIds;
    }

    public CraftSearchResultAdapter(Context context, List<DelegateCraftMultiEntity> result) {
        super(result);
        this.mContext = context;
        // The delegate supplies both the view type and its layout, so it has to be in place before
        // any item binds.
        setMultiTypeDelegate(new MyMultiTypeDelegate());
        // Ids from both layouts are registered because either layout may be in use; the card
        // container, follow button and teacher home-page view of each style report through the
        // child-click listener.
        this.addChildClickViewIds(R.id.rlItemContainerCraftStyle1Item);
        this.addChildClickViewIds(R.id.tvTeacherAttentionCraftStle1);
        this.addChildClickViewIds(R.id.viewTeacherHomePageCraftStle1);
        this.addChildClickViewIds(R.id.rlItemContainerCraftStyle2Item);
        this.addChildClickViewIds(R.id.tvTeacherAttentionCraftStle2);
        this.addChildClickViewIds(R.id.viewTeacherHomePageCraftStle2);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, DelegateCraftMultiEntity delegateCraftMultiEntity) {
        // Captured as final so that the pre-draw listener, which runs after convert returns, can
        // still read it.
        final String service_img = delegateCraftMultiEntity.getService_img();

        // The type comes from MyMultiTypeDelegate: 1 for STYLE_1 and 2 for STYLE_2.
        switch (baseViewHolder.getItemViewType()) {
            case 1:
                CustomRoundAngleImageView ivImageCraftStle1 = baseViewHolder.getView(R.id.ivImageCraftStle1);
                ImageView ivVideoCraftStle1 = baseViewHolder.getView(R.id.ivVideoCraftStle1);
                final TextView tvTitleCraftStle1 = baseViewHolder.getView(R.id.tvTitleCraftStle1);
                final ImageView ivCourseTagCraftStle1 = baseViewHolder.getView(R.id.ivCourseTagCraftStle1);
                final RecyclerView rvTagHomeList = baseViewHolder.getView(R.id.rvTagHomeList);
                // Shared fields are filled first; the title text must be set before the pre-draw
                // pass below measures its lines.
                bindData(delegateCraftMultiEntity, 1, ivImageCraftStle1, ivVideoCraftStle1, tvTitleCraftStle1,
                        (PileLayout) baseViewHolder.getView(R.id.mStackHeadCraftStle1),
                        (TextView) baseViewHolder.getView(R.id.tvPeopleNumCraftStle1),
                        (TextView) baseViewHolder.getView(R.id.tvMoneyCraftStle1),
                        (TextView) baseViewHolder.getView(R.id.tvOriginalPriceCraftStle1),
                        (CircleImageView) baseViewHolder.getView(R.id.ivTeacherAvatarCraftStle1),
                        (TextView) baseViewHolder.getView(R.id.tvTeacherNmaeCraftStle1),
                        (TextView) baseViewHolder.getView(R.id.tvTeacherTitleCraftStle1),
                        (TextView) baseViewHolder.getView(R.id.tvTeacherAttentionCraftStle1));

                // The title's line count is only known after layout, so the choice between tag
                // image and labels waits for the next pre-draw pass.
                tvTitleCraftStle1.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // Removing the listener first makes it run once per bind instead of on
                        // every frame; each bind registers a fresh one.
                        tvTitleCraftStle1.getViewTreeObserver().removeOnPreDrawListener(this);
                        int lineCount = tvTitleCraftStle1.getLineCount();

                        L.e("行数行数：" + lineCount);

                        // With a one-line title, the tag image and the labels both show when
                        // present. With two or more lines, the tag image wins and the labels hide.
                        // For example, a 3-line title, a non-empty service_img and 4 labels give a
                        // visible image and a hidden label list.
                        if (1 == lineCount) {
                            // 当前行数为1：显示课程标签、显示标签推荐
                            if (null != service_img && !service_img.isEmpty()) {
                                ivCourseTagCraftStle1.setVisibility(View.VISIBLE);
                                Glide.with(mContext).load(service_img).into(ivCourseTagCraftStle1);
                            } else {
                                ivCourseTagCraftStle1.setVisibility(View.GONE);
                            }

                            List<String> flowLabelDatas = delegateCraftMultiEntity.getLabel();
                            if (null != flowLabelDatas && 0 < flowLabelDatas.size()) {
                                // 有标签下
                                rvTagHomeList.setVisibility(View.VISIBLE);
                                VdsAgent.onSetViewVisibility(rvTagHomeList, View.VISIBLE);
                                // The label list is laid out and given a new FlowlabelRvAdapter on
                                // every bind, so a recycled row never keeps the previous item's
                                // labels.
                                FlowLabelHelper.initFlowLabel(mContext, rvTagHomeList);
                                FlowlabelRvAdapter adapter = new FlowlabelRvAdapter(mContext, flowLabelDatas, 6);
                                rvTagHomeList.setAdapter(adapter);
                            } else {
                                // 无标签下
                                rvTagHomeList.setVisibility(View.GONE);
                                VdsAgent.onSetViewVisibility(rvTagHomeList, View.GONE);
                            }
                        } else if (1 < lineCount) {
                            // 当前行数大于1：有课程标签时只显示课程标签，否则显示标签推荐
                            if (null != service_img && !service_img.isEmpty()) {
                                ivCourseTagCraftStle1.setVisibility(View.VISIBLE);
                                Glide.with(mContext).load(service_img).into(ivCourseTagCraftStle1);
                                rvTagHomeList.setVisibility(View.GONE);
                                VdsAgent.onSetViewVisibility(rvTagHomeList, View.GONE);
                            } else {
                                ivCourseTagCraftStle1.setVisibility(View.GONE);
                                // On multi-line titles, labels are only read when there is no tag
                                // image to show.
                                List<String> flowLabelDatas = delegateCraftMultiEntity.getLabel();
                                if (null != flowLabelDatas && 0 < flowLabelDatas.size()) {
                                    // 有标签下
                                    rvTagHomeList.setVisibility(View.VISIBLE);
                                    VdsAgent.onSetViewVisibility(rvTagHomeList, View.VISIBLE);
                                    FlowLabelHelper.initFlowLabel(mContext, rvTagHomeList);
                                    FlowlabelRvAdapter adapter = new FlowlabelRvAdapter(mContext, flowLabelDatas, 6);
                                    rvTagHomeList.setAdapter(adapter);
                                } else {
                                    // 无标签下
                                    rvTagHomeList.setVisibility(View.GONE);
                                    VdsAgent.onSetViewVisibility(rvTagHomeList, View.GONE);
                                }
                            }
                        }
                        // Returning true lets the current draw pass go ahead.
                        return true;
                    }
                });

                // The tag decisions above run later, in the pre-draw pass, not before this break.
                break;
            case 2:
                CustomRoundAngleImageView ivImageCraftStle2 = baseViewHolder.getView(R.id.ivImageCraftStle2);
                ImageView ivVideoCraftStle2 = baseViewHolder.getView(R.id.ivVideoCraftStle2);
                TextView tvTitleCraftStle2 = baseViewHolder.getView(R.id.tvTitleCraftStle2);
                ImageView ivTagCraftStle2 = baseViewHolder.getView(R.id.ivTagCraftStle2);
                // Layout 2 has no label list; only the tag image depends on the item, and it does
                // not depend on the title length.
                bindData(delegateCraftMultiEntity, 2, ivImageCraftStle2, ivVideoCraftStle2, tvTitleCraftStle2,
                        (PileLayout) baseViewHolder.getView(R.id.mStackHeadCraftStle2),
                        (TextView) baseViewHolder.getView(R.id.tvPeopleNumCraftStle2),
                        (TextView) baseViewHolder.getView(R.id.tvMoneyCraftStle2),
                        (TextView) baseViewHolder.getView(R.id.tvOriginalPriceCraftStle2),
                        (CircleImageView) baseViewHolder.getView(R.id.ivTeacherAvatarCraftStle2),
                        (TextView) baseViewHolder.getView(R.id.tvTeacherNmaeCraftStle2),
                        (TextView) baseViewHolder.getView(R.id.tvTeacherTitleCraftStle2),
                        (TextView) baseViewHolder.getView(R.id.tvTeacherAttentionCraftStle2));
                if (null != service_img && !service_img.isEmpty()) {
                    ivTagCraftStle2.setVisibility(View.VISIBLE);
                    // If starting the load throws, the exception is printed and the tag view stays
                    // visible without a new image.
                    try {
                        Glide.with(getContext())
                                .load(service_img)
                                .into(ivTagCraftStle2);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ivTagCraftStle2.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * 绑定共有数据
     * @param entity
     * @param style
     * @param ivImage
     * @param ivVideo
     * @param tvTitle
     * @param logoLayout
     * @param tvSellNum
     * @param tvMoney
     * @param tvOriginalPrice
     * @param ivAvatar
     * @param tvName
     * @param tvTeacherTitle
     * @param tvAttention
     */
    private void bindData(DelegateCraftMultiEntity entity, int style,
                          CustomRoundAngleImageView ivImage, ImageView ivVideo, TextView tvTitle,
                          PileLayout logoLayout, TextView tvSellNum, TextView tvMoney, TextView tvOriginalPrice,
                          CircleImageView ivAvatar, TextView tvName, TextView tvTeacherTitle, TextView tvAttention) {
        // A null entity leaves every view as it was.
        if (null != entity) {

            String imgUrl = entity.getImg();
            String avatarUrl = entity.getAvatar();
            // 设置占位图
            GlidePlaceholder mPH = new GlidePlaceholder();
            // One placeholder serves as both the loading and the error image for the cover and the
            // avatar.
            int placeholder0 = mPH.getPlaceholder0();
            RequestOptions options = new RequestOptions()
                    .placeholder(placeholder0)
                    .error(placeholder0);
            // Both loads share one try, so an exception on the cover load skips the avatar load.
            try {
                Glide.with(getContext()).load(imgUrl).apply(options).into(ivImage); // 封面

                Glide.with(getContext()).load(avatarUrl).apply(options).into(ivAvatar); // 导师头像
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The teacher name, teacher title and course title each go through
            // MyTextViewUtils.setCommonText with an empty third argument.
            MyTextViewUtils.setCommonText(tvName, entity.getName(), ""); // 导师名称

            MyTextViewUtils.setCommonText(tvTeacherTitle, entity.getTitle(), ""); // 导师头衔

            MyTextViewUtils.setCommonText(tvTitle, entity.getCourse_name(), ""); // 商品标题

            String video_img = entity.getVideo_img();
            String video_url = entity.getVideo_url();
            // The video mark shows only when both the video image and the video url are non-empty.
            if (null != video_img && !video_img.isEmpty() && null != video_url && !video_url.isEmpty()) {
                // 有视频数据源：显示视频标记
                ivVideo.setVisibility(View.VISIBLE);
            } else {
                // 无视频数据源：隐藏视频标记
                ivVideo.setVisibility(View.GONE);
            }

            // The current price is shown as received; only the original price below gets the "￥"
            // prefix and the strike-through.
            MyTextViewUtils.setCommonText(tvMoney, entity.getShop_price(), ""); // 现价

            String marketPrice = entity.getMarket_price();
            MyTextViewUtils.setCommonText(tvOriginalPrice, "￥" + marketPrice, "");
            // setFlags adds the strike-through flag to the paint's existing flags.
            tvOriginalPrice.getPaint().setFlags(tvOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线

            // 点赞
            final List<String> logo = entity.getLogo();
            // The pile is hidden first, so a recycled row does not keep the previous item's
            // avatars when this item has none.
            logoLayout.setVisibility(View.GONE); // 默认隐藏
            VdsAgent.onSetViewVisibility(logoLayout, View.GONE);

            if (!DataTool.isEmpty(logo)) {
                logoLayout.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(logoLayout, View.VISIBLE);
                int size = logo.size();
                // Old avatars are removed before new ones are added, so rebinding does not stack
                // them; one CircleImageView is inflated per logo URL, with no limit on the count.
                logoLayout.removeAllViews();
                LayoutInflater inflate = LayoutInflater.from(getContext());
                for (int i = 0; i < size; i++) {
                    // Inflated with attachToRoot false and added explicitly below, so the view
                    // gets logoLayout's layout params without being attached twice.
                    CircleImageView circleImageView = (CircleImageView) inflate.inflate(R.layout.pilelayout_58, logoLayout, false);
                    try {
                        Glide.with(getContext()).load(logo.get(i)).into(circleImageView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    logoLayout.addView(circleImageView);
                }
            }

            // 销售额
            String sellNum = entity.getSell_num();
            // Only the exact string "0" counts as no sales. It also hides the avatar pile even
            // when logos exist, overriding the step above. Otherwise, for example, "12" followed
            // by the suffix from getSell_num_str is shown as one string.
            if ("0".equals(sellNum)) {
                // 销量无数据源：隐藏销售额
                tvSellNum.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(tvSellNum, View.GONE);
                logoLayout.setVisibility(View.GONE); // 销量无数据源：则隐藏点赞头像
                VdsAgent.onSetViewVisibility(logoLayout, View.GONE);
            } else {
                // 销量有数据源：显示销售额
                tvSellNum.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tvSellNum, View.VISIBLE);
                tvSellNum.setText(sellNum + entity.getSell_num_str());
            }

            // 设置销售额控件样式
            if (style == 2) {
                // 样式2：设置销售额背景
                ShapeUtils.setShapeBackground(tvSellNum, "#F2F3F5", 26);
            } else {
                // 样式1：设置销售额背景
                tvSellNum.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            }

            // 判断是否关注
            String userId = String.valueOf(entity.getUser_id());
            // Ids are compared as strings, so a user id of 42 matches an entry of "42" in the
            // followed list.
            if (mFollowUserIds.contains(userId)) {
                // 已关注
                tvAttention.setText("已关注");
                // Followed buttons use the hint color with a gray stroke; unfollowed ones use the
                // app color with a red stroke. In both cases, only the last ShapeUtils argument
                // changes with style: 35 for style 1 and 40 for any other.
                tvAttention.setTextColor(ContextCompat.getColor(getContext(), R.color.hint_color));
                if (style == 1) {
                    // 样式1
                    ShapeUtils.setShapeBackground(tvAttention, "#999999", 2, "#ffffff", 35);
                } else {
                    // 样式2
                    ShapeUtils.setShapeBackground(tvAttention, "#999999", 2, "#ffffff", 40);
                }
            } else {
                // 未关注
                tvAttention.setText("关注");
                tvAttention.setTextColor(ContextCompat.getColor(getContext(), R.color.app_color));
                if (style == 1) {
                    // 样式1
                    ShapeUtils.setShapeBackground(tvAttention, "#e60012", 2, "#ffffff", 35);
                } else {
                    // 样式2
                    ShapeUtils.setShapeBackground(tvAttention, "#e60012", 2, "#ffffff", 40);
                }
            }
        }
    }

    /**
     * A non-static inner class, so that getItemType can read the adapter's mStyle.
     */
    class MyMultiTypeDelegate extends BaseMultiTypeDelegate<DelegateCraftMultiEntity> {
        public MyMultiTypeDelegate() {
            // Registers the layout for each view type that getItemType can return for the two
            // styles.
            addItemType(1, R.layout.item_craft_style1);
            addItemType(2, R.layout.item_craft_style2);
        }

        @Override
        public int getItemType(@NonNull List<? extends DelegateCraftMultiEntity> data, int position) {
            // Data and position are ignored, so every row gets the same type; any style other than
            // the two constants returns 0.
            if (mStyle == STYLE_1) {
                return 1;
            }
            if (mStyle == STYLE_2) {
                return 2;
            }
            return 0;
        }
    }
}
