/*
 * Decodes the image behind the launch Intent's data Uri and shows it. On confirm it cuts the
 * largest centred square out of the image, writes it as a JPEG into the cache directory and
 * returns the file Uri. The Bitmap is decoded once in onCreate and kept in a field for clip to
 * use. If decoding fails, the screen closes at once without a result.
 */
package sym.com.cn.businesscat.ui.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.utils.ToastUtil;

/**
 * 裁剪图片: crops the image of the Intent's data Uri to a centred square and returns the saved
 * file's Uri as the result data.
 */
public class ClipImageActivity extends BaseActivity {
    /**
     * Set only in onCreate; clip can run only after a successful decode, because the buttons are
     * wired after the null check.
     */
    private Bitmap mBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clip_image);
        // Any exception while opening or decoding is caught and treated like an image that will
        // not decode, so every load failure ends up in the single null branch below.
        try (InputStream in = getContentResolver().openInputStream(getIntent().getData())) {
            mBitmap = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            mBitmap = null;
        }
        if (mBitmap == null) {
            ToastUtil.show(this, "图片加载失败");
            finish();
            return;
        }
        ((ImageView) findViewById(R.id.iv_clip_image)).setImageBitmap(mBitmap);
        findViewById(R.id.tv_clip_cancel).setOnClickListener(v -> finish());
        findViewById(R.id.tv_clip_confirm).setOnClickListener(v -> clip());
    }

    private void clip() {
        // side is the shorter edge. For a 1200x800 image, side is 800 and the crop starts at x
        // 200, y 0.
        int w = mBitmap.getWidth(), h = mBitmap.getHeight(), side = Math.min(w, h);
        Bitmap clipped = Bitmap.createBitmap(mBitmap, (w - side) / 2, (h - side) / 2, side, side);
        // The timestamp gives each crop its own file name in the cache directory.
        File file = new File(getCacheDir(), "clip_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            clipped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            // After a write failure the screen stays open, so the user can confirm again or
            // cancel.
            ToastUtil.show(this, "图片保存失败");
            return;
        }
        setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        finish();
    }
}
