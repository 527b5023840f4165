/*
 * Declares an empty final class with no members.
 */
package com.zendelia.visx.sdk.util;

public final class ResourceLoader {
}
