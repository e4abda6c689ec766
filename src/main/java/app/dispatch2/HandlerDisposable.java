/*
 * Cancels a block posted through a HandlerDispatcher by removing that exact Runnable from the
 * dispatcher's handler queue. A block that is already running, or is not queued, is unaffected.
 */
package app.dispatch2;

import coroutines.DisposableHandle;

public final class HandlerDisposable implements DisposableHandle {
 public final HandlerDispatcher dispatcher;
 public final Runnable block;
 @Override
 public final void dispose(){
  HandlerDispatcher handlerdispatcher=dispatcher;
  Runnable runnable=block;
  handlerdispatcher.handler.removeCallbacks(runnable);
 }
 public HandlerDisposable(HandlerDispatcher dispatcher,Runnable block){
  this.dispatcher=dispatcher;
  this.block=block;
 }
}
