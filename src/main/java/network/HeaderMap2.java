/*
 * A String-to-String HashMap subtype used for header maps; it adds no behaviour of its own.
 */
package network;

import java.util.HashMap;

public class HeaderMap2 extends HashMap<String, String> {
}
