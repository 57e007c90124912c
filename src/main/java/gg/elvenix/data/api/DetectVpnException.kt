/*
 * An IOException whose message is always the fixed text "VPN detected".
 */
package gg.elvenix.data.api

import java.io.IOException

class DetectVpnException : IOException("VPN detected")
