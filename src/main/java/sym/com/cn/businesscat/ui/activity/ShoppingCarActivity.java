/*
 * Hosts the shopping cart fragment full screen in R.id.mFrameLayout. On a fresh start it creates
 * the fragment with keyNeedBackKey set to true. After recreation it takes back the instance saved
 * under the tag, and in both cases it replaces the container's content with that fragment.
 */
package sym.com.cn.businesscat.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.ui.fragment.ShoppingCarFragment;

public class ShoppingCarActivity extends BaseActivity {


    private final String SHOPPING_CAR_FRAGMENT_TAG = "shoppingCarFragment";
    private ShoppingCarFragment mShoppingCarFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_car_layout);

        ButterKnife.bind(this);
        mImmersionBar.fullScreen(true).statusBarDarkFont(true).init();

        // savedInstanceState is non-null only after recreation, and this relies on
        // onSaveInstanceState having stored the fragment under the same tag.
        if (savedInstanceState != null) {
            //获取已存储的Fragment实例对象
            mShoppingCarFragment = (ShoppingCarFragment) getSupportFragmentManager().getFragment(savedInstanceState, SHOPPING_CAR_FRAGMENT_TAG);
        } else {
            // 没有之前的视图就创建
            mShoppingCarFragment = ShoppingCarFragment.newInstance();
            Bundle bundle = new Bundle();
            bundle.putBoolean("keyNeedBackKey", true);
            mShoppingCarFragment.setArguments(bundle);
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        VdsAgent.onFragmentTransactionReplace(ft, R.id.mFrameLayout, mShoppingCarFragment, ft.replace(R.id.mFrameLayout, mShoppingCarFragment));
        ft.commit();
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores a reference to the fragment, which must already be added to the manager, so
        // onCreate can retrieve it after recreation.
        getSupportFragmentManager().putFragment(outState, SHOPPING_CAR_FRAGMENT_TAG, mShoppingCarFragment);
    }


}
