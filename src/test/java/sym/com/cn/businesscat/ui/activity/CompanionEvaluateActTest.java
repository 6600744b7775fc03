/*
 * Drives the companion evaluation screen through Robolectric against the shared test server
 * inherited from AppTestBase, which is primed with canned answers per API before each activity is
 * built. The first test walks the whole publish path: the button is off until a feeling and a
 * label are chosen, then one tap sends a single request, and the activity finishes with RESULT_OK.
 * That request carries the status, the label, the kc_id from the launch intent and the URL-encoded
 * text. The other tests check the hints of the two text boxes. They also check that the trailing
 * add button in the label list still opens a new dialog after a label has been added in front of
 * it.
 */
package sym.com.cn.businesscat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.net.URLDecoder;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.Looks;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.utils.AppApi;
import sym.com.cn.businesscat.utils.SharedPrefTool;

public class CompanionEvaluateActTest extends AppTestBase {

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void postsTheFeelingWithTheChosenLabel() throws Exception {
        // The answer is registered before the activity is built, so whatever request the publish
        // tap sends finds it waiting.
        server.answer(AppApi.COMPANION_EVALUATE, "{\"respcode\":\"000\"}");
        CompanionEvaluateAct act = Robolectric.buildActivity(CompanionEvaluateAct.class, new Intent().putExtra("kc_id", "k1")).setup().get();
        // The token is stored under the personal preferences after setup but before the publish
        // tap, the only step here whose request the test checks.
        SharedPrefTool.putString(act, "personal", "token", "t");
        // With no words and no label picked, 发布 is off and shows the ground the code gives it off; a finger on it posts nothing.
        View publish = act.findViewById(R.id.tv_publish_companion_evaluate_act);
        // Tapping first and asserting afterwards shows that a tap on the disabled button changes
        // nothing; the request count at the end proves it sent nothing either.
        Rows.tap(publish);
        assertFalse(publish.isEnabled());
        assertEquals(act.getDrawable(R.drawable.shape_join_diary_tag_unselected).getConstantState(), publish.getBackground().getConstantState());
        View feel = act.findViewById(R.id.ll_container3_feel_companion_evaluate_act);
        // The view with index 3 must sit directly in the feel row that is tapped next, and that
        // row's choice is what the posted status of "3" is checked against below.
        assertTrue(act.findViewById(R.id.tv3_feel_companion_evaluate_act).getParent() == feel && Rows.onScreen(feel));
        Rows.tap(feel);
        // A long feeling grows the text box; the publish button stays on the screen.
        String words = "一路很开心" + "\n同行的伙伴很热情".repeat(40);
        ((EditText) act.findViewById(R.id.edt_companion_evaluate_act)).setText(words);
        assertTrue(Rows.onScreen(publish));
        RecyclerView labels = act.findViewById(R.id.recycler_label_companion_evaluate_act);
        // RecyclerView children exist only after a measure and layout pass; 720 by 2400 px is
        // 360dp wide at xhdpi's double density, matching the qualifier, and tall enough that
        // positions 0 and 1 both get view holders.
        labels.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        labels.layout(0, 0, 720, 2400);
        TextView label = labels.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_item_flowlabel_companion_evaluate);
        Rows.tap(label);
        // The picked label's words read on its ground, as an unpicked one's do.
        View unpicked = labels.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_item_flowlabel_companion_evaluate);
        // A ratio of at least 3 is demanded of both the picked and the unpicked label, so picking
        // a label may change its ground but not drop its text below that ratio.
        assertTrue(Looks.contrast(label) >= 3 && Looks.contrast(unpicked) >= 3);
        assertEquals(true, publish.isEnabled());
        Rows.tap(publish);
        // Publishing completes asynchronously, so the test waits for finishing before it reads the
        // result code.
        waitFor(act::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
        assertEquals("3", server.last(AppApi.COMPANION_EVALUATE).get("status"));
        // The adapter text may carry padding spaces, so it is trimmed before being compared with
        // the posted label.
        assertEquals(label.getText().toString().trim(), server.last(AppApi.COMPANION_EVALUATE).get("label"));
        assertEquals("k1", server.last(AppApi.COMPANION_EVALUATE).get("kc_id"));
        // The content field arrives URL-encoded; decoding it as UTF-8 must give back the exact
        // text, newlines and Chinese characters included.
        assertEquals(words, URLDecoder.decode(server.last(AppApi.COMPANION_EVALUATE).get("content"), "UTF-8"));
        // Filtering every request by its transid must leave exactly one, so the first tap on the
        // disabled button sent nothing and the second tap sent one post.
        assertEquals(1, server.requests().stream().filter(r -> AppApi.COMPANION_EVALUATE.equals(r.get("transid"))).count());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void theEvaluationBoxNamesWhatItTakes() {
        CompanionEvaluateAct act = Robolectric.buildActivity(CompanionEvaluateAct.class, new Intent().putExtra("kc_id", "k1")).setup().get();
        EditText box = act.findViewById(R.id.edt_companion_evaluate_act);
        assertTrue(Rows.onScreen(box));
        assertEquals("评价内容", String.valueOf(box.getHint()));
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void theAddLabelDialogsBoxNamesWhatItTakes() {
        CompanionEvaluateAct act = Robolectric.buildActivity(CompanionEvaluateAct.class, new Intent().putExtra("kc_id", "k1")).setup().get();
        RecyclerView labels = act.findViewById(R.id.recycler_label_companion_evaluate_act);
        labels.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        labels.layout(0, 0, 720, 2400);
        // The add button is the adapter's last item, so its position is the item count minus one;
        // its image view is the tap target that opens the add-label dialog.
        Rows.tap(labels.findViewHolderForAdapterPosition(labels.getAdapter().getItemCount() - 1).itemView.findViewById(R.id.iv_item_flowlabel_companion_evaluate));
        // ShadowDialog.getLatestDialog returns the most recently shown dialog, here the add-label
        // one, whose box is looked up inside it rather than in the activity.
        EditText box = ShadowDialog.getLatestDialog().findViewById(R.id.edt_dialog_add_label_companion_evaluate);
        assertTrue(Rows.onScreen(box));
        assertEquals("自定义标签", String.valueOf(box.getHint()));
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void theAddButtonStillAddsOnceALabelWasAdded() {
        CompanionEvaluateAct act = Robolectric.buildActivity(CompanionEvaluateAct.class, new Intent().putExtra("kc_id", "k1")).setup().get();
        RecyclerView labels = act.findViewById(R.id.recycler_label_companion_evaluate_act);
        // The add button's position is captured before any label is added, so after one addition
        // the new label sits at this index and the button at the next.
        int add = labels.getAdapter().getItemCount() - 1;
        labels.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        labels.layout(0, 0, 720, 2400);
        Rows.tap(labels.findViewHolderForAdapterPosition(add).itemView.findViewById(R.id.iv_item_flowlabel_companion_evaluate));
        Dialog first = ShadowDialog.getLatestDialog();
        ((EditText) first.findViewById(R.id.edt_dialog_add_label_companion_evaluate)).setText("干净");
        // Confirming with 干净 typed is what inserts the label ahead of the add button.
        Rows.tap(first.findViewById(R.id.tv_sure_dialog_add_label_companion_evaluate));
        // The new label takes the button's place and the button moves one on; a tap on it asks for a label again.
        labels.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        labels.layout(0, 0, 720, 2400);
        assertEquals("干净", ((TextView) labels.findViewHolderForAdapterPosition(add).itemView.findViewById(R.id.tv_item_flowlabel_companion_evaluate)).getText().toString().trim());
        Rows.tap(labels.findViewHolderForAdapterPosition(add + 1).itemView.findViewById(R.id.iv_item_flowlabel_companion_evaluate));
        // A different dialog instance that is showing is required, so the second tap must open its
        // own dialog rather than leave the first as the latest.
        assertTrue(ShadowDialog.getLatestDialog() != first && ShadowDialog.getLatestDialog().isShowing());
    }
}
