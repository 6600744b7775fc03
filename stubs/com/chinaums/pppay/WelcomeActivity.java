// Stand-in for ChinaUMS pay: the plugin's start screen and its sale settings.
package com.chinaums.pppay;

import android.app.Activity;

public class WelcomeActivity extends Activity {
    /** The sale type of the current payment. */
    public static String saleType = "";
    /** The least amount the account balance can pay. */
    public static String minAmount = "0";
}
