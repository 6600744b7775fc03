// Stand-in for CityPicker: a city shown in the picker.
package com.zaaach.citypicker.model;

public class City {
    private final String name;

    public City(String name, String province, String code) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
