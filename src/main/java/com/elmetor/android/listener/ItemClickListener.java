/*
 * Reports a tapped item by type and id; FavoritesFragment implements it.
 */
package com.elmetor.android.listener;

public interface ItemClickListener {
    void onItemClick(String type, String id);
}
