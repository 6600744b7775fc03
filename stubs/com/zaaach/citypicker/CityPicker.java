// Stand-in for CityPicker: lists the located and hot cities in a dialog and hands the pick to the listener.
package com.zaaach.citypicker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocatedCity;

import java.util.ArrayList;
import java.util.List;

public class CityPicker {
    private FragmentManager fragmentManager;
    private LocatedCity locatedCity;
    private List<HotCity> hotCities;
    private OnPickListener listener;

    public static CityPicker getInstance() {
        return new CityPicker();
    }

    public CityPicker setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        return this;
    }

    /**
     * The flag is ignored here, while CityPicker uses it to switch the dialog's enter and exit
     * animation.
     */
    public CityPicker enableAnimation(boolean enable) {
        return this;
    }

    public CityPicker setLocatedCity(LocatedCity city) {
        locatedCity = city;
        return this;
    }

    public CityPicker setHotCities(List<HotCity> cities) {
        hotCities = cities;
        return this;
    }

    public CityPicker setOnPickListener(OnPickListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Only the located and hot cities are listed, in a plain dialog; CityPicker shows a
     * full-screen list with every city, a search box and a letter index.
     */
    public void show() {
        PickerDialog dialog = new PickerDialog();
        if (locatedCity != null) dialog.cities.add(locatedCity);
        if (hotCities != null) dialog.cities.addAll(hotCities);
        dialog.listener = listener;
        dialog.show(fragmentManager, "CityPicker");
    }

    public static class PickerDialog extends DialogFragment {
        final List<City> cities = new ArrayList<>();
        OnPickListener listener;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            String[] names = new String[cities.size()];
            for (int i = 0; i < names.length; i++) names[i] = cities.get(i).getName();
            return new AlertDialog.Builder(requireContext())
                    .setItems(names, (d, which) -> {
                        if (listener != null) listener.onPick(which, cities.get(which));
                    })
                    .setNeutralButton("定位", (d, which) -> {
                        if (listener != null) listener.onLocate();
                    })
                    .setNegativeButton(android.R.string.cancel, null)
                    .create();
        }
    }
}
