/*
 * Builds a request from a url, params, headers, a mode and an optional cache key, then runs it
 * through a RequestClient when submit is called. The response class comes from the subclass's
 * generic type argument and is passed to the client. If the client answers with CODE_QUEUED, the
 * task is parked in a shared static queue. Every submit that is not parked then starts the oldest
 * parked task, so parked requests drain one at a time as others finish or fail.
 */
package com.gallatec.coroutine.flow.net;

import com.gallatec.coroutine.flow.Task;

import core.Priority2;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;

public abstract class RequestTask<B> extends Task<B> {

    /**
     * Shared by every RequestTask instance; each access shown here is synchronized on the deque
     * itself.
     */
    static final ArrayDeque<RequestTask<?>> pendingRequests = new ArrayDeque<>();

    protected RequestClient client;
    protected Map<String, String> params; // param map
    private Map<String, String> headers; // headers map
    private String url;
    /**
     * 0, the default, sends a post; any other value sends a get, which uses the cache when
     * cacheKey is set.
     */
    private int mode;
    private String cacheKey;

    public RequestTask(String url) {
        super(Priority2.HIGH);
        this.url = url;
    }

    /**
     * Takes the oldest parked task and starts it through its observable while the queue lock is
     * held; an empty queue does nothing.
     */
    public static void runNextPending() {
        synchronized (pendingRequests) {
            Task<?> next = pendingRequests.pollFirst();
            if(next != null) {
                next.getObservable().execute();
            }
        }
    }

    /**
     * Add key-value param
     */
    public RequestTask<B> addParam(String key, String value) {
        if (params == null) {
            params = new HashMap<>();
        }
        params.put(key, value);
        return this;
    }

    /**
     * Add key-value header
     */
    public RequestTask<B> addHeader(String key, String value) {
        if (headers == null) {
            headers = new HashMap<>();
        }
        headers.put(key, value);
        return this;
    }

    public int getMode() {
        return mode;
    }

    public RequestClient getClient() {
        return client;
    }

    /**
     * 使用缓存的key
     */
    public RequestTask<B> setCacheKey(String k) {
        cacheKey = k;
        return this;
    }

    public RequestTask<B> setMode(int mode) {
        this.mode = mode;
        return this;
    }

    public void setClient(RequestClient client) {
        this.client = client;
    }

    public RequestTask<B> setUrl(String url) {
        this.url = url;
        return this;
    }

    @Override
    public B submit() {
        // Needs the runtime class to be a direct subclass that names B concretely, e.g. new
        // RequestTask<User>(url){}; otherwise the cast to ParameterizedType fails.
        Type t = getClass().getGenericSuperclass();
        Type gt = ((ParameterizedType) t).getActualTypeArguments()[0];
        Class<?> genericType;
        // For B = List<User>, only the raw List class reaches the client, so the element type is
        // dropped.
        if (gt instanceof ParameterizedType) {
            Type argType = ((ParameterizedType) gt).getRawType();
            genericType = (Class<?>) argType;
        } else {
            genericType = (Class<?>) gt;// 获得当前对象的泛型参数的类型
        }
        try {
            if (mode == 0) {
                return (B) client.post(url, headers, genericType, params, observable.hashCode());
            } else {
                if (cacheKey != null) {
                    return (B) client.getWithCache(url, headers, cacheKey, genericType, params, observable.hashCode());
                } else {
                    return (B) client.get(url, headers, genericType, params, observable.hashCode());
                }
            }
        } catch (RequestException res) {
            // A parked request makes submit return null; runNextPending starts it again later.
            if (res.getCode() == ResultCode.CODE_QUEUED) {
                synchronized (pendingRequests) {
                    pendingRequests.add(this);
                }
            } else {
                throw res;
            }
        } finally {
            // Skipped when this submit was queued, so a busy client is not retried in a loop.
            synchronized (pendingRequests) {
                if (!pendingRequests.contains(this)) {
                    runNextPending();
                }
            }
        }
        return null;
    }

    public RequestTask(String url, Priority2 priority) {
        super(priority);
        this.url = url;
    }

    public RequestTask() {
        super();
    }
}
