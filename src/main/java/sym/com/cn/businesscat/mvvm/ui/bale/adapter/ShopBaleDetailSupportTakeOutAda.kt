/*
 * Shows take-out support pictures as a flat list of covers loaded with Glide. For each cover, a
 * handler subscribed through RxView opens PreviewPhotoAct. It passes every URL in the adapter's
 * list, the holder's current position and the title given to the constructor.
 */
package sym.com.cn.businesscat.mvvm.ui.bale.adapter

import android.content.Intent
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import sym.com.cn.businesscat.R
import sym.com.cn.businesscat.bean.ShopBaleDetailBean
import sym.com.cn.businesscat.mvvm.ui.other.activity.PreviewPhotoAct
import sym.com.cn.businesscat.utils.RxView

class ShopBaleDetailSupportTakeOutAda(private val title: String, data: MutableList<ShopBaleDetailBean.DataBean.StoreTakeawaySupportBean.ImgFallBean>) : BaseQuickAdapter<ShopBaleDetailBean.DataBean.StoreTakeawaySupportBean.ImgFallBean, BaseViewHolder>(R.layout.item_shop_bale_detail_model_one_support_take_out, data) {
    override fun convert(holder: BaseViewHolder, item: ShopBaleDetailBean.DataBean.StoreTakeawaySupportBean.ImgFallBean) {
        Glide.with(context).load(item.img_url).into(holder.getView<ImageView>(R.id.img_cover))//封面图
        RxView(holder.getView(R.id.img_cover))
                .subscribe {
                    val intent = Intent(context, PreviewPhotoAct::class.java)
                    // The list is rebuilt from the adapter's data each time the handler runs. With
                    // four items, position 1 points the preview at the second URL.
                    intent.putStringArrayListExtra("photos", ArrayList<String>().apply {
                        data.forEach { add(it.img_url) }
                    })
                    intent.putExtra("position", holder.layoutPosition)
                    intent.putExtra("title", title)
                    context.startActivity(intent)
                }
    }
}
