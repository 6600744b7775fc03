// Stand-in for ChinaUMS pay: the plugin's quick-pay dialog screen.
package com.chinaums.pppay.quickpay;

import android.app.Activity;

public class DialogQuickPayActivity extends Activity {
}
