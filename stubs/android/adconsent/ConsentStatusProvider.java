/*
 * Stand-in for the ad-consent library that AdLoader asked for the user's consent status (its name
 * was lost to minification; no registry here serves it). Written from the app's caller (AdLoader):
 * it only reports a status, which nothing in the app sets; a test sets it with setConsentStatus.
 */
package adconsent;

/** Holds the ad consent status for the whole process. */
public final class ConsentStatusProvider {
    private static volatile ConsentStatus consentStatus = ConsentStatus.UNKNOWN;

    private ConsentStatusProvider() {
    }

    public static ConsentStatus getConsentStatus() {
        return consentStatus;
    }

    public static void setConsentStatus(ConsentStatus status) {
        consentStatus = status;
    }
}
