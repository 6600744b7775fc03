/*
 * Fills a grid of selectable text cells from a string array, giving each cell the select or
 * unselect background according to a map of flags keyed by position. The caller owns that map and
 * the adapter reads it by reference. Each cell is inflated once, then recycled through a holder
 * kept in the view tag, so getView only has to reset the text and the background.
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

public class AreaGridAdapter extends BaseAdapter {

    private String[] allAreaArr;
    private Context mContext;
    /**
     * Keyed by cell position and read on every getView; changes the caller makes appear once the
     * grid redraws.
     */
    private Map<Integer, Boolean> isCheck;

    public AreaGridAdapter(Context context, String[] allAreaArr, Map<Integer, Boolean> isCheck) {
        this.mContext = context;
        this.allAreaArr = allAreaArr;
        this.isCheck = isCheck;
    }

    @Override
    public int getCount() {
        return allAreaArr.length;
    }

    @Override
    public Object getItem(int position) {
        return allAreaArr[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AreaViewHolder mViewHolder;
        View view = convertView;
        // A null convertView means no recycled cell was offered, so a new one is inflated and its
        // holder is stored in the tag. Otherwise the tag returns the holder saved when that cell
        // was first built.
        if (view == null) {
            mViewHolder = new AreaViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_zhaoshang_area, parent, false);
            mViewHolder.tvArea = (TextView) view.findViewById(R.id.tv_zhaoshang_area_text);
            view.setTag(mViewHolder);
        } else {
            mViewHolder = (AreaViewHolder) view.getTag();
        }
        mViewHolder.tvArea.setText(allAreaArr[position]);

        // The map must hold a value for every position shown, because unboxing a null from a
        // missing key throws NullPointerException. Both branches set a background, so a recycled
        // cell never keeps the previous position's state.
        if (isCheck.get(position)) {
            mViewHolder.tvArea.setBackgroundResource(R.drawable.shape_jmxx_rb_select);
        } else {
            mViewHolder.tvArea.setBackgroundResource(R.drawable.shape_jmxx_rb_unselect);
        }
        return view;
    }

    private class AreaViewHolder {
        private TextView tvArea;
    }

}
