/*
 * A plain mutable pair that links a position to an ecpm value.
 */
package com.evveza.sea.ad.partner.topon;

public class ToponEcpmPoint {
    public int position;
    public double ecpm;

    public ToponEcpmPoint(int position, double ecpm){
        this.position = position;
        this.ecpm = ecpm;
    }
}
