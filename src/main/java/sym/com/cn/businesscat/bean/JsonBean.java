/*
 * Holds one named entry with a list of CityBean children, each of which carries its own list of
 * area strings, giving three picker levels.
 */
package sym.com.cn.businesscat.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class JsonBean implements IPickerViewData {

    private String name;
    private List<CityBean> cityList;

    /**
     * Supplies name as the text the picker library shows for this item.
     */
    @Override
    public String getPickerViewText() {
        return name;
    }

    public List<CityBean> getCityList() {
        return cityList;
    }

    public static class CityBean {

        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }
    }
}
