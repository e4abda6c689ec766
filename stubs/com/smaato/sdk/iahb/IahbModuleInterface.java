// Stand-in for a class of the Smaato SDK, closed and not to be had: called members only, plain bodies.
package com.smaato.sdk.iahb;

import com.smaato.sdk.core.di.DiRegistry;

public class IahbModuleInterface {
    public static void b(DiRegistry registry) {}
}
