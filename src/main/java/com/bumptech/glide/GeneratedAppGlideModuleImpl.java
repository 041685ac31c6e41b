package com.bumptech.glide;

import android.content.Context;
import ws.loops.app.util.glide.AuthzGlideModule;

/**
 * What Glide's annotation processor writes for the app's @GlideModule (the build runs no annotation processors): Glide
 * finds this class by its name when it starts and hands its options and components to AuthzGlideModule.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
  private final AuthzGlideModule appGlideModule = new AuthzGlideModule();

  public GeneratedAppGlideModuleImpl(Context context) {
  }

  @Override
  public void applyOptions(Context context, GlideBuilder builder) {
    appGlideModule.applyOptions(context, builder);
  }

  @Override
  public void registerComponents(Context context, Glide glide, Registry registry) {
    appGlideModule.registerComponents(context, glide, registry);
  }

  @Override
  public boolean isManifestParsingEnabled() {
    return appGlideModule.isManifestParsingEnabled();
  }
}
