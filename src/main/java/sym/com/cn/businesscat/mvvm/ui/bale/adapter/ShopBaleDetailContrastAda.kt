/*
 * Shows each case-comparison image. On an RxView event from an image, it opens PreviewPhotoAct
 * with every image URL in the adapter, the row's position and the title given to the constructor.
 */
package sym.com.cn.businesscat.mvvm.ui.bale.adapter

import android.content.Intent
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import sym.com.cn.businesscat.R
import sym.com.cn.businesscat.bean.ShopBaleDetailBean.DataBean.CaseContrastBean.ImgFallBean
import sym.com.cn.businesscat.mvvm.ui.other.activity.PreviewPhotoAct
import sym.com.cn.businesscat.utils.RxView

class ShopBaleDetailContrastAda(private val title:String, data: MutableList<ImgFallBean>) :
    BaseQuickAdapter<ImgFallBean, BaseViewHolder>(R.layout.item_shop_bale_detail_model_one_contrast, data) {

    override fun convert(holder: BaseViewHolder, item: ImgFallBean) {
        Glide.with(context)
            .load(item.img_url)
            .into(holder.getView<ImageView>(R.id.img_cover))
        RxView(holder.getView(R.id.img_cover)).subscribe {
            Intent(context, PreviewPhotoAct::class.java).apply {
                // The URL list is read from data when the event fires, not at bind time, so it
                // reflects the adapter's current contents; position indexes into that same list.
                val list = ArrayList<String>()
                for (datum in this@ShopBaleDetailContrastAda.data) {
                    list.add(datum.img_url)
                }
                putStringArrayListExtra("photos", list)
                putExtra("position", holder.layoutPosition)
                putExtra("title", title)
                context.startActivity(this)
            }
        }
    }
}
