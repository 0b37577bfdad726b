/*
 * Supplies one shared SkipCallbackExecutor instance, so the annotation can be passed as an
 * ordinary value.
 */
package yd;

import java.lang.annotation.Annotation;

/**
 * Hand-written instance of the retrofit2.SkipCallbackExecutor annotation, shared through a.
 */
public final class d0_2 implements retrofit2.SkipCallbackExecutor {

    public static final retrofit2.SkipCallbackExecutor a = new d0_2();

    @Override
    public Class<? extends Annotation> annotationType() {
      return retrofit2.SkipCallbackExecutor.class;
    }

    @Override
    public boolean equals(Object o) {
      // Any instance of this annotation type counts as equal, since the annotation has no members
      // to compare.
      return o instanceof retrofit2.SkipCallbackExecutor;
    }

    @Override
    public String toString() {
      return "@" + retrofit2.SkipCallbackExecutor.class.getName() + "()";
    }

    @Override
    public int hashCode() {
      // Under the Annotation contract, an annotation without members hashes to zero, which keeps
      // this consistent with equals.
      return 0;
    }

  }
