/*
 * Gives callers a single static entry point that reloads everything held in DataCache.
 */
package com.selnovik;

public class DataRefresher {

    public static void reloadData() {
        DataCache.reloadAll();
    }

}
