/* Stand-in for the outside injection framework (com.android.pc.ioc), written from this app's own calls. */
package com.android.pc.ioc.inject;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** The views (by id) and listener types that an @InjectMethod method is bound to. */
@Retention(RetentionPolicy.RUNTIME)
public @interface InjectListener {
    int[] ids();

    Class<?>[] listeners();
}
