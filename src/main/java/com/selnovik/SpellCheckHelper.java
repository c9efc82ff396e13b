package com.selnovik;

import com.wintertree.ssce.PropSpellingSession;

import java.awt.Point;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.text.JTextComponent;

/**
 * The spelling popup of a text area: tells whether the word under the mouse is misspelled and
 * builds the menu of suggested replacements, "ignore all" and "add to my words". attach starts
 * marking misspelled words as the text is typed.
 */
public class SpellCheckHelper {
	private final SpellCheckController controller;

	public SpellCheckHelper(JTextComponent textComponent, PropSpellingSession session) {
		this.controller = SpellCheckController.forComponent(textComponent, session);
	}

	public static void attach(JTextComponent textComponent, PropSpellingSession session) {
		SpellCheckController.forComponent(textComponent, session).startChecking();
	}

	public boolean isMisspelledAt(Point point) {
		return controller.misspelledWordAt(controller.textComponent.viewToModel2D(point)) != null;
	}

	/**
	 * @return the menu for the misspelled word at (x, y), or null when the word there is correct
	 */
	public JPopupMenu createSuggestionMenu(int x, int y, int max, String ignoreAllText, String addText,
			String noSuggestionsText) {
		int[] word = controller.misspelledWordAt(controller.textComponent.viewToModel2D(new Point(x, y)));
		if (word == null) {
			return null;
		}
		String text = controller.documentText().substring(word[0], word[1]);
		JPopupMenu menu = new JPopupMenu();
		String[] suggestions = controller.spellChecker.suggest(text, max);
		for (String suggestion : suggestions) {
			menu.add(new JMenuItem(new ReplaceTextAction(controller, suggestion, word[0], word[1] - word[0])));
		}
		if (suggestions.length == 0) {
			JMenuItem none = new JMenuItem(noSuggestionsText);
			none.setEnabled(false);
			menu.add(none);
		}
		menu.addSeparator();
		menu.add(new JMenuItem(new AddToLexiconAction(controller, ignoreAllText, text)));
		if (controller.userLexicon != null) {
			menu.add(new JMenuItem(new AddWordAction(controller, addText, text)));
		}
		return menu;
	}
}
