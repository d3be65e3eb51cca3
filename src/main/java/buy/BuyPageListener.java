package buy;

import app.buy.TraceListener;

/** A page with buy actions: gives its trace and binds an Alipay account. */
public interface BuyPageListener extends TraceListener {
    void bindAliPay(String userInfo);
}
