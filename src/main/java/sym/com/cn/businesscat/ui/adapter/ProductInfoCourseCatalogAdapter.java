/*
 * Lists a product's course chapters. Each row shows its number counted from 1, a title, a duration
 * and a try-see control. All binding happens in the payloads overload of onBindViewHolder.
 * Chapters with onoff equal to 1 open CourseTryToSeeAct with the commodity id and the chapter.
 * Other chapters only show a toast telling the user to buy first. setCommodityId supplies the id
 * read at click time.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.SmallBProductDetailBean;
import sym.com.cn.businesscat.ui.activity.CourseTryToSeeAct;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.MyTextViewUtils;
import sym.com.cn.businesscat.utils.ToastUtil;

/**
 * description：商品课程目录
 */

public class ProductInfoCourseCatalogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference from the constructor. If it is null, getItemCount returns zero and no row
     * binds.
     */
    private List<SmallBProductDetailBean.DataBean.CourseInfoBean> mDatas;
    private Context mContext;

    private LayoutInflater mInflater;
    /**
     * Starts as an empty string, so the intent extra is never null even if setCommodityId is never
     * called.
     */
    private String mCommodityId = "";

    public ProductInfoCourseCatalogAdapter(Context context, List<SmallBProductDetailBean.DataBean.CourseInfoBean> courseInfoBeanList) {

        mContext = context;
        mDatas = courseInfoBeanList;
        mInflater = LayoutInflater.from(mContext);
    }

    public void setCommodityId(String commodityId){
        this.mCommodityId = commodityId;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = mInflater.inflate(R.layout.item_product_course_catalog, parent, false);

        return new ItemViewHolder(view);

    }

    /**
     * Left empty on purpose. RecyclerView binds through the payloads overload below, whose super
     * call ends up here.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);

        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        // Both branches set the divider because holders are recycled. A row that was once last
        // must show its line again when reused at another position.
        if (position == (mDatas.size() - 1)) {
            itemHolder.viewCourseLine.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(itemHolder.viewCourseLine, View.GONE);
        } else {
            itemHolder.viewCourseLine.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(itemHolder.viewCourseLine, View.VISIBLE);
        }
        final SmallBProductDetailBean.DataBean.CourseInfoBean courseInfoBean = mDatas.get(position);

        if (courseInfoBean != null) {

            // Positions are zero-based, so position 0 shows "1".
            itemHolder.tvChapterIndex.setText(String.valueOf(position + 1));
            MyTextViewUtils.setCommonText(itemHolder.tvChapterTitle, courseInfoBean.getTitle(), "");

            String duration = courseInfoBean.getDuration();

            // A null or empty duration clears the text instead of showing the prefix alone. For
            // example, "12:30" shows as "时长：12:30".
            if (duration != null && !duration.isEmpty()) {
                itemHolder.tvCatalogTime.setText("时长：" + duration);
            } else {
                itemHolder.tvCatalogTime.setText("");
            }

            // The listener is replaced on every bind, so a recycled row never keeps the previous
            // chapter's action.
            if (1 == courseInfoBean.getOnoff()) {
                itemHolder.ivTrySeeCourse.setImageResource(R.drawable.product_details_course_try_see_icon);
                itemHolder.tvTrySeeCourse.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(itemHolder.tvTrySeeCourse, View.VISIBLE);
                itemHolder.llTrySeeCourse.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // Taps that ButtonUtils.isFastDoubleClick flags for this view id are
                        // ignored.
                        if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                            Intent intent = new Intent(mContext, CourseTryToSeeAct.class);
                            intent.putExtra("commodityId", mCommodityId);
                            // The chapter bean goes in as an extra, which putExtra accepts only as
                            // a Serializable or Parcelable.
                            intent.putExtra("tryData",courseInfoBean);
                            mContext.startActivity(intent);
                        }
                    }
                });
            } else {
                itemHolder.tvTrySeeCourse.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(itemHolder.tvTrySeeCourse, View.GONE);
                // Locked chapters show the grey icon, hide the try-see text, and answer a tap with
                // a toast instead of opening the screen.
                itemHolder.ivTrySeeCourse.setImageResource(R.drawable.product_details_course_try_see_grey_icon);

                itemHolder.llTrySeeCourse.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        ToastUtil.show(mContext, "购买后观看");
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvChapterIndex)
        TextView tvChapterIndex;
        @BindView(R.id.tvChapterTitle)
        TextView tvChapterTitle;
        @BindView(R.id.tvChapterDuration)
        TextView tvCatalogTime;
        @BindView(R.id.llTrySeeCourse)
        LinearLayout llTrySeeCourse;
        @BindView(R.id.ivTrySeeCourse)
        ImageView ivTrySeeCourse;
        @BindView(R.id.tvTrySeeCourse)
        TextView tvTrySeeCourse;
        @BindView(R.id.viewCourseLine)
        View viewCourseLine;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
