/*
 * Loads the home screen's sections from ProjectRepo, one coroutine per section, and publishes each
 * result to that section's own LiveData. Every loader runs in viewModelScope on Dispatchers.IO, so
 * it is cancelled when the view model is cleared. Every loader sends the current page from
 * BaseViewModel together with the caller's id. On any exception, a loader posts an empty string to
 * load and shows a short toast instead of updating its list. Only brands and listRecommend also
 * log the exception message.
 */
package sym.com.cn.businesscat.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import sym.com.cn.businesscat.bean.HomeBean
import sym.com.cn.businesscat.bean.HomeListAgencyBean
import sym.com.cn.businesscat.bean.HomeListJoinProjectBean
import sym.com.cn.businesscat.bean.HomeListRecommendBean
import sym.com.cn.businesscat.bean.HomeListShopBaleBean
import sym.com.cn.businesscat.bean.HomeListSkillBean
import sym.com.cn.businesscat.bean.HomeListTrainBean

class HomeVM : BaseViewModel() {
    val listSkill = MutableLiveData<ArrayList<HomeListSkillBean>>()
    val listTrain = MutableLiveData<ArrayList<HomeListTrainBean>>()
    val listShopBale = MutableLiveData<ArrayList<HomeListShopBaleBean>>()
    val listAgency = MutableLiveData<ArrayList<HomeListAgencyBean>>()
    val listRecommend = MutableLiveData<ArrayList<HomeListRecommendBean>>()
    val listJoinProject = MutableLiveData<ArrayList<HomeListJoinProjectBean>>()
    /**
     * Filled by the brands(id) function of the same name with entries nested inside HomeBean.
     */
    val brands = MutableLiveData<ArrayList<HomeBean.DataBean.ProjectBean.ContentBean.ContentsBean>>()
    /**
     * Returns the launched Job, so a caller can cancel or await it. The coroutine runs on an IO
     * thread, so the result is delivered with postValue, not setValue.
     */
    fun brands(id: String) = viewModelScope.launch(Dispatchers.IO) {
        try {
            brands.postValue(
                mRepo.homeBrands(
                    page,
                    id
                )
            )
        } catch (e: Exception) {
            LogUtils.e(e.message)
            // An empty string on load tells observers the request failed, while brands keeps its
            // previous value.
            load.postValue("")
            ToastUtils.showShort("网络错误")
        }
    }
    fun listRecommend(id: String) = viewModelScope.launch(Dispatchers.IO) {
        try {
            listRecommend.postValue(
                mRepo.homeListRecommend(
                    page,
                    id
                )
            )
        } catch (e: Exception) {
            LogUtils.e(e.message)
            load.postValue("")
            ToastUtils.showShort("网络错误")
        }
    }
    /**
     * page is read inside the coroutine, so it uses the value page holds when the coroutine runs.
     */
    fun listJoinProject(id: String) = viewModelScope.launch(Dispatchers.IO) {
        try {
            listJoinProject.postValue(
                mRepo.homeListJoinProject(
                    page,
                    id
                )
            )

        } catch (e: Exception) {
            // Unlike brands and listRecommend, this path does not log the exception before
            // signalling failure.
            load.postValue("")
            ToastUtils.showShort("网络错误")
        }
    }

    fun listTrain(id: String) = viewModelScope.launch(Dispatchers.IO) {
        try {
            listTrain.postValue(
                mRepo.homeListTrain(
                    page,
                    id
                )
            )
        } catch (e: Exception) {
            load.postValue("")
            ToastUtils.showShort("网络错误")
        }
    }

    fun listAgency(id: String) = viewModelScope.launch(Dispatchers.IO) {
        try {
            listAgency.postValue(
                mRepo.homeListAgency(
                    page,
                    id
                )
            )

        } catch (e: Exception) {
            load.postValue("")
            ToastUtils.showShort("网络错误")
        }
    }

    fun listShopBale(id: String) = viewModelScope.launch(Dispatchers.IO) {
        try {
            listShopBale.postValue(
                mRepo.homeListShopBale(
                    page,
                    id
                )
            )

        } catch (e: Exception) {
            load.postValue("")
            ToastUtils.showShort("网络错误")
        }
    }

    fun listSkill(id: String) = viewModelScope.launch(Dispatchers.IO) {
        try {
            listSkill.postValue(
                mRepo.homeListSkill(
                    page,
                    id
                )
            )

        } catch (e: Exception) {
            load.postValue("")
            ToastUtils.showShort("网络错误")
        }
    }
}
