/*
 * Fills a grid with one rounded image per URL, loaded by Glide with the same placeholder for
 * loading and for failure. Each getView call inflates a fresh cell and attaches a click listener
 * that passes the cell's position to the callback set through setOnItemClickCallBack, if one is
 * set.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.customview.GlideRoundTransform;
import sym.com.cn.businesscat.utils.GlidePlaceholder;

public class PhotoAlbumGridViewAdapter extends BaseAdapter {

    private Context mContext;
    private RequestOptions myOptions;
    private View view;
    private List<String> imgurl;
    private OnItemClickCallBack mOnItemClickCallBack;

    public PhotoAlbumGridViewAdapter(Context context, List<String> imgUrls) {
        this.mContext = context;
        this.imgurl = imgUrls;
    }

    @Override
    public int getCount() {
        // One cell per URL in the list.
        return imgurl.size();
    }

    /**
     * Returns the position itself, not the URL.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setOnItemClickCallBack(OnItemClickCallBack onItemClickCallBack) {
        this.mOnItemClickCallBack = onItemClickCallBack;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is not reused: every call inflates a new cell with no parent, and the view
        // field holds only the latest one.
        view = LayoutInflater.from(mContext).inflate(R.layout.item_photo_album_gv_img, null);
        ImageView ivNeedPic = view.findViewById(R.id.item_gv_img);
        // Options are rebuilt for each cell, with the same placeholder drawable for loading and
        // error and corner rounding of 3 through GlideRoundTransform.
        myOptions = new RequestOptions()
                .placeholder(new GlidePlaceholder().getPlaceholder()) //设置占位符
                .error(new GlidePlaceholder().getPlaceholder())//设置错误图片
                .transform(new GlideRoundTransform(mContext, 3));
        // An exception while starting the load is only printed, and the cell is still returned
        // with its click listener.
        try {
            Glide.with(mContext)
                    .load(imgurl.get(position))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .apply(myOptions)
                    .into(ivNeedPic);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ivNeedPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Without a callback, clicks do nothing.
                if (mOnItemClickCallBack != null) {
                    mOnItemClickCallBack.onItemClick(v, position);
                }
            }
        });

        return view;
    }

    public interface OnItemClickCallBack {
        void onItemClick(View view, int position);
    }
}
