/*
 * Adds enums for close-button placement and ad position, each carrying its lowercase hyphenated
 * string form, plus a holder for the texts of a confirmation dialog.
 */
package com.zendelia.visx.sdk.mraid;

public final class EnhancedMraidProperties extends MraidProperties {

    public static enum CloseButtonPosition {
        TOP_LEFT("top-left"), TOP_RIGHT("top-right"), BOTTOM_LEFT("bottom-left"), BOTTOM_RIGHT("bottom-right"), CENTER(
                "center"), TOP_CENTER("top-center"), BOTTOM_CENTER("bottom-center");

        public final String value;

        private CloseButtonPosition(String value) {
            this.value = value;
        }

        /*
         * (non-Javadoc)
         *
         * @see java.lang.Enum#toString()
         */
        @Override
        public String toString() {
            // Returning the string form lets toString and fromString round-trip, e.g. TOP_LEFT
            // prints top-left and top-left parses back to TOP_LEFT.
            return value;
        }

        public static CloseButtonPosition fromString(String value) {
            // Null and any unrecognised value, including a different case such as Top-Left, fall
            // back to TOP_RIGHT, so parsing never fails.
            if (value == null) {
                return TOP_RIGHT;
            } else if (value.equals("top-left")) {
                return TOP_LEFT;
            } else if (value.equals("top-right")) {
                return TOP_RIGHT;
            } else if (value.equals("bottom-left")) {
                return BOTTOM_LEFT;
            } else if (value.equals("bottom-right")) {
                return BOTTOM_RIGHT;
            } else if (value.equals("center")) {
                return CENTER;
            } else if (value.equals("top-center")) {
                return TOP_CENTER;
            } else if (value.equals("bottom-center")) {
                return BOTTOM_CENTER;
            }

            return TOP_RIGHT;
        }
    }

  /**
   * Only top and bottom exist, and no parser is provided, so callers must match strings against
   * value themselves.
   */
  public static enum AdPosition {
    TOP("top"),
    BOTTOM("bottom");

    public final String value;

    private AdPosition(String value) {
      this.value = value;
    }

    /*
     * (non-Javadoc)
     *
     * @see java.lang.Enum#toString()
     */
    @Override
    public String toString() {
      return value;
    }

  }

  /**
   * Holds the title, message and button labels for the dialog BrowserHandler shows before opening
   * a URL; all four go straight to the dialog builder.
   */
  public static class AlertData {
    public final String title;
    public final String message;
    public final String positiveButtonText;
    public final String negativeButtonText;

    public AlertData(String title, String message, String positiveButtonText, String negativeButtonText) {
      this.title = title;
      this.message = message;
      this.positiveButtonText = positiveButtonText;
      this.negativeButtonText = negativeButtonText;
    }
  }

}
