/*
 * Carries one address change as a single object. It is either a full address record built with the
 * eleven-argument constructor, or a marker built with the no-argument constructor and then flagged
 * through the chained setters. The two flags are public fields that receivers read directly, while
 * the address values are read through getters.
 */
package sym.com.cn.businesscat.bean;

/**
 * EventBus event: the address chosen, deleted or set as default on the address screens.
 */
public class AddressRefreshBean {

    /**
     * Public and false by default; only setIsDelete or direct assignment makes it true.
     */
    public boolean isDelete;
    public boolean isSetDefHandler;
    /**
     * Kept apart from address_id, so a delete marker can carry the removed id while address_id
     * stays 0.
     */
    private int address_id_delete;
    private int address_id;
    private String address_all;
    private String address_part;
    private String area_info;
    private String receive_name;
    private String phone;
    private int is_default;
    private int province_id;
    private int city_id;
    private int area_id;
    private String status;

    /**
     * Leaves every int at 0 and every String null. For example, new
     * AddressRefreshBean().setIsDelete(true, 7) yields isDelete true, address_id_delete 7 and
     * address_id 0.
     */
    public AddressRefreshBean() {
    }

    public AddressRefreshBean(int address_id, String address_all, String address_part, String area_info,
                              String receive_name, String phone, int is_default, int province_id,
                              int city_id, int area_id, String status) {
        this.address_id = address_id;
        this.address_all = address_all;
        this.address_part = address_part;
        this.area_info = area_info;
        this.receive_name = receive_name;
        this.phone = phone;
        this.is_default = is_default;
        this.province_id = province_id;
        this.city_id = city_id;
        this.area_id = area_id;
        this.status = status;
    }

    /**
     * Returns this, so the flag can be set in the same expression that builds the object.
     */
    public AddressRefreshBean setIsDelete(boolean isDelete, int address_id_delete) {
        this.isDelete = isDelete;
        this.address_id_delete = address_id_delete;
        return this;
    }

    public AddressRefreshBean setSetDefHandler(boolean isSetDefHandler) {
        this.isSetDefHandler = isSetDefHandler;
        return this;
    }

    public int getAddress_id_delete() {
        return address_id_delete;
    }

    public int getAddress_id() {
        return address_id;
    }

    public String getAddress_part() {
        return address_part;
    }

    public String getArea_info() {
        return area_info;
    }

    public String getReceive_name() {
        return receive_name;
    }

    public String getPhone() {
        return phone;
    }

    public int getIs_default() {
        return is_default;
    }
}
