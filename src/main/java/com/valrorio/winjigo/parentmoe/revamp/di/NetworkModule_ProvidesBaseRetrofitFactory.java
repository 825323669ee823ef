/*
 * Produces a Retrofit from three inputs: a base URL string, a converter factory and an
 * OkHttpClient. Each input is taken from its own provider and passed to
 * NetworkModule.INSTANCE.providesBaseRetrofit. The constructor and create only store the
 * providers, so no Retrofit exists until get() is called.
 */
package com.valrorio.winjigo.parentmoe.revamp.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class NetworkModule_ProvidesBaseRetrofitFactory implements Factory<Retrofit> {
  private final Provider<String> baseUrlProvider;

  private final Provider<Converter.Factory> converterFactoryProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvidesBaseRetrofitFactory(
      Provider<String> baseUrlProvider,
      Provider<Converter.Factory> converterFactoryProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.baseUrlProvider = baseUrlProvider;
    this.converterFactoryProvider = converterFactoryProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    // Arguments are resolved in parameter order: URL, converter, then client. If any provider
    // throws, construction stops before the module method is reached.
    return providesBaseRetrofit(
        baseUrlProvider.get(), converterFactoryProvider.get(), okHttpClientProvider.get());
  }

  public static NetworkModule_ProvidesBaseRetrofitFactory create(
      Provider<String> baseUrlProvider,
      Provider<Converter.Factory> converterFactoryProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    // Returns a new instance on each call. Sharing the resulting Retrofit is left to whoever wraps
    // this factory.
    return new NetworkModule_ProvidesBaseRetrofitFactory(
        baseUrlProvider, converterFactoryProvider, okHttpClientProvider);
  }

  public static Retrofit providesBaseRetrofit(
      String baseUrl, Converter.Factory converterFactory, OkHttpClient okHttpClient) {
    // A null Retrofit from the module triggers NullPointerException here.
    return Preconditions.checkNotNullFromProvides(
        NetworkModule.INSTANCE.providesBaseRetrofit(baseUrl, converterFactory, okHttpClient));
  }
}
