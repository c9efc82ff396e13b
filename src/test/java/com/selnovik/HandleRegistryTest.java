/*
 * Schedules a task due 300 ms ahead, registers it under its name and shuts it down at once through
 * HandleRegistry. After a one-second wait, more than three of its intervals, the run counter must
 * still be 0.
 */
package com.selnovik;

import static org.junit.Assert.assertEquals;

import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

/**
 * Named scheduled tasks: a task shut down through the registry runs no more.
 */
public class HandleRegistryTest {

	@Test
	public void shutdownStopsTheNamedTask() throws Exception {
		final AtomicInteger runs = new AtomicInteger();
		ScheduledTask task = new ScheduledTask() {
			public void execute() { runs.incrementAndGet(); }
			protected Date nextRunTime() { return new Date(System.currentTimeMillis() + 300); }
			public String getTaskName() { return "reminder"; }
		};
		task.scheduleTask(false);
		HandleRegistry.register("reminder", task);
		HandleRegistry.shutdown("reminder");
		Thread.sleep(1000);
		assertEquals(0, runs.get());
	}
}
