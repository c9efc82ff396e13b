package com.selnovik;

import java.awt.BorderLayout;
import java.util.Hashtable;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import com.drarara.ui.WorkArea;

/**
 * A settings page made of sub-pages, one tab each, keyed by tab title. Subclasses create the
 * pages and choose the one shown first.
 */
public abstract class PageGroup extends JPanel
{
    private JTabbedPane tabs = new JTabbedPane();
    private Hashtable<String, Page> pages;

    public PageGroup( WorkArea parent )
    {
        super( new BorderLayout() );
        pages = createSubPages( parent );
        for ( String title : pages.keySet() )
        {
            tabs.addTab( title, pages.get( title ) );
        }
        add( tabs, BorderLayout.CENTER );
        showDefaultPage();
    }

    public abstract Hashtable<String, Page> createSubPages( WorkArea parent );

    public abstract void showDefaultPage();

    public void showPage( String title )
    {
        tabs.setSelectedComponent( pages.get( title ) );
    }

    /**
     * Goes back to the page shown first.
     */
    public void refresh()
    {
        showDefaultPage();
    }
}
