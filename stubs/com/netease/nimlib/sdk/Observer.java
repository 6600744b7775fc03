// Stand-in for NetEase NIM SDK: an event observer registered with a service.
package com.netease.nimlib.sdk;

public interface Observer<T> {
    void onEvent(T t);
}
