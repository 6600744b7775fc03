/*
 * Shows courseware pictures as rounded thumbnails loaded from URL strings. A tap on a thumbnail
 * opens PictureGalleryAct with the full URL list and the tapped index, so the gallery can start on
 * that picture. The list passed to the constructor is used as is, both for binding and as the
 * gallery's data.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.customview.GlideRoundTransform;
import sym.com.cn.businesscat.ui.activity.PictureGalleryAct;
import sym.com.cn.businesscat.utils.ButtonUtils;
import sym.com.cn.businesscat.utils.ContextUtil;
import sym.com.cn.businesscat.utils.GlidePlaceholder;

public class CourseWarePictureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<String> mDatas;

    public CourseWarePictureAdapter(Context context, List<String> datas) {
        this.mContext = context;
        this.mDatas = datas;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_courseware_picture, parent, false);
        ItemViewHolder holder = new ItemViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final ItemViewHolder itemHolder = (ItemViewHolder) holder;
        final String imageUrl = mDatas.get(position);
        // A single drawable id serves as both the loading placeholder and the error image.
        int errorResId = new GlidePlaceholder().getPlaceholder();
        RequestOptions options = new RequestOptions()
                .placeholder(errorResId)
                .error(errorResId)
                .transform(new GlideRoundTransform(mContext, 3));

        // Skips the image load when the context is no longer usable, so the thumbnail keeps
        // whatever it showed before.
        if (ContextUtil.isContextExisted(mContext)) {
            try {
                Glide.with(mContext)
                        .load(imageUrl)
                        .apply(options)
                        .into(itemHolder.ivThumb);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        itemHolder.ivThumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Debounces by view id, so a quick double tap starts the gallery only once.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    Intent intentPictureGallery = new Intent(mContext, PictureGalleryAct.class);
                    intentPictureGallery.putExtra("position", position);
                    // The cast needs the list to be an ArrayList at runtime. Any other List type
                    // throws ClassCastException here, on the tap, and not when the adapter is
                    // built.
                    intentPictureGallery.putStringArrayListExtra("imgUrls", (ArrayList<String>) mDatas);
                    mContext.startActivity(intentPictureGallery);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        int count = 0;
        // With a null list the adapter reports zero items.
        if (mDatas != null) {
            count = mDatas.size();
        }
        return count;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivThumb;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            // The lookup is done once per holder and is reused on every rebind.
            ivThumb = itemView.findViewById(R.id.ivThumbCourseWare);
        }
    }
}
