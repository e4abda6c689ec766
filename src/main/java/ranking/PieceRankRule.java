/*
 * Base for rules that decide whether a candidate matches an ads config and which of two candidates
 * ranks higher. It also has helpers that read integers from string lists and compare tag lists.
 */
package ranking;

import app.config.Candidate;

import java.util.List;
import java.util.Map;

import app.adsdk.AdsConfig;

public abstract class PieceRankRule {

    public PieceRankRule(int weight) {
        super();
    }

    /**
     * @return true，if match
     */
    public abstract boolean matches(AdsConfig info, Candidate piece);

    /**
     * config
     */
    public void configure(Map<String, String> paramList) {
    }

    /**
     * check if given pieces is better
     * 
     * @return true, if {@code a} is better
     */
    public abstract boolean isBetter(Candidate a, Candidate b);

    public static boolean isNullOrEmpty(List<String> arr) {
        return arr == null || arr.size() == 0;
    }

    /**
     * Reads element 1 as an int, and a missing, unparsable or negative value yields
     * Integer.MAX_VALUE: ["3", "-2"] gives MAX_VALUE.
     */
    public int getSecondValue(List<String> arr) {
        int i = Integer.MAX_VALUE;

        if (arr != null && arr.size() > 1) {
            try {
                i = Integer.parseInt(arr.get(1));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        return i >= 0 ? i : Integer.MAX_VALUE;
    }

    /**
     * Reads element 0 as an int, with 0 for a missing, unparsable or negative value.
     */
    public int getFirstValue(List<String> arr) {
        int i = 0;

        if (arr != null && arr.size() > 0) {
            try {
                i = Integer.parseInt(arr.get(0));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        return i >= 0 ? i : 0;
    }

    /**
     * compare tag list
     * 
     * @return -1, 1 or 0
     */
    public int compareLists(List<String> preListA, List<String> preListB) {

        // Emptiness is checked first: a null or empty a gives -1 and a null or empty b gives 1.
        // Then a strict superset wins, so [x, y] against [x] gives -1. Equal or only overlapping
        // lists give 0.
        if (isNullOrEmpty(preListA) && isNullOrEmpty(preListB)) {
            return 0;
        }

        if (isNullOrEmpty(preListA)) {
            return -1;
        }

        if (isNullOrEmpty(preListB)) {
            return 1;
        }

        if (preListA.containsAll(preListB) && preListA.size() > preListB.size()) {// contains other
            return -1;
        }

        if (preListB.containsAll(preListA) && preListB.size() > preListA.size()) {// contains other
            return 1;
        }


        return 0;
    }
}
