/* Stand-in for the outside injection framework (com.android.pc.ioc), written from this app's own calls. */
package com.android.pc.ioc.inject;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** A holder object whose fields are views found by their field names. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface InjectAll {
    InjectBinder[] value() default {};
}
