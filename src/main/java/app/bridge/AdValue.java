/*
 * Holds a monetary value and its currency code. getCurrencyCode returns the literal "void" instead
 * when the stored code is null or empty.
 */
package app.bridge;

import android.text.TextUtils;

public class AdValue {

    public double value;

    public String currencyCode;

    public String getCurrencyCode() {
        String code = this.currencyCode;
        return TextUtils.isEmpty((CharSequence)code) ? "void" : code;
    }
}
