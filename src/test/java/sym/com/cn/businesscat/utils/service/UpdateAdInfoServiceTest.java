/*
 * Runs the splash ad update service against the test server and checks what it leaves in the "sym"
 * preferences. The first test answers with one ad and expects several things: the request asks for
 * imgtype 2, the banner image is saved as a file, and the end time, link and title are copied
 * over. The second test answers with an empty list and expects no image path to be written.
 */
package sym.com.cn.businesscat.utils.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class UpdateAdInfoServiceTest extends AppTestBase {

    /**
     * Builds and creates the service, then calls onHandleIntent directly instead of starting it,
     * so each test drives one pass of the work itself.
     */
    private UpdateAdInfoService run() {
        UpdateAdInfoService service = Robolectric.buildService(UpdateAdInfoService.class, new Intent()).create().get();
        service.onHandleIntent(new Intent());
        return service;
    }

    @Test
    public void cachesTheSplashAdImageAndItsSettings() throws Exception {
        // The banner URL points at the test server, so the image download is answered there as
        // well.
        server.answer(AppApi.SPLASH_ADVERTISEMENT_INFO, "{\"respcode\":\"000\",\"data\":[{\"banner_url\":\"" + server.baseUrl()
                + "ad.jpg\",\"end_time\":\"2030-01-01 00:00:00\",\"html_url\":\"http://h5/ad\",\"titles\":\"新品上市\"}]}");
        UpdateAdInfoService service = run();
        waitFor(() -> !SharedPrefTool.getString(service, "sym", "adImgPath").isEmpty());
        assertEquals("2", server.last(AppApi.SPLASH_ADVERTISEMENT_INFO).get("imgtype"));
        assertTrue(new File(SharedPrefTool.getString(service, "sym", "adImgPath")).isFile());
        assertEquals("2030-01-01 00:00:00", SharedPrefTool.getString(service, "sym", "adEndTime"));
        // The answer carries no duration, so the "3" must come from the service itself.
        assertEquals("3", SharedPrefTool.getString(service, "sym", "adDuration"));
        assertEquals("http://h5/ad", SharedPrefTool.getString(service, "sym", "adH5Url"));
        assertEquals("新品上市", SharedPrefTool.getString(service, "sym", "h5Title"));
    }

    @Test
    public void anEmptyAnswerKeepsTheCachedAd() throws Exception {
        server.answer(AppApi.SPLASH_ADVERTISEMENT_INFO, "{\"respcode\":\"000\",\"data\":[]}");
        UpdateAdInfoService service = run();
        SharedPrefTool.putString(service, "sym", "adH5Url", "http://h5/old");
        waitFor(() -> server.last(AppApi.SPLASH_ADVERTISEMENT_INFO) != null);
        waitFor(() -> false);
        assertEquals("http://h5/old", SharedPrefTool.getString(service, "sym", "adH5Url"));
        // An empty data list leaves the image path unset, so the stored path reads back as an
        // empty string.
        assertEquals("", SharedPrefTool.getString(service, "sym", "adImgPath"));
    }
}
