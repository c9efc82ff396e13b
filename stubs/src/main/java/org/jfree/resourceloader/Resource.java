/*
 * Stand-in for libloader 0.3's org.jfree.resourceloader.Resource (not served by any registry).
 */
package org.jfree.resourceloader;

/** A loaded object, here a parsed report or sub-report. */
public class Resource {
  private final Object resource;

  public Resource(Object resource) {
    this.resource = resource;
  }

  public Object getResource() {
    return resource;
  }
}
