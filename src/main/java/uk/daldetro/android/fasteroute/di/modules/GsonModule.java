/*
 * Declares a Dagger module with no provider methods, so it contributes no bindings.
 */
package uk.daldetro.android.fasteroute.di.modules;

import dagger.Module;

@Module
public class GsonModule {

}
