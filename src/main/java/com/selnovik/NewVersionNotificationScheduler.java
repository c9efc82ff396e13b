/*
 * Mails a notice about available versions as a timed job. Cloud servers always get the cloud
 * notice. Other servers ask ServerInfo for the latest version and send a notice only when the
 * answer is not blank.
 */
package com.selnovik;

import java.util.Date;

import org.joda.time.LocalDate;

public class NewVersionNotificationScheduler extends TimedJob
{
    @Override
    public void run()
    {
        if (ServerInfo.isCloud())
        {
            showCloudVersionNotice();
            return;

        }
            // The literal argument is handed to ServerInfo.getLatestVersion as is.
            String latestVersion = ServerInfo.getLatestVersion( "11.05p" );
            if ( TextUtils.isNullOrBlank( latestVersion ) )
                return;

            showVersionNotice( latestVersion );
        }

    @Override
    protected Date getStartTime()
    {
        // The first run falls at 10 seconds past midnight two days after today, in the default
        // time zone.
        return LocalDate.now().plusDays( 2 ).toDateTimeAtStartOfDay().plusSeconds( 10 ).toDate();
    }

    @Override
    public String getName()
    {
        return "NewVersionNotificationScheduler";
    }

    private void showCloudVersionNotice()
    {
       MailNotifier.send( "SelnoVik - Cloud version available", "SelnoVik version Cloud version is now availble." );
    }



    private void showVersionNotice(String latestVersion)
    {
       MailNotifier.send( "SelnoVik - New version available", "SelnoVik version " + latestVersion + " is now availble." );
    }
}
