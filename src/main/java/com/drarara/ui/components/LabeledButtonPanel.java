/*
 * Lays out a titled table panel: a label to the west, the subclass's table in the center and a
 * SidePanel of new, view and delete buttons to the east. The constructor gives the view button its
 * icons and the other two buttons their text. buildLayout must then be called to assemble the
 * panel and connect one LabeledButtonListener to all three buttons.
 */
package com.drarara.ui.components;

import com.selnovik.IconLoader;
import com.selnovik.SidePanel;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * a labeled table panel with new, view and delete buttons
 */
public abstract class LabeledButtonPanel extends JPanel {
    JButton viewButton = new JButton();
    JButton newButton = new JButton();
    JButton deleteButton = new JButton();


    public static final String SOUTH_POSITION = "South";
    public static final String NORTH_POSITION = "North";


    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    private String position = SOUTH_POSITION;

    public abstract void onView(ActionEvent e);

    public abstract void onNew(ActionEvent e);

    public abstract void onDelete(ActionEvent e);

    @Override
    public abstract String getName();

    /**
     * @return table shown in the center
     */
    public abstract SortableTablePanel createTablePanel();

    public LabeledButtonPanel() {
        // These overridable calls run before any subclass field initialisers, so overrides must
        // not depend on subclass fields.
        initButtonIcons();

        newButton.setText(getNewButtonText());
        deleteButton.setText(getDeleteButtonText());
    }

    /**
     * set the button panel position (south by default)
     *
     * @param position to set
     * @see #SOUTH_POSITION
     * @see #NORTH_POSITION
     */
    public void setPosition(String position) {
        // This value is only read when buildLayout creates the SidePanel, so it must be set before
        // that call to take effect.
        this.position = position;
    }

    public void initButtonIcons() {
        viewButton.setIcon(IconLoader.getIcon("buttons/view.jpg"));
        viewButton.setRolloverEnabled(true);
        viewButton.setRolloverIcon(IconLoader.getIcon("buttons/viewMouseOver.jpg"));
        viewButton.setSelectedIcon(IconLoader.getIcon("buttons/viewSelected.jpg"));
    }

    /**
     * text of the new button
     *
     * @return default button text
     */
    public String getNewButtonText() {
        return "New";
    }

    /**
     * text of the delete button
     *
     * @return default button text
     */
    public String getDeleteButtonText() {
        return "Delete";
    }

    public void buildLayout() {
        this.setLayout(new BorderLayout());
        // getName is abstract here, so the label text always comes from the subclass and not from
        // Component's stored name.
        JLabel label = new JLabel(getName());
        JPanel temp = new JPanel();
        temp.add(label);
        add(temp, BorderLayout.WEST);
        add(createTablePanel(), BorderLayout.CENTER);

        Vector buttons = new Vector();

        buttons.add(newButton);
        buttons.add(viewButton);
        buttons.add(deleteButton);

        add(new SidePanel(buttons, position), BorderLayout.EAST);

        // A second call to buildLayout would add another set of children and a second listener to
        // each button, so each handler would fire twice per click.
        LabeledButtonListener buttonListener = new LabeledButtonListener(this);
        viewButton.addActionListener(buttonListener);
        newButton.addActionListener(buttonListener);
        deleteButton.addActionListener(buttonListener);
    }
}
