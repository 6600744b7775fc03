/*
 * Shows recommended products in a RecyclerView, one item_recommend row per bean, and forwards taps
 * to a listener. onCreateViewHolder inflates the row, and the holder binds its views.
 * onBindViewHolder then fills the cover image, store and product names, price and tag badges, plus
 * a card background chosen by the bean's own position value. A tap on the whole row calls
 * onRecommendItemClick. A tap on the enter-store area is debounced and then calls
 * onRecommendStoreClick.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.RecommendBean;
import sym.com.cn.businesscat.customview.GlideRoundTransform;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.GlidePlaceholder;

public class RecommendAdapter extends RecyclerView.Adapter<RecommendAdapter.RecommendViewHolder> {
  private Context mContext;
  /**
   * Kept by reference, so getItemCount and binding read the caller's list directly. Changes to it
   * appear only after a notify call on this adapter.
   */
  private List<RecommendBean.DataBean> mAllData;
  /**
   * Must not be null, since both click handlers call it without a check.
   */
  private OnItemRecommendListener onGuessLikeProductClick;

  public RecommendAdapter(Context context, List<RecommendBean.DataBean> mData, OnItemRecommendListener onGuessLikeProductClick) {
    mAllData = mData;
    mContext = context;
    this.onGuessLikeProductClick = onGuessLikeProductClick;
  }

  @Override public RecommendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new RecommendViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_recommend, parent, false));
  }

  @Override public void onBindViewHolder(RecommendViewHolder viewHolder, int position) {
    RecommendBean.DataBean dataBean = mAllData.get(position);
    if (dataBean == null) {
      return;
    }

    try {
      // After a load, the URL is stored as the view's tag, so rebinding with the same URL skips
      // reloading. A null URL never matches the tag and always starts a load.
      if (dataBean.getImg_url() == null || !dataBean.getImg_url().equals(viewHolder.mImgImgCover.getTag())) {
        Glide.with(mContext).load(dataBean.getImg_url()).apply(new RequestOptions().placeholder(new GlidePlaceholder().getPlaceholder()).optionalTransform(new GlideRoundTransform(mContext, 5))).into(viewHolder.mImgImgCover);
        viewHolder.mImgImgCover.setTag(dataBean.getImg_url());
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    viewHolder.mTvStoreName.setText(dataBean.getStore_name());
    viewHolder.mTvTitle.setText(dataBean.getGoods_name());
    viewHolder.mTvPrice.setText(dataBean.getMin_price());

    // Only position values 0, 1 and 2 pick a background (top, center or bottom card). Any other
    // value keeps whatever background the recycled view already had.
    if (dataBean.getPosition() == 0) {
      setBgShadow(viewHolder.mRootRelaGuessProduct, R.drawable.card_view_top_bg_left16_top21);
    } else if (dataBean.getPosition() == 1) {
      setBgShadow(viewHolder.mRootRelaGuessProduct, R.drawable.card_view_center_bg_left16_right_16);
    } else if (dataBean.getPosition() == 2) {
      setBgShadow(viewHolder.mRootRelaGuessProduct, R.drawable.card_view_bottom_bg_left16_bottom21);
    }
    // "1" shows the badge, and any other value, including null, hides it.
    viewHolder.mTvTabHot.setVisibility("1".equals(dataBean.getIs_hot()) ? View.VISIBLE : View.GONE);
    viewHolder.mTvNewProduct.setVisibility("1".equals(dataBean.getIs_new()) ? View.VISIBLE : View.GONE);
    viewHolder.mTvTabShowcase.setVisibility("1".equals(dataBean.getIs_recommend()) ? View.VISIBLE : View.GONE);

    // Listeners are set again on each bind so they capture the current dataBean, not the bean a
    // recycled holder showed before.
    viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        onGuessLikeProductClick.onRecommendItemClick(dataBean);
      }
    });

    viewHolder.mLinearEnterStore.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Rapid repeat taps on the store area are dropped, while the row tap has no such check.
        if (ButtonUtils.isFastDoubleClick()) {
          return;
        }
        onGuessLikeProductClick.onRecommendStoreClick(dataBean);
      }
    });
  }

  // 给view设置阴影背景
  private void setBgShadow(View view, int resId) {
    // Context.getDrawable(int) exists only from API 21, so older versions use
    // setBackgroundResource.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      view.setBackground(mContext.getDrawable(resId));
    } else {
      view.setBackgroundResource(resId);
    }
  }

  @Override public int getItemCount() {
    return mAllData.size();
  }

  /**
   * ButterKnife.bind fills the annotated fields through the matching ViewBinding class.
   */
  static class RecommendViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.mImgImgCover) ImageView mImgImgCover;
    @BindView(R.id.mTvTitle) TextView mTvTitle;
    @BindView(R.id.mTvRenTag) TextView mTvRenTag;
    @BindView(R.id.mTvPrice) TextView mTvPrice;
    @BindView(R.id.mRelaPrice) RelativeLayout mRelaPrice;
    @BindView(R.id.mRootRelaGuessProduct) RelativeLayout mRootRelaGuessProduct;
    @BindView(R.id.mTvTabShowcase) TextView mTvTabShowcase;
    @BindView(R.id.mTvTabHot) TextView mTvTabHot;
    @BindView(R.id.mTvNewProduct) TextView mTvNewProduct;
    @BindView(R.id.tv_store_name_guess_like_item_home_frag) TextView mTvStoreName;
    @BindView(R.id.ll_enter_store_guess_like_item_home_frag) LinearLayout mLinearEnterStore;

    RecommendViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  public interface OnItemRecommendListener {
    /**
     * 点击商品
     */
    void onRecommendItemClick(RecommendBean.DataBean listBean);

    /**
     * 点击进入门店
     */
    void onRecommendStoreClick(RecommendBean.DataBean listBean);
  }
}
