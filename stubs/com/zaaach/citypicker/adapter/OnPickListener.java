// Stand-in for CityPicker: hears the picked city or a request to locate again.
package com.zaaach.citypicker.adapter;

import com.zaaach.citypicker.model.City;

public interface OnPickListener {
    void onPick(int position, City city);

    void onLocate();
}
