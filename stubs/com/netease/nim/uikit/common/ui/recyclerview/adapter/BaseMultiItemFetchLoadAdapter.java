// Stand-in for NIM UIKit: the list adapter base that message rows belong to; holds the rows' data.
package com.netease.nim.uikit.common.ui.recyclerview.adapter;

import java.util.ArrayList;
import java.util.List;

public class BaseMultiItemFetchLoadAdapter<T> {
    protected final List<T> mData = new ArrayList<>();

    public List<T> getData() {
        return mData;
    }
}
