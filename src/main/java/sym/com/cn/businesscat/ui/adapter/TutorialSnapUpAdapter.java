/*
 * Shows a list of snap-up goods, one card per DataBean, with an image, the sale price and a
 * struck-through extra price, and opens TutorialSnappingActivity on tap. onCreateViewHolder
 * inflates the card, and ItemViewHolder binds its views through ButterKnife; onBindViewHolder then
 * fills those views from the list entry at that position. Every card launches the activity with
 * the same act_id given to the constructor, whichever item was tapped.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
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
import sym.com.cn.businesscat.bean.TutorialSnapUpBean;
import sym.com.cn.businesscat.customview.CustomRoundAngleImageView;
import sym.com.cn.businesscat.ui.activity.TutorialSnappingActivity;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.GlideApp;
import sym.com.cn.businesscat.utils.GlidePlaceholder;

/**
*方法作用：  适配器
*/
public class TutorialSnapUpAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<TutorialSnapUpBean.DataBean> mDatas;
    /**
     * Activity id passed unchanged to every card's click intent as the "act_id" extra.
     */
    private int mAct_id;

    public TutorialSnapUpAdapter(Context context, List<TutorialSnapUpBean.DataBean> data,int act_id) {
        mContext = context;
        mDatas = data;
        mAct_id = act_id;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_tutorial_snap_up_goods, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder mItemViewHolder = (ItemViewHolder) holder;
        // getItemCount is 0 for a null list, so this get only runs for a non-null list and a valid
        // position; a null entry is skipped, with no view updated and no listener set.
        TutorialSnapUpBean.DataBean dataBean = mDatas.get(position);
        if (dataBean!=null){
            String original_img = dataBean.getGoods_img();
            try {
                // Exceptions thrown while starting the load are caught and printed, so the prices
                // below are still filled; a GlidePlaceholder drawable is shown while loading and
                // on error.
                GlideApp.with(mContext).load(original_img).placeholder(new GlidePlaceholder().getPlaceholder()).error(new GlidePlaceholder().getPlaceholder()).into(mItemViewHolder.ivTutorialSnapUpImg);
            }catch (Exception e){
                e.printStackTrace();
            }

            String act_price = dataBean.getAct_price();
            // A null or empty price gives blank text rather than a lone "¥"; for example, "9.9"
            // shows as "¥9.9".
            if (act_price !=null&&!act_price.isEmpty()){
                mItemViewHolder.tvTutorialSnapUpPrice.setText("¥"+act_price);
            } else {
                mItemViewHolder.tvTutorialSnapUpPrice.setText("");
            }
            String extraprice = dataBean.getExtraprice();
            if (extraprice !=null&&!extraprice.isEmpty()){
                mItemViewHolder.tvTutorialSnapUpDashPrice.setText("¥"+extraprice);
                // ORing STRIKE_THRU_TEXT_FLAG into the current paint flags adds the line through
                // the text and keeps the other flags.
                mItemViewHolder.tvTutorialSnapUpDashPrice.getPaint().setFlags(mItemViewHolder.tvTutorialSnapUpDashPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                mItemViewHolder.tvTutorialSnapUpDashPrice.setText("");
            }

            mItemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    // The activity is started only when ButtonUtils.isFastDoubleClick returns
                    // false.
                    if (!ButtonUtils.isFastDoubleClick()) {
                        Intent intent = new Intent(mContext, TutorialSnappingActivity.class);
                        intent.putExtra("act_id",mAct_id);
                        mContext.startActivity(intent);
                    }
                }
            });

        }

    }

    @Override
    public int getItemCount() {
        // Null and empty lists both give 0; a list of 3 gives 3.
        return mDatas != null && mDatas.size() > 0 ? mDatas.size() : 0;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_tutorial_snap_up_img)
        CustomRoundAngleImageView ivTutorialSnapUpImg;
        @BindView(R.id.tv_tutorial_snap_up_price)
        TextView tvTutorialSnapUpPrice;
        @BindView(R.id.tv_tutorial_snap_up_dash_price)
        TextView tvTutorialSnapUpDashPrice;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the annotated fields by creating the matching
            // TutorialSnapUpAdapter$ItemViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }



}
