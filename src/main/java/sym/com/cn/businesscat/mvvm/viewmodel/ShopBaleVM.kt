/*
 * Bridges ShopBaleRepo requests to LiveData for the list and detail screens. Each public method
 * builds a fresh ShopBaleRepo from the given Activity, starts one or more requests with
 * RequestCallback objects, and assigns each result to its own LiveData field in onSuccess.
 * Requests started together fill their fields independently, so observers get each field
 * separately rather than as a set.
 */
package sym.com.cn.businesscat.mvvm.viewmodel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import sym.com.cn.businesscat.base.BaseOkGoBean
import sym.com.cn.businesscat.bean.ShopBaleBean
import sym.com.cn.businesscat.bean.ShopBaleDetailBean
import sym.com.cn.businesscat.bean.ShopBaleDetailCommentsBean
import sym.com.cn.businesscat.bean.ShopBaleDetailListBean
import sym.com.cn.businesscat.bean.ShopBaleDetailNewsBean
import sym.com.cn.businesscat.bean.ShopBaleListBean
import sym.com.cn.businesscat.bean.ShopBaleListHeadBean
import sym.com.cn.businesscat.callback.RequestCallback
import sym.com.cn.businesscat.mvvm.repository.ShopBaleRepo

class ShopBaleVM : BaseViewModel() {

    val listAsk = MutableLiveData<BaseOkGoBean>()

    val listHead = MutableLiveData<ShopBaleListHeadBean.DataBean>()

    val list = MutableLiveData<List<ShopBaleListBean.DataBean>>()

    val listMenu = MutableLiveData<List<ShopBaleListBean.DataBean>>()

    /**
     * Sets list to whatever onSuccess receives, including null, because this callback's bean type
     * is nullable; page goes straight to the repo, so paging rules live there.
     */
    fun getListData(page: Int, context: Activity) {

        ShopBaleRepo(context).list(page, object : RequestCallback<List<ShopBaleListBean.DataBean>>() {
            override fun onSuccess(bean: List<ShopBaleListBean.DataBean>?) {
                // Assigning value (setValue) requires the main thread, so these callbacks must be
                // delivered there; the same holds for every onSuccess in this class.
                list.value = bean
            }
        })
    }

    /**
     * Sends the ask-upload request; listAsk changes only on success.
     */
    fun getListAsk(context: Activity) =
            ShopBaleRepo(context).listAsk(object : RequestCallback<BaseOkGoBean>() {
                override fun onSuccess(bean: BaseOkGoBean) {
                    listAsk.value = bean
                }
            })

    /**
     * Starts two separate requests and returns the repo. A failed menu request sets listMenu to
     * null; listHead changes only on success.
     */
    fun getListOtherData(context: Activity) =
            ShopBaleRepo(context).also {
                // Both requests go through one repo instance, and that instance is what the method
                // returns, so callers can keep using it.
                it.listMenu(object : RequestCallback<List<ShopBaleListBean.DataBean>>() {
                    override fun onSuccess(bean: List<ShopBaleListBean.DataBean>?) {
                        listMenu.value = bean
                    }
                })
                it.listHead(object : RequestCallback<ShopBaleListHeadBean.DataBean>() {
                    override fun onSuccess(bean: ShopBaleListHeadBean.DataBean) {
                        listHead.value = bean
                    }
                })
            }

    val detail = MutableLiveData<ShopBaleDetailBean.DataBean>()

    val detailComments = MutableLiveData<ShopBaleDetailCommentsBean.DataBean>()

    val detailRecruitNotice = MutableLiveData<List<ShopBaleDetailListBean.DataBean>>()

    val detailNews = MutableLiveData<List<List<ShopBaleDetailNewsBean.DataBean>>>()

    val detailGrabbed = MutableLiveData<ShopBaleBean>()

    /**
     * Issues four requests for one detail page: detail and detailComments use id, while detailNews
     * and detailRecruitNotice take none. Unlike the other getters, it returns Unit rather than the
     * repo or a repo call's result.
     */
    fun getDetailData(context: Activity, id: String) {
            ShopBaleRepo(context).also {
                it.detail(id, object : RequestCallback<ShopBaleDetailBean.DataBean>() {
                    // The bean is nullable, so detail can become null and observers should check
                    // for it; the same applies to detailNews, detailComments and
                    // detailRecruitNotice below.
                    override fun onSuccess(bean: ShopBaleDetailBean.DataBean?) {
                        detail.value = bean
                    }
                })
                it.detailNews(object : RequestCallback<List<List<ShopBaleDetailNewsBean.DataBean>>>() {
                    override fun onSuccess(bean: List<List<ShopBaleDetailNewsBean.DataBean>>?) {
                        detailNews.value = bean
                    }
                })
                it.detailComments(id, object : RequestCallback<ShopBaleDetailCommentsBean.DataBean>() {
                    override fun onSuccess(bean: ShopBaleDetailCommentsBean.DataBean?) {
                        detailComments.value = bean
                    }
                })
                it.detailRecruitNotice(object : RequestCallback<List<ShopBaleDetailListBean.DataBean>>() {
                    override fun onSuccess(bean: List<ShopBaleDetailListBean.DataBean>?) {
                        detailRecruitNotice.value = bean
                    }
                })
            }
    }

    /**
     * Passes id, name, city and phone unchanged to the repo and returns whatever detailGrabbed
     * returns; detailGrabbed is written only from onSuccess.
     */
    fun getDetailGrabbed(context: Activity, id: String, name: String, city: String, phone: String) =
            ShopBaleRepo(context).detailGrabbed(id, name, city, phone, object : RequestCallback<ShopBaleBean>() {
                override fun onSuccess(bean: ShopBaleBean) {
                    detailGrabbed.value = bean
                }
            })

}
