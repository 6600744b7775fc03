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
 * Displays store-material support pictures. Each bind loads img_url into the cover through Glide
 * and hooks up a tap that opens PreviewPhotoAct at that picture.
 */
class ShopBaleDetailSupportMaterielAda(private val title: String,
    data: MutableList<ShopBaleDetailBean.DataBean.StoreMaterialSupportBean.ImgFallBean>
) :
    BaseQuickAdapter<ShopBaleDetailBean.DataBean.StoreMaterialSupportBean.ImgFallBean, BaseViewHolder>(
        R.layout.item_shop_bale_detail_model_one_support_materiel, data
    ) {
    override fun convert(
        helper: BaseViewHolder,
        item: ShopBaleDetailBean.DataBean.StoreMaterialSupportBean.ImgFallBean
    ) {
        Glide.with(context).load(item.img_url).into(helper.getView(R.id.img_cover))
        // The tap sends three extras: "photos" holds every url of the adapter's list in order,
        // "position" is the tapped row's layoutPosition, and "title" comes from the constructor.
        // The receiver looks the extras up by these exact keys.
        helper.getView<ImageView>(R.id.img_cover).RxView()
            .subscribe(Consumer {
                val intent = Intent(context, PreviewPhotoAct::class.java)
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
