package com.evveza.adreader.bean.app;

/**
 * VIP time awarded for adding the desktop widget.
 */
public class WidgetAwardBean {

    private int amount;
    /** 1 = days, 2 = minutes, 3 = hours. */
    private int unit;

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getUnit() {
        return unit;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }
}
