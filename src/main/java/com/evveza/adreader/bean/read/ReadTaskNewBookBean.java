package com.evveza.adreader.bean.read;

/**
 * The "read a new book" task.
 */
public class ReadTaskNewBookBean {

    /** Times done. */
    private Integer times;
    private Integer maxTimes;

    public Integer getTimes() {
        return times;
    }

    public void setTimes(Integer times) {
        this.times = times;
    }

    public Integer getMaxTimes() {
        return maxTimes;
    }

    public void setMaxTimes(Integer maxTimes) {
        this.maxTimes = maxTimes;
    }

    /** Minutes to read in the new book. */
    private Integer duration;

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }
}
