/*
 * Action listener that renders a sample check from the owning CheckPreferences settings and opens
 * it in a JFreeReport preview window.
 */
package com.selnovik;

import java.awt.event.ActionEvent;

import org.jfree.report.JFreeReport;
import org.jfree.report.modules.gui.base.PreviewFrame;

import com.drarara.ui.UiContext;

class PrintTestCheckListener extends BusyGuardedActionListener {


    final CheckPreferences owner;

    public PrintTestCheckListener(CheckPreferences owner,  final UiContext env){
      super(env, true);
      this.owner = owner;
    }

    @Override
    public void onAction(ActionEvent  event)
    {

      // Any exception from building or showing the report is logged through CheckPreferences.LOG3
      // and shown in an error dialog, so it does not leave the listener.
      try {

        // The sample is built from whatever settings the owner's buildSettings returns.
        JFreeReport report = CheckReportBuilder.buildSampleReport(owner.buildSettings());

        PreviewFrame frame = new PreviewFrame(report);
        frame.setIconImage(IconLoader.load("icons/selnoVik16x16icon.jpg"));
        frame.pack();
        frame.setVisible(true);

      }catch( Exception ex){
        CheckPreferences.LOG3.error(ex.getMessage(), ex);
        MessageDialogs.showError("Error printing test check: "+ex.getMessage(), "Error Printing Test Check");
      }
    }
}
