/*
 * Holds five string keys related to paint items, each kept private and returned by its own static
 * getter.
 */
package com.minovex.game.mobile.data.entity;

public final class PaintsItemKt {

    public static final String getBanner_Part() {
        return Banner_Part;
    }

    public static final String getCollection_Type() {
        return Collection_Type;
    }

    public static final String getLibrary_Key() {
        return Library_Key;
    }

    public static final String getPaint_Type() {
        return Paint_Type;
    }

    public static final String getTop_Part() {
        return Top_Part;
    }

    private static final String Collection_Type = "Collection_Type";
    private static final String Paint_Type = "Paint_Type";
    /**
     * Unlike the other keys, this value is lowercase and differs from its constant's name.
     */
    private static final String Library_Key = "library";
    private static final String Top_Part = "Top_Part";
    private static final String Banner_Part = "Banner_Part";
}
