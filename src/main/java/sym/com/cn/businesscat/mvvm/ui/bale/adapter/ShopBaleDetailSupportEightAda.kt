package sym.com.cn.businesscat.mvvm.ui.bale.adapter

import android.content.Intent
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import io.reactivex.functions.Consumer

import sym.com.cn.businesscat.R
import sym.com.cn.businesscat.bean.ShopBaleDetailBean
import sym.com.cn.businesscat.mvvm.ui.other.activity.PreviewPhotoAct
import sym.com.cn.businesscat.utils.RxView

/**
 * Renders core-technical-support images, each with an img_desc caption. The cover loads through
 * Glide, and a tap opens PreviewPhotoAct on the full url list at the tapped index, with the given
 * title.
 */
class ShopBaleDetailSupportEightAda(private val title: String,
    data: MutableList<ShopBaleDetailBean.DataBean.CoreTechnicalSupportBean.ImgFallBean>
) :
    BaseQuickAdapter<ShopBaleDetailBean.DataBean.CoreTechnicalSupportBean.ImgFallBean, BaseViewHolder>(
        R.layout.item_shop_bale_detail_model_one_support_eight, data
    ) {
    override fun convert(
        helper: BaseViewHolder,
        item: ShopBaleDetailBean.DataBean.CoreTechnicalSupportBean.ImgFallBean
    ) {
        // The caption comes only from img_desc; the preview receives urls and no descriptions.
        helper.setText(R.id.tv_title, item.img_desc)
        Glide.with(context).load(item.img_url).into(helper.getView(R.id.img_cover))
        helper.getView<ImageView>(R.id.img_cover).RxView()
            .subscribe(Consumer {
                val intent = Intent(context, PreviewPhotoAct::class.java)
                // Urls are collected from the whole list at tap time, and layoutPosition picks the
                // starting photo. Tapping the second of three covers sends position 1.
                intent.putStringArrayListExtra("photos",
                    ArrayList<String>().apply{
                        data.forEach {
                            add(it.img_url)
                        }
                    }
                )
                intent.putExtra("position", helper.layoutPosition)
                intent.putExtra("title", title)
                context.startActivity(intent)
            })
    }
}
