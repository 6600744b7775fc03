/*
 * Subclasses TabLayout so that every constructor uses reflection to set the private
 * scrollableTabMinWidth field to 0, which removes the minimum width on scrollable tabs.
 */
package sym.com.cn.businesscat.customview

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.tabs.TabLayout

class MyTabLayout : TabLayout {

    constructor(context: Context) : super(context) {
        initMinWidth()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initMinWidth()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initMinWidth()
    }

    private fun initMinWidth() {
        try {
            //获取 TabLayout 里默认最小的宽度
            val tabMinWidth = TabLayout::class.java.getDeclaredField("scrollableTabMinWidth")
            tabMinWidth.isAccessible = true
            //将这个值改为 0
            tabMinWidth.set(this, 0)
        } catch (e : Exception) {
            e.printStackTrace()
        }
    }
}
