// Stand-in for ChinaUMS pay: the plugin's pay dialog screen.
package com.chinaums.pppay;

import android.app.Activity;

public class DialogPayActivity extends Activity {
}
