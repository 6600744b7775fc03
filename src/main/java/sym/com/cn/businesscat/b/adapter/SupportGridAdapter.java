/*
 * Passes the names and the checked-state map straight to AreaGridAdapter and adds nothing of its
 * own.
 */
package sym.com.cn.businesscat.b.adapter;

import android.content.Context;

import java.util.Map;

/**
 * 加盟支持标签，与招商区域同样的选中样式
 */
public class SupportGridAdapter extends AreaGridAdapter {

    public SupportGridAdapter(Context context, String[] allSupportArr, Map<Integer, Boolean> isCheck) {
        super(context, allSupportArr, isCheck);
    }
}
