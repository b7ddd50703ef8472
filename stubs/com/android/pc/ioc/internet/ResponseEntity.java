/* Stand-in for the outside injection framework (com.android.pc.ioc), written from this app's own calls. */
package com.android.pc.ioc.internet;

/** A request's reply: the key the request was sent with, and the body as text (null on failure). */
public class ResponseEntity {
    private final int key;
    private final String content;

    public ResponseEntity(int key, String content) {
        this.key = key;
        this.content = content;
    }

    public int getKey() {
        return key;
    }

    public String getContentAsString() {
        return content;
    }
}
