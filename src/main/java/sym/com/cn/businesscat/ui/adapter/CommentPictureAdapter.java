/*
 * Shows the pictures chosen for a comment in a RecyclerView. A placeholder entry becomes an add
 * button, and every other entry becomes a rounded thumbnail with a delete button. Taps are only
 * forwarded to the OnItemClickHandlerListener, so changing the list and refreshing the adapter is
 * left to the host. The list is kept by reference, so edits to it appear after the host notifies
 * the adapter.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.PictureDataSourceBean;
import sym.com.cn.businesscat.utils.GlideRoundedCornersTransformation;

public class CommentPictureAdapter extends RecyclerView.Adapter<CommentPictureAdapter.ViewHolder> {
    private Context mContext;
    private List<PictureDataSourceBean> pictureDataSourceBeanList;
    /**
     * Both click handlers call this without a null check, so it must be non-null.
     */
    private OnItemClickHandlerListener onItemClickHandlerListener;

    public CommentPictureAdapter(Context mContext, List<PictureDataSourceBean> pictureDataSourceBeanList, OnItemClickHandlerListener onItemClickHandlerListener) {
        this.mContext = mContext;
        this.pictureDataSourceBeanList = pictureDataSourceBeanList;
        this.onItemClickHandlerListener = onItemClickHandlerListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_grid_commodity_evaluate, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The separator line shows only from position 4 onward, which is the fifth item. It is
        // reset to hidden first because holders are recycled.
        holder.mViewLine.setVisibility(View.GONE);
        if (position > 3) {
            holder.mViewLine.setVisibility(View.VISIBLE);
        }
        PictureDataSourceBean pictureDataSourceBean = pictureDataSourceBeanList.get(position);

        // These are the defaults for a real picture; the placeholder branch flips them.
        holder.addIcon.setVisibility(View.GONE);
        holder.ivDelete.setVisibility(View.VISIBLE);
        // Cancels any pending load and clears the old image of a recycled holder. Otherwise an
        // earlier picture could flash in before the new one loads, or stay on a placeholder item.
        Glide.with(mContext).clear(holder.ivThumb);
        holder.ivThumb.setImageDrawable(null);
        if (pictureDataSourceBean.isPlaceholder()) {
            holder.addIcon.setVisibility(View.VISIBLE);
            holder.ivDelete.setVisibility(View.GONE);
        } else {
            Glide.with(mContext)
                    .load(pictureDataSourceBean.getPath())
                    .apply(new RequestOptions()
                            .transforms(new CenterCrop(), new GlideRoundedCornersTransformation(12, 0))
                            .placeholder(mContext.getResources().getDrawable(R.drawable.placeholder_color)))
                    .into(holder.ivThumb);
        }

        // Both buttons get listeners on each bind, but only the visible one can be tapped. The
        // delete listener captures this bind's bean, so it reports the entry shown now.
        holder.addIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickHandlerListener.onAddPicture();
            }
        });

        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickHandlerListener.deleteCurrPicture(pictureDataSourceBean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return pictureDataSourceBeanList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivThumb;
        private ImageView ivDelete;
        private ImageView addIcon;
        private View mViewLine;

        public ViewHolder(View itemView) {
            super(itemView);
            mViewLine = itemView.findViewById(R.id.mViewLine);
            // Hidden at creation; onBindViewHolder sets it again for each position.
            mViewLine.setVisibility(View.GONE);
            addIcon = (ImageView) itemView.findViewById(R.id.iv_add_item_grid_commodity_evaluate);
            ivThumb = (ImageView) itemView.findViewById(R.id.iv_thumb_item_grid_commodity_evaluate);
            ivDelete = (ImageView) itemView.findViewById(R.id.iv_delete_item_grid_commodity_evaluate);
        }
    }

    /**
     * 添加图片，以及删除图片事件处理类
     */
    public interface OnItemClickHandlerListener {
        void onAddPicture();

        void deleteCurrPicture(PictureDataSourceBean pictureDataSourceBean);
    }
}
