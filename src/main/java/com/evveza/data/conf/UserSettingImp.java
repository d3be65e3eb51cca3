/*
 * Keeps four user settings of user_setting in public fields: a first book id and three booleans.
 * Each setter updates its field and writes that one key to the store at once; loadMulti reads
 * every key, passing the current field as the default, and saveMulti writes all four. Store keys
 * differ from field names, for example is_report_recharge for reportRecharge, so the setters,
 * loadMulti and saveMulti must use the same literal for each field.
 */
package com.evveza.data.conf;

import com.gallatec.multi.Interface.IMultiData;

public final class UserSettingImp
        implements IMultiData, UserSetting {
    public String firstBookId = "";
    public boolean reportRecharge = false;
    public boolean fromInstallReferrer = false;
    public boolean fromH5LandingPage = false;

    @Override
    public String getFirstBookId() {
        return firstBookId;
    }

    @Override
    public void setFirstBookId(String id) {
        // Reference comparison: passing the same String object skips the write, but an equal
        // string built elsewhere is still written.
        if (id == firstBookId) {
            return;
        }
        // Null becomes an empty string, so this setter never sets firstBookId to null.
        if (id == null) {
            id = "";
        }
        firstBookId = id;
        com.gallatec.multi.Multi.INSTANCE.getStore().write(tableName(), "first_book_id", id);
    }

    @Override
    public boolean isReportRecharge() {
        return reportRecharge;
    }

    @Override
    public void setFromInstallReferrer(boolean isFromInstallReferrer) {
        // The boolean setters have no early return and write on every call, even when the value is
        // unchanged.
        this.fromInstallReferrer = isFromInstallReferrer;
        com.gallatec.multi.Multi.INSTANCE.getStore().write(tableName(), "is_from_install_referrer", isFromInstallReferrer);
    }

    @Override
    public boolean isFromInstallReferrer() {
        return fromInstallReferrer;
    }

    @Override
    public void setReportRecharge(boolean isReport) {
        this.reportRecharge = isReport;
        com.gallatec.multi.Multi.INSTANCE.getStore().write(tableName(), "is_report_recharge", isReport);
    }

    @Override
    public void setFromH5LandingPage(boolean fromH5LandingPage) {
        this.fromH5LandingPage = fromH5LandingPage;
        com.gallatec.multi.Multi.INSTANCE.getStore().write(tableName(), "is_from_h5_landing_page", fromH5LandingPage);
    }

    @Override
    public void loadMulti(boolean force) {
        com.gallatec.multi.Multi multi = com.gallatec.multi.Multi.INSTANCE;
        firstBookId = multi.getStore().read(tableName(), "first_book_id", firstBookId == null ? "" : firstBookId);
        reportRecharge = multi.getStore().read(tableName(), "is_report_recharge", reportRecharge);
        fromInstallReferrer = multi.getStore().read(tableName(), "is_from_install_referrer", fromInstallReferrer);
        fromH5LandingPage = multi.getStore().read(tableName(), "is_from_h5_landing_page", fromH5LandingPage);
    }

    @Override
    public void saveMulti() {
        com.gallatec.multi.Multi multi = com.gallatec.multi.Multi.INSTANCE;
        multi.getStore().write(tableName(), "first_book_id", firstBookId);
        multi.getStore().write(tableName(), "is_report_recharge", reportRecharge);
        multi.getStore().write(tableName(), "is_from_install_referrer", fromInstallReferrer);
        multi.getStore().write(tableName(), "is_from_h5_landing_page", fromH5LandingPage);
    }

    @Override
    public String tableName() {
        return "user_setting";
    }

    @Override
    public String toString() {
        return com.gallatec.multi.MultiGson.GSON.toJson(this);
    }

    @Override
    public boolean isLazy() {
        return true;
    }
}
