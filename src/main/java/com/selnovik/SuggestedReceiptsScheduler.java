/*
 * Processes invoices into suggested receipts each time the job runs, through an InvoiceService
 * fetched on that run. Data access and data errors are logged and end the run; other exceptions
 * propagate out of run.
 */
package com.selnovik;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SuggestedReceiptsScheduler extends ScheduledJob
{
    private static Logger LOGGER = LoggerFactory.getLogger( SuggestedReceiptsScheduler.class );

    @Override
    public void run()
    {
        try
        {
            InvoiceService service = ServiceLocator.injector().getInstance( InvoiceService.class );
            service.processInvoices( new DefaultRequestHandler() );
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
        return "SuggestedReceiptsScheduler";
    }
}
