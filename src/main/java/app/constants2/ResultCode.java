/*
 * Values do not follow declaration order: RETRY is 1 and FAIL is 2.
 */
package app.constants2;

public interface ResultCode {
    // 操作结果定义
    int RESULT_OK = 0;
    int RESULT_FAIL = 2;
    int RESULT_RETRY = 1;
    int RESULT_UNKNOWN = 3;
}
