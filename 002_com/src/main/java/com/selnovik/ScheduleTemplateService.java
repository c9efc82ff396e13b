package com.selnovik;

/**
 * The interface for managing schedule templates.
 */
public interface ScheduleTemplateService {

	void addTemplate(ScheduleTemplate template);

	void updateTemplate(ScheduleTemplate template);

	/**
	 * Only removal declares DataAccessException.
	 */
	void removeTemplate(ScheduleTemplate template) throws DataAccessException;

	void setPeriod(ProgressListener period);

	/**
	 * Sets the period for one workorder, unlike setPeriod.
	 */
	void setPeriodFor(ProgressListener period, Criteria workorder);

}
