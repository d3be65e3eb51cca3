/*
 * Two int action codes, 1 and 2, shared as interface constants.
 */
package app.constants2;

public interface ActionType {
    // 开始/结束
    int ACTION_START = 1;
    int ACTION_STOP = 2;
}
