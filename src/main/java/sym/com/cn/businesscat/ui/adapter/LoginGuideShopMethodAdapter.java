/*
 * Shows a single-choice list of shop-method entries, each with an image, a title, a subtitle and a
 * selected or unselected marker. The choice lives in each bean's select flag rather than in the
 * adapter. Tapping a row clears every flag, sets the tapped one and rebinds all rows. Callers read
 * the result back through getDatas.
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

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.LoginGuideBean;
import sym.com.cn.businesscat.customview.CircleImageView;
import sym.com.cn.businesscat.utils.GlideApp;
import sym.com.cn.businesscat.utils.GlidePlaceholder;
import sym.com.cn.businesscat.utils.MyTextViewUtils;

public class LoginGuideShopMethodAdapter extends RecyclerView.Adapter<LoginGuideShopMethodAdapter.Holder> {

    private Context mContext;
    private List<LoginGuideBean.DataBean.InfoBean> mData;

    /**
     * Returns the same list the adapter mutates, so its select flags show the current choice.
     */
    public List<LoginGuideBean.DataBean.InfoBean> getDatas() {
        return mData;
    }

    public LoginGuideShopMethodAdapter(Context context, List<LoginGuideBean.DataBean.InfoBean> data) {
        mContext = context;
        mData = data;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_shop_method, parent, false));
    }


    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position, @NonNull List<Object> payloads) {
        // The base implementation calls the two-argument overload, which is empty here, so all
        // binding happens in this method.
        super.onBindViewHolder(holder, position, payloads);
        LoginGuideBean.DataBean.InfoBean bean = mData.get(position);
        if (bean != null) {
            // An empty payload means a full bind of image and text. With a non-empty payload, only
            // the marker below is refreshed.
            if (payloads.isEmpty()) {
                //图片

                try {
                    GlideApp.with(mContext).load(bean.getUrl())
                            .placeholder(new GlidePlaceholder().getPlaceholder())
                            .error(new GlidePlaceholder().getPlaceholder())
                            .into(holder.civItemShopeMethodImg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //标题
                
                
                MyTextViewUtils.setCommonText(holder.tvItemShopeMethodTitle, bean.getTitle(),"");
                //副标题
                
                MyTextViewUtils.setCommonText(holder.tvItemShopeMethodSubtitle, bean.getDescribe(),"");
            }

            // The marker is updated on every bind, with or without a payload, so it always follows
            // the bean's flag.
            if (bean.isSelect()) {
                //被选中
                holder.ivItemShopeMethodSelect.setImageResource(R.drawable.shope_method_select);
            } else {
                //未被选中
                holder.ivItemShopeMethodSelect.setImageResource(R.drawable.shope_method_unselect);
            }

            //Item 点击事件

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                // Uses the position captured at bind time. notifyDataSetChanged rebinds every row
                // with an empty payload, so images and text reload along with the markers.
                @Override
                public void onClick(View view) {
                    //重置数组状态
                    for (LoginGuideBean.DataBean.InfoBean bean : mData) {
                        bean.setSelect(false);
                    }
                    //点击的Item 设置为选中状态
                    mData.get(position).setSelect(true);
                    //通知更新
                    notifyDataSetChanged();
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Left empty because the payload overload above does all the binding.
     */
    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {

    }

    /**
     * Looks up the image, marker and two text views once for each inflated row.
     */
    class Holder extends RecyclerView.ViewHolder {
        private CircleImageView civItemShopeMethodImg;
        private ImageView ivItemShopeMethodSelect;
        private TextView tvItemShopeMethodTitle;
        private TextView tvItemShopeMethodSubtitle;

        public Holder(@NonNull View itemView) {
            super(itemView);
            civItemShopeMethodImg = itemView.findViewById(R.id.civ_item_shope_method_img);
            ivItemShopeMethodSelect = itemView.findViewById(R.id.iv_item_shope_method_select);
            tvItemShopeMethodTitle = itemView.findViewById(R.id.tv_item_shope_method_title);
            tvItemShopeMethodSubtitle = itemView.findViewById(R.id.tv_item_shope_method_subtitle);
        }
    }
}
