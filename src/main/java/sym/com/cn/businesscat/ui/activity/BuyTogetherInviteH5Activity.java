package sym.com.cn.businesscat.ui.activity;

/**
 * 拼团邀请 H5 page: loads the "h5_url" extra; bridge calls go through CommonH5BridgeHelper as in SimpleH5Act.
 */
public class BuyTogetherInviteH5Activity extends SimpleH5Act {
}
