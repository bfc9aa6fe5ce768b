/*
 * Stand-in for the consent status enum of the ad-consent library that AdLoader used (its name was
 * lost to minification; no registry here serves it). Written from the app's caller (AdLoader).
 */
package adconsent;

/** The user's answer to the ad consent question; UNKNOWN until one is recorded. */
public enum ConsentStatus {
    UNKNOWN,
    PERSONALIZED,
    NON_PERSONALIZED
}
