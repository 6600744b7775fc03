/*
 * Lists bargaining-module goods in a RecyclerView, one row per ContentBean with an image, a sell
 * count and an activity price. onCreateViewHolder inflates the row layout, and its ItemViewHolder
 * gets its views bound through ButterKnife. onBindViewHolder then fills those views from the list
 * entry at the same position. The list is kept as passed, not copied, so changes made to it
 * elsewhere show up in the next count or bind.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.BargainModuleDataBean;
import sym.com.cn.businesscat.customview.GlideRoundTransform;
import sym.com.cn.businesscat.utils.GlideApp;
import sym.com.cn.businesscat.utils.GlidePlaceholder;
import sym.com.cn.businesscat.utils.MyTextViewUtils;

public class BargainingModuleCommodityListAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<BargainModuleDataBean.DataBean.ContentBean> mDatas;

    public BargainingModuleCommodityListAdapter(Context context, List<BargainModuleDataBean.DataBean.ContentBean> entityList) {
        this.mContext = context;
        this.mDatas = entityList;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(mContext).inflate(R.layout.item_bargaining_module_commodity, parent, false);
        return new ItemViewHolder(v);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        ItemViewHolder itemHolder = ((ItemViewHolder) holder);
        BargainModuleDataBean.DataBean.ContentBean contentBean = mDatas.get(position);
        // A null entry skips all binding, so the recycled holder keeps the views an earlier
        // position set.
        if (contentBean != null) {
            String goods_img = contentBean.getGoods_img();

            // An exception thrown while building the image request is only printed, and the text
            // fields below are still set; 6 is the corner value handed to GlideRoundTransform.
            try {
                GlideApp.with(mContext)
                        .load(goods_img)
                        .placeholder(new GlidePlaceholder().getPlaceholder())
                        .error(new GlidePlaceholder().getPlaceholder())
                        .transform(new GlideRoundTransform(mContext, 6))
                        .into(itemHolder.ivCommodityImage);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Concatenating with "" turns the sell count and price into text whatever their type.
            MyTextViewUtils.setCommonText(itemHolder.tvCommoditySellNum, "" + contentBean.getSell_num(), "");
            MyTextViewUtils.setCommonText(itemHolder.tvCommodityLowestPrice, "" + contentBean.getAct_price(), "");


        }


    }


    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows.
        return mDatas != null && mDatas.size() > 0 ? mDatas.size() : 0;
    }


    /**
     * The fields are package-private because ButterKnife assigns them from the separate binding
     * class.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivCommodityImage)
        ImageView ivCommodityImage;
        @BindView(R.id.tvCommoditySellNum)
        TextView tvCommoditySellNum;
        @BindView(R.id.tvCommodityLowestPrice)
        TextView tvCommodityLowestPrice;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
