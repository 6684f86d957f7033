/*
 * Supplies MsgRepository without dependencies: one shared factory, and each get() call constructs
 * a new repository.
 */
package app.incubator.domain.user.data.repository;

import dagger.internal.Factory;

public final class MsgRepository_Factory implements Factory<MsgRepository> {
  private static final MsgRepository_Factory INSTANCE = new MsgRepository_Factory();

  @Override
  public MsgRepository get() {
    return new MsgRepository();
  }

  public static Factory<MsgRepository> create() {
    return INSTANCE;
  }
}
