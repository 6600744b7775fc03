/*
 * Shows a list of image URL strings in a RecyclerView, one rounded image per entry, and reports
 * taps to an optional callback. onCreateViewHolder inflates the item layout, the ViewHolder fills
 * its ImageView through ButterKnife, and onBindViewHolder loads the entry at that position with
 * Glide and sets a click listener that passes the view and position on. The constructor keeps the
 * caller's list itself, so getItemCount follows that list's size.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.customview.GlideRoundTransform;
import sym.com.cn.businesscat.utils.GlideApp;

public class DynamicImagesAdapter extends RecyclerView.Adapter<DynamicImagesAdapter.ViewHolder> {

    private Context mContext;
    private List<String> imageList;
    private OnItemClickCallBack mOnItemClickCallBack;
    public DynamicImagesAdapter(Context mContext, List<String> imageList) {
        this.mContext = mContext;
        this.imageList = imageList;
    }

    public void setOnItemClickCallBack(OnItemClickCallBack mOnItemClickCallBack) {
        this.mOnItemClickCallBack = mOnItemClickCallBack;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_dynamic_images, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        try {
            // Exceptions from starting the load are caught and printed, so the click listener
            // below is still set for this row.
            GlideApp.with(mContext).load(imageList.get(position)).transform(new GlideRoundTransform(mContext, 6)).into(holder.iv_dynamic_images);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each bind replaces the listener with one that captures this bind's position.
        holder.iv_dynamic_images.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // Taps are ignored until setOnItemClickCallBack has supplied a callback.
                if (mOnItemClickCallBack != null) {
                    mOnItemClickCallBack.onItemClick(view, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return imageList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_dynamic_images)
        ImageView iv_dynamic_images;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickCallBack {
        void onItemClick(View view, int position);
    }
}
