/*
 * Process-wide static set of category id strings shared by every caller.
 */
package app.discovery;

import java.util.HashSet;

public final class LoadedCategoryIds {
   public final static  HashSet<String> ids = new HashSet<>();
}
