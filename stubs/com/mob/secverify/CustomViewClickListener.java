// Stand-in for MobSDK / SecVerify: click listener of the app's own views on the login page.
package com.mob.secverify;

import android.view.View;

public interface CustomViewClickListener {
    void onClick(View view);
}
