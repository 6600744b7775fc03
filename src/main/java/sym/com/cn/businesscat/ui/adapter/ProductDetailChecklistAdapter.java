/*
 * Shows a product checklist as a RecyclerView list with one row per info entry: a name, a units
 * text, a separator line and a triangle marker. setData replaces the list and redraws every row.
 * Each row binds by reading the entry at its position. Entries whose info_type is 2 show without
 * units and with the triangle. The last row hides both the line and the triangle. Each visibility
 * change is also reported to VdsAgent with the same value.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.ProductDetailChecklistBean;
import sym.com.cn.businesscat.utils.MyTextViewUtils;

public class ProductDetailChecklistAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Stays null until setData runs. getItemCount then returns zero, so onBindViewHolder never
     * reads it while it is null.
     */
    private List<ProductDetailChecklistBean.DataBean.InfoBean> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;

    public ProductDetailChecklistAdapter(Context context) {

        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Stores the caller's list itself. Later changes to that list appear only after another
     * notify. Passing null empties the view.
     */
    public void setData(List<ProductDetailChecklistBean.DataBean.InfoBean> courseInfoBeanList) {
        mDatas = courseInfoBeanList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = mInflater.inflate(R.layout.item_checklist_product_detail, parent, false);
        return new ItemViewHolder(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ItemViewHolder itemHolder = (ItemViewHolder) holder;

        // A null entry skips all binding, so a recycled row keeps whatever it showed last.
        ProductDetailChecklistBean.DataBean.InfoBean infoBean = mDatas.get(position);
        if (infoBean != null) {
            // Type 2 entries show the name, blank units and the triangle. Every other type shows
            // units and hides the triangle.
            if (infoBean.getInfo_type() == 2) {
                MyTextViewUtils.setCommonText(itemHolder.tvNameChecklist, infoBean.getName(), "");
                itemHolder.tvUnitsChecklist.setText("");
                itemHolder.viewChecklistLine.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(itemHolder.viewChecklistLine, View.VISIBLE);
                itemHolder.viewChecklistLineTriangle.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(itemHolder.viewChecklistLineTriangle, View.VISIBLE);
            } else {
                MyTextViewUtils.setCommonText(itemHolder.tvNameChecklist, infoBean.getName(), "");
                MyTextViewUtils.setCommonText(itemHolder.tvUnitsChecklist, infoBean.getUnits(), "");
                itemHolder.viewChecklistLine.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(itemHolder.viewChecklistLine, View.VISIBLE);
                itemHolder.viewChecklistLineTriangle.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(itemHolder.viewChecklistLineTriangle, View.GONE);
            }

            // Runs after the type branch so it can override VISIBLE. For example, with 5 entries,
            // position 4 gives 4 + 1 == 5, so that row hides both separators.
            if ((position + 1) == mDatas.size()) {
                itemHolder.viewChecklistLine.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(itemHolder.viewChecklistLine, View.GONE);
                itemHolder.viewChecklistLineTriangle.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(itemHolder.viewChecklistLineTriangle, View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvNameChecklist)
        TextView tvNameChecklist;
        @BindView(R.id.tvUnitsChecklist)
        TextView tvUnitsChecklist;
        @BindView(R.id.viewChecklistLine)
        View viewChecklistLine;
        @BindView(R.id.viewChecklistLineTriangle)
        View viewChecklistLineTriangle;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields through the matching ViewBinding class, which throws if
            // any id is missing from the row layout.
            ButterKnife.bind(this, itemView);
        }
    }
}
