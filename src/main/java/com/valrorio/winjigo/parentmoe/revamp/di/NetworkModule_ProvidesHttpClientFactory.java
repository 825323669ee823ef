/*
 * Dagger factory that builds the OkHttpClient through NetworkModule.INSTANCE.providesHttpClient.
 * The logging interceptor comes from an injected Provider, which is asked again on every get(), so
 * the interceptor's lifetime follows its own binding. The static providesHttpClient lets a caller
 * pass a logger directly and still get the null check.
 */
package com.valrorio.winjigo.parentmoe.revamp.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class NetworkModule_ProvidesHttpClientFactory implements Factory<OkHttpClient> {
  /**
   * A Provider, not an instance, so the interceptor is only resolved when a client is actually
   * built.
   */
  private final Provider<HttpLoggingInterceptor> loggerProvider;

  public NetworkModule_ProvidesHttpClientFactory(Provider<HttpLoggingInterceptor> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  @Override
  public OkHttpClient get() {
    return providesHttpClient(loggerProvider.get());
  }

  public static NetworkModule_ProvidesHttpClientFactory create(
      Provider<HttpLoggingInterceptor> loggerProvider) {
    return new NetworkModule_ProvidesHttpClientFactory(loggerProvider);
  }

  public static OkHttpClient providesHttpClient(HttpLoggingInterceptor logger) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.providesHttpClient(logger));
  }
}
