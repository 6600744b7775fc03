/*
 * Fills a grid of selectable type cells from a string array, giving each cell the select or
 * unselect background according to a map of flags keyed by position. The caller owns that map and
 * the adapter reads it by reference. Each cell is inflated once and then reused through a holder
 * stored in the view tag, so getView only resets the label and the background.
 */
package sym.com.cn.businesscat.b.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.Map;

import sym.com.cn.businesscat.R;

public class BrandTpyeGridAdapter extends BaseAdapter {

    private String[] allTypeArr;
    private Context mContext;
    /**
     * Keyed by position and consulted on every getView, so the caller's changes show on the next
     * redraw.
     */
    private Map<Integer, Boolean> isCheck;

    public BrandTpyeGridAdapter(Context context, String[] allTypeArr, Map<Integer, Boolean> isCheck) {
        this.mContext = context;
        this.allTypeArr = allTypeArr;
        this.isCheck = isCheck;
    }

    @Override
    public int getCount() {
        return allTypeArr.length;
    }

    @Override
    public Object getItem(int position) {
        return allTypeArr[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        View view = convertView;
        // With no recycled cell, a new one is inflated and its holder is saved in the tag; with a
        // recycled cell, the saved holder is read back.
        if (view == null) {
            mViewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_brand_type, parent, false);
            mViewHolder.tvType = (TextView) view.findViewById(R.id.tv_type_text);
            view.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) view.getTag();
        }
        mViewHolder.tvType.setText(allTypeArr[position]);

        // Every shown position needs an entry, since unboxing a null from a missing key throws
        // NullPointerException. Setting a background on both branches stops a reused cell from
        // keeping the previous position's state.
        if (isCheck.get(position)) {
            mViewHolder.tvType.setBackgroundResource(R.drawable.shape_jmxx_rb_select);
        } else {
            mViewHolder.tvType.setBackgroundResource(R.drawable.shape_jmxx_rb_unselect);
        }
        return view;
    }

    private class ViewHolder {
        private TextView tvType;
    }

}
