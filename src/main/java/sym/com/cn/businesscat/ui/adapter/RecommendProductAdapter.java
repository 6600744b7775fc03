/*
 * Shows up to three recommended products side by side. Each position puts its image in the left,
 * centre or right slot and indents its texts further the higher the position. Images load through
 * Glide with a rounded-corner transform, and the price is split at its decimal point into two text
 * views. Row taps hand the bound product to OnItemClickListener. The ViewHolder views are bound by
 * ButterKnife.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.TaoBaoProductDetailBean;
import sym.com.cn.businesscat.customview.GlideRoundTransform;

/**
 * 适用于手淘同款推荐商品的adapter
 */
public class RecommendProductAdapter extends RecyclerView.Adapter<RecommendProductAdapter.ViewHolder> {
    private Context mContext;
    /**
     * The constructor stores the caller's list reference, and getItemCount calls size on it
     * directly.
     */
    private List<TaoBaoProductDetailBean.DataBean.RecommendBean> mRecommendProductBeanList;

    public RecommendProductAdapter(Context context, List<TaoBaoProductDetailBean.DataBean.RecommendBean> recommendProductBeanList) {
        mContext = context;
        mRecommendProductBeanList = recommendProductBeanList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_recommend_product, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final TaoBaoProductDetailBean.DataBean.RecommendBean recommendProductBean = mRecommendProductBeanList.get(position);

        //显示或隐藏左、中、右侧图片
        holder.mImgLeftPic.setVisibility(View.GONE);
        holder.mImgCentrePic.setVisibility(View.GONE);
        holder.mImgRightPic.setVisibility(View.GONE);

        // All three slots were just hidden, so exactly one becomes visible for positions 0, 1 and
        // 2. The centre default applies only beyond position 2, which getItemCount never produces.
        ImageView productPicImg = holder.mImgCentrePic;
        if (position == 0) {
            productPicImg = holder.mImgLeftPic;
            holder.mImgLeftPic.setVisibility(View.VISIBLE);
        } else if (position == 1) {
            productPicImg = holder.mImgCentrePic;
            holder.mImgCentrePic.setVisibility(View.VISIBLE);
        } else if (position == 2) {
            productPicImg = holder.mImgRightPic;
            holder.mImgRightPic.setVisibility(View.VISIBLE);
        }

        RequestOptions options = new RequestOptions();
        // A radius of 6 is passed to GlideRoundTransform as an optional transform, with a colour
        // placeholder shown while loading.
        options.optionalTransform(new GlideRoundTransform(mContext, 6));//设置圆角
        options.placeholder(mContext.getResources().getDrawable(R.drawable.placeholder_color));
        Glide.with(mContext).load(recommendProductBean.getPic()).apply(options).into(productPicImg);

        // The padding is in pixels and grows with position: 0 at position 0, 10 at position 1 and
        // 20 at position 2.
        holder.mTvProductName.setPadding(position * 10, 0, 0, 0);
        holder.mTvRenMinBiTag.setPadding(position * 10, 0, 0, 0);

        holder.mTvProductName.setText(recommendProductBean.getTitle());

        // The price is split at its first '.', so "12.50" shows "12" plus a visible ".50", and
        // "12" shows whole with the decimal view hidden. A null price changes neither view.
        String price = recommendProductBean.getPrice();
        if (price != null) {
            if (price.contains(".")) {
                int index = price.indexOf(".");
                String priceStr = price.substring(0, index);
                String pricePtStr = price.substring(index);
                holder.mTvPrice.setText(priceStr);
                holder.mTvPricePoint.setVisibility(View.VISIBLE);
                holder.mTvPricePoint.setText(pricePtStr);
            } else {
                holder.mTvPrice.setText(price);
                holder.mTvPricePoint.setVisibility(View.GONE);
            }
        }

        // The product captured at bind time goes to the listener, and taps do nothing while no
        // listener is set.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemSimilarityRecommendClick(recommendProductBean);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count is capped at three: a list of 5 shows 3 rows and a list of 2 shows 2.
        return mRecommendProductBeanList.size() <= 3 ? mRecommendProductBeanList.size() : 3;
    }

    /**
     * Stays null until setOnItemClickListener is called.
     */
    private OnItemClickListener onItemClickListener;

    //回调接口
    public interface OnItemClickListener {
        void onItemSimilarityRecommendClick(TaoBaoProductDetailBean.DataBean.RecommendBean recommendBean);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The fields are package-private so the ButterKnife binding class can assign them, which it
     * does in the constructor's bind call.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.mImgLeftPic)
        ImageView mImgLeftPic;
        @BindView(R.id.mImgCentrePic)
        ImageView mImgCentrePic;
        @BindView(R.id.mImgRightPic)
        ImageView mImgRightPic;
        @BindView(R.id.mTvProductName)
        TextView mTvProductName;
        @BindView(R.id.mTvRenMinBiTag)
        TextView mTvRenMinBiTag;
        @BindView(R.id.mTvPrice)
        TextView mTvPrice;
        @BindView(R.id.mTvPricePoint)
        TextView mTvPricePoint;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
