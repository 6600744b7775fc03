/*
 * Fills a RecyclerView with home-page category shortcuts, each an image loaded through Glide plus
 * a title, from a list of navigation entries. Binding picks a GIF or static image request by the
 * URL's extension. A tap hands the entry's link type, link index, mid, title and H5 top color to
 * NavigationJumpHelper.performJump together with the fixed value "2".
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.DecodeFormat;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.HomeCategoryBean;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.GlideApp;
import sym.com.cn.businesscat.utils.MyTextViewUtils;
import sym.com.cn.businesscat.utils.NavigationJumpHelper;

public class HomeCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private FragmentActivity mActivity;
    private List<HomeCategoryBean.CategoryNavigateEntity> mDatas;

    public HomeCategoryAdapter(FragmentActivity activity, Context context, List<HomeCategoryBean.CategoryNavigateEntity> datas) {
        this.mActivity=activity;
        this.mContext = context;
        this.mDatas = datas;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_hot_industry_rv_home_frag_header, parent,false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever creates ItemViewHolder.
        final ItemViewHolder itemHolder= (ItemViewHolder) holder;
        final HomeCategoryBean.CategoryNavigateEntity categoryNavigateEntity = mDatas.get(position);
        // A null entry is left unbound, so a recycled row keeps its previous image, title and
        // listener.
        if(categoryNavigateEntity!=null){
            String img_android = categoryNavigateEntity.getImg_android();
            // A null image URL skips the GIF check and goes through the plain request, which
            // shows the placeholder in place of the row's previous image.
            try {
                // The extension test is case-insensitive, so ".gif" and ".GIF" both take the
                // animated path, while a URL with a query after the extension, such as x.gif?v=1,
                // takes the static path.
                if(img_android!=null && img_android.toUpperCase().endsWith(".GIF")){
                    // Asks Glide to decode the GIF frames as ARGB_8888 where possible.
                    GlideApp.with(mContext).asGif().placeholder(R.drawable.placeholder_1_1).error(R.drawable.placeholder_1_1).format(DecodeFormat.PREFER_ARGB_8888).load(img_android).into(itemHolder.ivThumb);

                }else {
                    GlideApp.with(mContext).load(img_android).placeholder(R.drawable.placeholder_1_1).error(R.drawable.placeholder_1_1).into(itemHolder.ivThumb);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            String titleStr = categoryNavigateEntity.getTitle();
            MyTextViewUtils.setCommonText(itemHolder.tv,titleStr,"");
            itemHolder.itemContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if(!ButtonUtils.isFastDoubleClick(v.getId())){
                        // Link fields are read at tap time from the entity captured at bind time,
                        // so the jump uses that entity even if the list has changed since.
                        int link_type = categoryNavigateEntity.getLink_type();
                        String link_index = categoryNavigateEntity.getLink_index();
                        int mid = categoryNavigateEntity.getMid();
                        NavigationJumpHelper.performJump(mActivity,link_type,link_index,mid,"2",titleStr,categoryNavigateEntity.getH5_top_color());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDatas!=null?mDatas.size():0;
    }

    /**
     * Holds the row's tap target, thumbnail and title, looked up once per inflated view.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        private View itemContainer;
        private ImageView ivThumb;
        private TextView tv;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            itemContainer = itemView.findViewById(R.id.container_item_hot_industry_home_frag_header);
            ivThumb = itemView.findViewById(R.id.iv_item_hot_industry_rv_home_frag_header);
            tv=itemView.findViewById(R.id.tv_item_hot_industry_rv_home_frag_header);
        }
    }
}
