/*
 * Keeps a single process-wide running count of requests and their total time, and logs the mean
 * duration each time a request is recorded.
 */
package com.evveza.common.http;

import com.evveza.common.YYLog;

public class HttpTimeTest {

    private static volatile HttpTimeTest instance;
    private HttpTimeTest(){
    }

    public static HttpTimeTest getInstance() {
        if (instance == null) {
            synchronized (HttpTimeTest.class) {
                if (instance == null){
                    instance = new HttpTimeTest();
                }
            }
        }
        return instance;
    }

    long useTime = 0L;
    int requestCount = 0;
    public void logTimeAndCount(long time){
        // The lock keeps the count and the total updated together. For example, times of 120 and
        // 80 log a count of 2 and an average of 100.0ms.
        synchronized (this){
            requestCount++;
            useTime = useTime + time;
            YYLog.logE("HttpTimeTest", "请求接口数：" + requestCount + " 接口平均耗时：" + ((useTime * 1F) / requestCount) + "ms");
        }
    }

}
