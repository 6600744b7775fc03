/*
 * Base for view models sharing one ProjectRepo, a page number starting at 1, and a load LiveData
 * for failure signals.
 */
package sym.com.cn.businesscat.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import sym.com.cn.businesscat.mvvm.repository.ProjectRepo

abstract class BaseViewModel : ViewModel() {
    var page = 1
    val mRepo: ProjectRepo = ProjectRepo()
    val load = MutableLiveData<String>()



    override fun onCleared() {
        super.onCleared()
    }


}
