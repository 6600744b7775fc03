/*
 * Builds the app the way a home screen would, walks it through its first screens, and prints what
 * each screen shows. The @BeforeClass method runs before the test method, so the server address is
 * already in the sym.service system property when the test starts building activities. start
 * resolves the launcher activity and feeds each activity it opens to settle and show. At the end
 * it reads the request log that the static server field kept for the whole run, and snapshot draws
 * the last screen. The helpers keep no state of their own.
 */
package sym.com.cn.businesscat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import sym.com.cn.businesscat.server.ShopServerStub;

/**
 * The README's start command (not a test: its name keeps it out of the normal test run).
 * Serves the folder named by -Dstart.json with the shop-server stand-in, launches the app the way Android does
 * (MyApplication, then the manifest's launcher activity), goes through the start chain as a first-run user, prints
 * each screen's name and texts, and saves a PNG of the last screen as target/start-app.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    private static ShopServerStub server;

    @BeforeClass
    public static void serve() throws Exception {
        // Without -Dstart.json the folder falls back to src/test/resources/start, resolved against
        // the working directory.
        File folder = new File(System.getProperty("start.json", "src/test/resources/start"));
        server = new ShopServerStub(folder).start(0);
        // The app finds the server through this system property, so it must be set before any
        // activity is built.
        System.setProperty("sym.service", server.baseUrl());
        System.out.println("[start] shop-server stand-in at " + server.baseUrl() + " serving " + folder.getAbsolutePath());
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("[start] application: " + app.getClass().getName());
        // The launcher is found the way a home screen finds it: a MAIN/LAUNCHER intent limited to
        // this package is resolved, then pinned to the resolved class so the activity gets an
        // explicit intent. If the manifest had no launcher, launcher would be null and the next
        // line would throw.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(launch, 0);
        launch.setClassName(app, launcher.activityInfo.name);
        Activity act = Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), launch).setup().get();
        // settle(2) gives 20 steps of 100 ms, so timed work and network answers on the first
        // screen can finish before its texts are read.
        settle(2);
        show(act);
        click(act, R.id.ll_select_agreement, "tick the agreement");
        click(act, R.id.tv_download_instructions_start_act_i_know, "我知道了");
        // Each pass builds the activity the current one asked for and gives it five seconds. The
        // loop stops at PersonalHostAct or when nothing was started. peekNextStartedActivity only
        // looks at the request, while getNextStartedActivity removes it.
        while (!(act instanceof PersonalHostAct) && shadowOf(act).peekNextStartedActivity() != null) {
            Intent next = shadowOf(act).getNextStartedActivity();
            act = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
            settle(5);
            show(act);
        }
        // A request that the last activity made is only reported here, not launched.
        Intent started = shadowOf(act).peekNextStartedActivity();
        if (started != null) System.out.println("[start] it asked to open next: " + started.getComponent().getClassName());
        TreeSet<String> asked = new TreeSet<>();
        // The TreeSet drops duplicate keys and sorts them. A request with transid A and type 2
        // gives "A_2"; one with no type gives just "A".
        for (ShopServerStub.Req r : server.requests()) {
            asked.add(r.get("transid") + (r.get("type") == null ? "" : "_" + r.get("type")));
        }
        System.out.println("[start] requests the app made (transid_type): " + asked);
        snapshot(act);
    }

    /** Runs the main looper for a while so that delays pass and network answers arrive. */
    private static void settle(int seconds) throws InterruptedException {
        // Each of the seconds*10 steps moves the main looper's clock 100 ms ahead and runs what is
        // due. It then sleeps 50 ms of real time so work on other threads has time to post back.
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    private static void click(Activity act, int id, String what) {
        System.out.println("[start] click: " + what);
        Rows.tap(act.findViewById(id));
    }

    private static void show(Activity act) {
        System.out.println("[start] screen: " + act.getClass().getName());
        List<String> texts = new ArrayList<>();
        texts(act.getWindow().getDecorView(), texts);
        System.out.println("  texts: " + texts);
        // The list can hold dialogs that are already dismissed, so only dialogs still showing and
        // having a window are read.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.getWindow() != null) {
                List<String> dialogTexts = new ArrayList<>();
                texts(d.getWindow().getDecorView(), dialogTexts);
                System.out.println("  dialog: " + dialogTexts);
            }
        }
    }

    private static void texts(View v, List<String> out) {
        // A hidden or gone view is skipped together with its whole subtree.
        if (v.getVisibility() != View.VISIBLE) return;
        // A view counts only if it has text and some part of it lies in the visible area. Newlines
        // become spaces so each text stays one entry on one printed line.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0 && v.getGlobalVisibleRect(new Rect())) {
            out.add(((TextView) v).getText().toString().replace('\n', ' '));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
    }

    private static void snapshot(Activity act) {
        File png = new File("target/start-app.png");
        try {
            View root = act.getWindow().getDecorView();
            // createBitmap throws if the decor view has a width or height of zero; the catch below
            // handles that too.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("[start] saved " + png.getAbsolutePath() + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
        } catch (Throwable e) {
            System.out.println("[start] native graphics failed, no PNG: " + e);
        }
    }
}
