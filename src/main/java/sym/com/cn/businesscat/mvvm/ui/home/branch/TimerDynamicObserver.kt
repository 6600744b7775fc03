/*
 * Same timer pattern for the dynamic reminder: HomeBranch keeps the tick count and Disposable, and
 * the second onNext hides llRemind and stops the stream.
 */
package sym.com.cn.businesscat.mvvm.ui.home.branch

import android.view.View
import android.widget.LinearLayout
import com.growingio.android.sdk.autoburry.VdsAgent
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import sym.com.cn.businesscat.R

class TimerDynamicObserver(private val view: View, private val homeBranch: HomeBranch) : Observer<Long> {
    override fun onSubscribe(d: Disposable) {
        homeBranch.setDisposableDynamic(d)
    }

    override fun onNext(aLong: Long) {
        homeBranch.setTimeDynamic(homeBranch.getTimeDynamic() + 1)
        // Starting from 0, the first tick brings the count to 1 and the second to 2.
        if (homeBranch.getTimeDynamic() == 2){ // hide the reminder on the second tick
            view.findViewById<LinearLayout>(R.id.llRemind)?.let {
                it.visibility = View.GONE
                VdsAgent.onSetViewVisibility(it, View.GONE)
            }
            homeBranch.getDisposableDynamic()!!.dispose()
            homeBranch.setDisposableDynamic(null)
            // Clearing the handle and the count leaves HomeBranch ready for a fresh subscription.
            homeBranch.setTimeDynamic(0)
        }
    }

    override fun onError(e: Throwable) {

    }

    override fun onComplete() {

    }
}
