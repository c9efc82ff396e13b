package com.selnovik;

import com.wintertree.ssce.EditableLexicon;
import com.wintertree.ssce.PropSpellingSession;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultHighlighter;
import javax.swing.text.Highlighter;
import javax.swing.text.JTextComponent;

/**
 * Spell checking of one text component through a spelling session. Once started it marks every
 * misspelled word with a Highlight and checks the text again after each edit. There is one
 * controller per text component; the word actions (replace, ignore all, add) act through it.
 */
public class SpellCheckController {
	private static final String CLIENT_KEY = SpellCheckController.class.getName();
	private static final Pattern WORD = Pattern.compile("[\\p{L}]+(?:'[\\p{L}]+)*");

	final JTextComponent textComponent;
	final PropSpellingSession spellChecker;
	final EditableLexicon userLexicon;
	final Highlighter.HighlightPainter highlightPainter =
			new DefaultHighlighter.DefaultHighlightPainter(new Color(255, 190, 190));
	private final List<Highlight> highlights = new ArrayList<Highlight>();
	private boolean checking = false;

	protected SpellCheckController(JTextComponent textComponent, PropSpellingSession spellChecker) {
		this.textComponent = textComponent;
		this.spellChecker = spellChecker;
		this.userLexicon = spellChecker.getUserLexicon();
	}

	/** the controller of the text component, made on first use */
	static SpellCheckController forComponent(JTextComponent textComponent, PropSpellingSession session) {
		Object controller = textComponent.getClientProperty(CLIENT_KEY);
		if (controller == null) {
			controller = new SpellCheckController(textComponent, session);
			textComponent.putClientProperty(CLIENT_KEY, controller);
		}
		return (SpellCheckController) controller;
	}

	/** marks the misspelled words now and after every edit */
	void startChecking() {
		if (checking) {
			return;
		}
		checking = true;
		textComponent.getDocument().addDocumentListener(new DocumentListener() {
			@Override
			public void insertUpdate(DocumentEvent e) {
				recheckLater();
			}

			@Override
			public void removeUpdate(DocumentEvent e) {
				recheckLater();
			}

			@Override
			public void changedUpdate(DocumentEvent e) {
			}
		});
		recheck();
	}

	private void recheckLater() {
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				recheck();
			}
		});
	}

	/** replaces all highlights by those of the words now misspelled */
	void recheck() {
		for (Highlight highlight : highlights) {
			highlight.remove();
		}
		highlights.clear();
		if (!checking) {
			return;
		}
		Matcher words = WORD.matcher(documentText());
		while (words.find()) {
			if (!spellChecker.checkWord(words.group())) {
				try {
					highlights.add(new Highlight(this, words.group(), words.start()));
				} catch (BadLocationException e) {
					ErrorReporter.reportThrowable(e, false);
				}
			}
		}
	}

	/** the misspelled word around the offset as {start, end}, or null when the word there is correct */
	int[] misspelledWordAt(int offset) {
		Matcher words = WORD.matcher(documentText());
		while (words.find()) {
			if (words.start() <= offset && offset <= words.end()) {
				return spellChecker.checkWord(words.group()) ? null : new int[]{words.start(), words.end()};
			}
		}
		return null;
	}

	/** the whole text of the document (getText of some fields trims it, which would shift offsets) */
	String documentText() {
		try {
			return textComponent.getDocument().getText(0, textComponent.getDocument().getLength());
		} catch (BadLocationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** drops the highlight that starts at the offset, before its word is replaced */
	void removeHighlightAt(int offset) {
		for (int i = 0; i < highlights.size(); i++) {
			if (highlights.get(i).getOffset() == offset) {
				highlights.remove(i).remove();
				return;
			}
		}
	}

	/** the word is now known: its highlights go */
	void wordAdded(String word) {
		recheck();
	}
}
