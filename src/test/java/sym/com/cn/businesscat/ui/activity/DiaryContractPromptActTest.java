/*
 * Checks that submitting on the diary contract prompt opens the diary editor with the brand's pid
 * from the launch intent, and that the prompt then finishes.
 */
package sym.com.cn.businesscat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;

public class DiaryContractPromptActTest extends AppTestBase {

    @Test
    public void submitOpensTheDiaryEditorForTheBrand() {
        DiaryContractPromptAct act = Robolectric.buildActivity(DiaryContractPromptAct.class, new Intent().putExtra("pid", "88")).setup().get();
        Rows.tap(act.findViewById(R.id.iv_submit_diary_contract_prompt_act));
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(JoinDiaryAct.class.getName(), next.getComponent().getClassName());
        // The pid "88" must be passed on unchanged to the editor.
        assertEquals("88", next.getStringExtra("pid"));
        // The prompt closes itself as soon as the editor is started.
        assertTrue(act.isFinishing());
    }
}
