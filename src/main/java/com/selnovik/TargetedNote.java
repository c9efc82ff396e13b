/*
 * Note that adds a target id, which stays -1 until setTargetId assigns one; the inherited isEmpty
 * does not look at it.
 */
package com.selnovik;

public class TargetedNote extends Note {

    private int targetId = -1;

    public TargetedNote() {
        super();
    }

    public int getTargetId() {
        return targetId;
    }

    public void setTargetId(int id) {
        this.targetId = id;
    }
}
