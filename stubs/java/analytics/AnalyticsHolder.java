// Stand-in for a Google Mobile Ads SDK internal (not served here): holds the event tracker.
package analytics;

public final class AnalyticsHolder {
    public final Tracker tracker = new Tracker();

    /** Drops every event: nothing is reported. */
    public static final class Tracker {
        public void recordEvent(int event, long elapsedMillis, String a, String b, String label) {
        }

        public void recordTiming(int event, long elapsedMillis) {
        }
    }
}
