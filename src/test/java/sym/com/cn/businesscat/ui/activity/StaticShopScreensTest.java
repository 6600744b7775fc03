/*
 * Opens two screens that need no server answer and checks one action on each. The back button
 * finishes the price page. The copy button puts the wechat_code extra on the clipboard and shows a
 * toast.
 */
package sym.com.cn.businesscat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;

/** The price-description page and the join-group guide, opened as ProductDetailActivity opens them. */
public class StaticShopScreensTest extends AppTestBase {

    @Test
    public void priceDescriptionOpensAndBackCloses() throws Exception {
        PriceDescriptionActivity act = Robolectric.buildActivity(PriceDescriptionActivity.class).setup().get();
        Taps.tap(act.findViewById(R.id.ivBackPriceDescription));
        assertTrue(act.isFinishing());
    }

    @Test
    public void entryGuideShowsAndCopiesTheWechatId() throws Exception {
        Intent intent = new Intent().putExtra("qrcode", "http://img/q.png").putExtra("wechat_code", "cat123");
        EntryGuideActivity act = Robolectric.buildActivity(EntryGuideActivity.class, intent).setup().get();
        // The label puts a fixed prefix before the wechat_code extra, so cat123 follows the
        // prefix.
        assertEquals("微信号：cat123", ((TextView) act.findViewById(R.id.tvWX)).getText().toString());
        Taps.tap(act.findViewById(R.id.tvClickCopy));
        ClipboardManager clip = (ClipboardManager) act.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard gets the bare id, without the prefix shown on screen.
        assertEquals("cat123", clip.getPrimaryClip().getItemAt(0).getText().toString());
        // The toast is read straight after the tap, with no wait, so the copy happens on the tap
        // itself.
        assertEquals("微信号已复制到剪切板", ShadowToast.getTextOfLatestToast());
    }
}
