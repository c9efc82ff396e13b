/*
 * Measures elapsed milliseconds from one shared static start time and logs them at debug level
 * after a marker.
 */
package com.selnovik;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PerformanceTimer
{
  private static Logger log = LoggerFactory.getLogger(PerformanceTimer.class);

  /**
   * Stays -1 until startTimer runs, so an earlier log prints the current time plus one.
   */
  private static long startMillis = -1;

  public static void startTimer()
  {
    startMillis = System.currentTimeMillis();
  }

  public static void logElapsed(String marker)
  {
    log.debug(">>>>>>>>>>>>>> " + marker + " : " + (System.currentTimeMillis() - startMillis));
  }

  public static void logElapsedAndRestart(String marker)
  {
    log.debug(">>>>>>>>>>>>>> " + marker + " : " + (System.currentTimeMillis() - startMillis));
    startMillis = System.currentTimeMillis();
  }
}
