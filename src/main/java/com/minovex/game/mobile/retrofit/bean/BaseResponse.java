package com.minovex.game.mobile.retrofit.bean;

/**
 * A server answer whose data is one object; null when the answer carries none.
 */
public final class BaseResponse<T> {
    private T data;

    public final T getData() {
        return this.data;
    }

    public final void setData(T data) {
        this.data = data;
    }
}
