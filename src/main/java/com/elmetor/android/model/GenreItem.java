/*
 * One genre row: an id, a display name and the MediaItem list shown under it. All three stay
 * non-null from construction on, because every setter rejects null.
 */
package com.elmetor.android.model;

import java.util.ArrayList;

public final class GenreItem {
    private String id = "";
    private String name = "";
    private ArrayList<MediaItem> items = new ArrayList<>();

    public final String getName() {
        return this.name;
    }

    public final void setName(String str) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(str, "<set-?>");
        this.name = str;
    }

    /**
     * Replaces the list reference itself, and getItems hands back that same list, so changes made
     * through it show up here.
     */
    public final void setItems(ArrayList<MediaItem> arrayList) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(arrayList, "<set-?>");
        this.items = arrayList;
    }

    public final ArrayList<MediaItem> getItems() {
        return this.items;
    }

    public final void setId(String str) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(str, "<set-?>");
        this.id = str;
    }
    public final String getId() {
        return id;
    }
}
