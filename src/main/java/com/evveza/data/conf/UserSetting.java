/*
 * Declares the lazily loaded user_setting store of install and recharge flags and the first book
 * id. FirstBookHelper reads and writes first_book_id through getFirstBookId and setFirstBookId.
 */
package com.evveza.data.conf;

import storage.ClassTag;
import storage.GetterTag;
import app.storage.MethodTag;

@ClassTag(name = "user_setting", lazy = true)
public interface UserSetting {

    @GetterTag(name = "first_book_id")
    String getFirstBookId();

    @MethodTag(name = "first_book_id")
    void setFirstBookId(String bookId);

    /**
     * Declared apart from its setter setReportRecharge further down; both bind the key
     * is_report_recharge.
     */
    @GetterTag(name = "is_report_recharge")
    boolean isReportRecharge();

    /**
     * Pairs with isFromInstallReferrer below under the one key is_from_install_referrer.
     */
    @MethodTag(name = "is_from_install_referrer")
    void setFromInstallReferrer(boolean fromInstallReferrer);

    @GetterTag(name = "is_from_install_referrer")
    boolean isFromInstallReferrer();

    @MethodTag(name = "is_report_recharge")
    void setReportRecharge(boolean isReportRecharge);

    /** Whether the install's attribution came from the web landing page. */
    @MethodTag(name = "is_from_h5_landing_page")
    void setFromH5LandingPage(boolean fromH5LandingPage);

}
