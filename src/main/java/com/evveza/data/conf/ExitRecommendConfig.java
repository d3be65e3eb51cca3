/*
 * Holds one recommendation in protected fields: a data string, an id and two counts, behind
 * getters and setters tagged with matching names. The Recommend-named accessors forward to
 * getData, setData, getId and setId, so each pair of names reads and writes the same field.
 */
package com.evveza.data.conf;

@storage.ClassTag(name = "exit_recommend_config")
public class ExitRecommendConfig {
    /**
     * The ints start at 0 and recommendData at null until a setter runs; the setters store values
     * as given, with no checks.
     */
    protected int singleDayCount;
    protected String recommendData;
    protected int totalCount;
    protected int recommendId;

    @storage.GetterTag(name = "data")
    public String getData() {
        return recommendData;
    }

    @storage.GetterTag(name = "singleDayCount")
    public int getSingleDayCount() {
        return singleDayCount;
    }

    @storage.GetterTag(name = "id")
    public int getId() {
        return recommendId;
    }

    @storage.GetterTag(name = "totalCount")
    public int getTotalCount() {
        return totalCount;
    }

    @app.storage.MethodTag(name = "data")
    public void setData(String data) {
        this.recommendData = data;
    }

    @app.storage.MethodTag(name = "id")
    public void setId(int id) {
        this.recommendId = id;
    }

    @app.storage.MethodTag(name = "singleDayCount")
    public void setSingleDayCount(int singleDayCount) {
        this.singleDayCount = singleDayCount;
    }

    @app.storage.MethodTag(name = "totalCount")
    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    // The same values under the names ExitRecommendConfigImp uses.

    @storage.GetterTag(name = "data")
    public String getRecommendData() {
        return getData();
    }

    @app.storage.MethodTag(name = "data")
    public void setRecommendData(String recommendData) {
        setData(recommendData);
    }

    @storage.GetterTag(name = "id")
    public int getRecommendId() {
        // Calls getId rather than reading recommendId, so a subclass that overrides getId changes
        // this result too; getRecommendData depends on getData in the same way.
        return getId();
    }

    @app.storage.MethodTag(name = "id")
    public void setRecommendId(int recommendId) {
        setId(recommendId);
    }
}
