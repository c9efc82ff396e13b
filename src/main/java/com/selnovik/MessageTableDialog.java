/*
 * Modal dialog that shows a message above a table of building and unit rows, with an OK button
 * below. Clicking OK reaches hideDialog through OkButtonListener2, and an OkWindowListener is
 * registered for the window. setVisible centres the dialog over its parent on each call. addNotify
 * grows the dialog once by its window insets, so the content area keeps the size set before the
 * dialog was displayed.
 */
package com.selnovik;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;

import com.drarara.ui.UiContext;

public class MessageTableDialog extends ApplicationDialog
{
    public static final int RESULT_NONE = 0;
    JButton okButton;
    JPanel buttonPanel;
    BuildingUnitTablePanel table;
    JPanel labelPanel;
    boolean packed;

    public MessageTableDialog(Frame frame, String title, Object records[][],
	    String message, UiContext context)
    {
	this(frame, title, records, message, null, null, context);
    }

    public MessageTableDialog(Frame parent, String title, Object records[][],
	    String message, ListCellRenderer renderer, ListCellRenderer renderer2,
	    UiContext context)
    {
	super(parent);
	okButton = new JButton();
	buttonPanel = new JPanel();
	labelPanel = new JPanel();
	packed = false;
	setTitle(title);
	setModal(true);
	getContentPane().setLayout(new BorderLayout());
	setVisible(false);
	okButton.setText("Ok");
	okButton.setActionCommand("Ok");
	okButton.setOpaque(false);
	okButton.setMnemonic(79);
	// FlowLayout(1) is FlowLayout.CENTER, so the button and the message are centred in their rows.
	buttonPanel.setLayout(new FlowLayout(1));
	buttonPanel.add(okButton);
	labelPanel.setLayout(new FlowLayout(1));
	labelPanel.add(new JLabel(message));
	table = new BuildingUnitTablePanel(this, records, context);
	getContentPane().add(buttonPanel, "South");
	getContentPane().add(table, "Center");
	getContentPane().add(labelPanel, "North");
	addWindowListener(new OkWindowListener(this));
	OkButtonListener2 listener = new OkButtonListener2(this);
	okButton.addActionListener(listener);
    }

    @Override
    public void setVisible(boolean flag)
    {
	Rectangle rectangle = getParent().getBounds();
	Dimension dimension = getSize();
	// Example: a parent at (100, 50) sized 800x600 and a dialog sized 400x300 give (100 + 200, 50
	// + 150) = (300, 200).
	setLocation(
	  rectangle.x + (rectangle.width - dimension.width) / 2,
	  rectangle.y + (rectangle.height - dimension.height) / 2);
	super.setVisible(flag);
    }

    @Override
    public void addNotify()
    {
	// The size is read before super.addNotify creates the native window, so it is still the size
	// the caller set.
	Dimension dimension = getSize();
	super.addNotify();
	// packed makes the inset adjustment happen once, even if addNotify runs again.
	if(packed)
	    return;
	Insets insets = getInsets();
	// Example: a 400x300 size with insets of 4 on the left, 4 on the right, 30 on top and 4 at the
	// bottom becomes 408x334.
	setSize(
	  insets.left + insets.right + dimension.width,
	  insets.top + insets.bottom + dimension.height);
	Component components[] = getContentPane().getComponents();
	for(int i = 0; i < components.length; i++)
	{
	    Point point = components[i].getLocation();
	    // Each content component is moved by the left and top insets to match the enlarged window.
	    point.translate(insets.left, insets.top);
	    components[i].setLocation(point);
	}

	packed = true;
    }

    void hideDialog()
    {
	// Exceptions thrown while hiding are discarded.
	try
	{
	    setVisible(false);
	}
	catch(Exception exception)
	{
	}
    }
}
