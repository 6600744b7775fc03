/*
 * Shows each image URL as a cover and, on tap, opens PreviewPhotoAct with the whole URL list, the
 * tapped row's position and the title given to the constructor.
 */
package sym.com.cn.businesscat.mvvm.ui.project.adapter

import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import sym.com.cn.businesscat.R
import sym.com.cn.businesscat.mvvm.ui.other.activity.PreviewPhotoAct
import sym.com.cn.businesscat.utils.RxView
import sym.com.cn.businesscat.utils.glide

class JoinProjectDetailCoverAda(private val title: String, data: MutableList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_join_project_detail_cover, data) {
    override fun convert(holder: BaseViewHolder, item: String) {
        context.glide(item, holder.getView(R.id.img_cover))
        holder.getView<View>(R.id.img_cover).RxView().subscribe {
            val intent = Intent(context, PreviewPhotoAct::class.java).apply {
                // The adapter's own list is sent, so the preview can page through every cover.
                putStringArrayListExtra("photos", this@JoinProjectDetailCoverAda.data as ArrayList<String>)
                // layoutPosition is read when the tap happens, so it reflects where the row sits
                // at click time.
                putExtra("position", holder.layoutPosition)
                putExtra("title", title)
            }
            context.startActivity(intent)
        }
    }

}
