// Stand-in for a class of the Smaato SDK (its browser presenter's model callback), closed and not to be had: called members only, plain bodies.
package com.smaato.sdk.core.browser;

public class a_2$a {
    public final a_2 this$0;

    public a_2$a(a_2 presenter) {
        this$0 = presenter;
    }
}
