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

	void setPeriod(ProgressListener period);

	/**
	 * Sets the period for one workorder, unlike setPeriod.
	 */
	void setPeriodFor(ProgressListener period, Record workorder);

}
