/*
 * Creates the coroutine main dispatcher as a HandlerDispatcher on Android's main looper.
 */
package app.dispatch2;

import android.os.Looper;

import java.util.List;

import coroutines.MainDispatcher;

import internals.DispatcherFactory;

public final class MainDispatcherFactory implements DispatcherFactory {
 @Override
 public MainDispatcher createDispatcher(List<? extends DispatcherFactory> allFactories) {
  Looper mainLooper=Looper.getMainLooper();
  // With no main looper, creation fails at once with this message.
  if(mainLooper==null)throw new IllegalStateException("The main looper is not available");
  return new HandlerDispatcher(LooperHandlerFactory.createHandler(mainLooper,true),null,false);
 }

 @Override
 public int getDispatcherPriority(){
  // Equal to Integer.MAX_VALUE / 2.
  return 1073741823;
 }

 @Override
 public String getHint() {
  return "For tests Dispatchers.setMain from kotlinx-coroutines-test module can be used";
 }
}
