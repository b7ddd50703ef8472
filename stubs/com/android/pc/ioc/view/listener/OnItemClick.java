/* Stand-in for the outside injection framework (com.android.pc.ioc), written from this app's own calls. */
package com.android.pc.ioc.view.listener;

/** Marks the listener type that an @InjectBinder sets; the binding is done by the injector. */
public final class OnItemClick {
    private OnItemClick() {
    }
}
