/*
 * Handles a tap on a home banner. It first stores a trajectory path value through SPUtils, then
 * passes the tapped banner entry to OperationJumpHelper with the parent's activity.
 */
package sym.com.cn.businesscat.mvvm.ui.home.branch

import sym.com.cn.businesscat.banner.listener.OnBannerListener
import sym.com.cn.businesscat.bean.HomeBean
import sym.com.cn.businesscat.utils.OperationJumpHelper
import sym.com.cn.businesscat.utils.SPUtils

/**
 * @description 首页Banner点击监听
 */
class HomeBannerClickListener(
    private val parent: BannerAndMenuCallback,
    private val dataBean: HomeBean.DataBean
) : OnBannerListener {

    /**
     * Banner的点击事件
     */
    override fun OnBannerClick(position: Int) {

        //保存操作轨迹路径
        SPUtils.setTrajectoryMessagePath("21")

        // position indexes straight into getBanner(), so it must be within that list's bounds.
        OperationJumpHelper.operateJump(
            parent.home.activity,
            dataBean.getBanner()[position]
        )

    }

}
