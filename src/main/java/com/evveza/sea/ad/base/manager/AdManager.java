package com.evveza.sea.ad.base.manager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Registry of the ad managers, one per ad slot id. Handlers register the manager class of their
 * slot and share the instance.
 */
public class AdManager {
    private static volatile AdManager instance;

    private final Map<Integer, BaseAdManager<?>> managers = new LinkedHashMap<>();

    public static AdManager getInstance() {
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) instance = new AdManager();
            }
        }
        return instance;
    }

    /**
     * Returns the manager of the slot, creating it from cls on first use. A slot already held by
     * a manager of another class gets a new one of cls.
     */
    @SuppressWarnings("unchecked")
    public synchronized <M extends BaseAdManager<?>> M registerHandler(int adSlotId, Class<M> cls) {
        BaseAdManager<?> m = managers.get(adSlotId);
        if (cls.isInstance(m)) return (M) m;
        try {
            M created = cls.getDeclaredConstructor().newInstance();
            created.setAdSlotId(adSlotId);
            managers.put(adSlotId, created);
            return created;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create ad manager " + cls.getName(), e);
        }
    }

    /** 广告位的管理器，未注册时为 null */
    public synchronized BaseAdManager<?> getManager(int adSlotId) {
        return managers.get(adSlotId);
    }

    public BaseAdManager<?> getAdManager(int adSlotId) {
        return getManager(adSlotId);
    }

    public BaseAdManager<?> getHandler(int adSlotId) {
        return getManager(adSlotId);
    }

    public synchronized List<BaseAdManager<?>> getManagers() {
        return new ArrayList<>(managers.values());
    }

    /** Asks every registered manager to fetch its config again. */
    public void requestConfig() {
        for (BaseAdManager<?> m : getManagers()) {
            m.requestConfig(0, 0);
        }
    }

    /**
     * The reader opened bookId at chapterId: the manager of adSlotId, if one is registered, fetches
     * its config again for the new place. An unregistered slot has nothing to do.
     */
    public void notifyHandler(int bookId, int chapterId, int adSlotId) {
        BaseAdManager<?> m = getManager(adSlotId);
        if (m != null) {
            m.requestConfig(0, 0);
        }
    }

    /**
     * The reader's page state was reset at bookId/chapterId: every registered manager drops its
     * pending loads and fetches its config again.
     */
    public void setupDefaults(int bookId, int chapterId) {
        for (BaseAdManager<?> m : getManagers()) {
            m.reset();
            m.requestConfig(0, 0);
        }
    }

    /** Drops all configs and adapters, e.g. after the user turned ads off. */
    public void clearDefaults() {
        for (BaseAdManager<?> m : getManagers()) {
            m.reset();
            m.resetConfigAndAdapter();
        }
    }
}
