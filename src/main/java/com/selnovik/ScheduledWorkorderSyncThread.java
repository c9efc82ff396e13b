/*
 * Runs WorkorderScheduler.processWorkorder for one saved scheduled workorder on its own thread
 * with a fresh GenerationContext, logging DataException as an error and WarningException as a
 * warning instead of propagating them.
 */
package com.selnovik;

final class ScheduledWorkorderSyncThread extends Thread
{
    final Record workorder;

    ScheduledWorkorderSyncThread(final Record workorder) {
        this.workorder = workorder;
    }

    @Override
    public void run() {
        try {
            WorkorderScheduler.processWorkorder(new GenerationContext(), this.workorder);
        }
        catch (DataException ex) {
            ScheduledWorkorderDao.logger.error(ex.getMessage(), ex);
        }
        catch (WarningException ex) {
            ScheduledWorkorderDao.logger.warn(ex.getMessage(), ex);
        }
    }
}
