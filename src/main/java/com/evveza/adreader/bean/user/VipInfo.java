package com.evveza.adreader.bean.user;

/**
 * The book's VIP state in the reader config.
 */
public class VipInfo {

    /** 1 = a paid book. */
    private int bookIsFee;
    /** 1 = free for VIP users. */
    private int bookVipFree;

    public int getBookIsFee() {
        return bookIsFee;
    }

    public void setBookIsFee(int bookIsFee) {
        this.bookIsFee = bookIsFee;
    }

    public int getBookVipFree() {
        return bookVipFree;
    }

    public void setBookVipFree(int bookVipFree) {
        this.bookVipFree = bookVipFree;
    }
}
