/* Stand-in for the outside injection framework (com.android.pc.ioc), written from this app's own calls. */
package com.android.pc.ioc.internet;

/** Receives a request's reply on the main thread. */
public interface AjaxCallBack {
    void callBack(ResponseEntity entity);

    boolean stop();
}
