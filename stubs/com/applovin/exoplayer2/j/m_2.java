// Stand-in for a comparator the shrinker merged into the AppLovin SDK's classes (the Facebook SDK's report order), closed and not to be had: called members only, plain bodies.
package com.applovin.exoplayer2.j;

import java.util.Comparator;

import anr.report.AnrReport;

public class m_2 {
    public static final Comparator<AnrReport> f = AnrReport::compareTo;
}
