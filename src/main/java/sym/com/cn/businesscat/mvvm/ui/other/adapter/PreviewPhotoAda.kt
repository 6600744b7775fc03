/*
 * Shows a list of photo URLs as zoomable PhotoViews. With an empty title each URL is loaded as is.
 * Otherwise the bitmap is fetched and stamped with an "@title" text and a logo in its lower-right
 * corner before display. Long-pressing a photo reports "save" and tapping it reports "finish",
 * with the holder's layout position, to the callback registered through setOnItemClickCallBack. If
 * no callback is set, these events are dropped.
 */
package sym.com.cn.businesscat.mvvm.ui.other.adapter

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import sym.com.cn.businesscat.R
import uk.co.senab.photoview.PhotoView
import uk.co.senab.photoview.PhotoViewAttacher

class PreviewPhotoAda(private val title: String, photos: MutableList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_preview_photo, photos) {

    /**
     * Stays null until setOnItemClickCallBack is called, and the listeners use safe calls on it.
     */
    private var callBack: OnItemClickCallBack? = null

    override fun convert(holder: BaseViewHolder, item: String) {
        if (title.isEmpty()) {
            Glide.with(context).load(item).into(holder.getView<ImageView>(R.id.photoView))
        } else {
            addTextImageWaterMark(item, holder.getView(R.id.photoView))
        }
        // Returning true consumes the long press so it isn't handled further.
        holder.getView<PhotoView>(R.id.photoView).setOnLongClickListener {
            callBack?.onItemClick("save", holder.layoutPosition)
            true
        }
        holder.getView<PhotoView>(R.id.photoView).setOnPhotoTapListener(object : PhotoViewAttacher.OnPhotoTapListener {
            override fun onPhotoTap(view: View, x: Float, y: Float) {
                callBack?.onItemClick("finish", holder.layoutPosition)
            }

            fun onOutsidePhotoTap() {
                callBack?.onItemClick("finish", holder.layoutPosition)
            }
        })
    }

    fun setOnItemClickCallBack(callBack: OnItemClickCallBack?) {
        this.callBack = callBack
    }

    private fun addTextImageWaterMark(url: String, photoView: PhotoView) {
        (photoView.getTag(R.id.photoView) as? CustomTarget<*>)?.let { Glide.with(context).clear(it) }
        val target = Glide.with(context)
            .asBitmap()
            .load(url)
            .into(object : CustomTarget<Bitmap?>() {
                override fun onLoadCleared(placeholder: Drawable?) {}
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                    LogUtils.e(resource.width)
                    LogUtils.e(resource.height)
                    // Watermark sizes are laid out for a 1000px wide image and scaled down for narrower ones
                    var rate: Float = if (resource.width < 1000) {
                        // A 500px wide image gives rate 0.5, so the text size becomes 12 and the
                        // logo 99 by 36.
                        resource.width.toFloat() / 1000
                    } else {
                        1f
                    }
                    val text = "@$title"
                    val paint = Paint().apply {
                        textSize = 24 * rate.toFloat()
                    }
                    // The text is drawn from x = width − 30·rate − its measured width, so its
                    // right end sits 30·rate from the right edge, at y = height − 50·rate.
                    val bitmap = ImageUtils.addTextWatermark(resource, text, (24 * rate).toInt(), Color.WHITE, resource.width - 30 * rate - paint.measureText(text), resource.height - 50 * rate)
                    val bitmapLogo = ImageUtils.getBitmap(R.drawable.icon_preview_photo_logo, (198 * rate).toInt(), (72 * rate).toInt())
                    // The logo's right edge gets the same 30·rate margin as the text, and its top
                    // sits at height − 102·rate.
                    val newBitmap = ImageUtils.addImageWatermark(bitmap, bitmapLogo, (resource.width - 30 * rate - bitmapLogo.width).toInt(), (resource.height - 102 * rate).toInt(), 500, true)
                    photoView.setImageBitmap(newBitmap)
                }
            })
        // The target is stored under the view's own id as a tag so that the next binding can find
        // it and clear it.
        photoView.setTag(R.id.photoView, target)
    }

    /**
     * This adapter sends the type "save" on a long press and "finish" on a tap.
     */
    interface OnItemClickCallBack {
        fun onItemClick(type: String?, position: Int)
    }

}
