/*
 * Stand-in for play-services-maps' MapsInitializer (com.google.android.gms.maps), not served: the
 * stand-in map needs no set-up, so initialising always succeeds (0, the library's SUCCESS code).
 */
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {

    private MapsInitializer() {
    }

    public static synchronized int initialize(Context context) {
        return 0;
    }
}
