/*
 * Stand-in for ARouter's @Route (com.alibaba:arouter-annotation): marks a screen with its path. The
 * ARouter stand-in finds the marked classes at init, where ARouter's compiler would have made route
 * tables.
 */
package com.alibaba.android.arouter.facade.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Route {
    String path();

    int extras() default Integer.MIN_VALUE;
}
