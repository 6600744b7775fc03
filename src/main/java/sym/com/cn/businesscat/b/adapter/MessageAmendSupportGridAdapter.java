/*
 * Passes everything straight to SupportGridAdapter, so tags on the brand edit page share its
 * handling of the checked-state map.
 */
package sym.com.cn.businesscat.b.adapter;

import android.content.Context;

import java.util.Map;

/**
 * 品牌资料修改页的加盟支持标签
 */
public class MessageAmendSupportGridAdapter extends SupportGridAdapter {

    public MessageAmendSupportGridAdapter(Context context, String[] allSupportArr, Map<Integer, Boolean> isCheck) {
        super(context, allSupportArr, isCheck);
    }
}
