/* Stand-in for the outside injection framework (com.android.pc.ioc), written from this app's own calls. */
package com.android.pc.ioc.inject;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** The base layout of an activity, into which its InjectLayer is inflated. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface InjectPLayer {
    int value() default -1;

    boolean isTitle() default false;

    boolean isFull() default false;
}
