/*
 * Backs a grid of picked image paths with a trailing add cell, capped at a limit that defaults to
 * 5. getCount sizes the grid from the caller's path list. getView then decides, position by
 * position, whether a cell shows a thumbnail with a delete button or the add button. The adapter
 * never edits the list itself. Taps on the add and delete buttons go out through
 * OnSelectPicCallBack, so changes to the list come from the holder of the callback, who then
 * refreshes the grid.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.utils.ButtonUtils;

/**
 * 选择图片 九宫格适配器
 */
public class SelectPicGridAdapter extends BaseAdapter {
    /**
     * 最多可选择的图片数量
     */
    private int CAN_SELECT_MAX_NUM = 5;
    private Context mContext;
    /**
     * 保存所有选中的图片路径,初始为空，当有图片加入时，此处会加入路径
     */
    private ArrayList<String> allSelectedPicture = new ArrayList<>();
    private OnSelectPicCallBack mOnSelectPicCallBack;

    /**
     * Keeps a reference to the caller's list rather than a copy, so pictures the caller adds or
     * removes show up once the grid is refreshed.
     */
    public SelectPicGridAdapter(Context context, ArrayList<String> allSelectedPicture) {
        mContext = context;
        this.allSelectedPicture = allSelectedPicture;
    }

    /**
     * Only getCount reads the new limit, so it takes effect at the next refresh; nothing is
     * redrawn here.
     */
    public void setCAN_SELECT_MAX_NUM(int CAN_SELECT_MAX_NUM) {
        this.CAN_SELECT_MAX_NUM = CAN_SELECT_MAX_NUM;
    }

    /**
     * 注册回调
     */
    public void setOnSelectPicCallBack(OnSelectPicCallBack mOnSelectPicCallBack) {
        // May stay null; both click handlers check for null and then ignore the tap.
        this.mOnSelectPicCallBack = mOnSelectPicCallBack;
    }

    @Override
    public int getCount() {
        //当图片数量 小于规定数量时，在现有图片+ 添加按钮（所以+1）
        //当图片数量 等于规定数量时，不显示添加按钮（所以返回规定数量即可）
        if (allSelectedPicture.size() < CAN_SELECT_MAX_NUM) {
            // With a limit of 5 and 3 pictures this returns 4, and position 3 (equal to the list
            // size) becomes the add cell.
            return allSelectedPicture.size() + 1;
        } else {
            // At or above the limit no shown position equals the list size, so getView never draws
            // the add cell; 5 pictures give cells 0 to 4, all thumbnails.
            return CAN_SELECT_MAX_NUM;
        }
    }

    @Override
    public Object getItem(int position) {
        return allSelectedPicture.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // The first use inflates the row and caches its three image views in a holder; recycled
        // rows read that holder back from the view tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_grid_commodity_evaluate, parent, false);
            viewHolder.addIcon = convertView.findViewById(R.id.iv_add_item_grid_commodity_evaluate);
            viewHolder.ivThumb = convertView.findViewById(R.id.iv_thumb_item_grid_commodity_evaluate);
            viewHolder.ivDelete = convertView.findViewById(R.id.iv_delete_item_grid_commodity_evaluate);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        //位置等于已选图片数量时，该item为添加按钮
        if (position == allSelectedPicture.size()) {
            // All three visibilities are set on every bind because a recycled row may last have
            // shown the other kind of cell.
            viewHolder.ivThumb.setVisibility(View.GONE);
            viewHolder.ivDelete.setVisibility(View.GONE);
            viewHolder.addIcon.setVisibility(View.VISIBLE);
            //点击添加按钮，回调通知
            viewHolder.addIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    // The tap is acted on only when ButtonUtils.isFastDoubleClick returns false
                    // for this view id.
                    if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                        if (mOnSelectPicCallBack != null) {
                            mOnSelectPicCallBack.onAddIconClick();
                        }
                    }
                }
            });
        } else {//不是添加按钮时，显示缩略图
            viewHolder.ivThumb.setVisibility(View.VISIBLE);
            viewHolder.ivDelete.setVisibility(View.VISIBLE);
            viewHolder.addIcon.setVisibility(View.GONE);
            //用gilde框架加载图片
            try {
                RequestOptions options = new RequestOptions().dontAnimate().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                Glide.with(mContext).load("file://" + allSelectedPicture.get(position)) // 本地文件url(file://) ，内容提供者url(content://)，或drawable资源Id
                        .apply(options)
                        .into(viewHolder.ivThumb);
            } catch (Exception e) {
                e.printStackTrace();
            }
            //点击删除按钮，回调所点图片的位置
            viewHolder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                        if (mOnSelectPicCallBack != null) {
                            mOnSelectPicCallBack.onDeleteIconClick(view, position);
                        }
                    }
                }
            });
        }
        return convertView;
    }

    /**
     * The delete callback passes the tapped cell's position, which equals the picture's index in
     * the shared list.
     */
    interface OnSelectPicCallBack {
        /**
         * 添加图标点击后执行的回调
         */
        void onAddIconClick();

        /**
         * 删除按钮点击后执行回调
         */
        void onDeleteIconClick(View view, int position);
    }

    class ViewHolder {
        private ImageView ivThumb;
        private ImageView ivDelete;
        private ImageView addIcon;


    }
}
