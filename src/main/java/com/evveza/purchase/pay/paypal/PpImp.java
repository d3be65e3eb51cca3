package com.evveza.purchase.pay.paypal;

public class PpImp {
}
