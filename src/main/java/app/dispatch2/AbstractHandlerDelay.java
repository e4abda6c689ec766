package app.dispatch2;

import coroutinecontext.CoroutineContext;

import coroutines.Delay;
import coroutines.DisposableHandle;
import coroutines.MainDispatcher;

import runtime.ConstructorMarker;

public abstract class AbstractHandlerDelay extends MainDispatcher implements Delay {
 public AbstractHandlerDelay() {}

 @Override
 public DisposableHandle invokeOnTimeout(long timeMillis, Runnable block, CoroutineContext context) {
  // Timeouts use the Delay interface's default behaviour unless a subclass overrides this method.
  return Delay.DefaultImpls.invokeOnTimeout(timeMillis,block,context);
 }

 public AbstractHandlerDelay(ConstructorMarker marker) {}
}
