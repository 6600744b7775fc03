// Stand-in for NIM UIKit: base of image rows; gives the thumbnail edge size.
package com.netease.nim.uikit.business.session.viewholder;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

public abstract class MsgViewHolderThumbBase extends MsgViewHolderBase {
    public MsgViewHolderThumbBase(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    /** Half the screen's shorter side, in pixels. */
    public static int getImageMaxEdge() {
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        return Math.min(dm.widthPixels, dm.heightPixels) / 2;
    }
}
