/*
 * Passes each message on the given looper to the callback only while the target is still
 * reachable; the target is held weakly, so pending messages do not keep it alive.
 */
package sym.com.cn.businesscat.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakRefHandler<T> extends Handler {

    private WeakReference<T> mWeakReference;
    private Callback mCallback;

    public WeakRefHandler(Looper looper, T target, Callback callback) {
        super(looper);
        mCallback = callback;
        mWeakReference = new WeakReference<>(target);
    }

    @Override
    public void handleMessage(Message msg) {
        if (isAlive()) {
            if (mCallback != null) mCallback.handleMessage(msg);
        }
    }

    public boolean isAlive() {
        return mWeakReference.get() != null;
    }
}
