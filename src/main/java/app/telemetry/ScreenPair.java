/*
 * Immutable pair of strings, fixed in the constructor.
 */
package app.telemetry;

public final class ScreenPair {
   public final String first;
   public final String second;

   public ScreenPair(String first, String second) {
        this.first = first;
        this.second = second;
   }
}
