/*
 * Builds a flat list of city names from the province data in province.json and returns the tapped
 * name to the caller. onCreate parses the JSON with Gson into JsonBean provinces, walks each
 * province's city list in order and hands the names to an ArrayAdapter. The click listener reads
 * the same list by position, so adapter rows and list entries line up one to one.
 */
package sym.com.cn.businesscat.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import sym.com.cn.businesscat.R;
import sym.com.cn.businesscat.base.BaseActivity;
import sym.com.cn.businesscat.bean.GetJsonDataUtil;
import sym.com.cn.businesscat.bean.JsonBean;

/**
 * 城市选择: lists the cities of assets/province.json ("全国" first when type is "list") and returns the pick as "cityName".
 */
public class SelectCityActivity extends BaseActivity {

    /**
     * Shared by the adapter and the click handler; it is filled once in onCreate, before the
     * adapter is set.
     */
    private final List<String> cities = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_city);
        mImmersionBar.statusBarDarkFont(true).init();
        findViewById(R.id.iv_select_city_close).setOnClickListener(v -> finish());
        // With type "list", "全国" goes in first at position 0 and every city shifts down by one;
        // clicks still map correctly because they index this same list.
        if ("list".equals(getIntent().getStringExtra("type"))) cities.add("全国");
        List<JsonBean> provinces = new Gson().fromJson(new GetJsonDataUtil().getJson(this, "province.json"),
                new TypeToken<List<JsonBean>>() {}.getType());
        if (provinces != null) {
            for (JsonBean province : provinces) {
                // A province with no city list is skipped, so a missing array in the JSON adds
                // nothing instead of throwing.
                if (province.getCityList() == null) continue;
                for (JsonBean.CityBean city : province.getCityList()) cities.add(city.getName());
            }
        }
        ListView listView = findViewById(R.id.lv_select_city);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, cities));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The name goes back under "cityName" with RESULT_OK; leaving through the close icon
            // sets no result, so the caller sees RESULT_CANCELED.
            setResult(RESULT_OK, new Intent().putExtra("cityName", cities.get(position)));
            finish();
        });
    }
}
