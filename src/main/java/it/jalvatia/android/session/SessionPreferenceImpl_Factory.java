/*
 * Creates SessionPreferenceImpl through its no-argument constructor, with no dependencies, and
 * returns a new object from each get().
 */
package it.jalvatia.android.session;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SessionPreferenceImpl_Factory implements Factory<SessionPreferenceImpl> {
  @Override
  public SessionPreferenceImpl get() {
    return newInstance();
  }

  public static SessionPreferenceImpl_Factory create() {
    // Returns the single shared factory; it holds no state, so one instance serves every caller.
    return InstanceHolder.INSTANCE;
  }

  public static SessionPreferenceImpl newInstance() {
    return new SessionPreferenceImpl();
  }

  private static final class InstanceHolder {
    /**
     * Built when InstanceHolder first loads, on the first create() call.
     */
    private static final SessionPreferenceImpl_Factory INSTANCE = new SessionPreferenceImpl_Factory();
  }
}
