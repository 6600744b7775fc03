// Stand-in for GSYVideoPlayer: hears the full-screen lock being toggled.
package com.shuyu.gsyvideoplayer.listener;

import android.view.View;

public interface LockClickListener {
    void onClick(View view, boolean lock);
}
