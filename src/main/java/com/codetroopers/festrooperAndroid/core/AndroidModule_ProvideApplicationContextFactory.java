/*
 * Adapts AndroidModule.provideApplicationContext to Dagger's Factory interface; it needs no other
 * provider because the module reads the static Application instance.
 */
package com.codetroopers.festrooperAndroid.core;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AndroidModule_ProvideApplicationContextFactory implements Factory<Context> {
  private final AndroidModule module;

  public AndroidModule_ProvideApplicationContextFactory(AndroidModule module) {
    this.module = module;
  }

  /**
   * Throws NullPointerException if called before Application.onCreate sets the instance, since the
   * module then returns null.
   */
  @Override
  public Context get() {
    return Preconditions.checkNotNull(
        module.provideApplicationContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AndroidModule_ProvideApplicationContextFactory create(AndroidModule module) {
    return new AndroidModule_ProvideApplicationContextFactory(module);
  }

  /**
   * The same checked call, for code that holds the module directly.
   */
  public static Context proxyProvideApplicationContext(AndroidModule instance) {
    return Preconditions.checkNotNull(
        instance.provideApplicationContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
