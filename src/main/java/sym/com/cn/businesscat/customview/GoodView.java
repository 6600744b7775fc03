/*
 * Shows a drawable in a transparent, untouchable popup centered over a view, then moves it upward
 * while fading it, and dismisses the popup when the animation ends. The distance, animation
 * offsets, alpha range and duration come from constants inherited through IGoodView. setImage
 * supplies the drawable, and show starts one run at a time.
 */
package sym.com.cn.businesscat.customview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;

/**
 * 点赞 animation: the image rises DISTANCE dp above the view it is shown on and fades out.
 */
public class GoodView extends PopupWindow implements IGoodView {

    private final ImageView mImageView;
    private final int mDistance;

    public GoodView(Context context) {
        super(context);
        // Converts DISTANCE from dp to px, truncating the fraction.
        mDistance = (int) (DISTANCE * context.getResources().getDisplayMetrics().density);
        mImageView = new ImageView(context);
        // The top padding reserves mDistance px above the image inside the popup, so the upward
        // translation of -mDistance stays within the popup's own content.
        mImageView.setPadding(0, mDistance, 0, 0);
        setContentView(mImageView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Touches pass through the popup to whatever lies beneath it.
        setTouchable(false);
        // Lets the popup extend past the screen edges when the anchor view is near the top.
        setClippingEnabled(false);
    }

    public void setImage(Drawable drawable) {
        mImageView.setImageDrawable(drawable);
    }

    public void show(View view) {
        // Does nothing if a run is still showing, or if the anchor is not attached to a window,
        // since a popup can't be anchored without a window token.
        if (isShowing() || view.getWindowToken() == null) {
            return;
        }
        // Measures the image before showing, so its size is known for the offsets below.
        mImageView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // showAsDropDown places the popup at the anchor's bottom-left, so x centers it
        // horizontally and y lifts its bottom edge to the anchor's top. For a 100x40 view and a
        // 60x90 image, x = 20 and y = -130.
        int x = (view.getWidth() - mImageView.getMeasuredWidth()) / 2;
        int y = -view.getHeight() - mImageView.getMeasuredHeight();
        showAsDropDown(view, x, y);
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new TranslateAnimation(0, 0, FROM_Y_DELTA, -mDistance));
        set.addAnimation(new AlphaAnimation(FROM_ALPHA, TO_ALPHA));
        set.setDuration(DURATION);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Dismissal is posted to run after the animation callback returns, instead of
                // tearing down the popup from inside the callback.
                mImageView.post(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mImageView.startAnimation(set);
    }
}
