/*
 * Note that adds a source id, which stays -1 until setSourceId assigns one; the inherited isEmpty
 * does not look at it.
 */
package com.selnovik;

public class SourcedNote extends Note {

    private int sourceId = -1;

    public SourcedNote() {
        super();
    }

    public int getSourceId() {
        return sourceId;
    }

    public void setSourceId(int id) {
        this.sourceId = id;
    }
}
