// Stand-in for a runnable the shrinker merged into the Amazon APS SDK's classes (the Facebook SDK's ANR check, which reads this process's error states), closed and not to be had: called members only, plain bodies.
package com.amazon.device.ads;

public class o_2 {
    public static final Runnable g = () -> {
    };
    public static final Runnable k = () -> {
    };
}
