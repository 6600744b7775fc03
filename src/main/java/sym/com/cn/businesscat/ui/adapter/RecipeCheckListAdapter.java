/*
 * Shows a recipe's material list, one row per bean with the material name and its unit. All rows
 * are one type, so onCreateViewHolder always builds ItemViewHolder and onBindViewHolder casts to
 * it. Both texts go through MyTextViewUtils.setCommonText with an empty string as the third
 * argument.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.RecipeDetailsBean;
import sym.com.cn.businesscat.utils.MyTextViewUtils;

public class RecipeCheckListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Stored by reference; getItemCount treats null as zero rows.
     */
    private List<RecipeDetailsBean.RecipeDetailsEntity.MaterialsBean> mDatas;

    public RecipeCheckListAdapter(Context mContext, List<RecipeDetailsBean.RecipeDetailsEntity.MaterialsBean> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent without attaching lets the RecyclerView's layout parameters
        // apply to the row root.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_recipe_details_check_list, parent, false);
        ItemViewHolder viewHolder = new ItemViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        RecipeDetailsBean.RecipeDetailsEntity.MaterialsBean bean = mDatas.get(position);
        // A null entry in the list is skipped, and its row's text views are not set.
        if (bean != null) {
            String name = bean.getName();
            MyTextViewUtils.setCommonText(itemHolder.tvMaterical, name, "");
            String unit = bean.getUnit();
            MyTextViewUtils.setCommonText(itemHolder.tvUnit, unit, "");
        }
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView tvMaterical;
        private TextView tvUnit;

        public ItemViewHolder(View view) {
            super(view);
            tvMaterical = view.findViewById(R.id.tvMaterialRecipeItem);
            tvUnit = view.findViewById(R.id.tvUnitRecipeItem);
        }
    }
}
