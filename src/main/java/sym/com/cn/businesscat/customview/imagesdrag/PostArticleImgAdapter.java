/*
 * Binds a list of image paths to grid cells, loading each path into the cell's ImageView with
 * Glide. The list is held by reference, so changes made to it elsewhere appear after the matching
 * notify call.
 */
package sym.com.cn.businesscat.customview.imagesdrag;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import sym.com.cn.businesscat.R;

/**
 * Shows the image paths (the last one is the "+" placeholder) of the drag-to-sort grid.
 */
public class PostArticleImgAdapter extends RecyclerView.Adapter<PostArticleImgAdapter.MyViewHolder> {

    private final Context mContext;
    private final List<String> mDatas;

    public PostArticleImgAdapter(Context context, List<String> datas) {
        mContext = context;
        mDatas = datas;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The cell is inflated with the parent for its layout params but not attached; the
        // RecyclerView attaches it itself.
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_publish_dynamic_img, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Glide clears any load still pending on a reused ImageView before starting this one.
        Glide.with(mContext).load(mDatas.get(position)).into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        // A null list shows no cells.
        return mDatas == null ? 0 : mDatas.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;

        MyViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.sdv);
        }
    }
}
