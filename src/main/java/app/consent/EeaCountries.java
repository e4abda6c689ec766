/*
 * Exposes a static set of upper-case two-letter country codes for membership checks, filled once
 * by the static initializer when the class loads.
 */
package app.consent;

import java.util.HashSet;
import java.util.Set;

public class EeaCountries {

    public EeaCountries() {

    }

    /**
     * Public, static and mutable, so any caller can add or remove codes and every other reader
     * sees the change. Lookups are exact string matches, so lower-case input such as "de" is not
     * found.
     */
    public static Set<String> euCountries = new HashSet<>();
    static {

        euCountries.add("AT");
        euCountries.add("BE");
        euCountries.add("BG");
        euCountries.add("HR");
        euCountries.add("CY");
        euCountries.add("CZ");
        euCountries.add("DK");
        euCountries.add("EE");
        euCountries.add("FI");
        euCountries.add("FR");
        euCountries.add("DE");
        // Both EL and GR are present, so either code for Greece matches. UK and GB below work the
        // same way.
        euCountries.add("EL");
        euCountries.add("GR");
        euCountries.add("HU");
        euCountries.add("IE");
        euCountries.add("IT");
        euCountries.add("LV");
        euCountries.add("LT");
        euCountries.add("LU");
        euCountries.add("MT");
        euCountries.add("NL");
        euCountries.add("PL");
        euCountries.add("PT");
        euCountries.add("RO");
        euCountries.add("SK");
        euCountries.add("SI");
        euCountries.add("ES");
        euCountries.add("SE");
        euCountries.add("UK");
        euCountries.add("GB");
        euCountries.add("CH");

    }

}
