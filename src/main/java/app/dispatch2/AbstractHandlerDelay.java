/*
 * Abstract main-thread coroutine dispatcher that also implements Delay. It sends timeouts to
 * Delay's default invokeOnTimeout and leaves dispatching to subclasses.
 */
package app.dispatch2;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.Delay;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.MainCoroutineDispatcher;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class AbstractHandlerDelay extends MainCoroutineDispatcher implements Delay {
 public AbstractHandlerDelay() {}

 @Override
 public DisposableHandle invokeOnTimeout(long timeMillis, Runnable block, CoroutineContext context) {
  return Delay.DefaultImpls.invokeOnTimeout(this,timeMillis,block,context);
 }

 /**
  * Behaves like the no-argument constructor; the marker is ignored.
  */
 public AbstractHandlerDelay(DefaultConstructorMarker marker) {}
}
