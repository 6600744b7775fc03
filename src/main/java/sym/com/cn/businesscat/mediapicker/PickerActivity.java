/*
 * Queries MediaStore for external-storage videos whose size is at most the max_select_size extra,
 * newest first, and shows their paths in a list. Tapping one returns its path and duration as the
 * result and closes the screen. If the query throws, the screen returns RESULT_CANCELED and closes
 * without showing anything.
 */
package sym.com.cn.businesscat.mediapicker;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地视频选择（select_mode 102，单选）：列出不超过 max_select_size 字节的视频，点选后返回 video_path 和 duration
 */
public class PickerActivity extends AppCompatActivity {

    /**
     * These are parallel lists filled from the same cursor row, so one position indexes the
     * matching path and duration. The adapter shows mPaths itself.
     */
    private final List<String> mPaths = new ArrayList<>();
    private final List<String> mDurations = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the extra the limit is Long.MAX_VALUE, so the SIZE <= ? filter keeps every
        // video.
        long maxSize = getIntent().getLongExtra("max_select_size", Long.MAX_VALUE);
        String[] projection = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION};
        try (Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection,
                MediaStore.Video.Media.SIZE + "<=?", new String[]{String.valueOf(maxSize)}, MediaStore.Video.Media.DATE_ADDED + " DESC")) {
            // Columns 0 and 1 follow the projection order, DATA then DURATION. A null cursor skips
            // the loop and leads to the empty view.
            while (cursor != null && cursor.moveToNext()) {
                mPaths.add(cursor.getString(0));
                mDurations.add(cursor.getString(1));
            }
        } catch (Exception e) {
            e.printStackTrace();
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        ListView listView = new ListView(this);
        TextView emptyView = new TextView(this);
        emptyView.setText("没有可选的视频");
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, mPaths));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.putExtra("video_path", mPaths.get(position));
                intent.putExtra("duration", mDurations.get(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        setContentView(mPaths.isEmpty() ? emptyView : listView);
    }
}
