// Stand-in for Mapbox Maps SDK v9 LocationComponentOptions: the look of the location puck (kept,
// not drawn) and whether tracking gestures are managed.
package com.mapbox.mapboxsdk.location;

import android.content.Context;
import android.view.animation.Interpolator;

public class LocationComponentOptions implements Cloneable {
    private boolean trackingGesturesManagement;
    private int accuracyColor = 0xFF4A90E2;
    private boolean pulseEnabled;
    private int pulseColor = 0xFF4A90E2;
    private float pulseAlpha = 1f;
    private Interpolator pulseInterpolator;

    public static Builder builder(Context context) {
        // The context is ignored and every default comes from the field initialisers. The SDK's
        // builder reads its defaults from the SDK's location-component style resources through
        // this context.
        return new Builder();
    }

    public boolean trackingGesturesManagement() {
        return trackingGesturesManagement;
    }

    public int accuracyColor() {
        return accuracyColor;
    }

    public Boolean pulseEnabled() {
        return pulseEnabled;
    }

    public Integer pulseColor() {
        return pulseColor;
    }

    public float pulseAlpha() {
        return pulseAlpha;
    }

    public Interpolator pulseInterpolator() {
        return pulseInterpolator;
    }

    public static class Builder {
        private final LocationComponentOptions o = new LocationComponentOptions();

        public Builder trackingGesturesManagement(boolean value) {
            o.trackingGesturesManagement = value;
            return this;
        }

        public Builder accuracyColor(int value) {
            o.accuracyColor = value;
            return this;
        }

        public Builder pulseEnabled(boolean value) {
            o.pulseEnabled = value;
            return this;
        }

        public Builder pulseColor(int value) {
            o.pulseColor = value;
            return this;
        }

        public Builder pulseAlpha(float value) {
            o.pulseAlpha = value;
            return this;
        }

        public Builder pulseInterpolator(Interpolator value) {
            o.pulseInterpolator = value;
            return this;
        }

        public LocationComponentOptions build() {
            try {
                return (LocationComponentOptions) o.clone();
            } catch (CloneNotSupportedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
