package com.evveza.sea.ad.partner.topon;

public class TopOnEcpmManager {
}
