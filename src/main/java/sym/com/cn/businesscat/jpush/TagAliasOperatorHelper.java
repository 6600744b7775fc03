package sym.com.cn.businesscat.jpush;

import android.content.Context;

import java.util.Set;

import cn.jpush.android.api.JPushInterface;

/**
 * Hands tag operations to JPush, each with its own sequence number.
 */
public class TagAliasOperatorHelper {

    public static final int ACTION_SET = 2;
    public static final int ACTION_CLEAN = 4;

    private static final TagAliasOperatorHelper INSTANCE = new TagAliasOperatorHelper();
    private int sequence;

    public static TagAliasOperatorHelper getInstance() {
        return INSTANCE;
    }

    /**
     * action ACTION_SET replaces the device's tags with tags, ACTION_CLEAN removes them all.
     */
    public void buildTagAliasBean(Context context, boolean isAliasAction, Set<String> tags, String alias, int action) {
        sequence++;
        if (action == ACTION_SET && tags != null) {
            JPushInterface.setTags(context.getApplicationContext(), sequence, tags);
        } else if (action == ACTION_CLEAN) {
            JPushInterface.cleanTags(context.getApplicationContext(), sequence);
        }
    }
}
