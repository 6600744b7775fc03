/*
 * Drives a once-per-second countdown toward a wall-clock finish time, writing days, hours, minutes
 * and seconds into separate TextViews and hiding the container when time runs out. The helper owns
 * one timer: startCountDown runs it, and cancelCountDown stops it for good.
 */
package sym.com.cn.businesscat.utils;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

public class DHMSCountDownHelper {

    private static final long COUNT_DOWN_INTERVAL = 1000;

    private DHMSTimer mDHMSTimer;

    public DHMSCountDownHelper(long finishTime, View container, TextView tvDay, TextView tvHour, TextView tvMinute, TextView tvSecond) {
        // The remaining time is fixed here, but CountDownTimer measures it from start(), so a late
        // startCountDown ends later than finishTime by the same delay. A finishTime already in the
        // past gives a non-positive duration.
        long totalMills = finishTime - System.currentTimeMillis();
        mDHMSTimer = new DHMSTimer(totalMills, COUNT_DOWN_INTERVAL, container, tvDay, tvHour, tvMinute, tvSecond);
    }

    public void startCountDown() {
        if (mDHMSTimer != null) {
            mDHMSTimer.start();
        }
    }

    public void cancelCountDown() {
        if (mDHMSTimer != null) {
            mDHMSTimer.cancel();
            // Clearing the reference makes any later startCountDown a no-op; restarting needs a
            // new helper.
            mDHMSTimer = null;
        }
    }

    class DHMSTimer extends CountDownTimer {

        private TextView tvDay, tvHour, tvMinute, tvSecond;
        private View container;

        public DHMSTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        public DHMSTimer(long millisInFuture, long countDownInterval, View container, TextView tvDay, TextView tvHour, TextView tvMinute,
                         TextView tvSecond) {
            super(millisInFuture, countDownInterval);
            this.container = container;
            this.tvDay = tvDay;
            this.tvHour = tvHour;
            this.tvMinute = tvMinute;
            this.tvSecond = tvSecond;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Indices 0–3 are written to day, hour, minute and second in that order, so the list
            // must hold at least four entries.
            List<String> results = DataTool.getDayHourMinuteSecond(millisUntilFinished);
            tvDay.setText(results.get(0));
            tvHour.setText(results.get(1));
            tvMinute.setText(results.get(2));
            tvSecond.setText(results.get(3));
        }

        @Override
        public void onFinish() {
            // All units are zeroed before the container is hidden, so the views read 0 if shown
            // again.
            tvDay.setText("0");
            tvHour.setText("0");
            tvMinute.setText("0");
            tvSecond.setText("0");
            container.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility((View) container, View.GONE);
        }
    }
}
