package sym.com.cn.businesscat.customview;

import android.content.Context;
import android.util.AttributeSet;

import com.github.lzyzsd.jsbridge.BridgeWebView;

import sym.com.cn.businesscat.utils.RudenessScreenHelper;

/**
 * Bridge web view for the pt screen fitting: making a WebView resets the display metrics, so the
 * 1080 pt design width is applied again once it is built.
 */
public class RudeWebView extends BridgeWebView {

    public RudeWebView(Context context) {
        super(context);
        RudenessScreenHelper.resetDensity(context, 1080f);
    }

    public RudeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        RudenessScreenHelper.resetDensity(context, 1080f);
    }
}
