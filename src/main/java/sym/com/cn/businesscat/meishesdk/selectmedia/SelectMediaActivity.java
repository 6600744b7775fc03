// Stand-in for the Meishe SDK media selection screen: picks one local video with PickerActivity and opens it in VideoEditActivity.
package sym.com.cn.businesscat.meishesdk.selectmedia;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import sym.com.cn.businesscat.mediapicker.PickerActivity;
import sym.com.cn.businesscat.meishesdk.edit.VideoEditActivity;

/**
 * Finishes after every pick result, so backing out of the picker also closes this screen.
 */
public class SelectMediaActivity extends AppCompatActivity {

    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is skipped after recreation, since the picker was already opened and its result
        // still comes back to onActivityResult.
        if (savedInstanceState == null) {
            // No max_select_size extra is passed, so PickerActivity's Long.MAX_VALUE default
            // applies and videos of any size are listed.
            Intent intent = new Intent(this, PickerActivity.class);
            intent.putExtra("select_mode", 102); //视频单选
            intent.putExtra("max_select_count", 1);
            startActivityForResult(intent, REQUEST_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        if (resultCode == RESULT_OK && data != null) {
            // If the result has no video_path, VideoEditActivity receives null, and its button
            // then only shows 没有视频.
            startActivity(new Intent(this, VideoEditActivity.class).putExtra("video_path", data.getStringExtra("video_path")));
        }
        finish();
    }
}
