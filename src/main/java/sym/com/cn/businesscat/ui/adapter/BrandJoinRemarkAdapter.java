/*
 * Shows one image per URL in the list, loading each with Glide using a cross-fade, one placeholder
 * for both loading and failure, and a rounded-corner transform. Every row uses the same layout and
 * a single image view. The item count follows the list size, and a null list gives zero rows.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.customview.GlideRoundTransform;
import sym.com.cn.businesscat.utils.GlidePlaceholder;

public class BrandJoinRemarkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<String> imgDatas;
    private Context mContext;

    public BrandJoinRemarkAdapter(Context context, List<String> datas) {
        mContext = context;
        imgDatas = datas;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_brand_join_remark, parent, false);
        return new ItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        // The URL is passed to Glide unchanged, and the request options are rebuilt on every bind.
        String url = imgDatas.get(position);
        RequestOptions options = new RequestOptions()
                .placeholder(new GlidePlaceholder().getPlaceholder())
                .error(new GlidePlaceholder().getPlaceholder()).transform(new GlideRoundTransform(mContext, 3));

        // Any exception thrown while starting the load is printed and swallowed, so one bad row
        // does not stop the list from binding.
        try {
            Glide.with(mContext).load(url).transition(DrawableTransitionOptions.withCrossFade()).apply(options).into(viewHolder.ivThumb);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder never reads from it.
        return imgDatas != null ? imgDatas.size() : 0;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivThumb;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ivThumb = (ImageView) itemView.findViewById(R.id.iv_brand_join_remark);

        }
    }
}
