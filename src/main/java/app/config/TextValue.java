/*
 * Mutable holder wrapping one string, set through the constructor.
 */
package app.config;

public class TextValue {
    public String value;

    public TextValue(String value) {
        this.value = value;
    }
}
