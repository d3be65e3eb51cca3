package com.evveza.purchase.pay.str;

public class StripePayer {
}
