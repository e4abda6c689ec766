/*
 * Packs unrelated helpers into one class. Each constructor picks a role, records it in type and
 * stores role-specific objects in state and holder, which the methods cast back, so each method
 * needs an instance built for a role it handles. With a patch provider it rebuilds trees of uc.h_2
 * handles, replacing any handle whose id has a patch. Built by getInstance, it pairs a set of
 * ready keys with per-key callback lists for whenAvailable and markReady. The other roles are a
 * latch-guarded background Callable, a thread-bound value, a lazy initializer, a job-finished
 * callback and a Kotlin class descriptor lookup.
 */
package app.analytics3;

import android.app.job.JobParameters;

import androidx.collection.ArrayMap;
import androidx.collection.ArraySet;

import com.facebook.internal.t_2;
import com.yandex.metrica.ConfigurationJobService;
import com.yandex.metrica.impl.ob.O6;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicReference;

import com.bumptech.glide.load.Key;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation;
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaResolverCache;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaPackageFragmentProvider;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageFragment;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageScope;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass;
import kotlin.reflect.jvm.internal.impl.load.java.structure.LightClassOriginKind;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;

import uc.g2_2;
import uc.l2_2;
import uc.s3_2;
import uc.s5_2;
import uc.u0_2;
import uc.x5_2;

public class TaskDispatcher implements O6 {

  /**
   * Only getValue reads type: 2 waits on the latch, and any other value requires the creating
   * thread. The values set are 5 (patch resolver), 2 (latch task), 9 (thread-bound value), 6 (lazy
   * initializer), 7 (job callback) and 8 (descriptor lookup); the int constructor stores whatever
   * number it is given.
   */
  public final int type;

  /**
   * Declared volatile so that a thread seeing a non-null instance in getInstance's unlocked check
   * also sees its fully built fields.
   */
  public static volatile TaskDispatcher instance = null;

  /**
   * Depends on the role: the applied patch ids, a CountDownLatch, the creating Thread, the lazily
   * created value, the job service, the resolver cache, or the int constructor's set, map,
   * reference or null.
   */
  public Object state;
  /**
   * Depends on the role: the patch provider, the value returned once the latch opens, the
   * thread-bound value, the initializer, the JobParameters, the package provider, or the int
   * constructor's map.
   */
  public Object holder;

  /**
   * Patch role. state starts as an empty insertion-ordered set and collects each patched id as
   * resolveHandles applies it.
   */
  public TaskDispatcher(sa.j_2 provider) {
        type = 5;
    this.holder = provider;
    this.state = new LinkedHashSet<>();
  }

  /**
   * An unpatched handle gives a one-element list. The six known subtypes are rebuilt with their
   * nested children resolved, and any other subtype is returned unchanged. Example: id "x" patched
   * to [p, q] gives [p, q]; an unpatched container gives a list holding its rebuilt copy.
   */
  public List<uc.h_2> resolveHandles(uc.h_2 handle, kc.c_2 context) {
    String id = handle.a().getId();

    // A handle whose id has a patch is replaced by the patch's handles, and the id is recorded
    // in state as applied.
    if (id != null && ((sa.j_2) this.holder).patches.containsKey(id)) {
      ((Set<String>) this.state).add(id);
      // The patch's handles are returned as stored and are not resolved again.
      return ((sa.j_2) this.holder).patches.get(id);
    } else if (handle instanceof uc.h_2.b_2) {
      handle = resolveTypeB(((uc.h_2.b_2) handle).c, context);
    } else if (handle instanceof uc.h_2.f_2) {
      handle = resolveTypeE(((uc.h_2.f_2) handle).c, context);
    } else if (handle instanceof uc.h_2.d) {
      handle = resolveTypeD(((uc.h_2.d) handle).c, context);
    } else if (handle instanceof uc.h_2.j_2) {
      handle = resolveTypeF(((uc.h_2.j_2) handle).c, context);
    } else if (handle instanceof uc.h_2.m_2) {
      handle = resolveTypeG(((uc.h_2.m_2) handle).c, context);
    } else if (handle instanceof uc.h_2.n_2) {
      handle = resolveTypeH(((uc.h_2.n_2) handle).c, context);
    }
    return CollectionsKt.listOf(handle);
  }

  /**
   * Copies every field into a new u0_2 and replaces only r, the child list, which resolveList
   * resolves recursively, so patches apply at any depth. resolveTypeD, E and F do the same for q,
   * s and n. resolveTypeG does it for r through resolveFormList.
   */
  public uc.h_2.b_2 resolveTypeB(u0_2 model, kc.c_2 context) {
    return new uc.h_2.b_2(
        new u0_2(
            model.a_5,
            model.b_4,
            model.c_5,
            model.d_3,
            model.e_4,
            model.f_4,
            model.g_4,
            model.h,
            model.i,
            model.j,
            model.k,
            model.l,
            model.m,
            model.n,
            model.o,
            model.p,
            model.q,
            resolveList(model.r, context),
            model.s,
            model.t,
            model.u,
            model.v,
            model.w,
            model.x,
            model.y,
            model.z,
            model.A,
            model.B,
            model.C,
            model.D,
            model.E,
            model.F,
            model.G,
            model.H,
            model.I,
            model.J,
            model.K));
  }

  public uc.h_2.d resolveTypeD(g2_2 model, kc.c_2 context) {
    return new uc.h_2.d(
        new g2_2(
            model.a_5,
            model.b_4,
            model.c_5,
            model.d_3,
            model.e_4,
            model.f_4,
            model.g,
            model.h,
            model.i,
            model.j,
            model.k,
            model.l,
            model.m,
            model.n,
            model.o,
            model.p,
            resolveList(model.q, context),
            model.r,
            model.s,
            model.t,
            model.u,
            model.v,
            model.w,
            model.x,
            model.y,
            model.z,
            model.A,
            model.B,
            model.C,
            model.D,
            model.E,
            model.F,
            model.G,
            model.H));
  }

  public uc.h_2.f_2 resolveTypeE(l2_2 model, kc.c_2 context) {
    return new uc.h_2.f_2(
        new l2_2(
            model.a_5,
            model.b_4,
            model.c_5,
            model.d_3,
            model.e_4,
            model.f,
            model.g,
            model.h,
            model.i,
            model.j,
            model.k,
            model.l,
            model.m,
            model.n,
            model.o,
            model.p,
            model.q,
            model.r,
            resolveList(model.s, context),
            model.t,
            model.u,
            model.v,
            model.w,
            model.x,
            model.y,
            model.z,
            model.A,
            model.B,
            model.C,
            model.D,
            model.E,
            model.F,
            model.G,
            model.H));
  }

  public uc.h_2.j_2 resolveTypeF(s3_2 model, kc.c_2 context) {
    return new uc.h_2.j_2(
        new s3_2(
            model.a_5,
            model.b_4,
            model.c_5,
            model.d_3,
            model.e,
            model.f,
            model.g,
            model.h,
            model.i,
            model.j,
            model.k,
            model.l,
            model.m,
            resolveList(model.n, context),
            model.o,
            model.p,
            model.q,
            model.r,
            model.s,
            model.t,
            model.u,
            model.v,
            model.w,
            model.x,
            model.y,
            model.z,
            model.A,
            model.B,
            model.C,
            model.D,
            model.E));
  }

  public uc.h_2.m_2 resolveTypeG(s5_2 model, kc.c_2 context) {
    return new uc.h_2.m_2(
        new s5_2(
            model.a_5,
            model.b_4,
            model.c_5,
            model.d_3,
            model.e,
            model.f,
            model.g,
            model.h,
            model.i,
            model.j,
            model.k,
            model.l,
            model.m,
            model.n,
            model.o,
            model.p,
            model.q,
            resolveFormList(model.r, context),
            model.s,
            model.t,
            model.u,
            model.v,
            model.w,
            model.x,
            model.y,
            model.z,
            model.A,
            model.B,
            model.C));
  }

  /**
   * Rebuilds the node with each item's handle resolved. An item holds exactly one handle, so when
   * resolution yields several handles or none, the item keeps its original handle, although
   * resolveHandles has already recorded the id in state. Example: a patch [p] puts p into the
   * item, while a patch [p, q] leaves the item as it was.
   */
  public uc.h_2.n_2 resolveTypeH(x5_2 model, kc.c_2 context) {
    List<x5_2.e_2> items = new ArrayList<>();

    for (x5_2.e_2 item : model.n) {
      List<uc.h_2> handles = resolveHandles(item.a_5, context);
      if (handles.size() == 1) {
        items.add(new x5_2.e_2(handles.get(0), item.b, item.c));
      } else {
        items.add(item);
      }
    }

    return new uc.h_2.n_2(
        new x5_2(
            model.a_5,
            model.b_4,
            model.c_5,
            model.d_3,
            model.e_4,
            model.f_4,
            model.g_4,
            model.h_4,
            model.i,
            model.j,
            model.k,
            model.l,
            model.m,
            items,
            model.o,
            model.p,
            model.q,
            model.r,
            model.s,
            model.t,
            model.u,
            model.v,
            model.w,
            model.x,
            model.y,
            model.z,
            model.A,
            model.B,
            model.C,
            model.D,
            model.E,
            model.F,
            model.G,
            model.H,
            model.I));
  }

  /**
   * Flattens the results: each handle contributes every handle it resolves to, so the output can
   * be longer or shorter than the input. Example: [a, b] with b patched to [c, d] gives [copy of
   * a, c, d]. An empty input gives an empty list.
   */
  public List<uc.h_2> resolveList(List<? extends uc.h_2> handles, kc.c_2 context) {
    List<uc.h_2> resolvedHandles = new ArrayList<>();

    for (uc.h_2 handle : handles) {
      resolvedHandles.addAll(resolveHandles(handle, context));
    }
    return resolvedHandles;
  }

  public List<s5_2.f_2> resolveFormList(
      List<? extends s5_2.f_2> forms, kc.c_2 context) {
    List<s5_2.f_2> items = new ArrayList<>();
    for (s5_2.f_2 form : forms) {
      // A form without c is kept as it is. Otherwise c resolves as any handle does (a patched id
      // takes the patch's handles), and the single-result rule from resolveTypeH applies.
      List<uc.h_2> handles = null;
      if (form.c != null) {
        handles = resolveHandles(form.c, context);
      }

      if (handles != null && handles.size() == 1) {
        items.add(
            new s5_2.f_2(
                form.a_5, form.b, handles.get(0), form.d, form.e));
      } else {
        items.add(form);
      }
    }

    return items;
  }

  /**
   * Runs the callback at once if markReady has already seen the key; otherwise queues it under the
   * key in holder. This needs the ready-set role that getInstance builds. The callback runs on the
   * calling thread while this instance's lock is held, so a slow callback blocks other calls. The
   * lock is reentrant, so the callback may itself call whenAvailable or markReady.
   */
  public void whenAvailable(String key, Runnable callback) {
    synchronized (this) {
      if (((Set) this.state).contains(key)) {
        callback.run();
      } else {
        if (((Map) this.holder).containsKey(key)) {
          ((List) ((Map) this.holder).get(key)).add(callback);
        } else {
          // The first callback for a key creates its list, and later callbacks are appended, which
          // keeps registration order.
          ArrayList<Runnable> callbacks = new ArrayList<>();
          callbacks.add(callback);
          ((Map) this.holder).put(key, callbacks);
        }
      }
    }
  }

  /**
   * Latch role. state is a latch with a count of one, and a FutureTask wrapping t_2 (built from
   * this instance and the callable) is passed to the executor from a1.i_2.e(). getValue blocks
   * until the latch reaches zero.
   */
  public TaskDispatcher(Callable callable) {
      this.type = 2;
    this.state = new CountDownLatch(1);
    a1.i_2 sdk = a1.i_2.a;
    a1.i_2.e().execute(new FutureTask<>(new t_2(this, callable)));
  }

  /**
   * A null latch returns at once. An interrupt ends the wait early and is swallowed, so the caller
   * continues without the latch having opened.
   */
  public void awaitLatch() {
    CountDownLatch latch = (CountDownLatch) this.state;
    if (latch == null) {
      return;
    }
    try {
      latch.await();
    } catch (InterruptedException ignored) {
    }
  }

  public Object getValue() {
      // Type 2 returns holder after the latch opens. Every other type passes only when state is
      // the current thread, which holds only for type 9 read on the thread that built it. Example:
      // an instance built on thread A and read on thread B throws IllegalStateException.
      switch (this.type) {
          case 2: {
              awaitLatch();
              return holder;
          }
          default:
          if (!(this.state == Thread.currentThread())) {
    throw new IllegalStateException("No value in this thread (hasValue should be checked before)");
  }
  return holder;
      }

  }

  public TaskDispatcher(Object value) {
      this.type = 9;
    this.holder = value;
    this.state = Thread.currentThread();
  }

  /**
   * Lazy role. While state is null, each call runs the initializer and caches its result in state;
   * once cached, later calls return it. A null result leaves state null and throws, so the next
   * call runs the initializer again.
   */
  public Object getOrCreate() {
    if (state == null) {
      this.state = ((kotlin.jvm.functions.Function0) this.holder).invoke();
    }
    // state is read once into obj so that the null check and the return see the same value.
    Object obj = this.state;
    if (obj != null) {
      return obj;
    }
    throw new ConcurrentModificationException("Set to null by another thread");
  }

  public TaskDispatcher(kotlin.jvm.functions.Function0 initializer) {
      this.type = 6;
    this.holder = initializer;
  }

  /**
   * Marks a key ready only once: a repeated call finds the key in state and does nothing, so
   * queued callbacks never run twice. The key is added before notifyReady, so a callback that
   * calls whenAvailable for the same key runs at once instead of being added to the list being
   * iterated.
   */
  public void markReady(String key) {
    synchronized (this) {
      if (!((Set) this.state).contains(key)) {
        ((Set) this.state).add(key);
        notifyReady(key);
      }
    }
  }

  /**
   * Runs the key's queued callbacks in registration order under the lock, then removes the list. A
   * key with no queued callbacks returns at once.
   */
  public void notifyReady(String key) {
    synchronized (this) {
      List<Runnable> runnables = (List<Runnable>) ((Map) this.holder).get(key);
      if (runnables == null) {
        return;
      }
      for (Runnable runnable : runnables) {
        runnable.run();
      }
      ((Map) this.holder).remove(key);
    }
  }

  public TaskDispatcher(ConfigurationJobService configurationJobService, JobParameters jobParameters) {
      type = 7;
      this.state = configurationJobService;
      this.holder = jobParameters;
  }

  /**
   * Reports the job as finished with wantsReschedule set to false, so the system does not
   * reschedule it. Any Throwable is swallowed.
   */
  @Override // com.yandex.metrica.impl.ob.O6
  public void a() {
      try {
          ((ConfigurationJobService) this.state).jobFinished((JobParameters) this.holder, false);
      } catch (Throwable ignored) { }
  }

  /**
   * Double-checked lazy singleton: the locked second check stops two racing threads from both
   * building an instance. The argument 0 takes the int constructor's default branch, which
   * supplies the ready set and the callback map that whenAvailable and markReady need.
   */
  public static TaskDispatcher getInstance() {
    if (null == instance) {
      synchronized (TaskDispatcher.class) {
        if (null == instance) {
          instance = new TaskDispatcher(0);
        }
      }
    }
    return instance;
  }

  /**
   * Descriptor role. A named class of source origin comes from the resolver cache in state. A
   * top-level class is looked up in the first package fragment for its parent name. A nested class
   * is found by name in its outer class's inner-class scope, resolving outward recursively.
   * Example: a.b.Outer.Inner resolves Outer in package a.b, then finds Inner inside it. A missing
   * fragment, a missing outer descriptor or a classifier that is not a class gives null.
   */
  public ClassDescriptor resolveClassDescriptor(JavaClass javaClass) {
        ClassDescriptor result = null;
        FqName fqName = javaClass.getFqName();
        if (fqName != null && javaClass.getLightClassOriginKind() == LightClassOriginKind.SOURCE) {
            JavaResolverCache finder = (JavaResolverCache) this.state;
            return finder.getClassResolvedFromSource(fqName);
        }
        JavaClass outerClass = javaClass.getOuterClass();
        if (outerClass == null) {
            if (fqName == null) {
                return null;
            }
            LazyJavaPackageFragmentProvider packageProvider = (LazyJavaPackageFragmentProvider) this.holder;
            FqName parentFqName = fqName.parent();
            Intrinsics.checkNotNullExpressionValue(parentFqName, "fqName.parent()");
            Objects.requireNonNull(packageProvider);
            LazyJavaPackageFragment fragment = CollectionsKt.firstOrNull(packageProvider.getPackageFragments(parentFqName));
            if (fragment != null) {
                LazyJavaPackageScope scope = fragment.getMemberScope().getJavaScope$descriptors_jvm();
                Objects.requireNonNull(scope);
                return scope.findClassifierByJavaClass$descriptors_jvm(javaClass);
            }
        } else {
            ClassDescriptor outerDescriptor = resolveClassDescriptor(outerClass);
            MemberScope memberScope = outerDescriptor == null ? null : outerDescriptor.getUnsubstitutedInnerClassesScope();
            ClassifierDescriptor classifier = memberScope == null ? null : memberScope.getContributedClassifier(javaClass.getName(), NoLookupLocation.FROM_JAVA_LOADER);
            if (classifier instanceof ClassDescriptor) {
                result = (ClassDescriptor) classifier;
            }
        }
        return result;
    }

    /**
     * Descriptor role. The package provider goes to holder and the source-class cache to state,
     * where resolveClassDescriptor casts them back.
     */
    public TaskDispatcher(LazyJavaPackageFragmentProvider packageProvider, JavaResolverCache finder) {
        super();
        this.type = 8;
        this.holder = packageProvider;
        this.state = finder;
    }

    /**
     * Storage roles by number: 1 gives two HashMaps, 3 a map of capacity 64 with an
     * AtomicReference, 4 a map with a null state, and 2 or any other value an ArrayMap of callback
     * lists with an ArraySet of ready keys. type keeps the number itself, so getInstance's 0 is
     * stored as 0.
     */
    public TaskDispatcher(int i) {
        this.type = i;
        switch (i) {
            case 1:
            this.holder = new HashMap();
            this.state = new HashMap();
            return;
            case 2:
            default:
            this.holder = new ArrayMap();
            this.state = new ArraySet();
            return;
            case 3:
                this.holder = new HashMap(64);
                this.state = new AtomicReference();
                return;
            case 4:
                this.holder = new HashMap();
                this.state = null;
                return;
        }
    }


  /**
   * Returns state when fromState is true and holder otherwise, cast to a map. Both fields are maps
   * only for number 1, where each is a HashMap.
   */
  public Map<Key, Object> selectMap(boolean fromState) {
    return (Map) (fromState ? state : this.holder);
  }

}
