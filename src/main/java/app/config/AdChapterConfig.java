package app.config;

import java.util.List;

/** Stored reader reward configuration: the ad-free time slots. */
public class AdChapterConfig {
    public List<AdTimeSlot> adChapters;
}
