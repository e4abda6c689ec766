/*
 * Maps a fixed integer kind to one Firebase registrar call, so a single ComponentFactory class
 * backs three shared instances; create passes the container straight through and returns whatever
 * that call returns.
 */
package app.components;

import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;

/** abtFactory、executorsFactory、installationsFactory 静态工厂合并，按 kind 分支创建 */
public final class RegistrarFactory implements ComponentFactory {
  public static final RegistrarFactory abtFactory = new RegistrarFactory(0);
  public static final RegistrarFactory executorsFactory = new RegistrarFactory(1);
  public static final RegistrarFactory installationsFactory = new RegistrarFactory(2);

  public final int kind;

  public RegistrarFactory(int kind) {
    this.kind = kind;
  }

  @Override
  public final Object create(ComponentContainer container) {
    // Only 0 and 1 are matched explicitly; any other kind, including negative ones, falls through
    // to the installations registrar.
    switch (kind) {
      case 0:
        return AbtRegistrar.a(container);
      case 1:
        return ExecutorsRegistrar.h(container);
      default:
        return FirebaseInstallationsRegistrar.a(container);
    }
  }
}
