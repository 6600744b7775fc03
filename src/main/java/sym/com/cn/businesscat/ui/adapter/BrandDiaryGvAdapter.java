/*
 * Feeds an adapter-backed grid with one image cell per URL in the given list. Each URL is loaded
 * through Glide with a cross-fade into a rounded image, and the same placeholder shows while
 * loading and on error. The constructor's type picks the cell layout for every cell, and the count
 * is the list size.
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

public class BrandDiaryGvAdapter extends BaseAdapter {
    private List<String> imgurl;
    private Context mContext;
    private View view;
    private int imgNum;

    public BrandDiaryGvAdapter(Context context, List<String> imgstr, int type) {
        this.mContext = context;
        this.imgurl = imgstr;
        this.imgNum = type;
    }

    @Override
    public int getCount() {
        return imgurl.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not the URL at that position, so getItem(2) is 2.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        // A type of 1 selects the single-image cell layout; any other value, such as 0 or 2,
        // selects the regular grid cell.
        if (imgNum == 1) {
            // The view field is overwritten on each call, so it only ever holds the last cell
            // built.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_show_gv_new_one_img, null);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_show_gv_img, null);
        }
        //图片
        ImageView image_url = (ImageView) view.findViewById(R.id.item_gv_img);

        RequestOptions options = new RequestOptions();
        options.placeholder(new GlidePlaceholder().getPlaceholder())
                .error(new GlidePlaceholder().getPlaceholder())
                .transform(new GlideRoundTransform(mContext, 3));
        // A failure to start the load is printed and swallowed, and the cell is returned either
        // way.
        try {
            Glide.with(mContext)
                    .load(imgurl.get(i))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .apply(options)
                    .into(image_url);
        }catch (Exception e){
            e.printStackTrace();
        }

        return view;
    }
}
