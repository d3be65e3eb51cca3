package com.evveza.adreader.bean.newUserRaffle;

import java.util.List;

/**
 * The new-user raffle page: rules and top banners.
 */
public class RaffleConfig {

    /** Title of the rules. */
    private String name;
    private List<String> ruleList;
    /** Banner texts at the top of the page. */
    private List<String> topList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getRuleList() {
        return ruleList;
    }

    public void setRuleList(List<String> ruleList) {
        this.ruleList = ruleList;
    }

    public List<String> getTopList() {
        return topList;
    }

    public void setTopList(List<String> topList) {
        this.topList = topList;
    }
}
