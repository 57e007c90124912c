package app.di

/**
 * Module object that AppProviders and FeatureProviders hold; the bindings live in the providers.
 */
class AppModule
