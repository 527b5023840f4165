package it.jalvatia.android;

import dagger.hilt.components.SingletonComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which Hilt_DCApplication injects the application.
 * DCApplication_HiltComponents.SingletonC implements it.
 */
@OriginatingElement(
    topLevelClass = DCApplication.class
)
@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
public interface DCApplication_GeneratedInjector {
  void injectDCApplication(DCApplication dCApplication);
}
