/*
 * Generates scheduled work orders each time the job runs, through a ScheduleTemplateService
 * fetched from the injector on that run. Data access and data errors are logged and end the run;
 * other exceptions propagate out of run.
 */
package com.selnovik;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SuggestedWorkordersScheduler extends ScheduledJob
{
    private static Logger LOGGER = LoggerFactory.getLogger( SuggestedWorkordersScheduler.class );

    @Override
    public void run()
    {
        try
        {
            ScheduleTemplateService service = ServiceLocator.injector().getInstance( ScheduleTemplateService.class );
            service.generateScheduledWorkorders( new DefaultRequestHandler() );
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
        return "SuggestedWorkordersScheduler";
    }
}
