package app.constant;

/**
 * 模式常量
 */
public interface ModeConstants {

    /**
     * 模式1
     */
    int MODE_ONE = 1;

    /**
     * 模式2
     */
    int MODE_TWO = 2;

    /**
     * 模式3
     */
    int MODE_THREE = 3;

}
