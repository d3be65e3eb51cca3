// Stand-in for TopOn's ATNetworkConfirmInfo (com.anythink.core.api, TopOn/AnyThink SDK): network details passed with a download confirmation.
package com.anythink.core.api;

public class ATNetworkConfirmInfo {
}
