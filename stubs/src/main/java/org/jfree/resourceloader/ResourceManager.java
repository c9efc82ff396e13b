/*
 * Stand-in for libloader 0.3's org.jfree.resourceloader.ResourceManager (not served by any
 * registry). It creates the two kinds of objects the project asks for: a JFreeReport or a
 * SubReport from a report definition file (format: see org.jfree.report.ReportParser).
 */
package org.jfree.resourceloader;

import java.io.File;
import java.io.IOException;

import org.jfree.report.ReportParser;
import org.jfree.report.SubReport;

public class ResourceManager {

  /** Nothing to register: the definition reader is built in. */
  public void registerDefaults() {
  }

  public Resource createDirectly(Object source, Class<?> target) {
    try {
      return new Resource(ReportParser.parse((File) source, SubReport.class.equals(target)));
    } catch (IOException e) {
      throw new ResourceException("Cannot read report definition " + source + ": " + e.getMessage(), e);
    }
  }
}
