/*
 * Stand-in for the Duration enum of the AppUpdater library (com.github.javiersantos.appupdater),
 * which no registry here serves. Written from the app's callers (MainActivity, UpdateClickListener).
 */
package com.github.javiersantos.appupdater.enums;

/** How long AppUpdater's Snackbar stays: NORMAL is Snackbar.LENGTH_LONG, INDEFINITE until dismissed. */
public enum Duration {
    NORMAL,
    INDEFINITE
}
