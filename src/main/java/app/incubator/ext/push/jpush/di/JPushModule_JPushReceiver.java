package app.incubator.ext.push.jpush.di;

import android.content.BroadcastReceiver;

import app.incubator.ext.push.jpush.JPushReceiver;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.BroadcastReceiverKey;
import dagger.multibindings.IntoMap;

/**
 * Wires JPushReceiver to its own injector subcomponent.
 */
@dagger.Module(subcomponents = JPushModule_JPushReceiver.JPushReceiverSubcomponent.class)
public abstract class JPushModule_JPushReceiver  {
  /**
   * Holds only binding declarations and is never instantiated.
   */
  private JPushModule_JPushReceiver() {}

  /**
   * Maps the JPushReceiver class to its subcomponent builder so a receiver's injector can be
   * looked up by class.
   */
  @Binds
  @IntoMap
  @BroadcastReceiverKey(JPushReceiver.class)
  abstract AndroidInjector.Factory<? extends BroadcastReceiver> bindAndroidInjectorFactory(
      JPushReceiverSubcomponent.Builder builder);

  @Subcomponent
  public interface JPushReceiverSubcomponent extends AndroidInjector<JPushReceiver> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<JPushReceiver> {}
  }
}
