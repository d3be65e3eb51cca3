/*
 * Integer codes the presenter passes to loadErrorPage; two pairs of names share values 1 and 2.
 */
package com.evveza.adreader.ui.bookdetail;

public interface BookDetailErrorCode {
    /** 无错误 */
    int ERROR_NONE = 0;
    /** 请求失败 */
    int ERROR_REQUEST_FAILED = 1;
    int ERROR_REQUEST_FAILED_ALT = 1;
    /** 无网络 */
    int ERROR_NETWORK = 2;
    int ERROR_TIMEOUT = 2;
    /** 下架书籍 */
    int ERROR_BOOK_OFFLINE = 4;
}
