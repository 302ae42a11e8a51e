/*
 * Builds PulsateDebugSdkSettingsViewModel instances for dependency injection: get() takes a
 * SavedStateHandle from the stored provider and hands it to newInstance, which calls the view
 * model constructor.
 */
package com.obvora.internal.features.debug.ui.settings;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PulsateDebugSdkSettingsViewModel_Factory implements Factory<PulsateDebugSdkSettingsViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public PulsateDebugSdkSettingsViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public PulsateDebugSdkSettingsViewModel get() {
    // The provider is queried on every call instead of caching a handle.
    return newInstance(savedStateHandleProvider.get());
  }

  public static PulsateDebugSdkSettingsViewModel_Factory create(
      javax.inject.Provider<SavedStateHandle> savedStateHandleProvider) {
    // Adapts a javax.inject provider to Dagger's Provider type, so both create overloads reach the
    // same constructor.
    return new PulsateDebugSdkSettingsViewModel_Factory(Providers.asDaggerProvider(savedStateHandleProvider));
  }

  public static PulsateDebugSdkSettingsViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new PulsateDebugSdkSettingsViewModel_Factory(savedStateHandleProvider);
  }

  /**
   * Builds the view model directly from a ready handle, with no provider.
   */
  public static PulsateDebugSdkSettingsViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new PulsateDebugSdkSettingsViewModel(savedStateHandle);
  }
}
