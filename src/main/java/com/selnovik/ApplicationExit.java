package com.selnovik;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Ends the server program: the database is shut down first, and the program exits even when that
 * fails.
 */
public class ApplicationExit {

    private static Logger logger = LoggerFactory.getLogger(ApplicationExit.class);

    public static void exit() {
        try {
            ServiceLocator.getDatabaseInjector().getInstance(DatabaseConnector.class).closeConnection();
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
        } finally {
            System.exit(0);
        }
    }
}
