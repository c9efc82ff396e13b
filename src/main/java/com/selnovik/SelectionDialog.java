/*
 * Modal dialog for picking a building, then one of its units, from two stacked single-selection
 * lists. Choosing a building triggers BuildingSelectionListener3, which stores the building in
 * selectedBuilding and loads its units into the lower list. Select and Cancel set result to
 * TYPE_SELECTED or TYPE_CANCELLED and hide the dialog, which ends the caller's modal wait. The
 * caller then reads getResult and the chosen building and unit. Closing the window hides the
 * dialog without changing result.
 */
package com.selnovik;

import com.drarara.core.data.Building;
import com.drarara.core.data.BuildingUnit;
import com.drarara.core.data.BaseRecord;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;

public class SelectionDialog extends ApplicationDialog
{
    public static final int TYPE_NONE = 0;
    public static final int TYPE_SELECTED = 1;
    public static final int TYPE_CANCELLED = 2;
    JButton selectButton;
    JButton cancelButton;
    JPanel buttonPanel;
    JPanel listPanel;
    JList<Building> buildingList;
    JList<BuildingUnit> unitList;
    boolean packed;
    /**
     * Holds TYPE_NONE, TYPE_SELECTED or TYPE_CANCELLED. It starts at TYPE_NONE and is not reset
     * when the dialog is shown again.
     */
    private int result;
    /**
     * Written by BuildingSelectionListener3 on each building selection change, and null when the
     * selection is cleared.
     */
    Building selectedBuilding;
    BuildingUnit selectedUnit;

    public SelectionDialog(Frame parent, String title, Object records[])
    {
        this(parent, title, records, null, null);
    }

    public SelectionDialog(Frame parent, String title, Object records[],
        BuildingNameRenderer<Building> renderer,
        BuildingUnitListRenderer<BuildingUnit> unitRenderer)
    {
        super(parent);
        selectButton = new JButton();
        cancelButton = new JButton();
        buttonPanel = new JPanel();
        listPanel = new JPanel();
        packed = false;
        result = 0;
        setTitle(title);
        setModal(true);
        getContentPane().setLayout(new BorderLayout());
        setVisible(false);
        selectButton.setText("Select");
        selectButton.setActionCommand("Select");
        selectButton.setOpaque(false);
        selectButton.setMnemonic(83);
        cancelButton.setText("Cancel");
        cancelButton.setActionCommand("Cancel");
        cancelButton.setOpaque(false);
        // 67 is 'C', giving Alt+C for Cancel.
        cancelButton.setMnemonic(67);
        buttonPanel.setLayout(new FlowLayout(1));
        buttonPanel.add(selectButton);
        buttonPanel.add(cancelButton);
        // Two rows and one column with 5-pixel gaps: the building list on top and the unit list
        // below.
        listPanel.setLayout(new GridLayout(2, 1, 5, 5));
        listPanel.add(createBuildingList(records, renderer));
        listPanel.add(createUnitList(unitRenderer));
        getContentPane().add(buttonPanel, "South");
        getContentPane().add(listPanel, "Center");
        addWindowListener(new SelectionWindowListener(this));
        SelectionActionListener listener = new SelectionActionListener(this);
        selectButton.addActionListener(listener);
        cancelButton.addActionListener(listener);
    }

    private JComponent createUnitList(BuildingUnitListRenderer<BuildingUnit> renderer)
    {
        unitList = new JList<BuildingUnit>();
        // The unit list starts empty and is filled only after a building is selected.
        return createScrollPane(unitList, new BaseRecord[0], renderer);
    }

    private JComponent createBuildingList(Object records[],
        BuildingNameRenderer<Building> renderer)
    {
        buildingList = new JList<Building>();
        buildingList.addListSelectionListener(new BuildingSelectionListener3(this));
        return createScrollPane(buildingList, records, renderer);
    }

    @SuppressWarnings("rawtypes")
    private JComponent createScrollPane(JList list, Object records[],
        ListCellRenderer renderer)
    {
        list.setListData(records);
        // 0 is ListSelectionModel.SINGLE_SELECTION, so at most one item per list can be chosen.
        list.setSelectionMode(0);
        // A null renderer keeps the list's default renderer; the three-argument constructor passes
        // null for both renderers.
        if(renderer != null)
            list.setCellRenderer(renderer);
        JScrollPane scrollPane = new JScrollPane(list);
        // 30 shows the horizontal scroll bar only when needed, and 22 always shows the vertical
        // one.
        scrollPane.setHorizontalScrollBarPolicy(30);
        scrollPane.setVerticalScrollBarPolicy(22);
        return scrollPane;
    }

    public Object getBuilding()
    {
        // Reads the list directly; it agrees with getSelectedBuilding once the selection listener
        // has run.
        return buildingList.getSelectedValue();
    }

    @Override
    public void setVisible(boolean flag)
    {
        Rectangle rectangle = getParent().getBounds();
        Dimension dimension = getSize();
        // Centres the dialog over its parent using the current size, for example (300, 200) for
        // 400x300 over an 800x600 parent at (100, 50).
        setLocation(
          rectangle.x + (rectangle.width - dimension.width) / 2,
          rectangle.y + (rectangle.height - dimension.height) / 2);
        super.setVisible(flag);
    }

    public int getResult()
    {
        return result;
    }

    @Override
    public void addNotify()
    {
        // The size is read before the native window exists, so the inset growth below is added to
        // the size the caller set.
        Dimension dimension = getSize();
        super.addNotify();
        if(packed)
            return;
        Insets insets = getInsets();
        setSize(
          insets.left + insets.right + dimension.width,
          insets.top + insets.bottom + dimension.height);
        Component components[] = getContentPane().getComponents();
        for(int i = 0; i < components.length; i++)
        {
            Point point = components[i].getLocation();
            point.translate(insets.left, insets.top);
            components[i].setLocation(point);
        }

        packed = true;
    }

    void onClose(WindowEvent event)
    {
        try
        {
            // Closing the window leaves result unchanged, so a close on the first showing reports
            // TYPE_NONE.
            setVisible(false);
        }
        catch(Exception exception)
        {
        }
    }

    void onCancel(ActionEvent event)
    {
        try
        {
            // result is set before hiding because hiding releases the caller's modal wait, and the
            // caller then reads getResult.
            result = 2;
            setVisible(false);
        }
        catch(Exception exception)
        {
        }
    }

    void onSelect(ActionEvent event)
    {
        try
        {
            result = 1;
            setVisible(false);
        }
        catch(Exception exception)
        {
        }
    }

    public Building getSelectedBuilding()
    {
        return selectedBuilding;
    }

    public BuildingUnit getSelectedUnit()
    {
        // Read from the unit list at call time, so it is null when no unit is selected.
        return unitList.getSelectedValue();
    }
}
