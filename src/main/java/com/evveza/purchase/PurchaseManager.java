package com.evveza.purchase;

public class PurchaseManager {
}
