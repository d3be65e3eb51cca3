package app.config;

/** A VIP banner in the reader menu: picture URL and the open-VIP mode (source type). */
public class VipBanner {
    public String picture;
    public int mode;
}
