/*
 * Sets the three injectable fields of MainActivity: the leave-review session handler, the
 * sequential controller and the country manager. injectMembers gets one value from each provider
 * and stores it through a static per-field method, in that order. The static methods can also be
 * called directly with a ready value. create only builds the injector from the three providers.
 */
package it.jalvatia.android.ui.mainscreen;

import com.melretec.location.country.CountryManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import it.jalvatia.android.ui.leavereview.LeaveReviewSessionHandler;
import it.jalvatia.android.ui.mainscreen.sequentialevent.SequentialController;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * injectMembers calls get on each provider once per call.
   */
  private final Provider<LeaveReviewSessionHandler> leaveReviewSessionHandlerProvider;

  private final Provider<SequentialController> sequentialControllerProvider;

  private final Provider<CountryManager> countryManagerProvider;

  public MainActivity_MembersInjector(
      Provider<LeaveReviewSessionHandler> leaveReviewSessionHandlerProvider,
      Provider<SequentialController> sequentialControllerProvider,
      Provider<CountryManager> countryManagerProvider) {
    this.leaveReviewSessionHandlerProvider = leaveReviewSessionHandlerProvider;
    this.sequentialControllerProvider = sequentialControllerProvider;
    this.countryManagerProvider = countryManagerProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<LeaveReviewSessionHandler> leaveReviewSessionHandlerProvider,
      Provider<SequentialController> sequentialControllerProvider,
      Provider<CountryManager> countryManagerProvider) {
    return new MainActivity_MembersInjector(leaveReviewSessionHandlerProvider, sequentialControllerProvider, countryManagerProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // The fields are written in this order. If a provider throws, the fields after it are left
    // unset by this call.
    injectLeaveReviewSessionHandler(instance, leaveReviewSessionHandlerProvider.get());
    injectSequentialController(instance, sequentialControllerProvider.get());
    injectCountryManager(instance, countryManagerProvider.get());
  }

  /**
   * The annotation records the full name of the field this setter writes. The field is assigned
   * directly from this class, so it cannot be private.
   */
  @InjectedFieldSignature("it.jalvatia.android.ui.mainscreen.MainActivity.leaveReviewSessionHandler")
  public static void injectLeaveReviewSessionHandler(MainActivity instance,
      LeaveReviewSessionHandler leaveReviewSessionHandler) {
    instance.leaveReviewSessionHandler = leaveReviewSessionHandler;
  }

  @InjectedFieldSignature("it.jalvatia.android.ui.mainscreen.MainActivity.sequentialController")
  public static void injectSequentialController(MainActivity instance,
      SequentialController sequentialController) {
    instance.sequentialController = sequentialController;
  }

  @InjectedFieldSignature("it.jalvatia.android.ui.mainscreen.MainActivity.countryManager")
  public static void injectCountryManager(MainActivity instance, CountryManager countryManager) {
    instance.countryManager = countryManager;
  }
}
