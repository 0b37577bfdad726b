package yd;

import java.lang.annotation.Annotation;

/**
 * Hand-written instance of the c0_2 annotation, shared through a.
 */
public final class d0_2 implements c0_2 {

    public static final c0_2 a = new d0_2();

    @Override
    public Class<? extends Annotation> annotationType() {
      return c0_2.class;
    }

    @Override
    public boolean equals(Object o) {
      return o instanceof c0_2;
    }

    @Override
    public String toString() {
      return "@" + c0_2.class.getName() + "()";
    }

    @Override
    public int hashCode() {
      return 0;
    }

  }
