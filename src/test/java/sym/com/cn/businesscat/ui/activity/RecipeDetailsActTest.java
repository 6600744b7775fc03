package sym.com.cn.businesscat.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import sym.com.cn.businesscat.AppTestBase;
import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.Rows;
import sym.com.cn.businesscat.utils.AppApi;

public class RecipeDetailsActTest extends AppTestBase {

    @Test
    @Config(qualifiers = "w360dp-h780dp-xhdpi")
    public void showsTheRecipeAndOpensItsCourse() throws InterruptedException {
        server.answer(AppApi.RECIPE_RELATED, "3", "{\"respcode\":\"000\",\"data\":{\"article_title\":\"珍珠奶茶\",\"course_name\":\"奶茶课\","
                + "\"operate_steps\":[{\"step\":1,\"text\":\"煮茶\"},{\"step\":2,\"text\":\"加奶\"}],"
                + "\"goods_id\":\"g7\",\"name\":\"张师傅\",\"is_follow\":\"0\"}}");
        RecipeDetailsAct act = Robolectric.buildActivity(RecipeDetailsAct.class, new Intent().putExtra(RecipeDetailsAct.RECIPE_ID_KEY, 21)).setup().get();
        TextView course = act.findViewById(R.id.tvRecommendCourse);
        waitFor(() -> course.getText().length() > 0);
        assertEquals("21", server.last(AppApi.RECIPE_RELATED).get("resource_id"));
        assertEquals("珍珠奶茶", ((TextView) act.findViewById(R.id.tvRecipeTitleRecipeDetails)).getText().toString());
        assertEquals("为您推荐：奶茶课", course.getText().toString());
        assertTrue(Rows.onScreen(act.findViewById(R.id.rvCookingSteps)));
        act.findViewById(R.id.rlRecommendCourse).performClick();
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("g7", next.getStringExtra("product_Id"));
    }
}
