/*
 * Attachment subtype that adds no state or behaviour of its own.
 */
package com.selnovik;

public class PhotoAttachment extends Attachment {


    public PhotoAttachment() {
    }
}
