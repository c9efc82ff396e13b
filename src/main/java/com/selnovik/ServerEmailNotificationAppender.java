/*
 * Turns logged messages at level ERROR or above into an emailed notification and an error dialog;
 * lower levels are dropped. The constructor sets the appender's name.
 */
package com.selnovik;

import ch.qos.logback.classic.Level;

public class ServerEmailNotificationAppender extends AbstractAppender
{

    public ServerEmailNotificationAppender()
    {
        setName( "Server Email Notification Appender" );
    }

    @Override
    protected void append(String message, ch.qos.logback.classic.Level level)
    {
        // don't notify if not error
        if ( !level.isGreaterOrEqual( ch.qos.logback.classic.Level.ERROR ))
            return;

        //Mail Notifier
        MailNotifier.send( "SelnoVik Server Error Notification", message );
        // show Error
        ErrorDialog.show( message, false );
    }
}
