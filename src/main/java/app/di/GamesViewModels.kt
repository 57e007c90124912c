/*
 * Holds four view model instances together so NetworkModuleProvider can hand them out as one
 * object; it has no behaviour of its own.
 */
package app.di

import app.checkpoint.CheckpointViewModel
import gg.elvenix.PlaytimeTracker
import gg.elvenix.ui.fragments.games.GamesViewModel
import observer.LiveDataViewModel

class GamesViewModels(
    val gamesViewModel: GamesViewModel,
    val richieViewModel: PlaytimeTracker,
    val gamesDetailViewModel: CheckpointViewModel,
    val checkPointsSeeAllViewModel: LiveDataViewModel
)
