/*
 * Feeds a GridView with a diary's image URLs and loads each one with rounded corners. imgNum is
 * passed apart from the list and is the diary's total image count. It picks a single-image layout
 * when it is 1, and it sets the "+N" overlay on the third cell when there are more than three
 * images.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.customview.GlideRoundTransform;
import sym.com.cn.businesscat.utils.GlideApp;
import sym.com.cn.businesscat.utils.GlidePlaceholder;

/**
 * 日志图片GirdView适配器
 */
public class HomeFragDiaryImgGVAdapter extends BaseAdapter {
    private Context mContext = null;
    private List<String> imgurl = null;
    /**
     * Holds the view most recently built by getView; each call inflates a new one.
     */
    private View view;
    /**
     * The diary's total image count, which may be larger than the number of URLs in the list.
     */
    private int imgNum;
    private RequestOptions myOptions;

    public HomeFragDiaryImgGVAdapter(Context context, List<String> imgurl, int imgNum) {
        super();
        this.mContext = context;
        this.imgurl = imgurl;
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
        // The layout depends on imgNum rather than the list size, so one image gets its own
        // layout.
        if (imgNum == 1) {
            view = LayoutInflater.from(mContext).inflate(
                    R.layout.item_show_gv_img_one, null);
        }else {
            view = LayoutInflater.from(mContext).inflate(
                    R.layout.item_show_gv_img, null);
        }
        ImageView item_img = (ImageView) view.findViewById(R.id.item_gv_img);

        // Every cell uses the same placeholder for loading and error and the same corner
        // transform.
        GlideApp.with(mContext).load(imgurl.get(position))
                .placeholder(new GlidePlaceholder().getPlaceholder()).error(new GlidePlaceholder().getPlaceholder())
                .transform(new GlideRoundTransform(mContext, 2))
                .into(item_img);
        TextView tv = (TextView) view.findViewById(R.id.tv_home_diary_img_num);

        // 如果是日志图片时，要在第三项显示日志的图片数
        if (position == 2){
            // Only the third cell touches the counter. For example, imgNum 7 shows "+4", while
            // imgNum 3 or less hides it.
            if (imgNum>3){
                tv.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tv, View.VISIBLE);
                tv.setText("+" + (imgNum - 3));
            }else{
                tv.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(tv, View.GONE);
            }
        }
        return view;
    }
}
