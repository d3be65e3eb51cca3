package com.evveza.data.conf;

/**
 * Two parallel groups, benefit and history, each hold a day count, a total count and a date. The
 * getters declare defaults of 0, an empty string and false.
 */
@l4.fyad_2(lazy = true, name = "AppWidget")
public interface AppWidgetConf {
    @l4.fy8c_2(name = "benefitShowDayCount")
    void setBenefitShowDayCount(int count);

    @l4.fy8c_2(name = "benefitShowTotalCount")
    void setBenefitShowTotalCount(int count);

    @l4.fy8c_2(name = "historyShowDayCount")
    void setHistoryShowDayCount(int count);

    @l4.fy8c_2(name = "benefitShowDate")
    void setBenefitShowDate(String date);

    @l4.fy8c_2(name = "isGetWidgetAward")
    void setGetWidgetAward(boolean getWidgetAward);

    @l4.fy8c_2(name = "historyShowDate")
    void setHistoryShowDate(String date);

    @l4.fy0a_2(defaultInt = 0, name = "benefitShowDayCount")
    int getBenefitShowDayCount();

    @l4.fy8c_2(name = "historyShowTotalCount")
    void setHistoryShowTotalCount(int count);

    @l4.fy0a_2(defaultString = "", name = "historyShowDate")
    String getHistoryShowDate();

    @l4.fy0a_2(defaultInt = 0, name = "historyShowTotalCount")
    int getHistoryShowTotalCount();

    @l4.fy0a_2(defaultInt = 0, name = "benefitShowTotalCount")
    int getBenefitShowTotalCount();

    @l4.fy0a_2(defaultBoolean = false, name = "isGetWidgetAward")
    boolean isGetWidgetAward();

    @l4.fy0a_2(defaultString = "", name = "benefitShowDate")
    String getBenefitShowDate();

    @l4.fy0a_2(defaultInt = 0, name = "historyShowDayCount")
    int getHistoryShowDayCount();
}
