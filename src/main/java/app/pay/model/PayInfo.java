/*
 * Gson model of payment options: seven PriceTier lists grouped by JSON key, a launch flag, a
 * strategy id, an md5 string, a PngMap of 25 numbered strings and two sort-order strings. After
 * parsing, applyStrategyId copies the top-level strategyId into every tier of five of the lists.
 * It must therefore run after deserialization and again whenever strategyId or those lists change.
 * The wx and ali lists are not touched by it. Several Java field names differ from their JSON
 * keys, so only the SerializedName strings fix the wire format.
 */
package app.pay.model;

import com.google.gson.annotations.SerializedName;

import java.util.Iterator;
import java.util.List;

/**
 * 支付信息
 *
 */
public class PayInfo {

    /**
     * applyStrategyId does not update this list, so its tiers keep their own strategyId.
     */
    @SerializedName("wxList")
    public List<PriceTier> wxPayList;

    @SerializedName("googleList")
    public List<PriceTier> googlePayList;

    /**
     * Like wxPayList, this list is left out of applyStrategyId.
     */
    @SerializedName("aliList")
    public List<PriceTier> aliPayList;

    @SerializedName("ggWebList")
    public List<PriceTier> ggWebPayList;

    @SerializedName("strList")
    public List<PriceTier> strPayList;

    @SerializedName("ppList")
    public List<PriceTier> ppPayList;

    @SerializedName("signInGiftList")
    public List<PriceTier> signInGiftList;

    /**
     * The JSON key isFirst also appears inside each PriceTier; the two are separate values.
     */
    @SerializedName("isFirst")
    public boolean firstLaunch;

    @SerializedName("strategyId")
    public int strategyId;

    @SerializedName("md5")
    public String md5Value;

    @SerializedName("pngMap")
    public PngMap pngMap;

    /**
     * The JSON keys end in 2 while the fields do not; renaming the field is harmless, but editing
     * the key string leaves the field null.
     */
    @SerializedName("afterSortPayType2")
    public String afterSortPayType;

    @SerializedName("dftSortPayType2")
    public String defaultSortPayType;

    /**
     * Overwrites strategyId on each tier of googlePayList, ggWebPayList, strPayList, ppPayList and
     * signInGiftList with this object's strategyId; for example, strategyId 7 makes every tier in
     * those lists carry 7. Tiers added afterwards are not updated, so call it again after changing
     * the lists.
     */
    public void applyStrategyId() {
        // A list whose key is missing from the JSON stays null and is skipped; an empty list loops
        // zero times.
        if (googlePayList != null) {
            Iterator<PriceTier> iterator = googlePayList.iterator();
            // Each element is dereferenced, so a null entry in the list throws
            // NullPointerException.
            while (iterator.hasNext()) {
                iterator.next().strategyId = strategyId;
            }
        }

        if (ggWebPayList != null) {
            Iterator<PriceTier> iterator = ggWebPayList.iterator();
            while (iterator.hasNext()) {
                iterator.next().strategyId = strategyId;
            }
        }

        if (strPayList != null) {
            Iterator<PriceTier> iterator = strPayList.iterator();
            while (iterator.hasNext()) {
                iterator.next().strategyId = strategyId;
            }
        }

        if (ppPayList != null) {
            Iterator<PriceTier> iterator = ppPayList.iterator();
            while (iterator.hasNext()) {
                iterator.next().strategyId = strategyId;
            }
        }

        if (signInGiftList != null) {
            Iterator<PriceTier> iterator = signInGiftList.iterator();
            while (iterator.hasNext()) {
                iterator.next().strategyId = strategyId;
            }
        }
    }


    /**
     * One purchasable option. strategyId has no SerializedName, so under Gson's default naming it
     * is read from a strategyId key; applyStrategyId replaces that value for tiers in five of the
     * parent's lists.
     */
    public static class PriceTier {
        // 策略ID
        public int strategyId;

        @SerializedName("id")
        public int id;

        @SerializedName("logo")
        public String logo;

        @SerializedName("firstLogo")
        public String firstLogo;

        /**
         * Integer field: Gson rejects a fractional JSON number here, unlike the text field price.
         */
        @SerializedName("cost")
        public int cost;

        @SerializedName("isDft")
        public int isDft;

        @SerializedName("isDftEdg")
        public int isDftEdg;

        @SerializedName("status")
        public int status;

        @SerializedName("wayNo")
        public int wayNo;

        @SerializedName("isTop")
        public int isTop;

        @SerializedName("description")
        public String description;

        @SerializedName("type")
        public int type;

        @SerializedName("productId")
        public String productId;

        @SerializedName("productType")
        public int productType;

        @SerializedName("chargeWay")
        public int chargeWay;

        @SerializedName("wayTag")
        public String wayTag;

        @SerializedName("icon")
        public String icon;

        @SerializedName("orderNum")
        public int orderNum;

        @SerializedName("firstCost")
        public int firstCost;
        // 是否是首冲
        @SerializedName("isFirst")
        public boolean isFirst;

        @SerializedName("logoStyle")
        public String logoStyle;

        @SerializedName("firstLogoStyle")
        public String firstLogoStyle;

        @SerializedName("days")
        public int days;

        @SerializedName("isAuto")
        public int isAuto;

        @SerializedName("amount")
        public int amount;

        @SerializedName("discount")
        public int discount;

        @SerializedName("giveVip")
        public int giveVip;

        @SerializedName("productName")
        public String productName;

        @SerializedName("thirdProductId")
        public String thirdProductId;

        @SerializedName("give")
        public int give;

        /** Pay channel of the tier (1-4, mapped to the server's charge way by PayManager). */
        @SerializedName("payChannel")
        public int payChannel;

        @SerializedName("appId")
        public String appId;

        /**
         * Times are kept as raw strings, and nothing here parses them.
         */
        @SerializedName("createTime")
        public String createTime;

        @SerializedName("createUid")
        public int createUid;

        @SerializedName("updateTime")
        public String updateTime;

        @SerializedName("updateUid")
        public int updateUid;

        @SerializedName("version")
        public String version;

        @SerializedName("platId")
        public int platId;

        @SerializedName("channelIds")
        public String channelIds;

        @SerializedName("jsonStr")
        public String jsonStr;

        @SerializedName("strategyItemId")
        public int strategyItemId;

        /** Display price text from the store, e.g. "4.99". */
        @SerializedName("price")
        public String price;

        /** Price before the discount, in cents; 0 when there is none. */
        @SerializedName("originalPrice")
        public int originalPrice;

        /** Base amount in cents that the offer is compared with. */
        @SerializedName("baseAmount")
        public int baseAmount;

        @SerializedName("subtitle")
        public String subtitle;

        @SerializedName("payType")
        public int payType;
    }

    /**
     * Fixed set of 25 string slots for JSON keys "0" to "24"; Gson drops a key outside that range
     * because no field matches it, so supporting another key needs another field.
     */
    public static class PngMap {

        @SerializedName("0")
        public String key0;
        @SerializedName("1")
        public String key1;
        @SerializedName("2")
        public String key2;
        @SerializedName("3")
        public String key3;
        @SerializedName("4")
        public String key4;
        @SerializedName("5")
        public String key5;
        @SerializedName("6")
        public String key6;
        @SerializedName("7")
        public String key7;
        @SerializedName("8")
        public String key8;
        @SerializedName("9")
        public String key9;
        @SerializedName("10")
        public String key10;
        @SerializedName("11")
        public String key11;
        @SerializedName("12")
        public String key12;
        @SerializedName("13")
        public String key13;
        @SerializedName("14")
        public String key14;
        @SerializedName("15")
        public String key15;
        @SerializedName("16")
        public String key16;
        @SerializedName("17")
        public String key17;
        @SerializedName("18")
        public String key18;
        @SerializedName("19")
        public String key19;
        @SerializedName("20")
        public String key20;
        @SerializedName("21")
        public String key21;
        @SerializedName("22")
        public String key22;
        @SerializedName("23")
        public String key23;
        @SerializedName("24")
        public String key24;
    }
}
