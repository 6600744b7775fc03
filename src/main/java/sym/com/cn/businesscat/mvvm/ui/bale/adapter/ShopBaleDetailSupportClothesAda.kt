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
 * Shows clothing-support images as a tappable gallery. Each cover loads its img_url through Glide.
 * Tapping a cover opens PreviewPhotoAct with every url in the adapter's list, the tapped position
 * and the title passed to this constructor.
 */
class ShopBaleDetailSupportClothesAda(
    private val title: String,
    data: MutableList<ShopBaleDetailBean.DataBean.StoreClothingSupportBean.ImgFallBean>
) :
    BaseQuickAdapter<ShopBaleDetailBean.DataBean.StoreClothingSupportBean.ImgFallBean, BaseViewHolder>(
        R.layout.item_shop_bale_detail_model_one_support_clothes, data
    ) {
    override fun convert(
        helper: BaseViewHolder,
        item: ShopBaleDetailBean.DataBean.StoreClothingSupportBean.ImgFallBean
    ) {
        Glide.with(context).load(item.img_url).into(helper.getView(R.id.img_cover))
        helper.getView<ImageView>(R.id.img_cover).RxView()
            .subscribe(Consumer {
                val intent = Intent(context, PreviewPhotoAct::class.java)
                intent.putStringArrayListExtra("photos",
                    ArrayList<String>().apply{
                        // The url list is built at tap time from the adapter's current data, so
                        // "position" indexes into exactly this list. For example, tapping the
                        // third of five covers sends position 2 along with five urls.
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
