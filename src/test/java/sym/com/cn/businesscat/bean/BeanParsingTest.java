/*
 * Checks two ways JSON becomes beans. JsonToObjectUtils.json2UpdateAppInfoBean parses an
 * update-check reply directly and returns null for text that is not JSON. A JsonCallback given a
 * bean class fills that bean from a real OkGo post answered by the stub server.
 */
package sym.com.cn.businesscat.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.robolectric.Robolectric;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.callback.JsonCallback;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.JsonToObjectUtils;

public class BeanParsingTest extends AppTestBase {

    @Test
    public void jsonToObjectUtilsFillsTheUpdateBean() {
        UpdateAppInfoBean bean = JsonToObjectUtils.json2UpdateAppInfoBean(
                "{\"respcode\":\"000\",\"data\":{\"version\":\"2.1.0\",\"url\":\"http://127.0.0.1/a.apk\",\"is_force\":1,\"describe\":\"修复问题\"}}");
        assertEquals("2.1.0", bean.getData().getVersion());
        assertEquals(1, bean.getData().getIs_force());
        assertEquals("修复问题", bean.getData().getDescribe());
        // Malformed input yields null rather than an exception, so callers must check the result
        // for null.
        assertNull(JsonToObjectUtils.json2UpdateAppInfoBean("not json"));
    }

    @Test
    public void jsonCallbackFillsAGsonBeanFromTheServer() throws Exception {
        // The reply nests an object, a list of labels and a further object, so the checks below
        // reach each level of ShopBaleListHeadBean. The "lable" key and the getLable getter match
        // as spelled.
        server.answer("SHOP_BALE_DETAIL", "{\"respcode\":\"000\",\"resmsg\":\"ok\",\"data\":{\"business_num\":\"12\","
                + "\"lable\":[{\"icon\":\"i.png\",\"title\":\"选址\"}],\"question\":{\"info\":\"怎么开店\"}}}");
        // A bare Activity is set up only to give JsonCallback the activity it takes.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The callback runs later, from an anonymous class that can only capture effectively final
        // locals. The AtomicReference carries the body out to the waiting check.
        AtomicReference<ShopBaleListHeadBean> got = new AtomicReference<>();
        OkGo.<ShopBaleListHeadBean>post(AppApi.SYM_SERVICE).params("transid", AppApi.SHOP_BALE_DETAIL)
                .execute(new JsonCallback<ShopBaleListHeadBean>(activity, "", ShopBaleListHeadBean.class) {
                    @Override
                    public void onSuccess(Response<ShopBaleListHeadBean> response) {
                        got.set(response.body());
                    }
                });
        waitFor(() -> got.get() != null);
        ShopBaleListHeadBean bean = got.get();
        assertEquals("000", bean.getRespcode());
        assertEquals("12", bean.getData().getBusiness_num());
        assertEquals("选址", bean.getData().getLable().get(0).getTitle());
        assertEquals("怎么开店", bean.getData().getQuestion().getInfo());
    }
}
