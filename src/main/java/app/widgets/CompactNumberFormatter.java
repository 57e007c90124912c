/*
 * Shortens a Long to truncated whole thousands-based units; a null value gives an empty string.
 */
package app.widgets;

public final class CompactNumberFormatter {

    public static String formatCompactNumber(Long value) {
        // For example, 2,500,000,000 becomes 2B and 7,900,000 becomes 7M; anything below one
        // million, including negatives, prints in full.
        return value != null ? (value.longValue() < 1_000_000_000_000L) ? value.longValue() >= 1_000_000_000 ? (value.longValue() / 1_000_000_000L) + "B" : value.longValue() >= 1_000_000 ? (value.longValue() / 1_000_000L) + "M" : value.toString() : (value.longValue() / 1_000_000_000_000L) + "T" : "";
    }

}
