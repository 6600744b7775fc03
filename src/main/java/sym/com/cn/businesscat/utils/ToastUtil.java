/*
 * Shows toasts: plain text ones through Toast.makeText, and for shelf changes, finished tasks and
 * collections a centred custom view built in code. That view is a rounded translucent dark box
 * with an optional Glide-loaded picture above white text. Every entry point returns quietly on a
 * null context, and each Toast is made with the application context.
 */
package sym.com.cn.businesscat.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

public class ToastUtil {

    public static void show(Context context, CharSequence text) {
        if (context == null) return;
        // The application context lets the toast outlive the calling activity.
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }

    /** A success text followed by the server's sensitive-word notice. */
    public static void ToastSensitiveWords(Context context, String text, String sensitiveMsg) {
        if (context == null) return;
        // The two texts are joined on a new line; a null in either shows as "null".
        Toast.makeText(context.getApplicationContext(), text + "\n" + sensitiveMsg, Toast.LENGTH_LONG).show();
    }

    /** Goods put on or off the shelf: its picture, the new state and the list it moved to. */
    public static void ToastShelvesSuccess(Context context, String state, String list, String imageUrl) {
        showWithImage(context, imageUrl, state + "\n" + list);
    }

    public static void ToastCompleteTask(Context context, String taskName, String reward) {
        // No picture; task name and reward are placed inside a fixed label.
        showWithImage(context, null, "完成" + taskName + "任务 " + reward);
    }

    public static void ToastCollectSuccess(Context context, String folderName, String thumbUrl) {
        showWithImage(context, thumbUrl, "收藏成功\n" + folderName);
    }

    private static void showWithImage(Context context, String imageUrl, String text) {
        if (context == null) return;
        // density converts dp to px: at 3.0 the padding is 48 px, the picture 168 px and the
        // corner radius 24 px.
        float d = context.getResources().getDisplayMetrics().density;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int pad = (int) (16 * d);
        layout.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        // 0xCC000000 is black at alpha 0xCC, about 80% opaque.
        bg.setColor(0xCC000000);
        bg.setCornerRadius(8 * d);
        layout.setBackground(bg);
        // A null or empty URL leaves out the ImageView, so only the text shows.
        if (imageUrl != null && !imageUrl.isEmpty()) {
            ImageView image = new ImageView(context);
            int size = (int) (56 * d);
            layout.addView(image, new LinearLayout.LayoutParams(size, size));
            // Glide loads asynchronously, so the picture can arrive after the toast has appeared.
            // With the application context, the request isn't tied to an activity.
            Glide.with(context.getApplicationContext()).load(imageUrl).into(image);
        }
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(Color.WHITE);
        tv.setGravity(Gravity.CENTER);
        layout.addView(tv);
        // From API 30, a toast with a custom view is not shown while the app is in the background.
        Toast toast = new Toast(context.getApplicationContext());
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
