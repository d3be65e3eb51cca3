package com.evveza.purchase;

public class PurchaseSdk {
}
