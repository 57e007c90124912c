package app.di

/**
 * Module object that FeatureProviders holds; the view models are built by NetworkModuleProvider.
 */
class ViewModelModule
