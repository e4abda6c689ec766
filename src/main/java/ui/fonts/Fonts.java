/*
 * Static holders for eight Typeface styles; each stays null until some code assigns it.
 */
package ui.fonts;

import android.graphics.Typeface;

public final class Fonts {
    public static Typeface blackFont;
    public static Typeface boldFont;
    public static Typeface extraBoldFont;
    public static Typeface italicFont;
    public static Typeface lightFont;
    public static Typeface regularFont;
    public static Typeface mediumFont;
    public static Typeface semiBoldFont;
}
