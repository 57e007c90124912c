/*
 * Single-method callback through which an implementer is asked to request permissions.
 */
package gg.elvenix.interfaces

interface RichiePermissionRequestCallback {
    fun requestPermissions()
}
