package app.config;

/** A daily window ("HH:mm" to "HH:mm") in which ad-free time (hours) may be granted maxCount times. */
public class AdTimeSlot {
    public String startTime;
    public String endTime;
    public int freeTime;
    public int maxCount;
}
