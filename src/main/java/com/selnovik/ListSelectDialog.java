/*
 * Shows a modal, centred dialog for picking one value from an array, with a single-selection list
 * and Select and Cancel buttons. Button clicks and window closes come back through
 * ListDialogButtonListener and ListDialogWindowListener, whose handlers here record a result code
 * and hide the dialog. Hiding lets the caller blocked in setVisible(true) go on and read getResult
 * and getSelectedValue.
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
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;

public class ListSelectDialog extends ApplicationDialog {

  JButton selectButton = new JButton();
  JButton cancelButton = new JButton();
  JPanel buttonPanel = new JPanel();
  JList<?> list;

  boolean insetsApplied = false;
  
  /**
   * Only the two button handlers change this, so a frame close leaves it at RESULT_NONE.
   */
  private int result = RESULT_NONE;
  public static final int RESULT_NONE = 0;
  public static final int RESULT_SELECTED = 1;
  public static final int RESULT_CANCELLED = 2;

  public ListSelectDialog(Frame frame, String title, Object[] list) {
    this(frame, title, list, null);
  }

  public ListSelectDialog(Frame frame, String title, Object[] list, ListCellRenderer<?> renderer) {
    super(frame);
    setTitle(title);
    setModal(true);

    getContentPane().setLayout(new BorderLayout());
    // This already goes through the overriding setVisible below, which places the dialog from its
    // still-empty size.
    setVisible(false);

    selectButton.setText("Select");
    selectButton.setActionCommand("Select");
    selectButton.setOpaque(false);
    selectButton.setMnemonic(KeyEvent.VK_S);
    cancelButton.setText("Cancel");
    cancelButton.setActionCommand("Cancel");
    cancelButton.setOpaque(false);
    cancelButton.setMnemonic(KeyEvent.VK_C);

    buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
    buttonPanel.add(selectButton);
    buttonPanel.add(cancelButton);

    this.getContentPane().add(buttonPanel, BorderLayout.SOUTH);
    this.getContentPane().add(createList(list, renderer), BorderLayout.CENTER);
    this.addWindowListener(new ListDialogWindowListener(this));

    ListDialogButtonListener btnListener = new ListDialogButtonListener(this);
    selectButton.addActionListener(btnListener);
    cancelButton.addActionListener(btnListener);
  }
  
  /**
   * Also stores the list in the field that getSelectedValue reads; a null renderer keeps the
   * default one.
   */
  public JComponent createList(Object[] validCharacters, ListCellRenderer renderer) {
    list = new JList<>(validCharacters);
    list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    
    if(renderer != null) {
      list.setCellRenderer(renderer);
    }
    
    return new JScrollPane(list);
  }

  /**
   * Null when no row is selected; it ignores the result code, so callers check getResult first.
   */
  public Object getSelectedValue() {
    return list.getSelectedValue();
  }

  /**
   * Re-centres on the parent's bounds on every call, hiding included. Example: parent at x 100 and
   * 800 wide, dialog 300 wide, gives left 100 + 500 / 2 = 350.
   */
  @Override
  public void setVisible(boolean show) {
    Rectangle bounds = getParent().getBounds();
    Dimension dialogSize = getSize();

    int lft = bounds.x + (bounds.width - dialogSize.width) / 2;
    int top = bounds.y + (bounds.height - dialogSize.height) / 2;
    setLocation(lft, top);
    super.setVisible(show);
  }

  public int getResult() {
    return result;
  }

  /**
   * Adds the insets, known once the peer exists, to the earlier size and shifts each content-pane
   * child by the left and top insets. Example: 300 by 200 with insets 8, 8, 30, 8 grows to 316 by
   * 238. insetsApplied stops a later addNotify from growing it again.
   */
  @Override
  public void addNotify() {
    Dimension size = getSize();
    super.addNotify();

    if (insetsApplied) {
      return;
    }

    Insets insets = getInsets();
    setSize(
        insets.left + insets.right + size.width,
        insets.top + insets.bottom + size.height);

    Component[] components = getContentPane().getComponents();

    for (int i = 0; i < components.length; i++) {
      Point location = components[i].getLocation();

      location.translate(insets.left, insets.top);
      components[i].setLocation(location);
    }

    insetsApplied = true;
  }

  void handleWindowClosing(WindowEvent e) {
    try {
      this.setVisible(false);
    } catch (Exception ex) {
    }
  }

  void handleCancel(ActionEvent e) {
    try {
      result = RESULT_CANCELLED;
      this.setVisible(false);
    } catch (Exception ex) {
    }
  }

  void handleSelect(ActionEvent e) {
    try {
      // The result is stored before hiding, because hiding a modal dialog lets the blocked caller
      // continue and read it.
      result = RESULT_SELECTED;
      this.setVisible(false);
    } catch (Exception ex) {
    }
  }
}
