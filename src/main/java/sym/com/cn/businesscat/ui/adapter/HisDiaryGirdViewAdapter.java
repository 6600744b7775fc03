/*
 * Feeds a grid of diary image URLs to an AdapterView, one ImageView cell per URL. getView inflates
 * a new cell on every call without using convertView. It picks the single-image layout when imgNum
 * is 1 and the grid-cell layout otherwise, then loads the URL with Glide using a placeholder, a
 * cross-fade and GlideRoundTransform with argument 3.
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
 *
 * @Description:日记详情  Adapter
 */

public class HisDiaryGirdViewAdapter extends BaseAdapter {

    private Context mContext = null;
    /**
     * Holds the most recently inflated cell; each getView call replaces it and returns it.
     */
    private View view = null;

    private List<String> imgurl = null;
    private RequestOptions myOptions;
    /**
     * Chooses the layout only; the number of cells comes from imgurl.size().
     */
    private int imgNum;//日记的图片个数

    public HisDiaryGirdViewAdapter(Context context, List<String> content, int imgNum) {
        this.mContext = context;
        imgurl = content;
        this.imgNum = imgNum;
    }

    @Override
    public int getCount() {
        return imgurl.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the URL at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

                if (imgNum==1){
                    view = LayoutInflater.from(mContext).inflate(R.layout.item_show_gv_img_one,null);
                }else {
                    view = LayoutInflater.from(mContext).inflate(R.layout.item_his_diary_gv_img, null);
                }
                ImageView imageView = (ImageView) view.findViewById(R.id.item_gv_img);
                myOptions = new RequestOptions().placeholder(new GlidePlaceholder().getPlaceholder()).error(new GlidePlaceholder().getPlaceholder())
                        .transform(new GlideRoundTransform(mContext, 3));
                // Glide errors, such as a destroyed Activity context, are printed, and the cell is
                // still returned without an image.
                try {
                    Glide.with(mContext).load(imgurl.get(position)).transition(DrawableTransitionOptions.withCrossFade()).apply(myOptions).into(imageView);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }



        return view;
    }


}
