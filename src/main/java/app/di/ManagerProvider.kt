/*
 * Implements a javax.inject Provider where providerId picks what get() builds: 0 makes a
 * ClaimHandler from the PrefManager that AppProviders supplies, and 1 makes a PrefManager on the
 * Richie context.
 */
package app.di

import dagger.internal.Preconditions
import gg.elvenix.ClaimHandler
import gg.elvenix.Richie
import javax.inject.Provider
import prefs.PrefManager

class ManagerProvider(
    private val providers: AppProviders,
    private val providerId: Int
) : Provider<Any> {

    /**
     * Any other providerId throws AssertionError. Both branches call a constructor on each get(),
     * so a new object comes back on every call.
     */
    override fun get(): Any = when (providerId) {
        0 -> {
            val prefManagerProvider = providers.prefManagerProvider as Provider<PrefManager>
            Preconditions.checkNotNullFromProvides(
                ClaimHandler(
                    prefManager = prefManagerProvider.get()
                )
            )
        }
        1 -> {
            Preconditions.checkNotNullFromProvides(
                PrefManager(context = Richie.context)
            )
        }
        else -> throw AssertionError(providerId)
    }
}
