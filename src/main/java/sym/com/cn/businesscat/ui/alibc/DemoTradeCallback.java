package sym.com.cn.businesscat.ui.alibc;

/**
 * 交易回调
 */
public class DemoTradeCallback {

}
