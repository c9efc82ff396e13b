/*
 * CodedException subtype built from a tag, a tag plus a cause's message, or trace info plus a
 * message.
 */
package com.selnovik;

@SuppressWarnings("serial")
public class StorageException2 extends CodedException {
    public StorageException2(final String tag) {
        super(tag);
    }
    public StorageException2(final String tag, final Exception e) {
        super(tag, e.getMessage());
    }
    public StorageException2(final String aAppTraceInfo, final String aMessage) {
        super(aAppTraceInfo, aMessage);
    }
}
