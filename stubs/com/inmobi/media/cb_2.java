// Stand-in for a shrunk class of the InMobi SDK (closed): called members only.
package com.inmobi.media;

public class cb_2 {
}
