/*
 * Supplies image cells for a grid from a list of URLs, with a cell layout chosen by the number
 * given to the constructor: 1 picks item_show_gv_img_one and any other value picks
 * item_show_gv_img. Each cell loads its URL through Glide with a placeholder and error image, a
 * cross-fade, and GlideRoundTransform with 3 as its argument.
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

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.customview.GlideRoundTransform;
import sym.com.cn.businesscat.utils.GlidePlaceholder;

/**
 * item 图片
 */

public class CustomeGridViewAdapter extends BaseAdapter {


    private Context mContext = null;
    private List<String> imgurl = null;
    private RequestOptions myOptions;
    private View view;
    /**
     * Only compared with 1 in getView, so, for example, 4 and 0 both use the multi-image layout.
     */
    private int imgNum;

    public CustomeGridViewAdapter(Context context, List<String> imgurl, int i) {
        this.mContext = context;
        this.imgurl = imgurl;
        this.imgNum = i;
    }

    @Override
    public int getCount() {
        // The URL list must not be null, since its size is read directly.
        return imgurl.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the URL at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {



        // The layout choice is the same for every cell, since it depends only on imgNum and not on
        // position.
        if(imgNum == 1){
             view = LayoutInflater.from(mContext).inflate(R.layout.item_show_gv_img_one, null);
        }else{
             view = LayoutInflater.from(mContext).inflate(R.layout.item_show_gv_img, null);
        }
        ImageView itemImage = (ImageView)view.findViewById(R.id.item_gv_img);
        // The options are rebuilt for each cell, with the same placeholder used for loading and
        // for errors.
        myOptions = new RequestOptions()
                .placeholder(new GlidePlaceholder().getPlaceholder())
                .error(new GlidePlaceholder().getPlaceholder())
                .transform( new GlideRoundTransform(mContext,3) );
        // If starting the load throws, the exception is printed and the cell is still returned
        // with whatever its layout shows.
        try {
            Glide.with(mContext)
                    .load(imgurl.get(position))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .apply(myOptions)
                    .into(itemImage);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }
}
