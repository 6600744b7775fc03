/*
 * Sends a form POST to the app's service endpoint, copying every entry of the given map into
 * request parameters in insertion order, and relays the string response to an
 * OnShoppingCarRequestListener. The map's "type" value is read before sending. It is returned
 * together with the original map, so one listener can tell which request a result belongs to.
 */
package sym.com.cn.businesscat.helper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.LinkedHashMap;
import java.util.Map;

import sym.com.cn.businesscat.utils.AppApi;

public class OkGoRequestHelper {

    private static OkGoRequestHelper okGoRequestHelper;

    private OkGoRequestHelper(){}

    /**
     * Lazy singleton with no synchronization; the helper keeps no state besides this instance.
     */
    public static OkGoRequestHelper getInstance(){
        if (okGoRequestHelper == null){
            okGoRequestHelper = new OkGoRequestHelper();
        }
        return okGoRequestHelper;
    }

    public interface OnShoppingCarRequestListener{
        void carRequestResult(String type,LinkedHashMap<String,String> mapArgs,String result);

        void onError(Throwable throwable);

        void onFinish();

    }

    public void shoppingCarRequest(final LinkedHashMap<String, String> mapArgs, final OnShoppingCarRequestListener onShoppingCarRequestListener){

        // Null when the map has no "type" key; the request is still sent.
        final String type = mapArgs.get("type");
        PostRequest carRequest = OkGo.post(AppApi.SYM_SERVICE + AppApi.CURRENT_SERVER_VERSION);
        for (Map.Entry<String, String> entry : mapArgs.entrySet()) {
            carRequest.params(entry.getKey(), entry.getValue());
        }
        carRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                onShoppingCarRequestListener.carRequestResult(type,mapArgs,response.body());
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                onShoppingCarRequestListener.onError(response.getException());
            }

            @Override
            public void onFinish() {
                // OkGo calls onFinish after onSuccess or onError, so the listener's onFinish is
                // where cleanup shared by both outcomes belongs.
                super.onFinish();
                onShoppingCarRequestListener.onFinish();
            }
        });
    }
}
