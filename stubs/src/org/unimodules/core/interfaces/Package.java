// Stand-in for Expo's unimodules core (not available here): a package of Expo modules.
package org.unimodules.core.interfaces;

public interface Package {
}
