/*
 * Subclass of the JsBridge BridgeWebViewClient that only passes the BridgeWebView to its parent.
 */
package sym.com.cn.businesscat.utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;

public class MyWebViewClient extends BridgeWebViewClient {

    public MyWebViewClient(BridgeWebView webView) {
        super(webView);
    }
}
