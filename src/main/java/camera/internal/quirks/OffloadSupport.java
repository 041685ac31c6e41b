/*
 * Holds three offload capability flags and turns them into an OffloadConfig. A secondary flag is
 * only valid when the primary format flag is also true, so build() and isOffloadEnabled() both
 * enforce that pairing.
 */
package camera.internal.quirks;

import cameracore.DeferrableSurface;

import logging.ContactSearchComposables;

import offload.OffloadConfig;

import java.util.List;

public final class OffloadSupport {
    public boolean primaryFormatSupported;
    public boolean secondaryAttributeB;
    public boolean secondaryAttributeC;

    public OffloadSupport(boolean primaryFormatSupported, boolean secondaryAttributeB,
            boolean secondaryAttributeC) {
        this.primaryFormatSupported = primaryFormatSupported;
        this.secondaryAttributeB = secondaryAttributeB;
        this.secondaryAttributeC = secondaryAttributeC;
    }

    public OffloadSupport() {
        this(false, false, false);
    }

    public final OffloadConfig build() {
        // The pairing rule is checked here: (false, true, false) throws, while (true, false,
        // false) and (false, false, false) both build.
        if (!this.primaryFormatSupported && (this.secondaryAttributeB || this.secondaryAttributeC)) {
            throw new IllegalStateException(
                    "Secondary offload attribute fields are true but primary isFormatSupported is false");
        }
        return new OffloadConfig(this);
    }

    public final boolean isOffloadEnabled() {
        // True only when the primary flag is true and at least one secondary is true; (true,
        // false, false) gives false.
        return (this.secondaryAttributeC || this.secondaryAttributeB) && this.primaryFormatSupported;
    }

    public final void forceCloseSurfaces(List<DeferrableSurface> surfaces) {
        // This runs when any one of the three flags is true. A null list does nothing, and an
        // empty list still writes the log line once.
        if ((this.primaryFormatSupported || this.secondaryAttributeB || this.secondaryAttributeC)) {
            if (surfaces != null) {
                for (DeferrableSurface surface : surfaces) {
                    surface.close();
                }
                ContactSearchComposables.log("ForceCloseDeferrableSurface", "deferrableSurface closed");
            }
        }
    }
}
