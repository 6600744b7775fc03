/*
 * Each click raises the shared page counter by one and asks getBrands for that page of the brand
 * whose id is currently held in id.
 */
package sym.com.cn.businesscat.mvvm.ui.home.branch

import android.view.View
import com.growingio.android.sdk.autoburry.VdsAgent
import kotlin.jvm.internal.Ref
import sym.com.cn.businesscat.bean.HomeBean

class BrandPageClickListener(private val page: Ref.IntRef, private val getBrands: BrandsLoader, private val id: Ref.ObjectRef<String>,
                             private val callback: BrandAndHeadlineCallback, private val bean: HomeBean.DataBean) : View.OnClickListener {
    override fun onClick(v: View?) {
        VdsAgent.onClick(this@BrandPageClickListener, v)
        ++page.element
        getBrands.invoke(id.element, page.element)
    }
}
