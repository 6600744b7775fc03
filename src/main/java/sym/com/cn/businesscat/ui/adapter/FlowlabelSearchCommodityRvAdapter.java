/*
 * Shows a commodity's labels as small styled tags in a search result, with each tag's look chosen
 * by its entry's border_type. Type "1" uses a red text colour and a fixed drawable background.
 * Type "2" builds a white rounded background whose stroke and text take the entry's hex colour,
 * falling back to red. Each row's container passes taps through a double-click filter to
 * OnItemClickCallBack with the bound position.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.CommodityEntity;
import sym.com.cn.businesscat.utils.ButtonUtils;

public class FlowlabelSearchCommodityRvAdapter extends RecyclerView.Adapter<FlowlabelSearchCommodityRvAdapter.MyViewHolder> {

    private Context mContext;
    private List<CommodityEntity.XbCommodityLabelEntity> mDatas;
    private OnItemClickCallBack mOnItemClickCallBack;

    public void setOnItemClickCallBack(OnItemClickCallBack onItemClickCallBack) {
        mOnItemClickCallBack = onItemClickCallBack;
    }


    public FlowlabelSearchCommodityRvAdapter(Context context, List<CommodityEntity.XbCommodityLabelEntity> datas) {
        mContext = context;
        mDatas = datas;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        view = LayoutInflater.from(mContext).inflate(R.layout.item_rv_flow_label_commodity_search, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // A null entry, or a border_type other than "1" or "2", leaves the holder's views as the
        // last bind set them; only the click listener is refreshed.
        CommodityEntity.XbCommodityLabelEntity commodityLabelEntity = mDatas.get(position);
        if (null != commodityLabelEntity) {
            String name = commodityLabelEntity.getName();
            String border_type = commodityLabelEntity.getBorder_type();
            if ("1".equals(border_type)) {
                // An empty name hides the text but leaves the container's background as it was.
                if (name != null && !name.isEmpty()) {
                    holder.tv.setText(name);
                    holder.tv.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(holder.tv, View.VISIBLE);
                    int color = ContextCompat.getColor(mContext, R.color.color_E6122C);
                    holder.tv.setTextColor(color);
                    Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.search_result_commodity_curve_label_bg);
                    holder.itemContainer.setBackground(drawable);
                } else {
                    holder.tv.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(holder.tv, View.GONE);
                }
            } else if ("2".equals(border_type)) {
                // 边框类型为直线,处理背景，字体颜色和边框颜色
                if (name != null && !name.isEmpty()) {
                    holder.tv.setText(name);
                    // Padding is in pixels and is set only on this branch, so a holder later
                    // rebound as type "1" keeps it.
                    holder.tv.setPadding(6, 0, 6, 0);
                    holder.tv.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(holder.tv, View.VISIBLE);
                    int red = ContextCompat.getColor(mContext, R.color.color_E6122C);
                    int white = ContextCompat.getColor(mContext, R.color.white);

                    int normal = red;
                    String color_type = commodityLabelEntity.getColor_type();
                    if (color_type != null && !color_type.isEmpty()) {
                        // color_type holds the hex digits without the '#'. Example: "FF6600"
                        // parses to an opaque orange, while a value that Color.parseColor rejects
                        // is printed and the stroke and text stay red.
                        String jingHao = "#" + color_type;
                        try {
                            normal = Color.parseColor(jingHao);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    int mBackGroundColor = white;
                    int mStrokeColor = normal;
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setColor(mBackGroundColor);
                    gradientDrawable.setCornerRadius(4);
                    // The stroke width of 2 and the corner radius of 4 are in pixels.
                    gradientDrawable.setStroke(2,mStrokeColor);
                    holder.itemContainer.setBackground(gradientDrawable);
                    holder.tv.setTextColor(normal);
                } else {
                    holder.tv.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(holder.tv, View.GONE);
                }

            }
        }

        holder.itemContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    if (null != mOnItemClickCallBack) {
                        mOnItemClickCallBack.onItemClick(v, position);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Works the same as a plain null check, because an empty list gives 0 either way.
        return null != mDatas && mDatas.size() > 0 ? mDatas.size() : 0;
    }


    class MyViewHolder extends RecyclerView.ViewHolder {

        private View itemContainer;
        private TextView tv;

        MyViewHolder(View itemView) {
            super(itemView);
            itemContainer = itemView.findViewById(R.id.container_flow_label_item_commodity_search);
            tv = itemView.findViewById(R.id.tv_flow_label_item_commodity_search);

        }
    }

    /**
     * Receives the clicked container view and the position captured when the row was bound.
     */
    public interface OnItemClickCallBack {
        public void onItemClick(View view, int position);
    }

}
