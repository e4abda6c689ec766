// Stand-in for the InMobi SDK's ad meta info, a closed SDK that can't be had: called members only.
package com.inmobi.ads;

public class AdMetaInfo {
}
