/*
 * Fills a RecyclerView with recommended products. Each row shows an image, a video marker, the
 * name, a price split into whole and fractional parts, and two tag lists that wrap like flowing
 * text. Tapping a tag opens ProductDetailActivity for that row's goods id. Tapping the row passes
 * the row's bean to the listener from setOnItemClickListener. Both taps are ignored when
 * ButtonUtils reports a fast double click. The list passed to the constructor is read directly on
 * every bind and count, so it must not be null.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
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
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.CommodityEntity;
import sym.com.cn.businesscat.bean.mSmallBRecommendBean;
import sym.com.cn.businesscat.customview.DividerGridItemDecoration;
import sym.com.cn.businesscat.publicinterface.IProductRecommendListener;
import sym.com.cn.businesscat.ui.activity.ProductDetailActivity;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.GlidePlaceholder;
import sym.com.cn.businesscat.utils.MyTextViewUtils;

public class SmallBRecommendAdapter extends RecyclerView.Adapter<SmallBRecommendAdapter.ViewHolder> {

	private Context mContext;
	private List<mSmallBRecommendBean.SmallBDataBean> productRecommendBeanList;
	private IProductRecommendListener onItemClickListener;

	public SmallBRecommendAdapter(Context context, List<mSmallBRecommendBean.SmallBDataBean> productRecommendBeanList) {
		mContext = context;
		this.productRecommendBeanList = productRecommendBeanList;
	}

	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_product_smallb_recommend_layout, parent, false));
	}

	@Override
	public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
		// The position must lie within the list's current size; the list and getItemCount read the
		// same reference.
		final mSmallBRecommendBean.SmallBDataBean productRecommendBean = productRecommendBeanList.get(position);
		// Only the exact string "1" shows the video icon; null or any other value hides it. Both
		// branches set visibility because a recycled holder keeps the previous row's state.
		if ("1".equals(productRecommendBean.getIs_video())) {
			holder.mIvImgProductVideoIcon1.setVisibility(View.VISIBLE);
		} else {
			holder.mIvImgProductVideoIcon1.setVisibility(View.GONE);
		}
		RequestOptions options = new RequestOptions();
		// The placeholder shows while loading, and the error drawable is used if the load fails.
		options.placeholder(new GlidePlaceholder().getPlaceholder());
		options.error(new GlidePlaceholder().getBottomStraightPlaceholder(mContext));
		// Any exception from starting the Glide load is printed and swallowed, so the row still
		// gets its text and tags.
		try {
			Glide.with(mContext).load(productRecommendBean.getOriginal_img()).apply(options).into(holder.mImgProductPic);
		} catch (Exception e) {
			e.printStackTrace();
		}

		MyTextViewUtils.setCommonText(holder.mTvProductName, productRecommendBean.getGoods_name(), "");

		// Integer part and decimal part of the price are shown in separate views
		String shopPriceStr = productRecommendBean.getShop_price();
		if (shopPriceStr != null) {
			// The split happens at the first dot. For example "12.50" gives index 2, "12" in
			// mTvPrice and ".50" (dot included) in mTvPricePoint. "12" has no dot, so the decimal
			// view is hidden.
			if (shopPriceStr.contains(".")) {
				int index = shopPriceStr.indexOf(".");
				String str1 = shopPriceStr.substring(0, index);
				String str2 = shopPriceStr.substring(index);
				holder.mTvPrice.setText(str1);
				holder.mTvPricePoint.setVisibility(View.VISIBLE);
				// The VdsAgent call follows each visibility change here so the analytics SDK sees
				// the same state as the view.
				VdsAgent.onSetViewVisibility((View) holder.mTvPricePoint, View.VISIBLE);
				holder.mTvPricePoint.setText(str2);
			} else {
				holder.mTvPrice.setText(shopPriceStr);
				holder.mTvPricePoint.setVisibility(View.GONE);
				VdsAgent.onSetViewVisibility((View) holder.mTvPricePoint, View.GONE);
			}
		} else {
			holder.mTvPrice.setText("");
			holder.mTvPricePoint.setVisibility(View.GONE);
			VdsAgent.onSetViewVisibility((View) holder.mTvPricePoint, View.GONE);
		}
		// The id is captured as a final int so the tag click callbacks below can use it after
		// binding returns.
		final int commodityIdStr = productRecommendBean.getGoods_id();
		List<String> flowLabel1List = productRecommendBean.getTag_one();
		// A new tag adapter is made on each bind. An empty or null list sets the adapter to null,
		// so a recycled row doesn't show the previous product's tags.
		if (flowLabel1List != null && flowLabel1List.size() > 0) {
			FlowlabelRvAdapter adapter = new FlowlabelRvAdapter(mContext, flowLabel1List, 5);
			holder.rvTag1.setAdapter(adapter);
			adapter.setOnItemClickCallBack(new FlowlabelRvAdapter.OnItemClickCallBack() {
				@Override
				public void onItemClick(View view, int position) {
					// Tapping any tag opens the product itself; the tag's position is ignored.
					jumpProductDetailsAct(String.valueOf(commodityIdStr));
				}
			});
		} else {
			holder.rvTag1.setAdapter(null);
		}

		List<CommodityEntity.XbCommodityLabelEntity> flowLabel2List = productRecommendBean.getTag_two();
		if (flowLabel2List != null && flowLabel2List.size() > 0) {
			FlowlabelSearchCommodityRvAdapter adapter2 = new FlowlabelSearchCommodityRvAdapter(mContext, flowLabel2List);
			holder.rvLabel1.setAdapter(adapter2);
			adapter2.setOnItemClickCallBack(new FlowlabelSearchCommodityRvAdapter.OnItemClickCallBack() {
				@Override
				public void onItemClick(View view, int position) {
					jumpProductDetailsAct(String.valueOf(commodityIdStr));
				}
			});
		} else {
			holder.rvLabel1.setAdapter(null);
		}
		// onItemClickListener is read when the click happens, not when the row is bound, so a
		// listener set after binding still receives clicks.
		holder.itemView.setOnClickListener(v -> {
			VdsAgent.lambdaOnClick(v);
			if (onItemClickListener != null) {
				if (!ButtonUtils.isFastDoubleClick()) {
					onItemClickListener.onSmallBItemClick(productRecommendBean);
				}
			}
		});
	}

	/**
	 * Starts ProductDetailActivity from mContext with the id as a string under "product_Id" and
	 * isSmallBProduct set to true. A repeated fast tap starts nothing.
	 */
	private void jumpProductDetailsAct(String productId) {
		if (!ButtonUtils.isFastDoubleClick()) {
			Intent intent = new Intent(mContext, ProductDetailActivity.class);
			intent.putExtra("product_Id", productId);
			intent.putExtra("isSmallBProduct", true);
			mContext.startActivity(intent);
		}
	}

	public void setOnItemClickListener(IProductRecommendListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	@Override
	public int getItemCount() {
		return productRecommendBeanList.size();
	}

	/**
	 * The five annotated fields are filled by ButterKnife. The two tag lists are looked up by hand
	 * and set up once here, not in onBindViewHolder, so their layout manager and divider are not
	 * added again on every rebind.
	 */
	class ViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.mImgProductPic)
		ImageView mImgProductPic;
		@BindView(R.id.mIvImgProductVideoIcon1)
		ImageView mIvImgProductVideoIcon1;
		@BindView(R.id.mTvProductName)
		TextView mTvProductName;
		@BindView(R.id.mTvPrice)
		TextView mTvPrice;
		@BindView(R.id.mTvPricePoint)
		TextView mTvPricePoint;

		private RecyclerView rvTag1;
		private RecyclerView rvLabel1;

		ViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
			rvTag1 = itemView.findViewById(R.id.rvTagOneRecommendProduct);
			rvLabel1 = itemView.findViewById(R.id.rvTagTwoRecommendProduct);

			initFlowLabel(rvTag1);
			initFlowLabel(rvLabel1);

		}
	}

	/**
	 * Lays tags out left to right, wraps to new lines, starts each line at the left and stretches
	 * items to line height. Vertical and nested scrolling are off, so the tag list sizes to its
	 * content inside the row instead of scrolling on its own.
	 */
	private void initFlowLabel(RecyclerView rvFlow) {
		// The anonymous subclass only overrides canScrollVertically, so touch scrolls pass to the
		// outer list.
		FlexboxLayoutManager manager = new FlexboxLayoutManager(mContext) {
			@Override
			public boolean canScrollVertically() {
				return false;
			}
		};
		manager.setFlexDirection(FlexDirection.ROW);
		manager.setFlexWrap(FlexWrap.WRAP);
		manager.setJustifyContent(JustifyContent.FLEX_START);
		manager.setAlignItems(AlignItems.STRETCH);
		rvFlow.setLayoutManager(manager);
		Drawable mDivider = ContextCompat.getDrawable(mContext, R.drawable.shape_divider_flextag_home_fragment);
		// The divider drawable spaces the tags; the decoration is added once per holder because
		// this runs from the ViewHolder constructor.
		rvFlow.addItemDecoration(new DividerGridItemDecoration(mDivider));
		rvFlow.setNestedScrollingEnabled(false);
	}
}
