/*
 * Pages through the photo strings passed in the launching intent and can save the current photo.
 * init reads title, photos and the start position from extras, builds the pager and fills the
 * index counter. onClick then wires the adapter callback, plus a page listener that keeps position
 * and the counter in step. save asks for confirmation; on confirm it loads photos[position] as a
 * bitmap with Glide and hands it to BitmapCommonUtil.saveBitmap2file.
 */
package sym.com.cn.businesscat.mvvm.ui.other.activity

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView

import androidx.viewpager2.widget.ViewPager2

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

import sym.com.cn.businesscat.R
import sym.com.cn.businesscat.mvvm.ui.base.BaseAct
import sym.com.cn.businesscat.mvvm.ui.other.adapter.PreviewPhotoAda
import sym.com.cn.businesscat.utils.AlertDialogProxy
import sym.com.cn.businesscat.utils.BitmapCommonUtil

class PreviewPhotoAct : BaseAct() {
    private lateinit var adapter : PreviewPhotoAda
    /**
     * Index of the page on screen. save reads it, so the page listener must update it on every
     * page change.
     */
    var position = 0
    private var title = ""
    var photos = arrayListOf<String>()

    override fun getLayoutId(): Int = R.layout.activity_preview_photo

    override fun isShowLoading(): Boolean = false
    override fun isDarkFont(): Boolean = false

    override fun init() {
        // The !! calls throw if the title or photos extra is missing; a missing position extra
        // falls back to 0.
        title = intent?.getStringExtra("title")!!
        photos = intent?.getStringArrayListExtra("photos")!!
        position = intent?.getIntExtra("position", 0)!!

        adapter = PreviewPhotoAda(title, photos)

        findViewById<ViewPager2>(R.id.viewPager).adapter = adapter
        // Setting the limit to the photo count keeps the views for all photos alive instead of
        // recycling them while swiping.
        findViewById<ViewPager2>(R.id.viewPager).offscreenPageLimit = photos.size
        findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(position, false)
        // The counter is one-based: opening at position 2 of 5 photos shows 3/5.
        findViewById<TextView>(R.id.tvPosition).text = "${position + 1}/${photos.size}"
    }

    override fun onClick() {
        adapter.setOnItemClickCallBack(object : PreviewPhotoAda.OnItemClickCallBack {
            override fun onItemClick(type: String?, position: Int) {
                // Any item click whose type is not save closes the preview.
                if (type == "save") {
                    save()
                } else {
                    finish()
                }
            }
        })

        findViewById<ViewPager2>(R.id.viewPager).registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                this@PreviewPhotoAct.position = position
                findViewById<TextView>(R.id.tvPosition).text = "${position + 1}/${photos.size}"
            }
        })
    }

    private fun save() {
        // No dialog is built once the activity is finishing.
        if (isFinishing) {
            return
        }

        AlertDialogProxy(this, "确定保存图片？", "取消", "确认").also {
            with(it.create()) {
                it.setDialogClickListener(object : AlertDialogProxy.OnDialogClickListener {
                    override fun onConfirm(view: View) {

                        dismiss()

                        // The bitmap is fetched again through Glide rather than taken from the
                        // page view. onLoadCleared is empty because the bitmap is used only inside
                        // onResourceReady.
                        Glide.with(this@PreviewPhotoAct.context).asBitmap().load(photos[position]).into(object : CustomTarget<Bitmap>(){
                            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                BitmapCommonUtil.saveBitmap2file(resource, this@PreviewPhotoAct.context)
                            }

                            override fun onLoadCleared(placeholder: Drawable?) {
                            }

                        })
                    }
                    override fun onCancel(view: View) {
                        dismiss()
                    }

                })
                show()
            }
        }
    }
}
