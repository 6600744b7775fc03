/*
 * Ignores the emitted value and, for each item, posts a click_home_headline_all message event on
 * the default EventBus.
 */
package sym.com.cn.businesscat.mvvm.ui.home.branch

import io.reactivex.functions.Consumer
import org.greenrobot.eventbus.EventBus
import sym.com.cn.businesscat.utils.BaseEvents

object HomeHeadlineAllConsumer : Consumer<Any> {
    override fun accept(it: Any) {
        EventBus.getDefault().post(BaseEvents.MessageEvent("click_home_headline_all"))
    }
}
