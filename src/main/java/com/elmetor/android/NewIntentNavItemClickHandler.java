package com.elmetor.android;

/**
 * Drawer item handler set in MainActivity.onNewIntent, after the drawer was rebuilt for the
 * current login state. The items and their actions are those of NavItemClickHandler.
 */
final class NewIntentNavItemClickHandler extends NavItemClickHandler {
    /**
     * Adds no behavior of its own; it only passes the activity to NavItemClickHandler.
     */
    NewIntentNavItemClickHandler(MainActivity mainActivity) {
        super(mainActivity);
    }
}
