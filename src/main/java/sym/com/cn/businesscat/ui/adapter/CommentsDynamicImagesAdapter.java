/*
 * Shows a list of image URLs, each loaded with Glide into a rounded-corner ImageView. A tap on an
 * image reports its position to an optional callback. The URL list is held by reference, and
 * getItemCount reads its size directly, so the list must not be null. There is no footer, so each
 * position maps straight to a list index. The holder's image field is injected by ButterKnife when
 * the holder is created.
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

public class CommentsDynamicImagesAdapter extends RecyclerView.Adapter<CommentsDynamicImagesAdapter.ViewHolder> {

    private OnItemClickCallBack mOnItemClickCallBack;
    private Context mContext;
    private List<String> imageList;

    public CommentsDynamicImagesAdapter(Context context, List<String> imageList) {
        this.mContext = context;
        this.imageList = imageList;
    }
    public void setOnItemClickCallBack(OnItemClickCallBack onItemClickCallBack) {
        this.mOnItemClickCallBack = onItemClickCallBack;
    }

    @NonNull
    @Override
    public CommentsDynamicImagesAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_comments_dynamic_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CommentsDynamicImagesAdapter.ViewHolder holder,
                                 final int position) {

        // An exception thrown while building the request is printed so the click listener below is
        // still attached; corners are rounded with radius 6.
        try{
            GlideApp.with(mContext)
                    .load(imageList.get(position))
                    .transform(new GlideRoundTransform(mContext, 6))
                    .into(holder.item_gv_img);
        }catch (Exception e){
            e.printStackTrace();
        }
        // A new listener replaces the old one on every bind, so a recycled holder reports its
        // current position; that position is fixed at bind time and becomes stale if the list
        // changes without a rebind.
        holder.item_gv_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Taps before a callback is registered are ignored.
                if(mOnItemClickCallBack!=null){
                    mOnItemClickCallBack.onItemClick(v,position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return imageList.size();
    }

    /**
     * Static so it holds no adapter reference; the field is package-visible so the binding class
     * can assign it.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_gv_img)
        ImageView item_gv_img;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
    public interface OnItemClickCallBack {
        void onItemClick(View view, int position);
    }
}
