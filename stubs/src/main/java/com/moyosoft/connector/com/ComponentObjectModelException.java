/*
 * Stand-in for com.moyosoft.connector.com.ComponentObjectModelException of the Moyosoft Java Outlook Connector (commercial, Windows-only COM bridge with
 * native libraries; not served by any registry). Written from the project's callers. It answers as
 * a machine without Outlook: opening an Outlook session throws ComponentObjectModelException.
 */
package com.moyosoft.connector.com;

public class ComponentObjectModelException extends RuntimeException {
    public ComponentObjectModelException(String message) {
        super(message);
    }
}
