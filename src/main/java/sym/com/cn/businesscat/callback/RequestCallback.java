package sym.com.cn.businesscat.callback;

/**
 * 请求结果回调: the repositories hand the parsed data (or null when the request failed) to onSuccess.
 */
public abstract class RequestCallback<T> {

    public abstract void onSuccess(T t);
}
