/*
 * Holds the string keys that name ad partners; AdPartnerManager registers classes under four,
 * NEW_API_NAME being the shared key for API-handled partners.
 */
package com.evveza.sea.ad.partner;

public interface PartnerNames {
    //admob广告商
    String ADMOB_NAME = "admob";
    //TopOn广告商
    String TOPON_NAME = "topon";
    //穿山甲
    String PANGLE_NAME = "pangle";
    //Facebook广告商
    String FACEBOOK_NAME = "facebook";
    //MAX广告商
    String MAX_NAME = "MAX";
    String NEW_API_NAME = "NEW_API_KEY";

}
