/*
 * Supplies a GeneralBrowserService to Dagger. get() asks the stored provider for a Retrofit and
 * passes it to ServicesModule.INSTANCE.provideGeneralBrowserServiceCertificate, and the static
 * method checks the result.
 */
package com.valrorio.winjigo.parentmoe.revamp.di;

import com.valrorio.winjigo.parentmoe.revamp.network.repo.generalbrowser.GeneralBrowserService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ServicesModule_ProvideGeneralBrowserServiceCertificateFactory implements Factory<GeneralBrowserService> {
  /**
   * Stored unresolved: no Retrofit is requested until get() runs, and a new request is made on
   * every call.
   */
  private final Provider<Retrofit> retrofitProvider;

  public ServicesModule_ProvideGeneralBrowserServiceCertificateFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GeneralBrowserService get() {
    return provideGeneralBrowserServiceCertificate(retrofitProvider.get());
  }

  public static ServicesModule_ProvideGeneralBrowserServiceCertificateFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ServicesModule_ProvideGeneralBrowserServiceCertificateFactory(retrofitProvider);
  }

  public static GeneralBrowserService provideGeneralBrowserServiceCertificate(Retrofit retrofit) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers never receive null.
    return Preconditions.checkNotNullFromProvides(ServicesModule.INSTANCE.provideGeneralBrowserServiceCertificate(retrofit));
  }
}
