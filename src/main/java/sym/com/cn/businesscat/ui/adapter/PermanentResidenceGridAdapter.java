/*
 * Fills a grid of area names where each cell's background shows whether that position is selected.
 * Selection lives in a position-keyed map that the caller owns and updates; the adapter only reads
 * it, and cells are reused through a holder stored as the view tag.
 */
package sym.com.cn.businesscat.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.Map;

import sym.com.cn.businesscat.R;

/**
 * 常驻地区域选择
 */
public class PermanentResidenceGridAdapter extends BaseAdapter {
    private String[] allAreaArr;//所有区域的集合
    private Context mContext;
    /**
     * Must hold a non-null entry for every position, because getView unboxes the stored value
     * directly.
     */
    private Map<Integer, Boolean> isCheck; //按位置记录的选中状态

    public PermanentResidenceGridAdapter(Context context, String[] allAreaArr, Map<Integer, Boolean> isCheck) {
        super();
        mContext = context;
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
        // The position doubles as the id, so ids follow array order.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        AreaViewHolder mAreaViewHolder = null;
        // A fresh view gets its holder saved as its tag; a recycled view reuses that holder and
        // skips the id lookup.
        if (convertView == null) {
            mAreaViewHolder = new AreaViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_permanent_residence, parent, false);
            mAreaViewHolder.tvArea = (TextView) convertView.findViewById(R.id.tv_zhaoshang_area_text);
            convertView.setTag(mAreaViewHolder);
        } else {
            mAreaViewHolder = (AreaViewHolder) convertView.getTag();
        }
        mAreaViewHolder.tvArea.setText(allAreaArr[position]);
        // Both branches set a background, so a recycled cell never keeps the previous position's
        // selection look.
        if (isCheck.get(position)) {
            mAreaViewHolder.tvArea.setBackgroundResource(R.drawable.shape_jmxx_rb_select);
        } else {
            mAreaViewHolder.tvArea.setBackgroundResource(R.drawable.shape_jmxx_rb_unselect);
        }
        return convertView;
    }

    private class AreaViewHolder {
        private TextView tvArea;
    }
}
