/*
 * Binds one cooking step per row from the OperateStepsBean list given at construction: the step
 * number, an optional rounded image and the step text. There are no header or footer rows, so each
 * adapter position is the list index. The count is the list size, or 0 when the list is null.
 * Every row uses the single ItemViewHolder type inflated from item_cooking_step_recipe_details.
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

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.RecipeDetailsBean;
import sym.com.cn.businesscat.customview.GlideRoundTransform;
import sym.com.cn.businesscat.utils.GlidePlaceholder;
import sym.com.cn.businesscat.utils.MyTextViewUtils;

public class CookingStepAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<RecipeDetailsBean.RecipeDetailsEntity.OperateStepsBean> mDatas;

    public CookingStepAdapter(Context context, List<RecipeDetailsBean.RecipeDetailsEntity.OperateStepsBean> datas) {
        mContext = context;
        mDatas = datas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_cooking_step_recipe_details, parent, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;

        // A null entry leaves the recycled row's previous contents in place.
        RecipeDetailsBean.RecipeDetailsEntity.OperateStepsBean bean = mDatas.get(position);
        if (bean != null) {
            //step
            int step = bean.getStep();
            // The int is turned into a String first, because TextView.setText(int) would treat the
            // number as a string resource id.
            itemViewHolder.tvStepNum.setText(String.valueOf(step));
            //img
            String img = bean.getImg();
            // The image view is made visible again here because holders are recycled, and a
            // previous row may have hidden it.
            if (img != null && !img.isEmpty()) {
                itemViewHolder.ivStep.setVisibility(View.VISIBLE);
                // A single placeholder value serves both while loading and on error. The rounding
                // transform gets a radius of 5.
                int placeholder = new GlidePlaceholder().getPlaceholder();
                RequestOptions options = new RequestOptions()
                        .placeholder(placeholder)
                        .error(placeholder)
                        .transform(new GlideRoundTransform(mContext, 5));
                // A failure thrown while starting the request is caught and only printed, so
                // binding continues to the step text.
                try {
                    Glide.with(mContext)
                            .load(img)
                            .apply(options)
                            .into(itemViewHolder.ivStep);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // A step with no image hides the view entirely rather than showing an empty frame.
                itemViewHolder.ivStep.setVisibility(View.GONE);
            }

            //text
            String text = bean.getText();
            MyTextViewUtils.setCommonText(itemViewHolder.tvContent, text,"");
        }

    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView tvStepNum;
        private ImageView ivStep;
        private TextView tvContent;
        public ItemViewHolder(View view) {
            super(view);
            tvStepNum = view.findViewById(R.id.tvStepNumCookingStep);
            ivStep = view.findViewById(R.id.ivCookingStep);
            tvContent = view.findViewById(R.id.tvCookingStep);
        }
    }

}
