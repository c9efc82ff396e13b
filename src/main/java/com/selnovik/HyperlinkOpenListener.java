package com.selnovik;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * Opens a clicked link of an html pane in the system browser; hovering does nothing.
 */
class HyperlinkOpenListener implements HyperlinkListener {

    @Override
    public void hyperlinkUpdate(HyperlinkEvent e) {
        if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
            BrowserLauncher.openInBrowser(e.getURL() != null ? e.getURL().toString() : e.getDescription());
        }
    }
}
