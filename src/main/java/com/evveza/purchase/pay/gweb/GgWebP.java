package com.evveza.purchase.pay.gweb;

public class GgWebP {
}
