/*
 * Contract for a source of SuggestedWorkorder records looked up by a single int id.
 */
package com.selnovik;

public interface ReportSectionSource {
    SuggestedWorkorder[] getSuggestedWorkorders(int id);
}
