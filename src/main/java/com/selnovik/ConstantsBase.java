package com.selnovik;

/**
 * Common parent of the constant interfaces.
 */
public interface ConstantsBase {
}
