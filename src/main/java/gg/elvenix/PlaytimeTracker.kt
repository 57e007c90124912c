/*
 * Measures how long each offered game's activities stayed in the foreground since the last
 * playtime claim, looking back at most seven days, and reports the nonzero totals to the server.
 * calculatePlaytime builds a zeroed list from the games view model's current placement offers. It
 * then pairs usage resume and pause events into sessions and writes per-game millisecond totals
 * back into playTimeList. After a successful send, the stored claim time moves to now, so the next
 * call starts counting from there.
 */
package gg.elvenix

import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.Context
import gg.elvenix.utils.getIOScopeForAPICall
import app.di.PlaytimeGameModel
import app.network.ApiRepository
import prefs.PrefManager
import viewmodel.base.WeakReferenceViewModel
import java.util.Calendar

class PlaytimeTracker(
    internal val apiRepository: ApiRepository,
    internal val prefManager: PrefManager,
) : WeakReferenceViewModel() {
    // Margin applied around the last claim time and the current time when counting sessions
    private val toleranceMillis = 5000L
    internal val playtimeLimit = 5L
    /**
     * Assigned only inside calculatePlaytime; reading it before the first call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var playTimeList : MutableList<PlaytimeGameModel>
    fun calculatePlaytime(
        context: Context,
        onSuccess: (List<PlaytimeGameModel>) -> Unit,
        onError: () -> Unit
    ) {
        // With no placement loaded, the game list stays empty and every later loop does nothing.
        val placement = ViewModelProviderHolder.getViewModelProvider().gamesViewModel.placementLiveData.value

        val offeredGames = mutableListOf<PlaytimeGameModel>()
        placement?.offerGroups?.map { offerGroup ->
            offerGroup.offers?.map { offer ->
                offeredGames.add(
                    PlaytimeGameModel(
                        0, offer.bundleID, offer.title
                    )
                )
            }
        }
        playTimeList = offeredGames.toMutableList()

        val endTime = Calendar.getInstance()
        val startTime = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -7) }

        val targetEnd = endTime.timeInMillis
        // The stored claim time in milliseconds, or -1 when no claim has been saved.
        val targetStart = prefManager.preferences.getLong("LAST_PLAYTIME_CLAIM", -1L)

        // Widens the session filter by five seconds on each side, so a session that starts right
        // at the claim time or ends right now is still counted.
        val adjustedStart = targetStart - toleranceMillis
        val adjustedEnd = System.currentTimeMillis() + toleranceMillis

        // Picks the later bound: with a claim two days ago the query starts there; with -1 (never
        // claimed) it starts seven days ago.
        val queryStart = if (startTime.timeInMillis> targetStart) startTime.timeInMillis else targetStart

        // Retrieve events from UsageStatsManager
        startTime.timeInMillis = queryStart
        val start = startTime.timeInMillis

        val usageStatsManager =
            context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
        val events = usageStatsManager.queryEvents(start, targetEnd)
        val rawEvents = mutableListOf<UsageEvents.Event>()

        while (events.hasNextEvent()) {
            val event = UsageEvents.Event()
            events.getNextEvent(event)
            // Keeps only events of offered packages, and of those only activity resumes and
            // pauses.
            if (playTimeList.any { it.packageName == event.packageName }) {

                if (event.eventType == UsageEvents.Event.ACTIVITY_RESUMED ||
                    event.eventType == UsageEvents.Event.ACTIVITY_PAUSED
                ) {
                    rawEvents.add(event)
                }
            }
        }

        for (game in playTimeList) {
            // Each resume opens a (start, 0) session that the next pause closes
            val sessionsByPackage = mutableMapOf<String, MutableList<Pair<Long, Long>>>()
            rawEvents.map { e ->
                if (e.packageName == game.packageName) {
                    if (e.eventType == UsageEvents.Event.ACTIVITY_RESUMED) {
                        // A resume appends an open session whose end is 0 until a pause fills it
                        // in.
                        sessionsByPackage.getOrPut(e.packageName) { mutableListOf() }
                            .add(Pair(e.timeStamp, 0L))
                    } else if (e.eventType == UsageEvents.Event.ACTIVITY_PAUSED) {
                        if (sessionsByPackage.containsKey(e.packageName)) {
                            sessionsByPackage[e.packageName]?.let { sessions ->
                                val lastIndex = sessions.lastIndex
                                // A pause closes only the newest session, and only while it is
                                // open; a pause with no earlier resume in the window is ignored,
                                // and after two resumes in a row the first stays open.
                                if (lastIndex >= 0 && sessions[lastIndex].second == 0L) {
                                    sessions[lastIndex] =
                                        sessions[lastIndex].copy(second = e.timeStamp)
                                }
                            }
                        }
                    }
                }
            }

            // Sums closed sessions inside the widened window, e.g. resumed at 1000 and paused at
            // 61000 adds 60000 ms; open sessions (end 0) add nothing.
            val total = sessionsByPackage.values.sumOf { sessions ->
                sessions.sumOf { session ->
                    if (session.first >= adjustedStart && session.second <= adjustedEnd && session.second != 0L)
                        session.second - session.first
                    else
                        0L
                }
            }

            val index = playTimeList.indexOfFirst { it.packageName == game.packageName }
            // Replaces the first entry with this package name by a new model that carries the
            // total.
            playTimeList[index] = PlaytimeGameModel(total, playTimeList[index].packageName, playTimeList[index].name)
        }

       println(playTimeList)
        val sentPlayTimeList = playTimeList
        // Saves the claim time before handing the sent entries to onSuccess, so a later run does
        // not count the same window again.
        val onPlaytimeSent: (List<PlaytimeGameModel>) -> Unit = { sentList ->
            prefManager.put("LAST_PLAYTIME_CLAIM", System.currentTimeMillis())
            onSuccess(sentList)
        }
        getIOScopeForAPICall(
            onError, false,
            execute = {
                apiRepository.sendPlaytime(
                    SendPlaytimeRequest(
                        sentPlayTimeList.filter { it.playTime != 0L },
                        Richie.placementId
                    )
                ).collect { response ->
                    if (response.isSuccessful && response.body() != null) {
                        response.body()?.let {
                            onPlaytimeSent(sentPlayTimeList.filter { it.playTime != 0L })
                        }
                    } else {
                        onError()
                    }
                }
            })
    }
}
