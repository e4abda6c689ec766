// Stand-in for a class of the Smaato SDK (its dialog holder), closed and not to be had: called members only, plain bodies.
package com.smaato.sdk.richmedia.widget;

import android.app.Dialog;

public class d {
    public Dialog a;
}
