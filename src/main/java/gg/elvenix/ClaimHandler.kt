/*
 * Holds the PrefManager it is given and declares nothing else.
 */
package gg.elvenix

import prefs.PrefManager

class ClaimHandler(val prefManager: PrefManager)
