/* A stand-in for play-services-ads (com.google.android.gms.ads), which is not served here. */
package com.google.android.gms.ads;

import java.util.Collections;
import java.util.List;

public class ResponseInfo {
    private final List<AdapterResponseInfo> adapterResponses;

    /** The stand-in itself is the one adapter that answered, after the given time. */
    public ResponseInfo(long latencyMillis) {
        adapterResponses = Collections.singletonList(new AdapterResponseInfo(latencyMillis));
    }

    public List<AdapterResponseInfo> getAdapterResponses() {
        return adapterResponses;
    }
}
