/*
 * Builds a table from BlockageType ordinals to small codes: HIDDEN maps to 1, LOCK maps to 2, and
 * every other constant stays 0.
 */
package app.checkpoint;

import gg.elvenix.ui.fragments.gameDetail.BlockageType;

public abstract class BlockageTypeMap {

    public static final int[] BLOCKAGE_TYPE_MAP;

    static {
        int[] map = new int[BlockageType.values().length];

        // Each assignment is guarded, so a missing constant leaves its slot at 0 instead of
        // failing class setup.
        try {
            map[BlockageType.HIDDEN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[BlockageType.LOCK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}

        BLOCKAGE_TYPE_MAP = map;
    }

   
}
