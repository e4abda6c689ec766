/*
 * Coroutine exception handler that acts only on API levels 26 and 27, passing each exception to
 * the thread's uncaught-exception pre-handler obtained by reflection. On other versions it does
 * nothing. The reflective lookup runs on the first qualifying call, and its result is cached in
 * _preHandler.
 */
package app.dispatch2;

import android.os.Build;

import coroutinecontext.AbstractContextElement;
import coroutinecontext.CoroutineContext;

import coroutines.ExceptionHandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public final class PreHandlerExceptionHandler extends AbstractContextElement implements ExceptionHandler {
 public PreHandlerExceptionHandler() {
  super(ExceptionHandler.Key.INSTANCE);
 }

 // Holds this until the lookup has run, then the found method or null.
 private volatile Object _preHandler=this;

 @Override
 public void handleException(CoroutineContext context, Throwable exception) throws IllegalAccessException, InvocationTargetException {
  int sdk=Build.VERSION.SDK_INT;
  if(26<=sdk&&sdk<28) {
   Object cached=_preHandler;
   Method method;
   if(cached!=this) {
    method=(Method)cached;
   } else {
    try {
     method=Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
     // The method is kept only if it is public and static, since it is invoked with a null
     // receiver.
     if(!Modifier.isPublic(method.getModifiers())||!Modifier.isStatic(method.getModifiers()))method=null;
    } catch(Throwable e) {
     method=null;
    }
    // A null result is cached too, so a failed lookup is not retried.
    _preHandler=method;
   }
   Object result=method!=null?method.invoke(null):null;
   Thread.UncaughtExceptionHandler preHandler=(result instanceof Thread.UncaughtExceptionHandler)?(Thread.UncaughtExceptionHandler)result:null;
   // If the getter returns nothing usable, nothing is called. Otherwise the exception is reported
   // against the current thread.
   if(preHandler!=null)preHandler.uncaughtException(Thread.currentThread(),exception);
  }
 }
}
