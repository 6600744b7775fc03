// Stand-in for JsBridge: a WebView whose page calls WebViewJavascriptBridge.callHandler(name, data, cb) to reach the registered handlers.
package com.github.lzyzsd.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {
    static final String NATIVE = "BridgeNative";
    /**
     * Page-side registerHandler and init do nothing, so native code cannot call the page, unlike
     * the library.
     */
    private static final String PAGE_JS = "(function(){if(window.WebViewJavascriptBridge)return;var cbs={},n=0;"
            + "window.WebViewJavascriptBridge={callHandler:function(name,data,cb){var id='cb_'+(n++);if(cb)cbs[id]=cb;"
            + NATIVE + ".postMessage(name||'',typeof data==='string'?data:JSON.stringify(data),id);},"
            + "send:function(data,cb){this.callHandler('',data,cb);},init:function(){},registerHandler:function(){},"
            + "_reply:function(id,data){var cb=cbs[id];delete cbs[id];if(cb)cb(data);}};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');document.dispatchEvent(e);})();";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private BridgeHandler defaultHandler = new DefaultHandler();

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        // Calls arrive through this JavascriptInterface, not the library's URL-scheme messages
        // caught by its WebViewClient.
        addJavascriptInterface(this, NATIVE);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public void registerHandler(String name, BridgeHandler handler) {
        if (handler != null) handlers.put(name, handler);
    }

    public void setDefaultHandler(BridgeHandler handler) {
        defaultHandler = handler;
    }

    /** Called by the page (on a binder thread); the handler runs on the main thread. */
    @JavascriptInterface
    public void postMessage(final String name, final String data, final String callbackId) {
        post(() -> {
            BridgeHandler h = name == null ? null : handlers.get(name);
            if (h == null) h = defaultHandler;
            if (h != null) h.handler(data, answer -> evaluateJavascript("WebViewJavascriptBridge._reply("
                    + JSONObject.quote(callbackId) + "," + JSONObject.quote(answer) + ")", null));
        });
    }

    void injectBridge() {
        evaluateJavascript(PAGE_JS, null);
    }
}
