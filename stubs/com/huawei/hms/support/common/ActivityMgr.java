// Stand-in for Huawei HMS push: the activity tracker HMS wants initialised; it does nothing here.
package com.huawei.hms.support.common;

import android.app.Application;

public enum ActivityMgr {
    INST;

    public void init(Application application) {
    }
}
