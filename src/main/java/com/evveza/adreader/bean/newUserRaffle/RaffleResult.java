package com.evveza.adreader.bean.newUserRaffle;

/**
 * Result of a raffle draw: the prize and the user's cash state after it.
 */
public class RaffleResult {

    private PrizeBean prize;
    private UserStateBean userState;

    public PrizeBean getPrize() {
        return prize;
    }

    public void setPrize(PrizeBean prize) {
        this.prize = prize;
    }

    public UserStateBean getUserState() {
        return userState;
    }

    public void setUserState(UserStateBean userState) {
        this.userState = userState;
    }

    public static class PrizeBean {
        /** Prize slot, from 1. */
        private int id;
        /** Description of the prize. */
        private String de;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getDe() {
            return de;
        }

        public void setDe(String de) {
            this.de = de;
        }
    }

    public static class UserStateBean {
        /** Cash collected so far. */
        private double cashAmount;

        public double getCashAmount() {
            return cashAmount;
        }

        public void setCashAmount(double cashAmount) {
            this.cashAmount = cashAmount;
        }
    }
}
