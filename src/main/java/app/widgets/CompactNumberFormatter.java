package app.widgets;

public final class CompactNumberFormatter {

    /**
     * Truncates rather than rounds: 1,999,999 gives "1M", 2.5e12 gives "2T". Null gives "".
     */
    public static String formatCompactNumber(Long l) {
        return l != null ? (l.longValue() < 1_000_000_000_000L) ? l.longValue() >= 1_000_000_000 ? (l.longValue() / 1_000_000_000L) + "B" : l.longValue() >= 1_000_000 ? (l.longValue() / 1_000_000L) + "M" : l.toString() : (l.longValue() / 1_000_000_000_000L) + "T" : "";
    }

}
