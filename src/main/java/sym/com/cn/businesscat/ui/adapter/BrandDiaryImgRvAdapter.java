/*
 * Binds a RecyclerView of image cells, one per URL in the given list. Each URL is loaded by Glide
 * with a cross-fade into a rounded image, and the same placeholder shows while loading and on
 * error. Taps on an image go to a callback set through setOnItemClickCallBack, which receives the
 * tapped view and the position it was bound at.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.customview.GlideRoundTransform;
import sym.com.cn.businesscat.utils.GlidePlaceholder;

public class BrandDiaryImgRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<String> imgurl;
    private int imgNum;

    public BrandDiaryImgRvAdapter(Context context, List<String> imgurl, int type) {
        this.mContext = context;
        this.imgurl = imgurl;
        this.imgNum = type;
    }

    public interface OnItemClickCallBack {
        void onItemClick(View view, int pos);
    }

    private OnItemClickCallBack mOnItemClickCallBack;

    /**
     * May be set before or after binding, because the listener reads this field when the tap
     * happens; a null value means taps are ignored.
     */
    public void setOnItemClickCallBack(OnItemClickCallBack callBack) {
        this.mOnItemClickCallBack = callBack;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Created from the adapter's context with no parent, and the same layout is used whatever
        // the view type.
        View view = View.inflate(mContext, R.layout.item_diary_details_diary_img, null);
        return new GridViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        GridViewHolder grideHolder = (GridViewHolder) holder;

        RequestOptions options = new RequestOptions();
        options.placeholder(new GlidePlaceholder().getPlaceholder())
                .error(new GlidePlaceholder().getPlaceholder())
                .transform(new GlideRoundTransform(mContext, 3));

        // A failure to start the load is printed and swallowed, so the click listener below is
        // still attached.
        try {
            Glide.with(mContext)
                    .load(imgurl.get(position))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .apply(options)
                    .into(grideHolder.mIv);
        }catch (Exception e){
            e.printStackTrace();
        }
        // A new listener replaces the old one on each bind and captures the position of this bind
        // call.
        grideHolder.mIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The GrowingIO agent is told of the click before the null check, so it records
                // taps even when no callback is set.
                VdsAgent.onClick(this, v);
                if (mOnItemClickCallBack!=null){
                    mOnItemClickCallBack.onItemClick(v,position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return imgurl.size();
    }

    public class GridViewHolder extends RecyclerView.ViewHolder {
        private final ImageView mIv;

        public GridViewHolder(View itemView) {
            super(itemView);
            //图片
            mIv = (ImageView) itemView.findViewById(R.id.item_gv_img);
        }
    }
}
