package com.evveza.adreader.bean.read;

import java.util.List;

/**
 * The reading-time task: how long the user read today and the reward levels.
 */
public class ReadTaskBean {

    /** Seconds read today. */
    private int dailyReadAge;
    private ReadAgeBean readAge;

    public int getDailyReadAge() {
        return dailyReadAge;
    }

    public void setDailyReadAge(int dailyReadAge) {
        this.dailyReadAge = dailyReadAge;
    }

    public ReadAgeBean getReadAge() {
        return readAge;
    }

    public void setReadAge(ReadAgeBean readAge) {
        this.readAge = readAge;
    }

    /** Reading-time levels and their rewards. */
    public static class ReadAgeBean {
        private int id;
        /** Seconds read today. */
        private int dailyReadAge;
        private List<ListBean> list;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getDailyReadAge() {
            return dailyReadAge;
        }

        public void setDailyReadAge(int dailyReadAge) {
            this.dailyReadAge = dailyReadAge;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /** One reading-time level. */
        public static class ListBean {
            /** Minutes to read. */
            private int duration;
            private int coins;
            /** Cash, in cents. */
            private int amount;
            /** 1 = coins, 2 = cash. */
            private int type;
            /** 0 = not reached, 1 = reached, 2 = collected. */
            private int status;

            public int getDuration() {
                return duration;
            }

            public void setDuration(int duration) {
                this.duration = duration;
            }

            public int getCoins() {
                return coins;
            }

            public void setCoins(int coins) {
                this.coins = coins;
            }

            public int getAmount() {
                return amount;
            }

            public void setAmount(int amount) {
                this.amount = amount;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
