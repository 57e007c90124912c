/*
 * Builds an id from four random alphanumeric characters followed by the seed's decimal text, so
 * seed 42 gives something like aZ3k42.
 */
package app.widgets;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public abstract class RandomIdGenerator {

    public static String generateSuffixedId(Long seed) {
        int length = 4;

        StringBuilder sb = new StringBuilder(length);

        Random random = ThreadLocalRandom.current();
        for (int i = 0; i < length; i++) {
            // The bound 62 matches the alphabet's length exactly, so every character can be
            // chosen.
            sb.append("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".charAt(random.nextInt(62)));
        }

        // String concatenation appends "null" when the seed is null.
        return sb.toString() + seed;
    }


}
