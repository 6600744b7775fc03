/*
 * Shows each cover image as a sharp picture over a blurred copy of itself. Tapping a cover opens
 * the photo preview screen with the full URL list, the tapped position and the title given to this
 * adapter.
 */
package sym.com.cn.businesscat.mvvm.ui.dynamic.adapter

import android.content.Intent
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import sym.com.cn.businesscat.R
import sym.com.cn.businesscat.mvvm.ui.other.activity.PreviewPhotoAct
import sym.com.cn.businesscat.utils.RxView
import sym.com.cn.businesscat.utils.glide
import sym.com.cn.businesscat.utils.glideBlur

class DynamicImageTextCoverAda(private val title: String, data: MutableList<String>): BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_dynamic_image_text_cover, data) {

    override fun convert(holder: BaseViewHolder, item: String) {
        glideBlur(context, item, holder.getView<ImageView>(R.id.img_blur))
        glide(context, item, holder.getView<ImageView>(R.id.img_cover))

        RxView(holder.getView<ImageView>(R.id.img_cover)).subscribe {
            context.startActivity(Intent(context, PreviewPhotoAct::class.java).apply {
                putStringArrayListExtra("photos", data as ArrayList<String>)
                // While the list has no header rows, the tapped cover's layout position equals its
                // index in photos.
                putExtra("position", holder.layoutPosition)
                putExtra("title", title)
            })
        }
    }
}
