package com.drarara.ui.components;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.selnovik.ButtonIcons;
import com.selnovik.InvalidStateException;
import com.selnovik.UiColors;
import com.selnovik.UiUtil;
import com.drarara.ui.UiContext;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;

/**
 * a table panel with a side column of new, view and delete buttons (plus optional extra buttons)
 */
public abstract class CrudButtonPanel extends JPanel {
    /**
     * Package-visible so CrudButtonListener can match click sources against these exact instances.
     * Replacing a button after build disconnects it from the handlers.
     */
    JButton viewButton = new JButton();
    JButton newButton = new JButton();
    JButton deleteButton = new JButton();

    private SortableTablePanel tablePanel;
    private JPanel buttonsPanel;

    private Vector<JButton> buttons;

    private boolean built = false; // only build once
    private String title;

    public abstract void onView();

    public abstract void onNew();

    public abstract void onDelete();

    /**
     * @return table used in this panel
     */
    public abstract SortableTablePanel createTablePanel();

    public CrudButtonPanel(String title) {
        this.title = title;
    }

    /**
     * @param title new panel title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * @return gets the panel title
     */
    public String getTitle() {
        return title;
    }

    /**
     * @param uiContext containing frame
     * @return null if there is none.  Override to create a top panel
     */
    public JPanel createNorthPanel(UiContext uiContext) {
        return null;
    }

    /**
     * override when you want a custom layout
     *
     * @return default form layout
     */
    public FormLayout createLayout() {
        // Column 1 holds the 615px table and column 3 the centered 72px button column. The 1px and
        // 8px columns are gaps. The single row fills and grows from 50px.
        return new FormLayout(
                        "615px, 1px, center:72px, 8px", // columns
                        "fill:50px:grow"); // rows
    }

    /*
    build main form
     */

    public void build(UiContext uiContext) {
        // A second build would add another table and a second listener to each button, so it
        // throws instead.
        if (built) {
            throw new InvalidStateException("0805030533pm");
        }
        // Set before any work is done, so a build that fails partway still blocks a retry.
        built = true;
        FormLayout layout = createLayout();
        PanelBuilder builder = new PanelBuilder(layout);
        CellConstraints cc = new CellConstraints();

        // table panel
        tablePanel = createTablePanel();
        tablePanel.setSelectionMode(
                        ListSelectionModel.SINGLE_SELECTION); // no multiple instances may be selected
        tablePanel.setScrollBarPolicy(
                        ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS); // always show scrollbar

        builder.add(tablePanel, cc.xy(1, 1));

        // side panel
        buttons = new Vector<>();
        // Button order is fixed: new, view, delete, then the extra buttons, then whatever
        // addButtons appends.
        if (showNewButton()) {
            ButtonIcons.styleButton(newButton, getNewButtonCommand());
            buttons.add(newButton);
        }
        if (showViewButton()) {
            ButtonIcons.styleButton(viewButton, getViewButtonCommand());
            buttons.add(viewButton);
        }
        if (showDeleteButton()) {
            ButtonIcons.styleButton(deleteButton, getDeleteButtonCommand());
            buttons.add(deleteButton);
        }
        JButton[] extraButtons = createExtraButtons(uiContext);
        if (extraButtons != null) {
            for (int i = 0; i < extraButtons.length; i++) {
                // Extra buttons are styled from their own action command, so it must be set before
                // they are returned.
                ButtonIcons.styleButton(
                                extraButtons[i],
                                extraButtons[i].getActionCommand());
                buttons.add(extraButtons[i]);
            }
        }
        // The hook runs after the standard and extra buttons are in the list and before the button
        // panel is made, so it may add, remove or reorder buttons.
        addButtons(buttons, uiContext);
        buttonsPanel = UiUtil.createButtonPanel(buttons);

        builder.add(buttonsPanel, cc.xy(3, 1));
        setLayout(new BorderLayout(0, 0));
        final JPanel panel2 = builder.getPanel();
        panel2.setBackground(getPanelColor());
        add(panel2);

        JPanel top = createNorthPanel(uiContext);
        if (top != null) {
            top.setBackground(getPanelColor());
            add(top, BorderLayout.NORTH);
        }

        // Only the three standard buttons are wired, including hidden ones. Extra buttons need
        // their own listeners.
        CrudButtonListener buttonListener = new CrudButtonListener(this, uiContext);
        viewButton.addActionListener(buttonListener);
        newButton.addActionListener(buttonListener);
        deleteButton.addActionListener(buttonListener);
    }

    /**
     * override to add additional buttons
     *
     * @param buttons parameter list to add to
     * @param uiContext containing frame
     */
    protected void addButtons(Vector<JButton> buttons, UiContext uiContext) {
        //do nothing
    }

    /**
     * override to add additional buttons
     *
     * @param uiContext containing frame
     * @return none by default
     */
    public JButton[] createExtraButtons(UiContext uiContext) {
        return null;
    }

    public Color getPanelColor() {
        return UiColors.panelBackground;
    }

    /*
    override to return a different button command
     */
    public String getNewButtonCommand() {
        return "tabbedPanel/newTabbedButton";
    }

    /**
     * override to return a different button command
     *
     * @return default button command
     */
    public String getViewButtonCommand() {
        return "tabbedPanel/viewTabbedButton";
    }

    /**
     * override to return a different button command
     *
     * @return default button command
     */
    public String getDeleteButtonCommand() {
        return "tabbedPanel/deleteTabbedButton";
    }

    /**
     * @return true to show the button
     */
    public boolean showNewButton() {
        return true;
    }

    /**
     * @return true to show the button
     */
    public boolean showViewButton() {
        return true;
    }

    /**
     * @return true to show the button
     */
    public boolean showDeleteButton() {
        return true;
    }

    public void refresh() {
        // tablePanel is null until build has run.
        tablePanel.refresh();
    }
}
