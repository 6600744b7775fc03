/*
 * Lets the user pick a date range on a CalendarSelectView and returns it to the calling activity.
 * onCreate loads the layout, initView wires the close button and sets the selectable range, and
 * initStatusBar sizes a spacer under the system bar. When the view reports a range through
 * selectMultDate, the "type" extra of the launching intent decides the rules: "list" accepts up to
 * 90 days or an empty selection, and "publish" refuses a range starting today and accepts 1 to 15
 * days. An accepted range goes back as string extras with RESULT_OK.
 */
package sym.com.cn.businesscat.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.canlendarselect.CalendarSelectView;
import sym.com.cn.businesscat.canlendarselect.ConfirmSelectDateCallback;
import sym.com.cn.businesscat.canlendarselect.DayTimeEntity;
import sym.com.cn.businesscat.utils.ScreenUtils;
import sym.com.cn.businesscat.utils.ToastUtil;

public class CalendarSelectActivity extends BaseActivity {


    private ImageView mClose;
    private CalendarSelectView mCalendarSelect;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar_select);
        // Kept so the anonymous listeners below can pass a Context to ScreenUtils and ToastUtil.
        mContext = this;
        // Both setup steps look views up by id, so they must run after setContentView.
        initView();
        initStatusBar();
    }

    /**
     * Gives the status_bar spacer the notch height (the second element of getNotchSize) on notched
     * screens and the status bar height otherwise. RelativeLayout params are built here, so the
     * spacer's parent has to be a RelativeLayout.
     */
    private void initStatusBar() {
        View v = findViewById(R.id.status_bar);
        //判断手机是否支持刘海屏
        if (ScreenUtils.hasNotchInScreen(mContext)) {
            //获取刘海屏的宽高
            int[] size = ScreenUtils.getNotchSize(mContext);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, size[1]);
            v.setLayoutParams(lp);
        } else {
            int statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
            v.setLayoutParams(lp);
        }
        mImmersionBar.statusBarDarkFont(true).init();
    }


    private void initView() {
        mClose = (ImageView) findViewById(R.id.iv_calender_select_close);

        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Finishing without setResult leaves the default RESULT_CANCELED, so the caller
                // gets no dates.
                CalendarSelectActivity.this.finish();
            }
        });
        Calendar startDate = Calendar.getInstance();
        // 结束时间：一年后那个月的最后一天
        Calendar endDate = Calendar.getInstance();
        endDate.add(Calendar.YEAR, 1);
        // Moving to the 1st before adding a month avoids day clamping. From the 31st, adding a
        // month can land on the 30th, and the minus-one-day step would then stop a day short. From
        // the 1st, one month on is the 1st of the next month, and one day back is the last day of
        // the month a year ahead.
        endDate.set(Calendar.DAY_OF_MONTH, 1);
        endDate.add(Calendar.MONTH, 1);
        endDate.add(Calendar.DAY_OF_MONTH, -1);
        DayTimeEntity startTime = new DayTimeEntity(0, 0, 0, -1, -1);
        DayTimeEntity endTime = new DayTimeEntity(0, 0, 0, -1, -1);

        mCalendarSelect = (CalendarSelectView) findViewById(R.id.calendar_select);
        mCalendarSelect.setCalendarRange(startDate, endDate, startTime, endTime);
        mCalendarSelect.setConfirmCallback(new ConfirmSelectDateCallback() {
            @Override
            public void selectSingleDate(DayTimeEntity day) {

            }

            @Override
            public void selectMultDate(String start, String end, int dayNum) {
                // If this extra is neither "list" nor "publish", the method does nothing and the
                // screen stays open.
                String type = getIntent().getStringExtra("type");
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                Date curDate = new Date(System.currentTimeMillis());
                // today is formatted as yyyy-MM-dd and compared with start in publish mode, so the
                // check only matches if start uses the same format.
                String today = formatter.format(curDate);
                if ("list".equals(type)) {
                    if (dayNum > 90) {
                        ToastUtil.show(mContext, "范围大于90天了，臣妾做不到啊~！");
                    } else if (dayNum == 0) {
                        if (!start.isEmpty()) {
                            ToastUtil.show(mContext, "请选择结束日期");
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("startTime", "");
                            intent.putExtra("endTime", "");
                            intent.putExtra("dayNum", "0");
                            CalendarSelectActivity.this.setResult(Activity.RESULT_OK, intent);
                            finish();
                        }
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("startTime", start);
                        intent.putExtra("endTime", end);
                        // dayNum is sent as a String, for example 7 becomes "7", so callers must
                        // read it with getStringExtra.
                        intent.putExtra("dayNum", dayNum + "");
                        CalendarSelectActivity.this.setResult(Activity.RESULT_OK, intent);
                        CalendarSelectActivity.this.finish();
                    }
                } else if ("publish".equals(type)) {
                    if (today.equals(start)) {
                        ToastUtil.show(mContext, "不可选取当天日期");
                    } else {
                        if (dayNum == 0) {
                            if (!start.isEmpty()) {
                                ToastUtil.show(mContext, "请选择结束日期");
                            } else {
                                ToastUtil.show(mContext, "请完整选择开始日期和结束日期");
                            }
                        } else {
                            // The publish limit is checked after the zero case: 16 shows a warning
                            // and keeps the screen open, while 15 is returned.
                            if (dayNum > 15) {
                                ToastUtil.show(mContext, "考察周期建议不超过15天");
                            } else {
                                Intent intent = new Intent();
                                intent.putExtra("startTime", start);
                                intent.putExtra("endTime", end);
                                intent.putExtra("dayNum", dayNum + "");
                                CalendarSelectActivity.this.setResult(Activity.RESULT_OK, intent);
                                CalendarSelectActivity.this.finish();
                            }
                        }
                    }
                }
            }
        });

    }
}
