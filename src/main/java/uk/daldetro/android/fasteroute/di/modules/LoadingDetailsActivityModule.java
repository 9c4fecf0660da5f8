/*
 * Declares a Dagger module that contributes no bindings to any component that includes it.
 */
package uk.daldetro.android.fasteroute.di.modules;

import dagger.Module;

@Module
public class LoadingDetailsActivityModule {
}
