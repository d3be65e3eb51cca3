package com.evveza.common.http.base;

import com.google.gson.annotations.SerializedName;

/**
 * Typed form of the server envelope, parsed with a YYType<NewApiResponse<T>> so data arrives as
 * T. code 0 is success.
 */
public class NewApiResponse<T> {

    @SerializedName("code")
    private int code;

    @SerializedName(value = "msg", alternate = {"message"})
    private String msg;

    @SerializedName("data")
    private T data;

    @SerializedName("ip")
    private String ip;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public boolean isSuccess() {
        return code == 0;
    }
}
