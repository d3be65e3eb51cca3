package com.evveza.common.ui.manager.dialog;

/**
 * DialogTask that carries the data its dialog shows.
 *
 * @param <T> the data type
 */
public abstract class DialogDataTask<T> extends DialogTask {

    private T data;

    public void setData(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }
}
