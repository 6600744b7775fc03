package sym.com.cn.businesscat;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lzy.okgo.OkGo;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sym.com.cn.businesscat.server.ShopServerStub;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.ButtonUtils;

/** Runs the app in Robolectric against the shop-server stand-in, which each test tells what to answer. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static ShopServerStub server;
    private static OkHttpClient online;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = new ShopServerStub(null).start(0);
            System.setProperty("sym.service", server.baseUrl());
            // Each sandbox (one a graphics mode) has its own AppApi and server: AppApi reads the address now,
            // before a sandbox made later points the property at its own server.
            if (!server.baseUrl().equals(AppApi.SYM_SERVICE)) throw new IllegalStateException("AppApi read before the server started");
        }
    }

    /** Each test starts with a fresh server, a fresh event bus (screens of earlier tests stay registered on the old one)
     *  and fresh double-tap guards (ButtonUtils, ButterKnife keep static state). */
    @Before
    public void resetServer() throws Exception {
        server.reset();
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        resetTapGuards();
    }

    /** A user's next tap counts: clears the double-tap guards' last tap (time and button). */
    public static void resetTapGuards() throws Exception {
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        Field last = ButtonUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
        Field button = ButtonUtils.class.getDeclaredField("lastButtonId");
        button.setAccessible(true);
        button.setInt(null, Integer.MIN_VALUE);
    }

    /** Answers still on the way belong to the test that asked: drop them before the next test, with the network back up. */
    @After
    public void cancelRequests() throws Exception {
        OkGo.getInstance().getOkHttpClient().dispatcher().cancelAll();
        networkUp();
    }

    /** From now on every request fails as if the server could not be reached (OkGo's callbacks get onError). */
    protected static void networkDown() throws Exception {
        online = OkGo.getInstance().getOkHttpClient();
        client(online.newBuilder().addInterceptor(chain -> {
            throw new IOException("network down");
        }).build());
    }

    protected static void networkUp() throws Exception {
        if (online != null) client(online);
        online = null;
    }

    private static void client(OkHttpClient client) throws Exception {
        Field field = OkGo.class.getDeclaredField("client");
        field.setAccessible(true);
        field.set(OkGo.getInstance(), client);
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
