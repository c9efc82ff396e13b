package com.selnovik;

import java.io.Serializable;
import java.util.UUID;

/**
 * The server's view of a client request. The client sends a PropertyBag, which implements this
 * interface, so the object read off the wire can be used as a Request: its count is the command
 * (handler index), its level the method id within the handler, and its value the payload or the
 * map of named arguments. A named argument comes back as the type the caller needs.
 */
public interface Request extends Serializable {

    UUID getUuid();

    int getCount();

    int getLevel();

    void setLevel(int level);

    Object getValue();

    Object getProperty(String name);

    int getPropertyInt(String name);

    boolean getPropertyBoolean(String name);

    default UUID getId() {
        return getUuid();
    }

    default UUID getRequestId() {
        return getUuid();
    }

    default int getCommand() {
        return getCount();
    }

    default int getMethod() {
        return getLevel();
    }

    default void setMethod(int method) {
        setLevel(method);
    }

    default int getOperation() {
        return getLevel();
    }

    default int getType() {
        return getLevel();
    }

    default int getCode() {
        return getLevel();
    }

    default int getAction() {
        return getLevel();
    }

    default Object getPayload() {
        return getValue();
    }

    default Object getData() {
        return getValue();
    }

    @SuppressWarnings("unchecked")
    default <T> T getArg(String name) {
        return (T) getProperty(name);
    }

    @SuppressWarnings("unchecked")
    default <T> T getParameter(String name) {
        return (T) getProperty(name);
    }

    @SuppressWarnings("unchecked")
    default <T> T getParam(String name) {
        return (T) getProperty(name);
    }

    @SuppressWarnings("unchecked")
    default <T> T getValue(String name) {
        return (T) getProperty(name);
    }

    @SuppressWarnings("unchecked")
    default <T> T getAttribute(String name) {
        return (T) getProperty(name);
    }

    @SuppressWarnings("unchecked")
    default <T> T getObject(String name) {
        return (T) getProperty(name);
    }

    default int getIntArg(String name) {
        return getPropertyInt(name);
    }

    default int getIntParameter(String name) {
        return getPropertyInt(name);
    }

    default int getIntParam(String name) {
        return getPropertyInt(name);
    }

    default boolean getBooleanArg(String name) {
        return getPropertyBoolean(name);
    }

    default boolean getBooleanParameter(String name) {
        return getPropertyBoolean(name);
    }

    default boolean getFlag(String name) {
        return getPropertyBoolean(name);
    }
}
