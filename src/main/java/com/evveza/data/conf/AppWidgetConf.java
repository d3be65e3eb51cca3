/*
 * Declares widget display state as seven setter and getter pairs, each pair tied by the same name
 * in its tags. Both the benefit and the history entries have a day count, a total count and a date
 * string, and one further pair holds an award flag.
 */
package com.evveza.data.conf;

@storage.ClassTag(lazy = true, name = "AppWidget")
public interface AppWidgetConf {
    @app.storage.MethodTag(name = "benefitShowDayCount")
    void setBenefitShowDayCount(int count);

    @app.storage.MethodTag(name = "benefitShowTotalCount")
    void setBenefitShowTotalCount(int count);

    @app.storage.MethodTag(name = "historyShowDayCount")
    void setHistoryShowDayCount(int count);

    @app.storage.MethodTag(name = "benefitShowDate")
    void setBenefitShowDate(String date);

    @app.storage.MethodTag(name = "isGetWidgetAward")
    void setGetWidgetAward(boolean getWidgetAward);

    @app.storage.MethodTag(name = "historyShowDate")
    void setHistoryShowDate(String date);

    /**
     * Only the getter tags carry defaults, typed to match the return: defaultInt, defaultString or
     * defaultBoolean. The setter tags give just the name, so the getter and setter for one key
     * must keep identical name strings.
     */
    @storage.GetterTag(defaultInt = 0, name = "benefitShowDayCount")
    int getBenefitShowDayCount();

    @app.storage.MethodTag(name = "historyShowTotalCount")
    void setHistoryShowTotalCount(int count);

    @storage.GetterTag(defaultString = "", name = "historyShowDate")
    String getHistoryShowDate();

    @storage.GetterTag(defaultInt = 0, name = "historyShowTotalCount")
    int getHistoryShowTotalCount();

    @storage.GetterTag(defaultInt = 0, name = "benefitShowTotalCount")
    int getBenefitShowTotalCount();

    @storage.GetterTag(defaultBoolean = false, name = "isGetWidgetAward")
    boolean isGetWidgetAward();

    @storage.GetterTag(defaultString = "", name = "benefitShowDate")
    String getBenefitShowDate();

    @storage.GetterTag(defaultInt = 0, name = "historyShowDayCount")
    int getHistoryShowDayCount();
}
