package com.evveza.common.http.base;

import com.google.gson.annotations.SerializedName;

/**
 * The server's JSON envelope: {"code": 0, "msg": "...", "data": ..., "ip": "..."}. code 0 is
 * success. data stays as Gson parsed it (a map, a list, a string or a number) and is turned into
 * a bean by the caller. "message" is accepted for msg too.
 */
public class ApiResponse {

    @SerializedName("code")
    private int code;

    @SerializedName(value = "msg", alternate = {"message"})
    private String msg;

    @SerializedName("data")
    private Object data;

    /**
     * The client address as the server saw it, when the server reports it.
     */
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

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    @Override
    public String toString() {
        return "ApiResponse{code=" + code + ", msg='" + msg + "', data=" + data + '}';
    }
}
