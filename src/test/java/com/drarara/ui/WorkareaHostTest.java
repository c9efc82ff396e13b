/*
 * Builds a MainWindow subclass with two registered workarea classes and checks how it drives them
 * through UiContext hooks. Opening a workarea places its toolbar, refreshes it and returns it to
 * its list. Unsaved edits make confirmLeave refuse the switch to another workarea. Showing a card
 * that was never added throws InvalidStateException.
 */
package com.drarara.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.event.ActionEvent;
import java.lang.reflect.InvocationTargetException;
import java.util.Vector;

import javax.swing.JPanel;

import org.junit.Test;

import com.drarara.ui.components.SplashScreen;
import com.selnovik.InvalidStateException;
import com.selnovik.ToolbarButton;

/**
 * The main window drives its workareas through UiContext; workareas override the hooks under
 * their own names (confirmLeave, refreshView, returnToList, createToolbar...).
 */
public class WorkareaHostTest {

	/** A list/entry workarea written the way the screens' workareas are. */
	public static class ListEntryWorkarea extends UiContext {
		/**
		 * Set by createToolbar, so the test can check that the toolbar ends up as child 1 of the
		 * workarea.
		 */
		JPanel toolbar;
		JPanel list = new JPanel();
		JPanel entry = new JPanel();
		/**
		 * What confirmLeave reports: while true, leaving is refused.
		 */
		boolean unsaved;
		int refreshes;
		/**
		 * Stays null until returnToList runs, then holds the autoSave flag it was given.
		 */
		Boolean returnedToList;

		public ListEntryWorkarea(MainWindow window) {
			super("listEntry", window);
			// Both cards are added before "list" is shown, so switchPanel("entry") has a card to
			// show later.
			addCard(entry, "entry");
			addCard(list, "list");
			displayCard("list");
		}

		@Override
		public JPanel createToolbar() {
			toolbar = new JPanel();
			return toolbar;
		}

		@Override
		public boolean confirmLeave() {
			return !unsaved;
		}

		@Override
		public void refreshView() {
			refreshes++;
		}

		@Override
		public void startEditing() {
			unsaved = true;
		}

		@Override
		public void returnToList(boolean autoSave) {
			returnedToList = autoSave;
			showCard("list");
		}
	}

	/**
	 * A separate class, so "second" is registered under a class of its own.
	 */
	public static class OtherWorkarea extends ListEntryWorkarea {
		public OtherWorkarea(MainWindow window) {
			super(window);
		}
	}

	static class Window extends MainWindow {
		Window() {
			super((SplashScreen) null);
		}

		@Override
		protected void registerWorkareas() {
			registerWorkarea(ListEntryWorkarea.class, "first");
			registerWorkarea(OtherWorkarea.class, "second");
		}

		@Override
		protected UiContext newWorkarea(String name) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
			// Needs a public constructor taking MainWindow, which both workarea classes have.
			return getWorkareaClass(name).getConstructor(MainWindow.class).newInstance(this);
		}

		@Override
		protected void activateWorkarea(String name) {
			// Refresh runs before onOpen. After one open the test expects one refreshView call and
			// returnToList(false).
			getWorkarea(name).refresh();
			getWorkarea(name).onOpen();
		}

		@Override
		protected boolean requiresLogin() {
			// No login is required, so openWorkarea works without a session user.
			return false;
		}

		@Override
		protected SidePanel createMenu() {
			// A side panel with no items or buttons, enough for the window to build.
			return new SidePanel(this) {
				protected void initItems() {
				}

				protected Vector<ToolbarButton> createTopButtons() {
					return new Vector<ToolbarButton>();
				}

				protected Vector<ToolbarButton> createBottomButtons() {
					return new Vector<ToolbarButton>();
				}

				protected void handleAction(ActionEvent ae) {
				}
			};
		}

		@Override
		protected void initialize() {
		}

		@Override
		protected void updateMenu() {
		}
	}

	@Test
	public void openingAWorkareaRefreshesItAndReturnsItToTheListUntilItsUnsavedEditsBlockLeaving() {
		Window window = new Window();
		assertTrue(window.openWorkarea("first"));
		ListEntryWorkarea first = (ListEntryWorkarea) window.getWorkarea("first");
		assertSame(first.toolbar, first.getComponent(1));
		// Opening once gave one refresh and a return to the list without auto-save.
		assertTrue(first.refreshes == 1 && Boolean.FALSE.equals(first.returnedToList));

		first.switchPanel("entry");
		assertSame(first.entry, first.getCurrentPanel());
		// The test expects markModified to reach startEditing, which sets unsaved, so confirmLeave
		// returns false and opening "second" is refused.
		first.markModified();
		assertFalse(window.openWorkarea("second"));

		// With unsaved cleared, confirmLeave returns true and the switch succeeds.
		first.unsaved = false;
		assertTrue(window.openWorkarea("second"));
		window.refresh();
		// The window-wide refresh is expected to reach "first" again, making its count 2.
		assertTrue(first.refreshes == 2);
	}

	@Test(expected = InvalidStateException.class)
	public void showingACardThatWasNeverAddedFails() {
		// "missing" was never added as a card, so showing it must throw.
		new Window().getWorkarea("first").showPanel("missing");
	}
}
