package com.elmetor.android;

/**
 * Single-method callback that takes a title and a message to show the user.
 */
public interface MessageCallback {
    void showMessage(String title, String message);
}
