/*
 * Binds a collection result into act. When the result has content, it fills rvGather with a
 * horizontal adapter whose item taps go through GatherItemClickListener.
 */
package sym.com.cn.businesscat.mvvm.ui.dynamic.activity

import androidx.lifecycle.Observer
import sym.com.cn.businesscat.bean.DynamicGatherBean
import sym.com.cn.businesscat.mvvm.ui.dynamic.adapter.DynamicImageTextRecommendAda
import sym.com.cn.businesscat.utils.initHorizontal

/**
 * description ： 图文详情合集观察者
 */
internal class GatherObserver(val act: DynamicImageTextAct) : Observer<DynamicGatherBean> {
    override fun onChanged(gatherBean: DynamicGatherBean?) {
        if (gatherBean == null) return
        act.dataBinding.gather = gatherBean
        // The gather bean is still bound when its content is null; only the list setup is skipped.
        if (gatherBean.content == null) return
        act.rvGather.initHorizontal(act.context, DynamicImageTextRecommendAda(gatherBean.content!!)
                .apply { setOnItemClickListener(GatherItemClickListener(this@GatherObserver)) })
    }
}
