/*
 * Plain record of one ad impression, filled field by field by AdImpressionCallback. orVoid uses no
 * field: it returns its argument, or "void" when that is null or empty.
 */
package app.bridge;

import android.text.TextUtils;

public class ImpressionData {

    public double revenue;

    public String precision;

    public String adUnit;

    public String adFormat;

    public String network;

    public String orVoid(String value) {
        return TextUtils.isEmpty((CharSequence)value) ? "void" : value;
    }
}
