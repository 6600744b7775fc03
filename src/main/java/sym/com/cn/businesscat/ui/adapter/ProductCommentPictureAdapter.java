/*
 * BaseAdapter for comment pictures. Every cell uses one of two image-and-container pairs, chosen
 * by the total number of images rather than by position. With more than two images, each cell
 * shows mImgViewThreePicture inside mRela284. Otherwise each cell shows mImgViewTwoPicture inside
 * mRela432. Cells are recycled through the view tag that holds a ViewHolder.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.ImagePictureBean;
import sym.com.cn.businesscat.customview.CustomRoundAngleImageView;
import sym.com.cn.businesscat.utils.GlideRoundedCornersTransformation;

public class ProductCommentPictureAdapter extends BaseAdapter {

    private List<ImagePictureBean> mImagePictureBeanList;
    private Context mContext;

    public ProductCommentPictureAdapter(Context context, List<ImagePictureBean> datas) {
        mContext = context;
        mImagePictureBeanList = datas;
    }

    @Override
    public int getCount() {
        // One cell per image, so the cell count equals the list size.
        return mImagePictureBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return mImagePictureBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        // A new cell is inflated and tagged with its holder only when there is no view to reuse; a
        // reused view gets its holder back from the tag.
        if(convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_comment_picture, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        //先隐藏控件
        viewHolder.mRela284.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(viewHolder.mRela284, View.GONE);
        viewHolder.mRela432.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(viewHolder.mRela432, View.GONE);
        //加载图片
        ImagePictureBean imagePictureBean = mImagePictureBeanList.get(position);
        // Placeholder and error share one drawable, and the rounded-corner transformation is
        // applied to every loaded image.
        Glide.with(mContext).load(imagePictureBean.getImagePath())
                .apply(new RequestOptions()
                        .transform(new GlideRoundedCornersTransformation(20, 0))
                        .placeholder(R.drawable.placeholder_1_1)
                        .error(R.drawable.placeholder_1_1))
                .into(mImagePictureBeanList.size() > 2 ? viewHolder.mImgViewThreePicture : viewHolder.mImgViewTwoPicture);
        if(mImagePictureBeanList.size() > 2 ){
            viewHolder.mRela284.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(viewHolder.mRela284, View.VISIBLE);
        }else {
            viewHolder.mRela432.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(viewHolder.mRela432, View.VISIBLE);
        }
        return convertView;
    }

    /**
     * Holds the four views looked up once per inflated cell.
     */
    public class ViewHolder {
        private CustomRoundAngleImageView mImgViewTwoPicture;
        private CustomRoundAngleImageView mImgViewThreePicture;
        private RelativeLayout mRela284;
        private RelativeLayout mRela432;

        public ViewHolder(View layout) {
            mImgViewTwoPicture = (CustomRoundAngleImageView) layout.findViewById(R.id.mImgViewTwoPicture);
            mImgViewThreePicture = (CustomRoundAngleImageView) layout.findViewById(R.id.mImgViewThreePicture);
            mRela284 = (RelativeLayout) layout.findViewById(R.id.mRela284);
            mRela432 = (RelativeLayout) layout.findViewById(R.id.mRela432);
        }
    }
}
