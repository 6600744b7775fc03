/*
 * Starts the trial player with a course lesson passed in the intent. It checks the title, the
 * trial length worked out from the lesson's start and end times, and the player's state. It also
 * checks that tapping the avatar opens the lecturer's homepage.
 */
package sym.com.cn.businesscat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.bean.SmallBProductDetailBean;
import sym.com.cn.businesscat.customview.videoplayer.ListDetailsVideoPlayer;
import sym.com.cn.businesscat.utils.AESUtils;
import sym.com.cn.businesscat.utils.AppApi;

public class CourseTryToSeeActTest extends AppTestBase {

    @Test
    public void trialClipPlaysItsWindowAndOpensTheLecturer() throws Exception {
        SmallBProductDetailBean.DataBean.CourseInfoBean lesson = new SmallBProductDetailBean.DataBean.CourseInfoBean();
        lesson.setTitle("第一课 洗澡");
        lesson.setUser_name("李老师");
        lesson.setUser_id(42);
        lesson.setTry_start_time(10);
        lesson.setTry_end_time(40);
        // The video URL points at the test server's base and is handed over encrypted with
        // AESUtils under VIDEO_APIKEY.
        lesson.setVideo_url(AESUtils.encrypt(server.baseUrl() + "v/1.mp4", AppApi.VIDEO_APIKEY));
        Intent intent = new Intent().putExtra("commodityId", "12").putExtra("tryData", lesson);
        CourseTryToSeeAct act = Robolectric.buildActivity(CourseTryToSeeAct.class, intent).setup().get();
        waitFor(() -> true);
        assertEquals("第一课 洗澡", ((TextView) act.findViewById(R.id.tvTitlePort)).getText().toString());
        // The trial length is the end time less the start time: 40 minus 10 gives the 30 in
        // 可以试看30秒.
        assertEquals("可以试看30秒", ((TextView) act.findViewById(R.id.tvTrySeeTimePort)).getText().toString());
        assertEquals(2, ((ListDetailsVideoPlayer) act.findViewById(R.id.videoPlayerPort)).getCurrentState());
        Taps.tap(act.findViewById(R.id.ivAvatarPort));
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(PersonalHomepageActivity.class.getName(), next.getComponent().getClassName());
        // The lesson's user_id 42 becomes the uid extra "42".
        assertEquals("42", next.getStringExtra("uid"));
    }
}
