package com.selnovik;

/**
 * The interface for managing schedule templates.
 */
public interface ScheduleTemplateService {

	void addTemplate(SuggestedWorkorder template);

	void updateTemplate(SuggestedWorkorder template);

	/**
	 * Only removal declares DataAccessException.
	 */
	void removeTemplate(SuggestedWorkorder template) throws DataAccessException;

	void generateScheduledWorkorders(ProgressListener listener);

	/**
	 * Generates for one scheduled workorder, unlike generateScheduledWorkorders.
	 */
	void generateScheduledWorkordersFor(ProgressListener listener, Record workorder);

}
