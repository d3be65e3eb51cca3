/*
 * Holds a single status constant, STATUS_ONE, with the value 1.
 */
package app.constant;

/**
 * 状态常量
 */
public interface StatusConstants {

    int STATUS_ONE = 1;

}
