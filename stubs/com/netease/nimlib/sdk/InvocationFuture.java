// Stand-in for NetEase NIM SDK: the result of a service call, reported to the callback that is set on it.
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
