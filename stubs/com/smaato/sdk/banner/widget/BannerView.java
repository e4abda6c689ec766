package com.smaato.sdk.banner.widget;

/** Stand-in for the Smaato SDK (a closed ad SDK that can't be had): a banner view. */
public class BannerView {
}
