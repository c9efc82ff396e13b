/*
 * Builds spelling sessions from properties that point a main lexicon at a five-word text file and
 * a user lexicon at a file in a temporary folder, then asks a PopupTextArea's SpellCheckHelper
 * about screen points found for given words. Suggestion menus are searched by item text: clicking
 * a suggestion replaces the word, and clicking Add records it, so a second session built from the
 * same properties also accepts it.
 */
package com.selnovik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.wintertree.ssce.PropSpellingSession;

import java.awt.Point;
import java.awt.Rectangle;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Properties;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The spelling popup of a PopupTextArea: a misspelt word is flagged, a suggestion replaces it,
 * and a word added to the user's list is known to the next session.
 */
public class SpellCheckHelperTest {
	/**
	 * A fresh folder for each test, so each test's user lexicon starts empty.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private Properties properties;

	@Before
	public void lexicons() throws Exception {
		// The main lexicon knows only these five words, so "rnet" and "tmrw" are unknown and
		// "rent" is the suggestion sought.
		File words = folder.newFile("words.txt");
		Files.write(words.toPath(), Arrays.asList("the", "rent", "is", "due", "today"), StandardCharsets.UTF_8);
		properties = new Properties();
		properties.setProperty("MainLexicon1", words.getPath() + ",file");
		// The user lexicon file is not created here; the second test reads back through a new
		// session what Add stored in it.
		properties.setProperty("UserLexicon1", new File(folder.getRoot(), "userdic.tlx").getPath() + ",file");
	}

	private Point pointOf(PopupTextArea area, String word) throws Exception {
		// Takes the text offset of the word's first occurrence and maps it to its view rectangle;
		// the point is 2 pixels inside its left edge and halfway down, over the word's first
		// character.
		Rectangle r = area.modelToView2D(area.getDocument().getText(0, area.getDocument().getLength()).indexOf(word)).getBounds();
		return new Point(r.x + 2, r.y + r.height / 2);
	}

	/**
	 * Returns the first menu item with exactly this text, skipping components that are not menu
	 * items, and fails the test when none matches.
	 */
	private JMenuItem item(JPopupMenu menu, String text) {
		for (int i = 0; i < menu.getComponentCount(); i++) {
			if (menu.getComponent(i) instanceof JMenuItem && text.equals(((JMenuItem) menu.getComponent(i)).getText())) {
				return (JMenuItem) menu.getComponent(i);
			}
		}
		throw new AssertionError("no menu item " + text);
	}

	private PopupTextArea area(PropSpellingSession session, String text) {
		PopupTextArea area = new PopupTextArea(session);
		// A size gives the area a laid-out view for modelToView2D to map offsets into.
		area.setSize(400, 100);
		area.setText(text);
		return area;
	}

	@Test
	public void misspeltWordIsFlaggedAndReplacedBySuggestion() throws Exception {
		PropSpellingSession session = new PropSpellingSession(properties);
		PopupTextArea area = area(session, "the rnet is due");
		SpellCheckHelper helper = new SpellCheckHelper(area, session);

		assertFalse(helper.isMisspelledAt(pointOf(area, "the")));
		Point misspelt = pointOf(area, "rnet");
		// "the" is in the lexicon and is not flagged, while the same check at "rnet" is.
		assertTrue(helper.isMisspelledAt(misspelt));

		JPopupMenu menu = helper.createSuggestionMenu(misspelt.x, misspelt.y, 8, "Ignore All", "Add", "(No suggestions)");
		item(menu, "rent").doClick();

		assertEquals("the rent is due", area.getText());
		// After the replacement no misspelt word lies at that point, so the helper returns null
		// instead of a menu.
		assertNull(helper.createSuggestionMenu(misspelt.x, misspelt.y, 8, "Ignore All", "Add", "(No suggestions)"));
	}

	@Test
	public void addedWordIsKnownToTheNextSession() throws Exception {
		PropSpellingSession session = new PropSpellingSession(properties);
		PopupTextArea area = area(session, "the rent is due tmrw");
		SpellCheckHelper helper = new SpellCheckHelper(area, session);
		Point word = pointOf(area, "tmrw");

		item(helper.createSuggestionMenu(word.x, word.y, 8, "Ignore All", "Add", "(No suggestions)"), "Add").doClick();
		// Add takes effect at once in the session that added the word.
		assertFalse(helper.isMisspelledAt(word));

		// A new session reads the same user lexicon file, so tmrw passing there shows the word
		// outlived the first session.
		PropSpellingSession next = new PropSpellingSession(properties);
		PopupTextArea later = area(next, "tmrw");
		assertFalse(new SpellCheckHelper(later, next).isMisspelledAt(pointOf(later, "tmrw")));
	}
}
