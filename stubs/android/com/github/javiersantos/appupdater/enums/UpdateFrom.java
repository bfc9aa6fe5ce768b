/*
 * Stand-in for the UpdateFrom enum of the AppUpdater library (com.github.javiersantos.appupdater),
 * which no registry here serves. Written from the app's callers (MainActivity, UpdateClickListener);
 * it has only the source they use.
 */
package com.github.javiersantos.appupdater.enums;

/** Where AppUpdater reads the latest version: JSON is a descriptor at the URL given by setUpdateJSON. */
public enum UpdateFrom {
    JSON
}
