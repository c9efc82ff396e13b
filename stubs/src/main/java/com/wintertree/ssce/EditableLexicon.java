/*
 * Stand-in for the editable lexicons of the Wintertree Sentry spelling engine (commercial; not
 * served by any registry), written from the project's callers: a word list that words can be
 * added to; with a file, each added word is also appended to that file (one word per line).
 */
package com.wintertree.ssce;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.HashSet;
import java.util.Set;

public class EditableLexicon {
    private final File file;
    private final Set<String> words = new HashSet<>();

    public EditableLexicon(File file) {
        this.file = file;
        if (file != null && file.canRead()) PropSpellingSession.readWords(file, words);
    }

    public boolean contains(String word) {
        return words.contains(word);
    }

    public void addWord(String word) throws IOException {
        addWord(word, 0, null);
    }

    /** adds the word; action and otherWord are kept by the real engine for auto-correction */
    public void addWord(String word, int action, String otherWord) throws IOException {
        if (!words.add(word) || file == null) return;
        if (file.getParentFile() != null) file.getParentFile().mkdirs();
        Files.write(file.toPath(), (word + System.lineSeparator()).getBytes(StandardCharsets.UTF_8),
                        StandardOpenOption.CREATE, StandardOpenOption.APPEND);
    }
}
