// Stand-in for MobSDK / SecVerify: the outcome of a MobSDK call.
package com.mob;

public interface OperationCallback<T> {
    void onComplete(T data);

    void onFailure(Throwable t);
}
