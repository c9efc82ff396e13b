/*
 * Stand-in for libloader 0.3's org.jfree.resourceloader.ResourceException (not served by any
 * registry). Unchecked here, as the project's callers use it without declaring it.
 */
package org.jfree.resourceloader;

public class ResourceException extends RuntimeException {
  public ResourceException(String message) {
    super(message);
  }

  public ResourceException(String message, Throwable cause) {
    super(message, cause);
  }
}
