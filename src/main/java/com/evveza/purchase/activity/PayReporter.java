/*
 * Forwards page and action reports to the PurchaseManager singleton instance.
 */
package com.evveza.purchase.activity;

import com.evveza.purchase.PurchaseManager;

public class PayReporter {


    public static void report(String page, int action){
        PurchaseManager.instance.report(page, action);
    }
}
