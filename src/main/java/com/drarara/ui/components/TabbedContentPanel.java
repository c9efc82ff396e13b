package com.drarara.ui.components;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.selnovik.AppSettings;
import com.selnovik.TabHighlightListener;
import com.selnovik.UiColors;
import com.drarara.ui.UiContext;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * similar to a tabbed pane, except that it comes with a top panel (which by default is empty)
 * and a change listener on the tabs
 */
public abstract class TabbedContentPanel extends JPanel {
    private JPanel topPanel;
    private JTabbedPane tabbedPane = new JTabbedPane();
    private TabHighlightListener changeListener;

    /*
    constructor does most of the work
     */
    public TabbedContentPanel(UiContext uiContext) {
        // One 720px column. Row 1 takes the top panel's preferred height; row 2 holds the tabs and
        // grows from at least 100dlu.
        FormLayout layout = new FormLayout(
                        "720px ", // columns
                        "pref, fill:100dlu:grow"); // rows

        PanelBuilder builder = new PanelBuilder(layout);
        CellConstraints cc = new CellConstraints();

        // Only the tab strip depends on the setting. The surrounding panels always get the tab
        // background.
        if (AppSettings.isTabBackgroundEnabled()) {
            tabbedPane.setBackground(UiColors.tabBackground);
        }
        // Called from the constructor before subclass fields are initialized, so overrides may
        // only use the uiContext argument.
        topPanel = createTopPanel(uiContext);
        builder.add(topPanel, cc.xy(1, 1));
        builder.add(tabbedPane, cc.xy(1, 2));

        setLayout(new BorderLayout(0, 0));
        final JPanel panel2 = builder.getPanel();
        panel2.setBackground(UiColors.tabBackground);
        add(panel2);
        setBackground(UiColors.tabBackground);

        // Attached once here. refresh detaches and reattaches it around its own tab switch.
        changeListener = new TabHighlightListener();
        tabbedPane.addChangeListener(changeListener);
    }

    /**
     * create the top panel for the panel
     * <p/>
     * override to set your own top panel
     *
     * @return top panel (empty by default)
     */
    public JPanel createTopPanel(UiContext uiContext) {
        return new JPanel();
    }

    // override to change config
    public void onPrepare() {
    }

    /**
     * detaches the changeListener, selects the default tab and reattaches the listener
     */
    public void refresh() {
        // Detached so onPrepare and the default-tab selection don't fire the highlight listener.
        // If either throws, the listener stays detached.
        detachChangeListener();

        onPrepare();

        // select default tab
        Component defaultComponent = getDefaultComponent();
        // JTabbedPane rejects a component that is not one of its tabs with
        // IllegalArgumentException.
        selectTab(defaultComponent);
        attachChangeListener();
    }

    /**
     * as the name indicates -override this!
     *
     * @return default component
     */
    public abstract Component getDefaultComponent();

    /*
    for doing work while changing tabs
     */
    public void detachChangeListener() {
        // Attachments are not counted, so these calls must pair. Attaching twice registers the
        // listener twice.
        tabbedPane.removeChangeListener(changeListener);
    }

    public void attachChangeListener() {
        tabbedPane.addChangeListener(changeListener);
    }

    /**
     * add a tab
     *
     * @param tabName tab name
     * @param icon icon image
     * @param component component (normally will be another panel)
     */
    public void addTab(String tabName, Icon icon, Component component) {
        tabbedPane.addTab(tabName, icon, component);
    }

    public void removeTab(Component component) {
        tabbedPane.remove(component);
    }

    public void removeAllTabs() {
        tabbedPane.removeAll();
    }

    /**
     * select prescribed tab
     *
     * @param component component (usually a panel)
     */
    public void selectTab(Component component) {
        tabbedPane.setSelectedComponent(component);
    }

    public Component getTab(int position) {
        return tabbedPane.getComponentAt(position);
    }

    /**
     * insert before the tab at the given position
     *
     * @param tabName tab name
     * @param component component (usually a panel)
     * @param position before which tab should it be inserted?
     */
    public void insertTab(String tabName, Component component, int position) {
        // Leaves things alone when this component already sits at that child index. An index past
        // the last child throws.
        if (tabbedPane.getComponent(position).equals(component)) {
            return; // abort
        }
        tabbedPane.insertTab(tabName, null, component, "", position);
    }

    /**
     * add a tab
     *
     * @param tabName tab name
     * @param component component (usually a panel)
     */
    public void addTab(String tabName, Component component) {
        tabbedPane.addTab(tabName, component);
    }
}
