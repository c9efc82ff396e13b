/*
 * Runs report generation for a list of landlords inside a progress dialog, calling
 * LandlordReportRunner.generateForLandlord for each one in list order and updating the progress
 * text. On failure it records the exception with setError and hides the dialog, so the waiting
 * caller can read the error.
 */
package com.selnovik;

import com.drarara.core.data.automation.automations.LandlordPackageAutomation;

import java.util.List;

final class ReportGenerationTask extends ProgressDialog
{
        final List landlords;
        final LandlordPackageAutomation automation;

        ReportGenerationTask(String title, String text, List landlords, LandlordPackageAutomation automation) {
          super(title, text);
          this.landlords = landlords;
          this.automation = automation;
        }

        @Override
        public boolean process(ProgressListener listener)
        {
          UiUtil.clearBusy();
          try {
            int count = this.landlords.size();
            int i = 0;
            for (Landlord landlord: (Iterable<Landlord>) this.landlords) {
              // i++ passes the number of landlords already finished, so the first step reports
              // calcPercent(0, count), and 100 is set only after the loop.
              int completed = UiUtil.calcPercent(i++, count);
              listener.setProgress(completed, "Progress: " + String.valueOf(completed) + "% completed.");
              LandlordReportRunner.generateForLandlord(this.automation, landlord);
            }
            listener.setProgress(100, "Successfully generated reports for " + this.landlords
                .size() + " landlords.");

            return true;
          } catch (Exception e) {
        
          // The first failure stops the loop, so later landlords get no reports. The stored error
          // is rethrown by LandlordReportRunner once the dialog is closed here.
          setError(e);
          setVisible(false);
          return false;
        }
        finally {
          UiUtil.restoreCursorIfIdle();
        }
}
}
