// Stand-in for mapbox-android-core's PermissionsListener (Mapbox SDK v9 stand-in set).
package com.mapbox.android.core.permissions;

import java.util.List;

public interface PermissionsListener {
    void onExplanationNeeded(List<String> permissionsToExplain);

    void onPermissionResult(boolean granted);
}
