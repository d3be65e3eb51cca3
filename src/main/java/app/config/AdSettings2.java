package app.config;

import com.evveza.sea.ad.reader.bean.ReadOpenAdCfg;

import java.util.List;

/**
 * Reader ad settings returned by the ad-config request (read by Gson): layer tactics, the
 * reward banner, chapter, floating and text-link video configs, banner refresh times per cp and
 * the slide (pdfc) switch.
 */
public class AdSettings2 extends adscene.AdSceneResult {
    /** Layer tactics, chosen by tacticType (1001 text link, 1002 banner, 1003 floating, 1004 insert). */
    public List<RtlConfig> rtlList;
    public List<BannerCfg> bannerCfgList;
    public List<ChapterCfg> videoChapterCfgList;
    public List<VideoOverlayCfg> floatingCfgList;
    public List<VideoTextCfg> videoTextCfgList;
    public List<CpRefreshConfig> bannerRefreshCfg;
    public SlideConfig pdfcCfg;
    /** Reward banner (lad_banner_reward); null when not configured. */
    public BannerRewardConfig bannerRewardCfg;
    /** Full-screen reward video between pages; null when not configured. */
    public config.ReaderAdConfig.ScreenRewardConfig screenRewardCfg;
    public ReadOpenAdCfg startBookAd;
    /** Splash material tag; used only when materialStatus is 1. */
    public String material;
    public int materialStatus;

    /** Interval for the n-th exposure (0-based); the last entry repeats, an empty list gives 0. */
    static int pick(List<Integer> values, int index) {
        if (values == null || values.isEmpty()) {
            return 0;
        }
        int i = Math.max(0, Math.min(index, values.size() - 1));
        Integer v = values.get(i);
        return v == null ? 0 : v;
    }

    public static class RtlConfig {
        public int tacticType;
        public List<RtlLevel> rtlList;

        /** One layer: reading minutes from start (inclusive) to end (exclusive) give level. */
        public static class RtlLevel {
            public int start;
            public int end;
            public int level;

            @Override
            public String toString() {
                return "RtlLevel{start=" + start + ", end=" + end + ", level=" + level + '}';
            }
        }
    }

    /** Base of the per-layer configs: todayRtl lists the layers ("1,2") the entry applies to. */
    public static class LayerCfg {
        public String todayRtl;
    }

    public static class BannerCfg extends LayerCfg {
        public int refreshTime;
        public int completeCount;

        @Override
        public String toString() {
            return "BannerCfg{todayRtl=" + todayRtl + ", refreshTime=" + refreshTime + ", completeCount=" + completeCount + '}';
        }
    }

    public static class ChapterCfg extends LayerCfg {
        public int chapterInterval;
        public int completeCount;

        @Override
        public String toString() {
            return "ChapterCfg{todayRtl=" + todayRtl + ", chapterInterval=" + chapterInterval + ", completeCount=" + completeCount + '}';
        }
    }

    /** Bottom floating reward sheet. */
    public static class VideoOverlayCfg extends LayerCfg {
        /** 1 = ad-free time, 2 = VIP time. */
        public int giftType;
        public int popCount;
        /** Reading minutes between exposures, one entry per exposure of the day. */
        public List<Integer> timeIntervals;
        /** Gift minutes per completed reward of the day; -1 means until the end of the day. */
        public List<Integer> days;

        public boolean isVipReward() {
            return giftType == 2;
        }

        public int getIntervalSeconds(int exposedCount) {
            return pick(timeIntervals, exposedCount) * 60;
        }

        public int getGiftDuration(int finishedCount) {
            return pick(days, finishedCount);
        }

        public boolean isUnlimitedGift(int finishedCount) {
            return getGiftDuration(finishedCount) == -1;
        }

        @Override
        public String toString() {
            return "VideoOverlayCfg{todayRtl=" + todayRtl + ", giftType=" + giftType + ", popCount=" + popCount
                    + ", timeIntervals=" + timeIntervals + ", days=" + days + '}';
        }
    }

    /** Text link above the reader offering a reward video. */
    public static class VideoTextCfg extends LayerCfg {
        /** 1 = ad-free time, 2 = VIP time. */
        public int giftType;
        public String copyWriting;
        /** Today's reading minutes before the first show. */
        public int firstExposureDuration;
        /** Reading minutes between shows. */
        public int intervalMinutes;
        /** Gift minutes; -1 means until the end of the day. */
        public int freeDurationMinutes;
        public int completeCount;

        @Override
        public String toString() {
            return "VideoTextCfg{todayRtl=" + todayRtl + ", giftType=" + giftType + ", copyWriting=" + copyWriting
                    + ", firstExposureDuration=" + firstExposureDuration + ", intervalMinutes=" + intervalMinutes
                    + ", freeDurationMinutes=" + freeDurationMinutes + ", completeCount=" + completeCount + '}';
        }
    }

    /** Reward banner (lad_banner_reward). */
    public static class BannerRewardConfig {
        /** 1 = ad-free time, 2 = VIP time. */
        public int giftType;
        /** Gift minutes; -1 means until the end of the day. */
        public int giftDuration;
        public int completeCount;
        public int refreshTime;
        /** Reading minutes between exposures, one entry per exposure of the day. */
        public List<Integer> timeIntervals;
        /** Titles: 1/2 simplified before/after 22:00, 3/4 traditional. */
        public String banner1;
        public String banner2;
        public String banner3;
        public String banner4;

        public boolean isPaidGift() {
            return giftType == 2;
        }

        public boolean isUnlimitedGift() {
            return giftDuration == -1;
        }

        public int getExposureSeconds(int exposedCount) {
            return pick(timeIntervals, exposedCount) * 60;
        }

        @Override
        public String toString() {
            return "BannerRewardConfig{giftType=" + giftType + ", giftDuration=" + giftDuration + ", completeCount="
                    + completeCount + ", refreshTime=" + refreshTime + ", timeIntervals=" + timeIntervals + '}';
        }
    }

    /** Banner refresh seconds for one cp. */
    public static class CpRefreshConfig {
        public String cp;
        public int time;
    }

    public static class SlideConfig {
        /** 2 turns the slide-in splash on. */
        public int slideSwitch;
    }
}
