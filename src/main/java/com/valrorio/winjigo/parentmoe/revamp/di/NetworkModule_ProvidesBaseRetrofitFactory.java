package com.valrorio.winjigo.parentmoe.revamp.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Builds Retrofit from three providers: base URL, converter factory and OkHttp client.
 */
public final class NetworkModule_ProvidesBaseRetrofitFactory implements Factory<Retrofit> {
  private final Provider<String> base_urlProvider;

  private final Provider<Converter.Factory> colverFactoryProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvidesBaseRetrofitFactory(
      Provider<String> base_urlProvider,
      Provider<Converter.Factory> colverFactoryProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.base_urlProvider = base_urlProvider;
    this.colverFactoryProvider = colverFactoryProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    // Arguments are evaluated left to right, so the URL is resolved first, then the converter,
    // then the client. Every get() repeats all three lookups and the module call.
    return providesBaseRetrofit(
        base_urlProvider.get(), colverFactoryProvider.get(), okHttpClientProvider.get());
  }

  public static NetworkModule_ProvidesBaseRetrofitFactory create(
      Provider<String> base_urlProvider,
      Provider<Converter.Factory> colverFactoryProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvidesBaseRetrofitFactory(
        base_urlProvider, colverFactoryProvider, okHttpClientProvider);
  }

  public static Retrofit providesBaseRetrofit(
      String base_url, Converter.Factory colverFactory, OkHttpClient okHttpClient) {
    // If the module returns null, this throws NullPointerException, so consumers never receive a
    // null Retrofit.
    return Preconditions.checkNotNullFromProvides(
        NetworkModule.INSTANCE.providesBaseRetrofit(base_url, colverFactory, okHttpClient));
  }
}
