/*
 * Keeps a pool of PropSpellingSession objects that all share one Properties set. The set is loaded
 * at class load from the config file, or from a bundled copy, and pointed at lexicon files in the
 * dictionary directory. acquireSession reuses the most recently released session or builds a new
 * one, and releaseSession returns a session to the pool. Both methods lock the class, so two
 * threads cannot take the same pooled session at once.
 */
package com.selnovik;

import com.wintertree.ssce.PropSpellingSession;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;
import java.util.Vector;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SpellCheckerSessions {
  private static Logger LOG = LoggerFactory.getLogger(SpellCheckerSessions.class);

  public static final String DICTIONARY_DIR_NAME = "dictionaries";
  public static final String SPELLCHECK_PROPERTIES_FILE = "spellcheck.properties";

  /**
   * Static fields initialize in declaration order, so this path and spellcheckPropertiesPath must
   * stay above the static block that reads them.
   */
  public static final String dictionaryDirectory = resolveDictionaryDirectory();

  private static final String spellcheckPropertiesPath = FileUtil.configDirectory
      + File.separator + SPELLCHECK_PROPERTIES_FILE;

  /**
   * Used as a stack: sessions are released onto the end and taken from the end.
   */
  private static final Vector<PropSpellingSession> sessionPool =
      new Vector<>();

  private static final Properties sessionProperties = new Properties();

  static {
    // If loading fails, the error is logged and reported, and sessions are still built from
    // whatever properties were set before the failure.
    try {
      File propertiesFile = new File(spellcheckPropertiesPath);
      // A new install has no properties file yet: the one shipped with the program is used.
      try (InputStream propertiesStream = propertiesFile.exists() ? new FileInputStream(propertiesFile)
          : SpellCheckerSessions.class.getResourceAsStream("/properties/" + SPELLCHECK_PROPERTIES_FILE)) {
        sessionProperties.load(propertiesStream);
      }

      // Each lexicon entry is the resolved dictionary path, a file name and a ",file" suffix;
      // these override same-named keys read from the properties file.
      sessionProperties.setProperty("MainLexicon1",
          FileUtil.resolvePath(dictionaryDirectory, true)
          + File.separator + "ssceam.tlx,file");
      sessionProperties.setProperty("MainLexicon2",
          FileUtil.resolvePath(dictionaryDirectory, true)
          + File.separator + "ssceam2.clx,file");
      sessionProperties.setProperty("MainLexicon3",
          FileUtil.resolvePath(dictionaryDirectory, true)
          + File.separator + "correct.tlx,file");
      sessionProperties.setProperty("MainLexicon4",
          FileUtil.resolvePath(dictionaryDirectory, true)
          + File.separator + "accent.tlx,file");
      sessionProperties.setProperty("MainLexicon5",
          FileUtil.resolvePath(dictionaryDirectory, true)
          + File.separator + "tech.tlx,file");
      sessionProperties.setProperty("MainLexicon6",
          FileUtil.resolvePath(dictionaryDirectory, true)
          + File.separator + "ssceca.tlx,file");
      sessionProperties.setProperty("MainLexicon7",
          FileUtil.resolvePath(dictionaryDirectory, true)
          + File.separator + "ssceca2.clx,file");
      sessionProperties.setProperty("MainLexicon8",
          FileUtil.resolvePath(dictionaryDirectory, true)
          + File.separator + "sscebr.tlx,file");
      sessionProperties.setProperty("MainLexicon9",
          FileUtil.resolvePath(dictionaryDirectory, true)
          + File.separator + "sscebr2.clx,file");
      sessionProperties.setProperty("UserLexicon1",
          FileUtil.resolvePath(dictionaryDirectory, true)
          + File.separator + "userdic.tlx,file");
    } catch (Exception ex) {
      LOG.error(ex.getMessage(), ex);
      ErrorReporter.reportMessage("Error Starting Spellchecker", ex, true);
    }
  }

  /**
   * Network installs keep dictionaries under the network install directory; all others use the
   * application directory.
   */
  private static String resolveDictionaryDirectory() {
    if (AppSettings.isNetworkInstall()) {
      return FileUtil.networkInstallDirectory + File.separator + DICTIONARY_DIR_NAME;
    }

    return FileUtil.applicationDirectory + File.separator + DICTIONARY_DIR_NAME;
  }

  public synchronized static PropSpellingSession acquireSession() {
    PropSpellingSession tempSession = null;

    // An empty pool never blocks; a fresh session is built instead, so the pool grows only through
    // releases.
    if (sessionPool.size() <= 0) {
      return new PropSpellingSession(sessionProperties);
    }

    tempSession = sessionPool.lastElement();

    sessionPool.remove(tempSession);
    return tempSession;
  }

  /**
   * A session released twice is stored twice and could then be handed to two callers, so each
   * acquired session must be released exactly once.
   */
  public synchronized static void releaseSession(PropSpellingSession ss) {
    sessionPool.add(ss);
  }

}
