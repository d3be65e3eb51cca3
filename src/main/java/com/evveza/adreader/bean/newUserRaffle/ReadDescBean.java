package com.evveza.adreader.bean.newUserRaffle;

/**
 * The reader footer line telling how much more reading unlocks the next raffle draw, in three
 * parts (the middle one highlighted).
 */
public class ReadDescBean {

    private String leftDesc;
    /** The highlighted part (what remains). */
    private String middleDesc;
    private String rightDesc;
    /** The whole line. */
    private String totalDesc;

    public String getLeftDesc() {
        return leftDesc;
    }

    public void setLeftDesc(String leftDesc) {
        this.leftDesc = leftDesc;
    }

    public String getMiddleDesc() {
        return middleDesc;
    }

    public void setMiddleDesc(String middleDesc) {
        this.middleDesc = middleDesc;
    }

    public String getRightDesc() {
        return rightDesc;
    }

    public void setRightDesc(String rightDesc) {
        this.rightDesc = rightDesc;
    }

    public String getTotalDesc() {
        return totalDesc;
    }

    public void setTotalDesc(String totalDesc) {
        this.totalDesc = totalDesc;
    }
}
