/*
 * Negative int error codes from -100810 to -100816, each paired with a MSG_ string that has the
 * same suffix.
 */
package app.constants2;

/**
 * 错误码常用常量定义
 */
public interface ErrorCodes {

    /**
     * Code and message are separate constants, so changing one does not change its partner; keep
     * each ERROR_ and MSG_ pair in step.
     */
    int ERROR_REQUEST_LIMIT = -100810;       // 超过请求次数
    int ERROR_NO_DEVICE_ID = -100811;        // 无法获取设备标识
    String MSG_REQUEST_LIMIT = "request limit";
    String MSG_NO_DEVICE_ID = "lack device identification can not request ad";

    int ERROR_JSON_NULL = -100812;           // JSON解析失败
    String MSG_JSON_NULL = "json to object is null";
    int ERROR_DATA_NULL = -100813;           // 数据对象为空
    String MSG_DATA_NULL = "data bean is null";

    int ERROR_NEW_INSTANCE = -100814;        // 实例化异常
    String MSG_NEW_INSTANCE = "newInstance exception";
    int ERROR_NOT_OVERRIDDEN = -100815;      // 未实现方法
    String MSG_NOT_OVERRIDDEN = "not rewrite function";
    int ERROR_NO_MATERIAL = -100816;         // 无广告素材
    String MSG_NO_MATERIAL = "no_material_ad";
}
