package app.constant;

/**
 * 状态常量定义
 */
public interface StateConstants {

    /**
     * 状态1
     */
    int STATE_ONE = 1;

    /**
     * 状态2
     */
    int STATE_TWO = 2;

}
