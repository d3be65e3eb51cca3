/*
 * Holds a fixed map of ad partners keyed by slot string, and sends lookups and volume changes to
 * them. getPartner and hasPartner read the same map, so a key added here becomes both findable and
 * adjustable. Volume calls go to each partner's setVolume, which in BasePartner also persists the
 * value.
 */
package com.evveza.sea.api.partener;

import com.evveza.sea.api.control.AdPlayer;
import com.evveza.sea.api.control.AdRequestConfig;
import com.evveza.sea.api.control.AdSource;
import com.evveza.sea.api.partener.local.LocalAdPartner;
import com.evveza.sea.api.partener.yy.EvvezaPartner;
import com.evveza.sea.api.partener.yydsp.YydspPartner;

import java.util.HashMap;
import java.util.Map;

public class AdPartnerManager {

    /**
     * Filled once per manager by double-brace initialization, which creates an anonymous HashMap
     * subclass. Each constructor argument repeats its map key.
     */
    Map<String, AdPlayer> partners = new HashMap<String, AdPlayer>() {{
        put("evveza", new EvvezaPartner("evveza"));
        put("yydsp", new YydspPartner("yydsp"));
        put("local_api_ad", new LocalAdPartner("local_api_ad"));
    }};

    /**
     * Looks up by the request's slotId, so an unknown slot returns null. A null request throws
     * NullPointerException.
     */
    public AdSource getPartner(AdRequestConfig partner){
        return partners.get(partner.slotId);
    }

    public boolean isEnabled(String slotKey){
        return false;
    }

    public boolean hasPartner(String slotKey){
        return partners.containsKey(slotKey);
    }

    /**
     * Puts every registered partner back to volume 1 and skips any null entry.
     */
    public void resetVolumes(){
        for (Map.Entry<String,AdPlayer> entry : partners.entrySet()){
            AdPlayer player = entry.getValue();
            if (player != null){
                player.setVolume(1);
            }
        }
    }

    /**
     * An unknown key is ignored without an error.
     */
    public void setPartnerVolume(String key, float volume){
        AdPlayer player = partners.get(key);
        if (player == null){
            return;
        }
        player.setVolume(volume);
    }
}
