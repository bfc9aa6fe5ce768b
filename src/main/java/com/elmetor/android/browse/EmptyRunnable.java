/*
 * Holds one shared Runnable instance whose run method does nothing.
 */
package com.elmetor.android.browse;

final class EmptyRunnable implements Runnable {
    public static final EmptyRunnable INSTANCE = new EmptyRunnable();

    @Override
    public final void run() {
    }
}
