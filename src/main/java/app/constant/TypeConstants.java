package app.constant;

/**
 * 类型常量定义
 */
public interface TypeConstants {

    /**
     * 类型1
     */
    int TYPE_ONE = 1;

    /**
     * 类型2
     */
    int TYPE_TWO = 2;

    /**
     * 类型3
     */
    int TYPE_THREE = 3;

    /**
     * 类别4
     */
    int TYPE_FOUR = 4;

    /**
     * 类别5
     */
    int TYPE_FIVE = 5;


    /**
     * 类别6
     */
    int TYPE_SIX = 6;

    /**
     * 类别7
     */
    int TYPE_SEVEN = 7;


    /**
     * 类别8
     */
    int TYPE_EIGHT = 8;
}
