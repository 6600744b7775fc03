/*
 * Hosts the home page and its pull-to-refresh, and hands content loading and two timers to a
 * HomeBranch built over the inflated view. A refresh reloads the data and starts a timer only when
 * its disposable is null. Both timers are disposed when the view is destroyed. EventBus messages
 * drive the page from outside: a repeat tap on the home tab scrolls to the top and triggers a
 * refresh, and a load-end message closes the refresh spinner.
 */
package sym.com.cn.businesscat.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseFragment;
import sym.com.cn.businesscat.mvvm.ui.home.branch.HomeBranch;
import sym.com.cn.businesscat.utils.BaseEvents;
import sym.com.cn.businesscat.utils.L;

/**
 * 首页: the header, brands, headlines and channel pages are filled by HomeBranch.
 */
public class NewHomeFragment extends BaseFragment {

    private HomeBranch homeBranch;
    private SmartRefreshLayout refreshLayout;

    public static NewHomeFragment newInstance(String title) {
        NewHomeFragment fragment = new NewHomeFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_home, container, false);
        // initView must run before initData, onDestroyView and the event handler, because they use
        // homeBranch and refreshLayout without a null check.
        homeBranch = new HomeBranch(view, view, requireActivity());
        // Callback results from HomeBranch are only logged.
        homeBranch.setCallback(result -> L.e(result));
        refreshLayout = view.findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(layout -> {
            homeBranch.initData();
            // A null disposable means that timer was never started, so the refresh starts it; a
            // timer that already has a disposable is left as it is.
            if (homeBranch.getDisposableBrandAndHeadline() == null) homeBranch.timerBrand();
            if (homeBranch.getDisposableDynamic() == null) homeBranch.timerDynamic();
        });
        return view;
    }

    @Override
    protected void initData() {
        homeBranch.initData();
    }

    @Override
    public void onDestroyView() {
        // Disposing both timers here keeps them from running on after their views are gone.
        if (homeBranch.getDisposableBrandAndHeadline() != null) homeBranch.getDisposableBrandAndHeadline().dispose();
        if (homeBranch.getDisposableDynamic() != null) homeBranch.getDisposableDynamic().dispose();
        super.onDestroyView();
    }

    @Override
    protected void registEventBus() {
        // The isRegistered check is needed because EventBus throws when the same subscriber is
        // registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void unRegistEventBus() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeEvent(BaseEvents.MessageEvent event) {
        if ("refresh_home".equals(event.getMessage())) {//再次点击首页tab
            homeBranch.scrollToTop();
            // autoRefresh shows the spinner and fires the refresh listener set in initView, so
            // this takes the same reload path as a manual pull.
            refreshLayout.autoRefresh();
        } else if ("home_list_load_end".equals(event.getMessage())) {
            // The spinner is closed here, when the list reports that loading has ended.
            refreshLayout.finishRefresh();
        }
    }
}
