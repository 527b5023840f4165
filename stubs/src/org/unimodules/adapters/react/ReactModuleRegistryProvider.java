// Stand-in for Expo's unimodules React adapter (not available here): holds the Expo packages.
package org.unimodules.adapters.react;

import java.util.List;
import org.unimodules.core.interfaces.Package;

public class ReactModuleRegistryProvider {
  private final List<Package> mPackages;

  public ReactModuleRegistryProvider(List<Package> packages) {
    mPackages = packages;
  }
}
