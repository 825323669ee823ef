/*
 * Builds a Retrofit from a converter factory and an OkHttpClient. Both come from providers at call
 * time and are passed to NetworkModule.INSTANCE.providesBaseRetrofitCertificate. Unlike the
 * three-input Retrofit factory, it takes no base-URL provider, so any base URL must come from the
 * module method itself.
 */
package com.valrorio.winjigo.parentmoe.revamp.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class NetworkModule_ProvidesBaseRetrofitCertificateFactory
    implements Factory<Retrofit> {
  private final Provider<Converter.Factory> converterFactoryProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvidesBaseRetrofitCertificateFactory(
      Provider<Converter.Factory> converterFactoryProvider, Provider<OkHttpClient> okHttpClientProvider) {
    this.converterFactoryProvider = converterFactoryProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    // The converter factory is resolved before the client. Each get() queries both providers
    // again, so no Retrofit is cached in this class.
    return providesBaseRetrofitCertificate(converterFactoryProvider.get(), okHttpClientProvider.get());
  }

  public static NetworkModule_ProvidesBaseRetrofitCertificateFactory create(
      Provider<Converter.Factory> converterFactoryProvider, Provider<OkHttpClient> okHttpClientProvider) {
    // Returns a new factory on every call. Only the two providers are kept, and nothing
    // network-related is built until get() runs.
    return new NetworkModule_ProvidesBaseRetrofitCertificateFactory(
        converterFactoryProvider, okHttpClientProvider);
  }

  public static Retrofit providesBaseRetrofitCertificate(
      Converter.Factory converterFactory, OkHttpClient okHttpClient) {
    // Rejects a null Retrofit from the module with NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        NetworkModule.INSTANCE.providesBaseRetrofitCertificate(converterFactory, okHttpClient));
  }
}
