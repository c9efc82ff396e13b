/*
 * Generates suggested invoices each time the job runs, through a PaymentService fetched from the
 * injector on that run. Data access and data errors are logged and end the run; other exceptions
 * propagate out of run.
 */
package com.selnovik;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SuggestedInvoicesScheduler extends ScheduledJob
{
    private static Logger LOGGER = LoggerFactory.getLogger( SuggestedInvoicesScheduler.class );

    @Override
    public void run()
    {
        try
        {
            PaymentService service = ServiceLocator.injector().getInstance( PaymentService.class );
            service.generateSuggestedInvoices( new DefaultRequestHandler() );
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
        return "SuggestedInvoicesScheduler";
    }
}
