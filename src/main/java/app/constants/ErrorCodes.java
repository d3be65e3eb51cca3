/*
 * Ad SDK error codes, most in a 20000 block plus 30000 and 30001, beside their message texts. Some
 * messages are literals, most are read from string resources through AdSdk.getContext(), and
 * noSceneMessage keeps only a resource ID.
 */
package app.constants;

import com.evveza.common.YYUtils;
import com.evveza.sea.ad.AdSdk;
import com.evveza.sea.ad.R;

// Ad SDK error codes and their messages.
public interface ErrorCodes {
    /**
     * The int codes are compile-time constants inlined into callers, so reading them never runs
     * the context lookups that initialise the String fields.
     */
    public static final int errorCodeBase = 20000;
    public static final int errorCodeNext = 20001;
    /**
     * 20002 is not defined, so the block has a gap between 20001 and 20003.
     */
    public static final int errorCodeThird = 20003;
    public static final int errorCodeFourth = 20004;
    public static final int errorCodeFifth = 20005;
    public static final int errorCodeSixth = 20006;
    public static final int errorCodeSeventh = 20007;
    public static final int errorCodeEighth = 20008;
    /**
     * A literal, so it needs no context, unlike the resource-backed strings further down.
     */
    public static final String noAccessCpMessage = "no access this cp";

    public static final int errorCodeNinth = 20009;
    public static final int errorCodeTenth = 20010;
    public static final String initSdkFailMessage = "init sdk not success";

    public static final int errorCodeEleventh = 20011;
    public static final String configLoadFailMessage = "config load fail";

    public static final int errorCodeTwelfth = 20012;
    public static final String adConfigInvalidMessage = "ad config invalid";

    public static final int errorCodeThirtyThousand = 30000;
    public static final int errorCodeThirtyOneThousand = 30001;

    /**
     * These strings resolve once, when the interface is first initialised. AdSdk.getContext()
     * must already return a usable context by then, and later locale changes are not picked up.
     */
    public static final String noSlotMessage = YYUtils.getString(AdSdk.getContext(), R.string.yyad_no_slot);

    /**
     * Holds the string resource ID, not text, so callers must resolve it against a context
     * themselves.
     */
    public static final int noSceneMessage = R.string.yyad_no_scene;
    public static final String typeErrorMessage = YYUtils.getString(AdSdk.getContext(), R.string.yyad_type_error);

    public static final String noFitAdMessage = YYUtils.getString(AdSdk.getContext(), R.string.yyad_no_fit_ad);
    public static final String contextNullMessage = YYUtils.getString(AdSdk.getContext(), R.string.yyad_context_null);

    public static final String callFunctionErrorMessage = YYUtils.getString(AdSdk.getContext(), R.string.yyad_call_function_error);

}
