// Stand-in for OkGo 3.x: a request's url, params and tag; execute() runs it on OkHttp's dispatcher.
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;

@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class Request<T, R extends Request> {
    protected final String url;
    protected final Map<String, List<String>> params = new LinkedHashMap<>();
    protected Object tag;

    // Only the url is kept; OkGo's constructor also takes the global common params, headers, retry
    // count and cache mode from OkGo.getInstance().
    protected Request(String url) {
        this.url = url;
    }

    protected abstract okhttp3.Request generateRequest();

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R params(String key, String value, boolean... isReplace) {
        if (key != null && value != null) {
            List<String> list = params.get(key);
            if (list == null || isReplace.length == 0 || isReplace[0]) params.put(key, list = new ArrayList<>());
            list.add(value);
        }
        return (R) this;
    }

    public R params(String key, int value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public R params(String key, long value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public R params(String key, float value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public R params(String key, double value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public R params(String key, char value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public R params(String key, boolean value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public void execute(final AbsCallback<T> callback) {
        callback.onStart(this);
        okhttp3.Request request;
        try {
            okhttp3.Request.Builder b = generateRequest().newBuilder();
            request = (tag == null ? b : b.tag(tag)).build();
        } catch (RuntimeException e) {
            deliver(callback, new Response<T>(null, null, e));
            return;
        }
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, new Response<T>(null, null, e));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                try {
                    // These codes fail as in OkGo, but with an IOException where OkGo delivers its
                    // HttpException.
                    if (raw.code() == 404 || raw.code() >= 500) throw new IOException("HTTP " + raw.code() + " " + raw.message());
                    deliver(callback, new Response<T>(callback.convertResponse(raw), raw, null));
                } catch (Throwable t) {
                    deliver(callback, new Response<T>(null, raw, t));
                } finally {
                    raw.close();
                }
            }
        });
    }

    private void deliver(final AbsCallback<T> callback, final Response<T> response) {
        OkGo.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (response.getException() == null) callback.onSuccess(response);
                else callback.onError(response);
                callback.onFinish();
            }
        });
    }
}
