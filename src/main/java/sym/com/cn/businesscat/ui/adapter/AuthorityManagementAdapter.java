/*
 * Shows a flat list of brands, one row per bean with its logo and name, and reports row taps
 * through OnItemClickCallBack with the position and an empty type string. RecyclerView binds
 * through the payload-aware onBindViewHolder, so all binding sits there and the two-argument
 * override does nothing. There is a single view type and no footer; a divider line is hidden on
 * the first row so dividers appear only between rows.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.AuthorityManagementBean;
import sym.com.cn.businesscat.customview.CircleImageView;
import sym.com.cn.businesscat.utils.GlideApp;
import sym.com.cn.businesscat.utils.GlidePlaceholder;

/*
* 权限管理
* */
public class AuthorityManagementAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Held by reference; positions index it directly.
     */
    private List<AuthorityManagementBean.DataBean> mDatas;
    private OnItemClickCallBack mOnItemClickCallBack;


    public AuthorityManagementAdapter(Context context, List<AuthorityManagementBean.DataBean> datas) {
        mContext = context;
        mDatas = datas;
        mInflater = LayoutInflater.from(mContext);
    }

    public interface OnItemClickCallBack {
        /**
         * This adapter always passes an empty string as type.
         */
        void onItemClick(View view, int position,String type);
    }

    public void setOnItemClickCallBack(OnItemClickCallBack mOnItemClickCallBack) {
        this.mOnItemClickCallBack = mOnItemClickCallBack;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_authority_management, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position, List<Object> payloads) {
        // Payloads are ignored, so every notification rebinds the whole row.
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        final AuthorityManagementBean.DataBean dataBean = mDatas.get(position);
        if (dataBean != null) {
            String logo = dataBean.getLogo();
            try {
                // Glide image requests are wrapped so any exception thrown is only printed and the
                // name and listener are still bound.
                GlideApp.with(mContext).load(logo)
                        .placeholder(new GlidePlaceholder().getPlaceholder())
                        .error(new GlidePlaceholder().getPlaceholder())
                        .into(itemViewHolder.img);
            } catch (Exception e) {
                e.printStackTrace();
            }

            String brand_name = dataBean.getBrand_name();
            // An empty string is set explicitly so a recycled row does not keep the previous brand
            // name.
            if (brand_name != null && !brand_name.isEmpty()) {
                itemViewHolder.brandName.setText(brand_name);
            } else {
                itemViewHolder.brandName.setText("");
            }
            // The click is attached to the row's RelativeLayout, and the callback is looked up at
            // tap time, so a callback set after binding still receives taps.
            itemViewHolder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    if (mOnItemClickCallBack != null) {
                        mOnItemClickCallBack.onItemClick(view, position,"");
                    }
                }
            });
            // Example with three rows: the divider is hidden on row 0 and shown on rows 1 and 2;
            // both branches set it so recycled rows get the right state.
            if (position == 0) {
                itemViewHolder.line.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(itemViewHolder.line, View.GONE);
            } else {
                itemViewHolder.line.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(itemViewHolder.line, View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives 0 rows; otherwise the row count is the list size.
        int i = 0;
        if (mDatas != null && mDatas.size() > 0) {
            i = mDatas != null ? mDatas.size() : 0;
        }
        return i;
    }


    class ItemViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout item;
        private CircleImageView img;
        private TextView brandName;
        private View line;

        public ItemViewHolder(View itemView) {
            super(itemView);
            item = itemView.findViewById(R.id.rl_authority_item);
            img = itemView.findViewById(R.id.iv_authority_brand_img);
            brandName = itemView.findViewById(R.id.iv_authority_brand_name);
            line = itemView.findViewById(R.id.view_line_authority);
        }

    }

}
