/*
 * Exercises the screen for posting a product review, opened for product "12". A review is rated by
 * tapping a star, filled with typed text and posted to the m023 endpoint under action "16". The
 * tests cover a successful post that closes the screen, the two refusals that send no request, an
 * empty server answer that leaves the screen open, and deleting pictures from the upload grid. The
 * pick helper feeds picked pictures back through a faked activity result and waits for the grid to
 * grow by their number.
 */
package sym.com.cn.businesscat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;

public class ReleaseCommentActivityTest extends AppTestBase {

    /**
     * Every test starts here; the string productId "12" is expected to reach the request as
     * goods_id.
     */
    private ReleaseCommentActivity open() {
        return Robolectric.buildActivity(ReleaseCommentActivity.class, new Intent().putExtra("productId", "12")).setup().get();
    }

    @Test
    public void ratedReviewIsPosted() throws Exception {
        server.answer("m023", "16", "{\"respcode\":\"000\",\"resmsg\":\"评论成功\"}");
        ReleaseCommentActivity act = open();
        // The third star should set the label to 不错 and send a rank of "3".
        Taps.tap(act.findViewById(R.id.mImgStarThree));
        assertEquals("不错", ((TextView) act.findViewById(R.id.mTvDegree)).getText().toString());
        ((EditText) act.findViewById(R.id.mEditContent)).setText("猫爬架很结实，猫咪很喜欢");
        Taps.tap(act.findViewById(R.id.mTvReleaseComment));
        // After a successful answer the screen finishes and shows the server's resmsg as a toast.
        waitFor(act::isFinishing);
        assertTrue(act.isFinishing());
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertEquals("12", server.last("m023").get("goods_id"));
        assertEquals("3", server.last("m023").get("goods_rank"));
    }

    @Test
    public void unratedOrShortReviewIsRefused() throws Exception {
        ReleaseCommentActivity act = open();
        // With no star tapped, the post is refused first for the missing rating.
        Taps.tap(act.findViewById(R.id.mTvReleaseComment));
        assertEquals("您还没有进行评分哦", ShadowToast.getTextOfLatestToast());
        Taps.tap(act.findViewById(R.id.mImgStarFive));
        ((EditText) act.findViewById(R.id.mEditContent)).setText("好");
        // With five stars but only one character of text, the post is refused for being shorter
        // than 10 characters; the null last request shows that nothing was sent.
        Taps.tap(act.findViewById(R.id.mTvReleaseComment));
        assertEquals("最少评论10个字", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("m023"));
    }

    @Test
    public void anEmptyAnswerLeavesTheReviewOpenAndSaysSo() throws Exception {
        // The m023 endpoint answers action "16" with an empty body.
        server.answer("m023", "16", "");
        ReleaseCommentActivity act = open();
        Taps.tap(act.findViewById(R.id.mImgStarFour));
        Taps.tap(act.findViewById(R.id.mTvReleaseComment));
        // The wait covers both the request and the base class's handled answer, so the toast
        // checked next comes from handling that answer.
        waitFor(() -> server.last("m023") != null && answered());
        assertEquals("提交失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        assertFalse(act.isFinishing());
    }

    @Test
    public void deletingAPictureLeavesTheOthers() throws Exception {
        ReleaseCommentActivity act = open();
        RecyclerView grid = act.findViewById(R.id.mRecyclerUploadPicture);
        // The grid starts with only the add cell, so picking two pictures gives three cells.
        // Deleting cell 0 leaves one picture with the add cell at position 1. Picking one more
        // there gives three cells again, and deleting cell 1 leaves two.
        pick(act, grid, 0, 2);
        Taps.tap(Rows.find(grid, 0, R.id.iv_delete_item_grid_commodity_evaluate));
        pick(act, grid, 1, 1);
        Taps.tap(Rows.find(grid, 1, R.id.iv_delete_item_grid_commodity_evaluate));
        assertEquals(2, grid.getAdapter().getItemCount()); // the picture left, and the add cell
    }

    /** Taps the add cell at addAt and picks that many new pictures in the picker it opens. */
    private void pick(ReleaseCommentActivity act, RecyclerView grid, int addAt, int count) throws Exception {
        // Each path points to a real 8x8 RGB JPEG written with ImageIO, so the screen receives
        // files that can be decoded.
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            File img = File.createTempFile("shop", ".jpg");
            javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", img);
            paths.add(img.getPath());
        }
        Taps.tap(Rows.find(grid, addAt, R.id.iv_add_item_grid_commodity_evaluate));
        // The target count is taken before the result is delivered: the current cells plus the
        // pictures picked.
        int shown = grid.getAdapter().getItemCount() + count;
        // The picker intent that the add tap started is answered with RESULT_OK and the paths
        // under intent_selected_picture.
        shadowOf(act).receiveResult(shadowOf(act).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("intent_selected_picture", paths));
        waitFor(() -> grid.getAdapter().getItemCount() == shown);
    }
}
