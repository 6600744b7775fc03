/*
 * Shows a list of trial courses as rows with a thumbnail and a title, using either a portrait or a
 * landscape layout depending on the flag given to the constructor. The flag is set only there, and
 * getItemViewType is not overridden, so every row uses the same holder class. That lets
 * onBindViewHolder cast by the same flag. Binding loads the thumbnail with a placeholder, sets the
 * title, and forwards taps on the row container, with the row's data entry, to the registered
 * callback.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.TrySeeMoreCourseBean;
import sym.com.cn.businesscat.utils.GlidePlaceholder;
import sym.com.cn.businesscat.utils.MyTextViewUtils;

public class TrySeeCourseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private boolean isPort;
    /**
     * Held by reference as passed in; a null list yields zero rows.
     */
    List<TrySeeMoreCourseBean.DataBean> mDatas;
    private OnItemClickCallback mOnItemClickCallback;

    public void setOnItemClickCallback(OnItemClickCallback listener) {
        mOnItemClickCallback = listener;
    }

    public interface OnItemClickCallback {
        void onItemClick(TrySeeMoreCourseBean.DataBean dataBean);
    }

    public TrySeeCourseAdapter(Context context, List<TrySeeMoreCourseBean.DataBean> datas, boolean isPort) {
        mContext = context;
        mDatas = datas;
        this.isPort = isPort;
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (isPort) {
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_port_try_see_course, parent, false);
            return new PortViewHolder(inflate);
        } else {
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_land_try_see_course, parent, false);
            return new LandViewHolder(inflate);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder cast below relies on onCreateViewHolder having used the same isPort value.
        TrySeeMoreCourseBean.DataBean dataBean = mDatas.get(position);
        if (isPort) {
            PortViewHolder portViewHolder = (PortViewHolder) holder;
            setData(dataBean, portViewHolder.itemContainer, portViewHolder.ivThumb, portViewHolder.tvTitle);
        } else {
            LandViewHolder landViewHolder = (LandViewHolder) holder;
            setData(dataBean, landViewHolder.itemContainer, landViewHolder.ivThumb, landViewHolder.tvTitle);
        }
    }

    private void setData(TrySeeMoreCourseBean.DataBean dataBean, View itemContainer, ImageView ivThumb, TextView tvTitle) {

        String thumb = dataBean.getOriginal_img();

        // The same placeholder image is shown both while loading and when the load fails.
        int placeholder = new GlidePlaceholder().getPlaceholder();
        RequestOptions options = new RequestOptions()
                .placeholder(placeholder)
                .error(placeholder);

        try {
            Glide.with(mContext).load(thumb).apply(options).into(ivThumb);
        } catch (Exception e) {
            e.printStackTrace();
        }

        MyTextViewUtils.setCommonText(tvTitle, dataBean.getGoods_name(), "");

        // The listener is replaced on every bind, so a recycled row always reports its current
        // entry. With no callback set, taps do nothing.
        itemContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (mOnItemClickCallback != null) {
                    mOnItemClickCallback.onItemClick(dataBean);
                }
            }
        });

    }

    class PortViewHolder extends RecyclerView.ViewHolder {
        private View itemContainer;
        private ImageView ivThumb;
        private TextView tvTitle;

        public PortViewHolder(@NonNull View itemView) {
            super(itemView);
            // Portrait and landscape holders read the same three roles from differently named ids
            // in their own layouts.
            itemContainer = itemView.findViewById(R.id.containerPortMoreCourse);
            ivThumb = itemView.findViewById(R.id.ivThumbPortMoreCourse);
            tvTitle = itemView.findViewById(R.id.tvTitlePortMoreCourse);
        }
    }

    class LandViewHolder extends RecyclerView.ViewHolder {
        private View itemContainer;
        private ImageView ivThumb;
        private TextView tvTitle;

        public LandViewHolder(@NonNull View itemView) {
            super(itemView);
            itemContainer = itemView.findViewById(R.id.containerLandMoreCourse);
            ivThumb = itemView.findViewById(R.id.ivThumbLandMoreCourse);
            tvTitle = itemView.findViewById(R.id.tvTitleLandMoreCourse);
        }
    }


}
