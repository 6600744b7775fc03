package sym.com.cn.businesscat.ui.mine;

import android.os.Bundle;

import sym.com.cn.businesscat.ui.activity.HisDiaryListActivity;

/**
 * TA的日记 (typeTo "ta", uid, nickname): the user's diary list, shown by HisDiaryListActivity.
 */
public class JoinDiaryListActivity extends HisDiaryListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("other_uid", getIntent().getStringExtra("uid"));
        super.onCreate(savedInstanceState);
    }
}
