/*
 * Shows one map point passed in the launching intent's "longitude" and "latitude" double extras.
 * onCreate builds a MapView in code with its camera centred on that point at zoom 17, adds it to
 * the rl_map_center container and drops one marker there. If either coordinate is absent or
 * exactly 0, no map is created and mapView stays null, so each lifecycle override checks it before
 * forwarding onResume, onPause, onSaveInstanceState and onDestroy to the map view. A toolbar back
 * button finishes the activity, and the status bar spacer is sized to the screen.
 */
package sym.com.cn.businesscat.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.AMapOptions;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.growingio.android.sdk.autoburry.VdsAgent;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.utils.ScreenUtils;

/**
 * 在地图上显示传入经纬度位置的Activity
 */
public class MapCenterActivity extends BaseActivity {

    public static final String CITI_KEY = "city";
    public static final int GUANGZHOU = 2;

    /**
     * MapView是定位AMap对象的容器
     */
    private MapView mapView;
    /**
     * Taken from mapView once the map exists; null until then.
     */
    private AMap aMap;
    private Context mContext;
    private RelativeLayout mContainerLayout;
    private LinearLayout.LayoutParams mParams;

    /**
     * 地图中心点，由传入的经纬度生成
     */
    private LatLng centerGZpoint;
    private double longitude;    //经度
    private double latitude;    //纬度

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_center);
        mContext = MapCenterActivity.this;
        mContainerLayout = (RelativeLayout) findViewById(R.id.rl_map_center);

        // A missing extra defaults to 0, which the check below treats as "no location".
        longitude = getIntent().getDoubleExtra("longitude", 0);
        latitude = getIntent().getDoubleExtra("latitude", 0);

        // Both values must be nonzero, so a point exactly on the equator or the prime meridian
        // also leaves the screen without a map.
        if (latitude != 0 && longitude != 0) {
            centerGZpoint = new LatLng(latitude, longitude);

            AMapOptions aMapOptions = new AMapOptions();
            // CameraPosition(target, zoom 17, tilt 0, bearing 0) opens the view centred on the
            // point with no tilt or rotation.
            aMapOptions.camera(new CameraPosition(centerGZpoint, 17, 0, 0));
            mapView = new MapView(this, aMapOptions);
            // The view is created in code rather than inflated, so its onCreate must be forwarded
            // here by hand, with the saved state, before the map is used.
            mapView.onCreate(savedInstanceState);

            mParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mContainerLayout.addView(mapView, mParams);

            // aMap is always null at this point in onCreate, so the marker is added exactly once
            // per activity instance.
            if (aMap == null) {
                aMap = mapView.getMap();
                aMap.addMarker(getMarkerOptions());
            }
        }

        //点击回退
        findViewById(R.id.iv_toolbar_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });

        initStatusBar();
    }

    private void initStatusBar() {
        View statusbar = findViewById(R.id.status_bar);
        // On notched screens the spacer takes the notch height (notchSize[1]); otherwise it takes
        // the system status bar height.
        if (ScreenUtils.hasNotchInScreen(mContext)) {
            int[] notchSize = ScreenUtils.getNotchSize(mContext);
            RelativeLayout.LayoutParams cutoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    notchSize[1]);
            statusbar.setLayoutParams(cutoutParams);
        } else {
            int statusBarHeight = ScreenUtils.getStatusBarHeight(mContext);
            RelativeLayout.LayoutParams cutoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    statusBarHeight);
            statusbar.setLayoutParams(cutoutParams);
        }
        mImmersionBar.statusBarDarkFont(true).init();   //修改文字和系统图标的颜色（true为深色）
    }

    /**
     * 在地图上添加marker
     */
    private MarkerOptions getMarkerOptions() {
        //设置MarkerOptions对象
        MarkerOptions options = new MarkerOptions()
                .position(new LatLng(latitude, longitude));
        // The marker uses the same latitude and longitude as the camera target, so it appears at
        // the centre of the first view.
        return options;
    }

    /**
     * MapView跟随Activity生命周期
     */
    @Override
    protected void onResume() {
        super.onResume();
        // mapView is null when the intent carried no usable coordinates.
        if (mapView != null) {
            mapView.onResume();
        }
    }

    /**
     * MapView跟随Activity生命周期
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    /**
     * MapView跟随Activity生命周期
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    /**
     * MapView跟随Activity生命周期
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
    }
}
