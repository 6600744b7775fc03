/*
 * Shows a list of small-B recommended products as course cards, and opens the product detail
 * screen when a card is tapped. The constructor keeps the list by reference, so getItemCount and
 * onBindViewHolder both read it directly. Each bind loads a rounded image with Glide, fills in the
 * name and price, shows a view count only when it is non-zero, and attaches a click handler for
 * that row's goods id. The ViewHolder gets its fields through ButterKnife when it is constructed.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.mSmallBRecommendBean;
import sym.com.cn.businesscat.customview.GlideRoundTransform;
import sym.com.cn.businesscat.publicinterface.IProductRecommendListener;
import sym.com.cn.businesscat.ui.activity.ProductDetailActivity;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.GlidePlaceholder;
import sym.com.cn.businesscat.utils.MyTextViewUtils;

/**
 * 更多课程列表适配器
 */
public class CourseMoreAdapter extends RecyclerView.Adapter<CourseMoreAdapter.ViewHolder>{
    /**
     * Used to inflate rows, run Glide requests and start the detail activity.
     */
    private Context mContext;
    private List<mSmallBRecommendBean.SmallBDataBean> productRecommendBeanList;
    private IProductRecommendListener onItemClickListener;

    public CourseMoreAdapter(Context context, List<mSmallBRecommendBean.SmallBDataBean> productRecommendBeanList) {
        this.mContext = context;
        this.productRecommendBeanList = productRecommendBeanList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_product_course_more_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // position indexes the same list that getItemCount sizes, so it stays in range only while
        // that list is not changed without notifying the adapter.
        final mSmallBRecommendBean.SmallBDataBean bean = productRecommendBeanList.get(position);

        RequestOptions myOptions = new RequestOptions();
        // The same placeholder is shown while loading and on load error, so a failed image never
        // leaves the view empty.
        myOptions.placeholder(new GlidePlaceholder().getPlaceholder());
        myOptions.error(new GlidePlaceholder().getPlaceholder());
        myOptions.transform(new GlideRoundTransform(mContext, 6));
        // Any exception thrown while starting the image load is printed, and binding goes on to
        // fill the text fields.
        try {
            Glide.with(mContext).load(bean.getOriginal_img()).apply(myOptions).into(holder.ivCourseMoreImage);
        } catch (Exception e) {
            e.printStackTrace();
        }

        MyTextViewUtils.setCommonText(holder.tvCourseMoreName, bean.getGoods_name(), "");
        MyTextViewUtils.setCommonText(holder.tvCourseMorePrice, bean.getShop_price(), "");

        int clickCount = bean.getClick_count();
        // Hidden first because holders are recycled, otherwise a zero-count row would keep the
        // count of the row it last showed; each visibility change is also passed to VdsAgent.
        holder.tvCourseMoreLook.setVisibility(View.INVISIBLE);
        VdsAgent.onSetViewVisibility(holder.tvCourseMoreLook, View.INVISIBLE);
        // For example, a count of 12 sets the text "12人看过" and shows the label, while 0 leaves it
        // INVISIBLE, still taking its space.
        if (clickCount!= 0){
            String look = clickCount + "人看过";
            holder.tvCourseMoreLook.setText(look);
            holder.tvCourseMoreLook.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(holder.tvCourseMoreLook, View.VISIBLE);
        }

        holder.itemView.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            // The goods id is captured from this bind's bean, so a recycled holder opens the
            // product it currently shows.
            jumpProductDetailsAct(String.valueOf(bean.getGoods_id()));
        });
    }

    private void jumpProductDetailsAct(String goodsId){
        // Starts the detail activity only when ButtonUtils.isFastDoubleClick returns false,
        // passing the id as "product_Id" and flagging it with isSmallBProduct.
        if (!ButtonUtils.isFastDoubleClick()) {
            Intent intent = new Intent(mContext, ProductDetailActivity.class);
            intent.putExtra("product_Id", goodsId);
            intent.putExtra("isSmallBProduct", true);
            mContext.startActivity(intent);
        }
    }

    public void setOnItemClickListener(IProductRecommendListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return productRecommendBeanList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivCourseMoreImage)
        ImageView ivCourseMoreImage;
        @BindView(R.id.tvCourseMoreName)
        TextView tvCourseMoreName;
        @BindView(R.id.tvCourseMorePrice)
        TextView tvCourseMorePrice;
        @BindView(R.id.tvCourseMoreLook)
        TextView tvCourseMoreLook;

        ViewHolder(View itemView) {
            super(itemView);
            // The @BindView fields stay null until this call fills them from itemView.
            ButterKnife.bind(this, itemView);
        }
    }
}
