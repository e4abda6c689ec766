/*
 * Generic holder for a list payload under a data field, which starts as an empty list.
 */
package com.minovex.game.mobile.retrofit.bean;

import java.util.ArrayList;

public final class BaseListResponse<T> {
    private ArrayList<T> data = new ArrayList<>();

    public final ArrayList<T> getData() {
        return this.data;
    }

    public final void setData(ArrayList<T> data) {
        this.data = data;
    }
}
