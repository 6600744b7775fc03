/*
 * Checks the teacher recommendation list, with one canned list answer per test. The first test
 * reads both cards, then opens a course from the first teacher's goods row. It then follows that
 * teacher and checks that the follow request carries the teacher's user_id. The second test serves
 * a real PNG file as each avatar on a fixed phone-sized screen with native graphics. It checks
 * that the loaded photo leaves the name and the follow button visible.
 */
package sym.com.cn.businesscat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.customview.CircleImageView;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class TeacherRecommendationActivityTest extends AppTestBase {

    @Test
    public void teachersListAndFollowOne() throws Exception {
        // The token lets the follow request go out for a signed-in user.
        SharedPrefTool.putString(RuntimeEnvironment.getApplication(), "personal", "token", "t");
        server.answer(AppApi.HOMEPAGE_NEW_RELATED, "12", "{\"respcode\":\"000\",\"data\":[{\"user_id\":42,\"is_like\":\"0\","
                + "\"name\":\"李老师\",\"title\":\"美容讲师\",\"sell_num\":\"3\",\"goodsinfo\":[{\"goods_id\":7,\"goods_name\":\"美甲课\"}]},{\"user_id\":43,\"is_like\":\"0\",\"name\":\"王老师\","
                + "\"title\":\"烘焙讲师\",\"sell_num\":\"28\",\"buy_user\":[\"a.png\",\"b.png\"]}]}");
        server.answer(AppApi.CREAT_ATTENTION, "{\"respcode\":\"000\"}");
        TeacherRecommendationActivity act = Robolectric.buildActivity(TeacherRecommendationActivity.class,
                new Intent().putExtra("title", "名师推荐")).setup().get();
        // The name view exists only after the list answer is bound, so its presence ends the wait.
        waitFor(() -> act.findViewById(R.id.ivTeacherNameRecomList) != null);
        assertEquals("李老师", ((TextView) act.findViewById(R.id.ivTeacherNameRecomList)).getText().toString());
        RecyclerView list = act.findViewById(R.id.rvTeacherRecomList);
        // Row 1 is the second teacher, whose sell_num 28 is set into the student-count text.
        assertEquals("指导学员28人", ((TextView) Rows.find(list, 1, R.id.mTvRecomListPeopleNum)).getText().toString());
        ViewGroup buyers = (ViewGroup) Rows.find(list, 1, R.id.mStackHeadRecomList);
        // buy_user lists two images, so the head stack gets two children, and the last one added
        // is a CircleImageView.
        assertEquals(2, buyers.getChildCount());
        assertTrue(buyers.getChildAt(1) instanceof CircleImageView);
        TextView goods = act.findViewById(R.id.tvGoodsNmaeRecomList);
        assertEquals("美甲课", goods.getText().toString());
        // The goods name sits inside a clickable parent, and tapping that parent starts
        // ProductDetailActivity with goods_id 7 as a string extra.
        Taps.tap((View) goods.getParent());
        Intent course = shadowOf(act).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("7", course.getStringExtra("product_Id"));
        TextView follow = act.findViewById(R.id.tvAttentionRecomList);
        assertEquals("关注", follow.getText().toString());
        Taps.tap(follow);
        // The label changes only after the attention answer arrives, and each check looks the view
        // up by id again instead of reusing the earlier reference.
        waitFor(() -> "已关注".equals(((TextView) act.findViewById(R.id.tvAttentionRecomList)).getText().toString()));
        assertEquals("已关注", ((TextView) act.findViewById(R.id.tvAttentionRecomList)).getText().toString());
        // to_uid is the first teacher's user_id, 42, sent as a string.
        assertEquals("42", server.last(AppApi.CREAT_ATTENTION).get("to_uid"));
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aTeachersPhotoLeavesTheCardsNameAndFollowButtonOnScreen() throws Exception {
        // A real PNG on disk gives the image loader a file URI it can decode, and deleteOnExit
        // removes the file when the JVM ends.
        File photo = File.createTempFile("teacher", ".png");
        photo.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 48 by 48 solid bitmap is enough for a decodable image, and its color is never
            // checked.
            Bitmap bitmap = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.BLUE);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        server.answer(AppApi.HOMEPAGE_NEW_RELATED, "12", "{\"respcode\":\"000\",\"data\":[{\"user_id\":42,\"is_like\":\"0\",\"name\":\"李老师\","
                + "\"title\":\"美容讲师\",\"avatar\":\"" + photo.toURI() + "\"},{\"user_id\":43,\"is_like\":\"0\",\"name\":\"王老师\",\"title\":\"烘焙讲师\","
                + "\"avatar\":\"" + photo.toURI() + "\"}]}");
        TeacherRecommendationActivity act = Robolectric.buildActivity(TeacherRecommendationActivity.class,
                new Intent().putExtra("title", "名师推荐")).setup().get();
        // The drawable appears only once the image load finishes, after the row exists, so the
        // wait covers both conditions.
        waitFor(() -> act.findViewById(R.id.ivTeacherAvatarRecomList) != null
                && ((ImageView) act.findViewById(R.id.ivTeacherAvatarRecomList)).getDrawable() != null);
        assertTrue(((ImageView) act.findViewById(R.id.ivTeacherAvatarRecomList)).getDrawable() != null);
        assertEquals("李老师", ((TextView) act.findViewById(R.id.ivTeacherNameRecomList)).getText().toString());
        // Each onScreen check shows that the photo left the text inside the visible part of the
        // card.
        assertTrue(Rows.onScreen(act.findViewById(R.id.ivTeacherNameRecomList)));
        assertEquals("关注", ((TextView) act.findViewById(R.id.tvAttentionRecomList)).getText().toString());
        assertTrue(Rows.onScreen(act.findViewById(R.id.tvAttentionRecomList)));
    }
}
