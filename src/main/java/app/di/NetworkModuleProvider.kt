/*
 * Builds the network stack and the view models on top of it, one object per providerId, and reads
 * every dependency through a FeatureProviders field. Data takes this path: a logging interceptor
 * and a PrefManager go into the OkHttp client (5), the client into Retrofit (4), Retrofit into the
 * ApiService proxy (3), and ApiService into ApiRepository (2). The repository then goes into the
 * view models built by 1, 8 and 9, and id 0 gathers those with the one from 10 into
 * GamesViewModels. Each branch constructs a new object on every call.
 */
package app.di

import android.content.Context
import android.content.pm.ApplicationInfo
import app.network.ApiRepository
import app.network.ApiService
import app.checkpoint.CheckpointViewModel
import dagger.internal.Preconditions
import gg.elvenix.PlaytimeTracker
import gg.elvenix.Richie
import gg.elvenix.ui.fragments.games.GamesViewModel
import javax.inject.Provider
import observer.LiveDataViewModel
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import prefs.PrefManager
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class NetworkModuleProvider(
    private val providers: FeatureProviders,
    private val providerId: Int
) : Provider<Any> {

    /**
     * get() returns Any, so callers cast the result. A providerId that doesn't match the expected
     * type shows up as a ClassCastException at the cast, and an id outside 0 to 10 throws
     * AssertionError.
     */
    override fun get(): Any = when (providerId) {
        // Unlike the other branches, this bundle is not passed through checkNotNullFromProvides.
        // Its four members are cast from Any, so a provider returning the wrong type throws
        // ClassCastException here.
        0 -> {
            GamesViewModels(
                gamesViewModel = providers.gamesViewModelProvider.get() as GamesViewModel,
                richieViewModel = providers.playtimeTrackerProvider.get() as PlaytimeTracker,
                gamesDetailViewModel = providers.checkpointViewModelProvider.get() as CheckpointViewModel,
                checkPointsSeeAllViewModel = providers.liveDataViewModelProvider.get() as LiveDataViewModel
            )
        }
        1 -> {
            Preconditions.checkNotNullFromProvides(
                GamesViewModel(
                    apiRepository = providers.apiRepositoryProvider.get() as ApiRepository
                )
            )
        }
        2 -> {
            Preconditions.checkNotNullFromProvides(
                ApiRepository(
                    apiService = providers.apiServiceProvider.get() as ApiService
                )
            )
        }
        // Retrofit generates the ApiService implementation from the interface annotations. Each
        // call resolves its relative path against the base URL set in branch 4.
        3 -> {
            Preconditions.checkNotNullFromProvides(
                (providers.retrofitProvider.get() as Retrofit).create(ApiService::class.java)
            )
        }
        // The Gson converter maps JSON bodies to the response types, and the RxJava2 adapter
        // handles observable return types. Retrofit rejects a base URL that does not end in a
        // slash, and the slash is what lets relative paths such as login/guest append after /v1/
        // instead of replacing its last segment.
        4 -> {
            val clientProvider = providers.okHttpClientProvider as Provider<OkHttpClient>
            Preconditions.checkNotNullFromProvides(
                Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .baseUrl("https://testapi.service.example/v1/")
                    .client(clientProvider.get())
                    .build()
            )
        }
        // apiClientFactory decides how the client is built and which interceptors it gets. The
        // context argument goes through the same null check as the provided values.
        5 -> {
            Preconditions.checkNotNullFromProvides(
                providers.apiClientFactory.buildClient(
                    loggingInterceptor = providers.loggingInterceptorProvider.get() as HttpLoggingInterceptor,
                    prefManager = providers.prefManagerProvider.get() as PrefManager,
                    application = Preconditions.checkNotNullFromProvides<Context>(Richie.context)
                )
            )
        }
        6 -> {
            val interceptor = HttpLoggingInterceptor()
            // BODY logs headers plus the full request and response bodies, so only a debuggable
            // host app gets it; a release build logs nothing.
            interceptor.level = if (Richie.context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0)
                HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
            Preconditions.checkNotNullFromProvides(
                interceptor
            )
        }
        7 -> {
            Preconditions.checkNotNullFromProvides(
                PrefManager(context = Richie.context)
            )
        }
        // Among the view models built here, PlaytimeTracker is the only one that also takes a
        // PrefManager.
        8 -> {
            Preconditions.checkNotNullFromProvides(
                PlaytimeTracker(
                    apiRepository = providers.apiRepositoryProvider.get() as ApiRepository,
                    prefManager = providers.prefManagerProvider.get() as PrefManager
                )
            )
        }
        9 -> {
            Preconditions.checkNotNullFromProvides(
                CheckpointViewModel(
                    apiRepository = providers.apiRepositoryProvider.get() as ApiRepository
                )
            )
        }
        // LiveDataViewModel takes no dependencies, so this branch reads no other provider.
        10 -> {
            Preconditions.checkNotNullFromProvides(
                LiveDataViewModel()
            )
        }
        else -> throw AssertionError(providerId)
    }
}
