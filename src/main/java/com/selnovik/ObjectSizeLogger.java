/*
 * Measures an object by Java-serializing it into memory, then logs the byte count at debug level
 * as formatted by AmountFormatter.
 */
package com.selnovik;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ObjectSizeLogger {
    private static Logger LOG = LoggerFactory.getLogger(ObjectSizeLogger.class);

    public static void logSerializedSize(Object obj) {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream stream = new ObjectOutputStream(baos);
            stream.writeObject(obj);
            stream.close();

            int length = baos.toByteArray().length;
            LOG.debug("Size of Object is: " + AmountFormatter.formatSize(length, true));
        } catch (Exception e) {
            LOG.error(e.getMessage(), e);
        }

    }
}
