/*
 * Shows the photo rows of one album entry in a RecyclerView, one row per image-URL list from
 * data.getImg(). Each row fills a GridView through a new PhotoAlbumGridViewAdapter and shows the
 * entry's publish time, a day count relative to joining and a label. Those three texts come from
 * the whole DataBean, so every row shows the same values. Tapping a photo starts
 * PictureGalleryDetailsActivityr with three indexes (this entry, the row, the photo) and the row's
 * parallel lists.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.PhotoAlbumBean;
import sym.com.cn.businesscat.ui.activity.PictureGalleryDetailsActivityr;

public class PhotoAlbumItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Index of this album entry in the outer list. It is set once in the constructor and sent
     * unchanged as the "firstPosition" extra for every tap.
     */
    private final int firstPosition;
    /**
     * 条目类型 楼层拼图 2 四张拼图 1
     */
    private final static int TYPE_ITEM1 = 1;
    private final static int TYPE_ITEM2 = 2;

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * The whole entry. getContent, getFresh_is_like and getFresh_did are read at the same row
     * index as img, so each must have an element for every index of img.
     */
    private PhotoAlbumBean.DataBean mDatas;
    /**
     * One list of image URLs per row. Its size is the row count, and the adapter position indexes
     * it directly.
     */
    private final List<List<String>> img;

    /**
     * 回调监听
     */
    private OnItemClickCallBack mOnItemClickCallBack;

    public void setOnItemClickCallBack(OnItemClickCallBack onItemClickCallBack) {
        mOnItemClickCallBack = onItemClickCallBack;
    }

    public PhotoAlbumItemAdapter(Context context, PhotoAlbumBean.DataBean data, int position) {
        this.mContext = context;
        this.mDatas = data;
        this.mInflater = LayoutInflater.from(mContext);
        this.img = data.getImg();
        firstPosition = position;
    }

    @Override
    public int getItemViewType(int position) {
        // A row with four or more URLs uses TYPE_ITEM1, any smaller row TYPE_ITEM2. For example, 4
        // URLs give 1 and 3 URLs give 2.
        if (img.get(position).size() > 3) {
            return TYPE_ITEM1;
        } else {
            return TYPE_ITEM2;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder viewHolder = null;
        // Both types are wrapped in ItemViewHolder1, so the type only decides which layout is
        // inflated. An unknown type returns null.
        switch (viewType) {
            case TYPE_ITEM1:
                view = mInflater.inflate(R.layout.item_photo_album_1, parent, false);
                viewHolder = new ItemViewHolder1(view);
                break;
            case TYPE_ITEM2:
                view = mInflater.inflate(R.layout.item_photo_album_2, parent, false);
                viewHolder = new ItemViewHolder1(view);
                break;
            default:
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Both branches call the same bind, so binding does not depend on the type.
        int type = getItemViewType(position);
        switch (type) {
            case TYPE_ITEM1:
                bind(holder, position);
                break;
            case TYPE_ITEM2:
                bind(holder, position);
                break;
            default:

        }
    }

    /**
     * Fills the grid and the three header texts for the row at secondPosition. A new grid adapter
     * and click callback are built on each bind, which replaces the ones from the holder's
     * previous row.
     */
    private void bind(@NonNull RecyclerView.ViewHolder holder, final int secondPosition) {

        ItemViewHolder1 holder1 = (ItemViewHolder1) holder;
        // A null URL list hides the grid, and the header texts below are still set.
        final List<String> imgUrls = img.get(secondPosition);
        if (imgUrls != null) {
            final PhotoAlbumGridViewAdapter adapter = new PhotoAlbumGridViewAdapter(mContext, imgUrls);
            holder1.mGv.setAdapter(adapter);
            // The parallel lists are read here at bind time and captured for the click below. A
            // tap then sends the lists as they were at the last bind.
            final List<String> contentList = mDatas.getContent().get(secondPosition);
            final List<String> new_is_like = mDatas.getFresh_is_like().get(secondPosition);
            final List<String> newdid = mDatas.getFresh_did().get(secondPosition);
            // These locals are final so the anonymous callback can capture them.
            final String pub_uid = this.mDatas.getPub_uid();
            final String brand_name = this.mDatas.getBrand_name();
            final String nickname = this.mDatas.getNickname();
            adapter.setOnItemClickCallBack(new PhotoAlbumGridViewAdapter.OnItemClickCallBack() {
                @Override
                public void onItemClick(View view, int position) {
                    // The activity receives all indexes and lists as extras, not the bean itself.
                    Intent intent = new Intent(mContext, PictureGalleryDetailsActivityr.class);
                    // "secondPosition" carries the row index, "position" the tapped photo's index in the row.
                    intent.putExtra("firstPosition", firstPosition);
                    intent.putExtra("secondPosition", secondPosition);
                    intent.putExtra("position", position);
                    intent.putExtra("pub_uid", pub_uid);
                    intent.putExtra("brand_name", brand_name);
                    intent.putExtra("nickname", nickname);
                    // putStringArrayListExtra takes an ArrayList, so each list from the bean must
                    // really be an ArrayList or this cast throws when the photo is tapped.
                    intent.putStringArrayListExtra("imgUrls", (ArrayList<String>) imgUrls);
                    intent.putStringArrayListExtra("contentList", (ArrayList<String>) contentList);
                    intent.putStringArrayListExtra("newdid", (ArrayList<String>) newdid);
                    intent.putStringArrayListExtra("new_is_like", (ArrayList<String>) new_is_like);
                    mContext.startActivity(intent);
                }
            });
        } else {
            holder1.mGv.setVisibility(View.GONE);
        }


        String publish_time = mDatas.getPublish_time();
        // A null time sets an empty text, so a recycled holder doesn't keep the old time.
        if (publish_time != null) {
            holder1.mDiary.setText(publish_time);
        } else {
            holder1.mDiary.setText("");
        }
        //加盟前或加盟后第__天

        int datenum = mDatas.getDatenum();
        String around = mDatas.getAround();
        // A datenum of 0 clears the text. Otherwise around "1" gives, say for 5, "加盟后第5天", and
        // around "0" gives "加盟前5天".
        if (datenum != 0) {

            if (around != null && !around.isEmpty()) {
                if ("1".equals(around)) {
                    holder1.mDay.setText("加盟后第" + datenum + "天");
                } else if ("0".equals(around)) {
                    holder1.mDay.setText("加盟前" + datenum + "天");
                }
            }
        } else {
            holder1.mDay.setText("");
        }


        //标签类型
        String label = mDatas.getLabel();
        // Label codes map to fixed texts. A null label clears the text, and a code not listed
        // leaves the text unchanged.
        if (label != null) {
            switch (label) {
                case "1":
                    holder1.mType.setText("选址");
                    break;
                case "2":
                    holder1.mType.setText("装修");
                    break;
                case "3":
                    holder1.mType.setText("培训");
                    break;
                case "4":
                    holder1.mType.setText("运营");
                    break;
                case "6":
                    holder1.mType.setText("探店");
                    break;
                case "7":
                    holder1.mType.setText("签约");
                    break;
                case "8":
                    holder1.mType.setText("注册");
                    break;
                default:
                    break;
            }
        } else {
            holder1.mType.setText("");
        }
    }

    @Override
    public int getItemCount() {
        // One row per image list.
        return img.size();
    }

    /**
     * Holder for both layouts. It looks up the same four view ids in whichever layout was
     * inflated.
     */
    class ItemViewHolder1 extends RecyclerView.ViewHolder {

        private TextView mDiary;
        private TextView mDay;
        private TextView mType;
        private GridView mGv;

        public ItemViewHolder1(View view) {
            super(view);
            this.mDiary = view.findViewById(R.id.tv_photo_album_item_time);
            this.mDay = view.findViewById(R.id.tv_photo_album_diary_number);
            this.mType = view.findViewById(R.id.tv_photo_album_diary_type);
            this.mGv = view.findViewById(R.id.gv_photo_album_diary_img);

        }
    }

    /**
     * 回调接口
     */
    public interface OnItemClickCallBack {

        void onItemClick(View view, int position);


    }

}
