package sym.com.cn.businesscat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.amap.api.maps2d.MapsInitializer;
import com.lzy.okgo.OkGo;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.function.BooleanSupplier;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.ExecutorCoroutineDispatcher;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Retrofit;

import sym.com.cn.businesscat.retrofit.RetrofitManager;
import sym.com.cn.businesscat.server.ShopServerStub;
import sym.com.cn.businesscat.ui.mine.ClipImageActivity;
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

    /** Each test starts with a fresh server, a fresh event bus (screens of earlier tests stay registered on the old one),
     *  FileProvider's folders found afresh and fresh double-tap guards (ButtonUtils, ButterKnife keep static state). */
    @Before
    public void resetServer() throws Exception {
        server.reset();
        // The map SDK reaches for servers of its own (sign-in, tiles); what its threads bring back would land in later tests.
        MapsInitializer.setNetworkEnable(false);
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // FileProvider keeps the folders it found for each authority, and each test has its own external storage folder.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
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

    /** What a test started ends in that test, not in the next one's setup: its calls are cancelled, and what they and
     *  the coroutines still hand to the main thread (callbacks, toasts, live data) runs now; then the screens it left
     *  open close as a user leaves them, so what they end in onDestroy (a map's threads and timer, subscriptions) ends
     *  too. Delayed posts left on the main looper are dropped when Robolectric resets it. */
    @After
    public void cancelRequests() throws Exception {
        try {
            settle(false);
            closeScreens();
            settle(true);
        } finally {
            networkUp();
        }
    }

    /** Cancels the calls and runs the main looper until three looks in a row find nothing running and nothing due
     *  (work handed from one pool to another between two looks is seen at the next); with the screens closed, also no
     *  Timer task to come. */
    private static void settle(boolean timers) throws Exception {
        Dispatcher[] calls = {OkGo.getInstance().getOkHttpClient().dispatcher(), retrofitCalls()};
        long end = System.currentTimeMillis() + 30_000;
        for (int quiet = 0; quiet < 3; ) {
            if (System.currentTimeMillis() > end) throw new IllegalStateException("calls, coroutines or timers still run 30 s after the test");
            for (Dispatcher d : calls) d.cancelAll();
            quiet = idle(calls) && !(timers && timerDue()) && shadowOf(Looper.getMainLooper()).isIdle() ? quiet + 1 : 0;
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    /** No call running or queued, and no coroutine running on Dispatchers.IO or Default (their scheduler's own count). */
    private static boolean idle(Dispatcher... calls) {
        for (Dispatcher d : calls) if (d.runningCallsCount() + d.queuedCallsCount() > 0) return false;
        String pool = ((ExecutorCoroutineDispatcher) Dispatchers.getDefault()).getExecutor().toString();
        return pool.contains("blocking tasks = 0,") && pool.contains("CPUs acquired = 0}");
    }

    /** Every call the app made has had its answer, and what the answer handed to the main thread has run. */
    protected static boolean answered() {
        try {
            return idle(OkGo.getInstance().getOkHttpClient().dispatcher(), retrofitCalls()) && shadowOf(Looper.getMainLooper()).isIdle();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A Timer of the app's (the JDK's own timers are daemons) has a task to come or running. */
    private static boolean timerDue() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getClass().getName().equals("java.util.TimerThread") && !thread.isDaemon()
                    && thread.getState() != Thread.State.WAITING) return true;
        }
        return false;
    }

    /** Closes the screens the test left open as a user leaves them: pause, stop, destroy, and their window goes. */
    private static void closeScreens() {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        for (Stage stage : new Stage[] {Stage.RESUMED, Stage.PAUSED, Stage.STARTED, Stage.RESTARTED, Stage.STOPPED, Stage.CREATED}) {
            for (Activity activity : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(stage)) {
                if (stage == Stage.RESUMED) instrumentation.callActivityOnPause(activity);
                if (stage != Stage.STOPPED && stage != Stage.CREATED) instrumentation.callActivityOnStop(activity);
                instrumentation.callActivityOnDestroy(activity);
                View window = activity.getWindow().peekDecorView();
                if (window != null && window.isAttachedToWindow()) activity.getWindowManager().removeViewImmediate(window);
            }
        }
    }

    /** The OkHttp dispatcher of ProjectApi's Retrofit client (RetrofitManager builds the client inline). */
    private static Dispatcher retrofitCalls() throws Exception {
        Object handler = Proxy.getInvocationHandler(RetrofitManager.INSTANCE.getApiService());
        Field retrofit = handler.getClass().getDeclaredField("this$0");
        retrofit.setAccessible(true);
        return ((OkHttpClient) ((Retrofit) retrofit.get(handler)).callFactory()).dispatcher();
    }

    /** From now on every request fails as if the server could not be reached (OkGo's callbacks get onError). */
    /** Taps 拍照 in the photo popup that shows and writes a 64-byte shot through the Uri that the screen hands the camera
     *  app, as that app would; asserts that the Uri is one of the app's FileProvider (another app can be handed no file:
     *  Uri from Android 7 on) and that the shot reaches the clip screen. */
    protected static void shootThroughTheFileProvider(Activity act) throws IOException {
        Rows.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.select_camera));
        Intent camera = shadowOf(act).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content://sym.com.cn.businesscat.fileprovider", out.getScheme() + "://" + out.getAuthority());
        // Starting the intent grants the camera app writing to that Uri.
        assertTrue((camera.getFlags() & Intent.FLAG_GRANT_WRITE_URI_PERMISSION) != 0);
        try (OutputStream shot = act.getContentResolver().openOutputStream(out)) {
            shot.write(new byte[64]);
        }
        shadowOf(act).receiveResult(camera, Activity.RESULT_OK, null);
        Intent clip = shadowOf(act).getNextStartedActivity();
        assertEquals(ClipImageActivity.class.getName(), clip.getComponent().getClassName());
        assertEquals(64, new File(clip.getData().getPath()).length());
    }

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

    protected static void client(OkHttpClient client) throws Exception {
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
