/*
 * Stand-in for the Display enum of the AppUpdater library (com.github.javiersantos.appupdater),
 * which no registry here serves. Written from the app's callers (MainActivity, UpdateClickListener);
 * it has only the constants they use.
 */
package com.github.javiersantos.appupdater.enums;

/** How AppUpdater shows the result of its check. */
public enum Display {
    DIALOG,
    SNACKBAR
}
