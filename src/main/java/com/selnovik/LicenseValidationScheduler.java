/*
 * Runs the license check as a scheduled job. Each run gathers the stored key pair and email plus
 * the current user and building unit counts, checks them, and records the keys only if the check
 * returns normally. On any exception it logs, waits an hour and runs again, repeating until a
 * check succeeds.
 */
package com.selnovik;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LicenseValidationScheduler extends ScheduledJob
{
    private static final Logger LOGGER = LoggerFactory.getLogger( LicenseValidationScheduler.class );

    /**
     * 3,600,000 ms is one hour between a failed check and the next try.
     */
    private static final int RETRY_DELAY_MS = 3600000;

    /**
     * Guards against overlapping runs on this instance: a run that starts while another is in
     * progress returns at once.
     */
    private boolean running = false;

    @Override
    public void run()
    {
        validateLicense();
    }

    @Override
    public String getName()
    {
        return "LicenseValidationScheduler";
    }

    private void validateLicense()
    {
        if ( running )
            return;
        running = true;
        try
        {
            LOGGER.debug( "--->Validating license" );
            LicenseCredentials credentials = ServiceLocator.injector().getInstance( LicenseCredentials.class );
            String key = credentials.getKey();
            String key2 = credentials.getSecondKey();
            String email = credentials.getEmail();

            LicenseCountService licenseService = ServiceLocator.injector().getInstance( LicenseCountService.class );
            int userCount = licenseService.getCount();

            BuildingUnitService buildingService = ServiceLocator.injector().getInstance( BuildingUnitService.class );

            int buildingUnitCount = buildingService.getUnitCount();

            LicenseChecker.check( key, key2, email, buildingUnitCount, userCount );
            // Reached only when check throws nothing, so keys that fail the check are never
            // recorded.
            LicenseChecker.record( key, key2 );
        }
        catch( Exception ex )
        {
            LOGGER.error( ex.getMessage(), ex );
            waitBeforeRetry();
            // release the guard so the retry below is not skipped
            running = false;
            validateLicense();
        }
        finally
        {
            running = false;
        }
    }

    private void waitBeforeRetry()
    {
        try
        {
            // An interrupt ends the wait early; it is only logged, so the retry follows at once.
            Thread.sleep( RETRY_DELAY_MS );
        }
        catch( InterruptedException ex )
        {
            LOGGER.debug( ex.getMessage(), ex );
        }
    }
}
