package com.selnovik;

import com.drarara.core.data.ToDo;
import com.drarara.core.tablemodels.reports.ToDoTableModel;

import java.awt.BorderLayout;
import java.util.Hashtable;

import javax.swing.JPanel;

public class ToDoPanel extends JPanel {

	//current entry
	private ToDo entry = new ToDo();

	//entry form
	private ToDoForm form;

	public ToDoPanel(ToDoWorkArea work) {

		//init form
		form = new ToDoForm(work);

		setEntry(entry);
	
		setLayout(new BorderLayout(0, 0));
		
		add(form);

	}

	//save entry
	public void saveEntry() {

		//init entry

		form.copyToEntry();
		entry = ServiceLocator.getInjector().getInstance(RequestService.class).save(entry);
		
		//then load, because the ID is now set
		form.setEntry(entry);
		
  }

	//create new entry

	public void newEntry() {

		entry = new ToDo();
		entry.setUserId(UserSession.getUserId());

		//then update listeners to this one too
		setEntry(entry);

	}

	public ToDo getEntry() {
		return entry;
	}

  public void reloadEntry() {

    // An entry whose ID equals -1 is swapped for a new blank one. Otherwise, and only while the
    // panel is visible, the form is refilled from the entry, which overwrites field edits not yet
    // copied.
    if (getEntry().getID() == -1)
      newEntry();
    else {

      if (isVisible())
        setEntry(getEntry());

    }

  }

	public void setEntry(ToDo entry) {
		this.entry = entry;
		form.setEntry(entry);
	}

	public void printReport() {
		// Prints from the entry object, so form edits not yet copied are missing from the report.
		// The table model is empty, and the data comes only through the parameters.
		ReportPrinter.printReport(this,
																					ReportHelper.findReportFile("ToDo.xml"),
																					new ToDoTableModel(new String[][] {}),
																					buildReportParams(),
																					isPrintingComments());
	}

	private boolean isPrintingComments() {
		return UserSession.isSettingEnabled("Printing.todo.comments");
	}

	private Hashtable<String, String> buildReportParams() {

		// Hashtable accepts no null values, so each getter below must return non-null for printing
		// to work.
		Hashtable<String, String> params = new Hashtable<String, String>();

		params.put("report.todo.date", UserSession.formatDate(getEntry().getDate()));
		params.put("report.todo.description", getEntry().getDescription());
		params.put("report.todo.status", getEntry().getStatusName());
		params.put("report.todo.priority", getEntry().getPriorityName());
		params.put("report.todo.comment", getEntry().getComment());

		return params;

	}

}
