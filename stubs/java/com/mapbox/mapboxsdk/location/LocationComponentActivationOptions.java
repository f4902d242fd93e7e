// Stand-in for Mapbox Maps SDK v9 LocationComponentActivationOptions: context, loaded style and
// options to activate a LocationComponent with.
package com.mapbox.mapboxsdk.location;

import android.content.Context;

import com.mapbox.mapboxsdk.maps.Style;

public class LocationComponentActivationOptions {
    private final Context context;
    private final Style style;
    private final LocationComponentOptions options;

    private LocationComponentActivationOptions(Context context, Style style, LocationComponentOptions options) {
        this.context = context;
        this.style = style;
        this.options = options;
    }

    public static Builder builder(Context context, Style style) {
        return new Builder(context, style);
    }

    public Context context() {
        return context;
    }

    public Style style() {
        return style;
    }

    public LocationComponentOptions locationComponentOptions() {
        return options;
    }

    public static class Builder {
        private final Context context;
        private final Style style;
        private LocationComponentOptions options;

        Builder(Context context, Style style) {
            this.context = context;
            this.style = style;
        }

        public Builder locationComponentOptions(LocationComponentOptions options) {
            this.options = options;
            return this;
        }

        public LocationComponentActivationOptions build() {
            if (style == null) throw new NullPointerException("Style in LocationComponentActivationOptions is null.");
            if (!style.isFullyLoaded()) {
                throw new IllegalArgumentException("Style in LocationComponentActivationOptions isn't fully loaded.");
            }
            // In this stub, build() fills in default LocationComponentOptions when none were set.
            // In the Mapbox SDK, the builder passes null through, and LocationComponent falls back
            // to its default style only when it is activated.
            return new LocationComponentActivationOptions(context, style,
                    options != null ? options : LocationComponentOptions.builder(context).build());
        }
    }
}
