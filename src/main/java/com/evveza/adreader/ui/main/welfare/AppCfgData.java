/*
 * Maps app configuration JSON onto plain objects with Gson, taking each field's JSON key from its
 * @SerializedName. The top level holds one sevenSignPopUpCfg block. That block carries an id, a
 * pop count and an interval, plus two nested blocks: one for the first sign-in cycle and one for
 * the reading page. Every class is Serializable, so a parsed instance can be passed whole through
 * Java serialization.
 */
package com.evveza.adreader.ui.main.welfare;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AppCfgData implements Serializable {

    @SerializedName("sevenSignPopUpCfg")
    private SevenSignPopUpCfg sevenSignPopUpCfg;

    public SevenSignPopUpCfg getSevenSignPopUpCfg() {
        return sevenSignPopUpCfg;
    }

    public static class SevenSignPopUpCfg implements Serializable {

        @SerializedName("id")
        private int id;
        @SerializedName("popCount")
        private int popCount;
        @SerializedName("interval")
        private int interval;
        @SerializedName("firstCyclePopup")
        private FirstSignConf firstCyclePopup;

        @SerializedName("readPageChapter")
        private ReadPageChapter readPageChapter;

        public FirstSignConf getFirstCyclePopup() {
            return firstCyclePopup;
        }

        public int getInterval() {
            return interval;
        }

        public int getId() {
            return id;
        }

        public int getPopCount() {
            return popCount;
        }

        public ReadPageChapter getReadPageChapter() {
            return readPageChapter;
        }

        /**
         * Only id, interval and popCount have setters; the two nested blocks can be set only by
         * parsing.
         */
        public void setId(int id) {
            this.id = id;
        }

        public void setInterval(int interval) {
            this.interval = interval;
        }

        public void setPopCount(int popCount) {
            this.popCount = popCount;
        }

        @Override
        public String toString() {
            return "SevenSignPopUpCfg{" +
                    "id=" + id +
                    ", popCount=" + popCount +
                    ", interval=" + interval +
                    ", firstCyclePopup=" + firstCyclePopup +
                    ", readPageChapter=" + readPageChapter +
                    '}';
        }
    }

    /**
     * Unlike the other classes, this one exposes public fields and has no getters, so callers read
     * the values directly.
     */
    public static class ReadPageChapter implements Serializable {
        @SerializedName("dailyReadAge")
        public int dailyReadAge;
        @SerializedName("dailyShowTimes")
        public int dailyShowTimes;
        @SerializedName("interval")
        public int interval;

        @Override
        public String toString() {
            return "ReadPageChapter{" +
                    "dailyReadAge=" + dailyReadAge +
                    ", dailyShowTimes=" + dailyShowTimes +
                    ", interval=" + interval +
                    '}';
        }
    }

    public static class FirstSignConf implements Serializable {
        @SerializedName("day")
        private int day;
        @SerializedName("popCount")
        private int popCount;
        @SerializedName("interval")
        private int interval;
        /**
         * The JSON value is an int flag. isAutoSign() treats exactly 1 as true, so 0, 2 or a
         * missing key all read as false.
         */
        @SerializedName("isAutoSign")
        private int autoSign;

        public int getDay() {
            return day;
        }

        public boolean isAutoSign() {
            return autoSign == 1;
        }

        public int getInterval() {
            return interval;
        }

        public int getPopCount() {
            return popCount;
        }

        @Override
        public String toString() {
            // autoSign is left out of this string, so two configs that differ only in auto-sign
            // print the same.
            return "FirstSignConf{" +
                    "day=" + day +
                    ", popCount=" + popCount +
                    ", interval=" + interval  +
                    '}';
        }
    }
}
