package com.evveza.purchase;

public class PriceFormatter {
}
