/*
 * Shows welfare tags as pill-shaped labels in a RecyclerView and styles each one as selected or
 * unselected from its is_select flag. The caller passes in the bean list and an optional click
 * callback. onCreateViewHolder inflates one label row. onBindViewHolder fills the text and colors
 * from the bean at that position and reports taps on the label together with that position. The
 * list is kept by reference and not copied, so changes the caller makes to the beans show up on
 * the next bind.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.CourseWelfareDataBean;
import sym.com.cn.businesscat.utils.MyTextViewUtils;

public class CourseReleaseCourseWelfareAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    private ArrayList<CourseWelfareDataBean> mDatas;
    /**
     * Optional; when it is null, taps on labels are ignored.
     */
    private OnItemClickCallBack mOnItemClickCallBack;

    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvWelfareLable)
        TextView tvWelfareLable;


        public ItemViewHolder(View view) {
            super(view);
            // ButterKnife fills tvWelfareLable from the row view, so the field is usable right
            // after construction.
            ButterKnife.bind(this, view);
        }
    }

    public CourseReleaseCourseWelfareAdapter(Context context, ArrayList<CourseWelfareDataBean> datas) {
        this.mContext = context;
        this.mDatas = datas;
        mInflater = LayoutInflater.from(mContext);
    }

    public void setOnItemClickCallBack(OnItemClickCallBack onItemClickCallBack) {
        this.mOnItemClickCallBack = onItemClickCallBack;
    }

    /**
     * 创建ViewHolder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false attaches the row to the parent's layout params without adding it, because
        // RecyclerView adds the row itself.
        View view = mInflater.inflate(R.layout.item_course_welfare_lable, parent, false);
        ItemViewHolder itemViewHolder = new ItemViewHolder(view);
        return itemViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        final CourseWelfareDataBean bean = mDatas.get(position);
        if (bean != null) {
            MyTextViewUtils.setCommonText(itemHolder.tvWelfareLable, bean.getData(), "");

            int isSelect = bean.getIs_select();
            // Only the values 0 (grey text on a light background) and 1 (white text on the app
            // color) are styled. Any other value leaves the colors the recycled view already had.
            if (isSelect == 0) {
                itemHolder.tvWelfareLable.setTextColor(mContext.getResources().getColor(R.color.hint_color));
                itemHolder.tvWelfareLable.setBackgroundResource(R.drawable.shape_solid_f7f7f8_corners_100);
            } else if (1 == isSelect) {
                itemHolder.tvWelfareLable.setTextColor(mContext.getResources().getColor(R.color.white));
                itemHolder.tvWelfareLable.setBackgroundResource(R.drawable.shape_solid_appcolor_corners_60);
            }
        }

        // The listener is set even when the bean is null. It captures the position given at bind
        // time, so an item that moves without a rebind reports its old index.
        itemHolder.tvWelfareLable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (mOnItemClickCallBack != null) {
                    mOnItemClickCallBack.onItemClick(v, position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        int count = 0;
        // A null list counts as zero rows, so an adapter built with null data shows nothing and
        // does not crash.
        if (mDatas != null && mDatas.size() > 0) {
            count = mDatas.size();
        }
        return count;
    }

    public interface OnItemClickCallBack {
        void onItemClick(View view, int position);
    }
}
