// Stand-in for GrowingIO: start-up settings for the (absent) tracker.
package com.growingio.android.sdk.collection;

public class Configuration {
    public Configuration trackAllFragments() {
        return this;
    }

    public Configuration disableDataCollect() {
        return this;
    }

    public Configuration setReadClipBoardEnable(boolean enable) {
        return this;
    }
}
