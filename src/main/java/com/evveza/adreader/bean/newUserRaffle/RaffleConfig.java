package com.evveza.adreader.bean.newUserRaffle;

import java.util.List;

/**
 * The new-user raffle page: rules, top banners and the board's prizes.
 */
public class RaffleConfig {

    /** Title of the rules. */
    private String name;
    private List<String> ruleList;
    /** Banner texts at the top of the page. */
    private List<String> topList;
    /** The board's prizes, by slot (id from 1, clockwise from the top left). */
    private List<RaffleResult.PrizeBean> prizeList;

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

    public List<RaffleResult.PrizeBean> getPrizeList() {
        return prizeList;
    }

    public void setPrizeList(List<RaffleResult.PrizeBean> prizeList) {
        this.prizeList = prizeList;
    }
}
