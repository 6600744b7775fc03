// Stand-in for GrowingIO's event center: the thread a subscriber is called on.
package com.growingio.eventcenter.bus;

public enum ThreadMode {
    MAIN
}
