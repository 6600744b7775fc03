/*
 * Counts ticks of an RxJava Long stream for HomeBranch, which holds both the tick count and the
 * subscription handle. On the second tick it hides the headline and brand reminders and disposes
 * the stream.
 */
package sym.com.cn.businesscat.mvvm.ui.home.branch

import android.view.View
import android.widget.TextView
import com.growingio.android.sdk.autoburry.VdsAgent
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import sym.com.cn.businesscat.R

class TimerBrandObserver(private val view: View, private val homeBranch: HomeBranch) : Observer<Long> {
    override fun onSubscribe(d: Disposable) {
        // Stored so onNext can dispose it later; the !! below relies on this having run first.
        homeBranch.setDisposableBrandAndHeadline(d)
    }
    override fun onNext(aLong: Long) {
        homeBranch.setTimeBrandAndHeadline(homeBranch.getTimeBrandAndHeadline() + 1)
        if (homeBranch.getTimeBrandAndHeadline() == 2){ // hide the reminders on the second tick
            view.findViewById<TextView>(R.id.tvHeadlineRemind)?.let {
                it.visibility = View.GONE
                VdsAgent.onSetViewVisibility(it, View.GONE)
            }
            view.findViewById<TextView>(R.id.tvBrandRemind)?.let {
                it.visibility = View.GONE
                VdsAgent.onSetViewVisibility(it, View.GONE)
            }
            homeBranch.getDisposableBrandAndHeadline()!!.dispose()
            homeBranch.setDisposableBrandAndHeadline(null)
            // Resetting the count to 0 lets a later subscription start from scratch.
            homeBranch.setTimeBrandAndHeadline(0)
        }
    }
    override fun onError(e: Throwable) {
    }

    override fun onComplete() {

    }
}
