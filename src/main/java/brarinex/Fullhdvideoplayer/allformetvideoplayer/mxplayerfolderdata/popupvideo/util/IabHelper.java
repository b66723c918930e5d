/*
 * Maps a billing response code to a "code:text" string. Codes at or below IABHELPER_ERROR_BASE
 * index HELPER_DESCRIPTIONS by their distance below that base. Other codes index
 * BILLING_DESCRIPTIONS directly. Anything outside either table gets a generic unknown text built
 * from the code.
 */
package brarinex.Fullhdvideoplayer.allformetvideoplayer.mxplayerfolderdata.popupvideo.util;

/**
 * Texts of in-app billing response codes: the store's codes 0 to 8 and this helper's own codes,
 * which count down from -1000.
 */
public class IabHelper {
    public static final int IABHELPER_ERROR_BASE = -1000;

    private static final String[] BILLING_DESCRIPTIONS = {
            "0:OK",
            "1:User Canceled",
            "2:Service Unavailable",
            "3:Billing Unavailable",
            "4:Item unavailable",
            "5:Developer Error",
            "6:Error",
            "7:Item Already Owned",
            "8:Item not owned"
    };

    private static final String[] HELPER_DESCRIPTIONS = {
            "0:OK",
            "-1001:Remote exception during initialization",
            "-1002:Bad response received",
            "-1003:Purchase signature verification failed",
            "-1004:Send intent failed",
            "-1005:User cancelled",
            "-1006:Unknown purchase response",
            "-1007:Missing token",
            "-1008:Unknown error",
            "-1009:Subscriptions not available",
            "-1010:Invalid consumption attempt"
    };

    public static String getResponseDesc(int code) {
        if (code <= IABHELPER_ERROR_BASE) {
            // For example, -1003 gives index 3, "-1003:Purchase signature verification failed".
            // The base itself, -1000, gives index 0, "0:OK". Codes below -1010 give an index of 11
            // or more and fall through to the unknown-helper text.
            int index = IABHELPER_ERROR_BASE - code;
            if (index < HELPER_DESCRIPTIONS.length) {
                return HELPER_DESCRIPTIONS[index];
            }
            return code + ":Unknown IAB Helper Error";
        }
        // This catches -999 to -1 and everything from 9 up; for example, 12 gives "12:Unknown".
        if (code < 0 || code >= BILLING_DESCRIPTIONS.length) {
            return code + ":Unknown";
        }
        return BILLING_DESCRIPTIONS[code];
    }
}
