// Stand-in for a class of the Chartboost SDK, closed and not to be had: called members only, plain bodies.
package com.chartboost.sdk.impl;

public class n9_2 {
}
