/*
 * Generates scheduled accounting entries each time the job runs, using an AccountingService
 * fetched from the injector on that run. Data access and data errors are logged and end the run;
 * other exceptions propagate out of run.
 */
package com.selnovik;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SuggestedAccountingEntriesScheduler extends ScheduledJob
{
    private static Logger LOGGER = LoggerFactory.getLogger( SuggestedAccountingEntriesScheduler.class );

    @Override
    public void run()
    {
        try
        {
            AccountingService service = ServiceLocator.injector().getInstance( AccountingService.class );
            service.processScheduledEntries( new DefaultRequestHandler() );
        }
        catch( DataAccessException e )
        {
            LOGGER.error( e.getMessage(), e );
        }
        catch( DataException e )
        {
            LOGGER.error( e.getMessage(), e );
        }

    }

    @Override
    public String getName()
    {
        return "SuggestedAccountingEntriesScheduler";
    }
}
