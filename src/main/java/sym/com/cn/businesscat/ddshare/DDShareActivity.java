/*
 * Empty subclass of DingCallBack that adds no members of its own.
 */
package sym.com.cn.businesscat.ddshare;

import com.umeng.socialize.media.DingCallBack;

public class DDShareActivity extends DingCallBack {
}
