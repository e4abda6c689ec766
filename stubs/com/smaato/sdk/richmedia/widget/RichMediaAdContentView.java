package com.smaato.sdk.richmedia.widget;

/** Stand-in for the Smaato SDK (a closed ad SDK that can't be had): a rich-media ad's content view. */
public class RichMediaAdContentView {
}
