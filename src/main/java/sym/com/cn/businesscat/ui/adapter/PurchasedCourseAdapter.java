/*
 * Lists purchased courses in a RecyclerView. Each row shows a rounded thumbnail, the course name,
 * a label with the lesson count and total duration, and a styled action button. The list is passed
 * to the constructor and is read on every bind and count. Each holder finds its views once, at
 * creation. Taps on the row container go to an optional OnItemClickCallback together with the
 * bound position.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.PurchasedCourseBean;
import sym.com.cn.businesscat.customview.GlideRoundTransform;
import sym.com.cn.businesscat.utils.GlidePlaceholder;
import sym.com.cn.businesscat.utils.MyTextViewUtils;
import sym.com.cn.businesscat.utils.ShapeUtils;

public class PurchasedCourseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * List shown by the adapter; it is stored as given, and a null list counts as zero rows.
     */
    private List<PurchasedCourseBean.DataBean.PurchasedCourseEntity> mDatas;
    private OnItemClickCallback mOnItemClickCallback;

    public void setOnItemClickCallback(OnItemClickCallback onItemClickCallback) {
        mOnItemClickCallback = onItemClickCallback;
    }

    public PurchasedCourseAdapter(Context context, List<PurchasedCourseBean.DataBean.PurchasedCourseEntity> datas) {
        this.mContext = context;
        this.mDatas = datas;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_rv_purchased_course, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder mHolder = (ItemViewHolder) holder;
        // Indexing is safe because getItemCount is mDatas.size(). A null entry leaves the recycled
        // row showing its previous content.
        PurchasedCourseBean.DataBean.PurchasedCourseEntity entity = mDatas.get(position);
        if (entity != null) {
            String img = entity.getImg();

            //占位图与加载失败图
            int placeholder = new GlidePlaceholder().getPlaceholder();
            // dontAnimate turns off Glide's transition. The same placeholder drawable is used both
            // while the image loads and when the load fails.
            RequestOptions requestOptions = new RequestOptions()
                    .dontAnimate()
                    .placeholder(placeholder)
                    .error(placeholder);
            //圆角图片
            requestOptions = requestOptions.transform(new GlideRoundTransform(mContext, 5));
            //课程的图像
            try {
                // Exceptions from starting the load, for example Glide.with rejecting a destroyed
                // Activity, are printed. The row is then bound without a new image.
                Glide.with(mContext).load(img).apply(requestOptions).into(mHolder.ivThumb);
            } catch (Exception e) {
                e.printStackTrace();
            }

            //课程名称
            String courseTitle = entity.getCourse_name();
            MyTextViewUtils.setCommonText(mHolder.tvTitle, courseTitle, "");

            //课程节数与总时长
            String totalDuration = "共" + entity.getCatalog_count() + "节 " + entity.getAll_duration();
            mHolder.tvTotalDuration.setText(totalDuration);

            // Both backgrounds are rebuilt on every bind; the colour strings are passed as hex
            // text to ShapeUtils.
            ShapeUtils.setShapeBackground(mHolder.tvTotalDuration, "#F2F2F2", 12);

            ShapeUtils.setShapeBackground(mHolder.tvGoUse, "#F00733", 1, "#FFFFFF", 45);

            // The listener is replaced on each bind and captures the position given to that bind.
            mHolder.itemContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (mOnItemClickCallback != null) {
                        mOnItemClickCallback.onItemClick(v, position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    /**
     * Caches the row's views. Lookups return null if an id is missing from
     * item_rv_purchased_course, and using that view would then throw at bind time.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        private View itemContainer;
        private ImageView ivThumb;
        private TextView tvTitle;
        private TextView tvTotalDuration;
        private TextView tvGoUse;

        public ItemViewHolder(View itemView) {
            super(itemView);
            itemContainer = itemView.findViewById(R.id.container_item_rv_purchased_course);
            ivThumb = itemView.findViewById(R.id.iv_thumb_item_purchased_course);
            tvTitle = itemView.findViewById(R.id.tv_title_item_purchased_course);
            tvTotalDuration = itemView.findViewById(R.id.tv_course_duration_item_purchased_course);
            tvGoUse = itemView.findViewById(R.id.tv_go_use_item_purchased_course);
        }
    }

    /**
     * Receives the tapped container view and the row's bind-time position.
     */
    public interface OnItemClickCallback {
        void onItemClick(View v, int position);
    }
}
