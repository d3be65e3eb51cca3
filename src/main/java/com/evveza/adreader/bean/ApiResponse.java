package com.evveza.adreader.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A server answer with typed data, as the Retrofit services (x4.SearchService) return it: code 0
 * is success, message explains a failure.
 */
public class ApiResponse<T> {

    @SerializedName("code")
    private int code;

    @SerializedName(value = "msg", alternate = {"message"})
    private String message;

    @SerializedName("data")
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
