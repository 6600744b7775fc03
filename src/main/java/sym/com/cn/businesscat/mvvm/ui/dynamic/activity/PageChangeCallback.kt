/*
 * Passes each page the cover ViewPager2 selects to the indicator adapter, so the indicator's
 * highlighted position follows the visible cover.
 */
package sym.com.cn.businesscat.mvvm.ui.dynamic.activity

import androidx.viewpager2.widget.ViewPager2
import sym.com.cn.businesscat.mvvm.ui.dynamic.adapter.DynamicImageTextCoverIndicatorAda

/**
 * description ： 封面翻页回调
 */
class PageChangeCallback(private val adapterIndicator: DynamicImageTextCoverIndicatorAda) :
        ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        adapterIndicator.notifyData(position)
    }
}
