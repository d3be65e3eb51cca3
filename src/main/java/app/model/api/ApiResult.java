package app.model.api;

/*
* 描述：接口返回结果
* @ code: 返回码
* @ msg : 描述
* */
public interface ApiResult {

    /**
     * The code is a String, so compare it with equals, not as a number.
     */
    String getCode();

    String getMsg();

}
