/*
 * Models a three-level tree: each top-level entry has an id, a name and a list of CityBean, and
 * each CityBean has its own list of AreaBean. Only the top level implements the picker library's
 * IPickerViewData, so only it can be passed to a picker as item data directly.
 */
package sym.com.cn.businesscat.bean;

import com.contrarywind.interfaces.IPickerViewData;
import java.util.List;

public class AddressJsonBean implements IPickerViewData {

    private int id;
    private String name;
    private List<CityBean> cityList;

    /**
     * The picker shows the name as this entry's label, so a null name gives a null label.
     */
    @Override
    public String getPickerViewText() {
        return name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<CityBean> getCityList() {
        return cityList;
    }

    public static class CityBean {

        private int id;
        private String name;
        private List<AreaBean> areaList;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<AreaBean> getAreaList() {
            return areaList;
        }
    }

    public static class AreaBean {

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
