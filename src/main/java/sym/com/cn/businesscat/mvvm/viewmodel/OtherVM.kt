/*
 * Fetches the interact and interactLook results on the IO dispatcher inside viewModelScope and
 * posts each to its own LiveData. On any exception it instead posts an empty string to load and
 * shows a network-error toast.
 */
package sym.com.cn.businesscat.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import sym.com.cn.businesscat.bean.InteractBean
import sym.com.cn.businesscat.retrofit.BaseBean

//其它类
class OtherVM : BaseViewModel() {

    val interact = MutableLiveData<InteractBean>()

    /**
     * postValue is used because the coroutine runs off the main thread; page is read when the
     * coroutine runs and is not a parameter.
     */
    fun interact() = viewModelScope.launch(Dispatchers.IO) {
        try {
            interact.postValue(mRepo.interact(page))
        } catch (e: Exception) {
            load.postValue("")
            ToastUtils.showShort("网络错误")
        }
    }

    val interactLook = MutableLiveData<BaseBean<Any>>()

    fun interactLook() = viewModelScope.launch(Dispatchers.IO) {
        try {
            interactLook.postValue(mRepo.interactLook())
        } catch (e: Exception) {
            load.postValue("")
            ToastUtils.showShort("网络错误")
        }
    }

}
