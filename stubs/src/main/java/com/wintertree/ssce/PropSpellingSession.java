/*
 * Stand-in for com.wintertree.ssce.PropSpellingSession of the Wintertree Sentry spelling engine
 * (commercial; its lexicons are proprietary; not served by any registry). Written from the
 * project's callers: a spelling session configured by properties (MainLexicon1..n and
 * UserLexicon1, each "path,file"). This stand-in reads a lexicon file as a plain word list, one
 * word per line; when no main lexicon can be read it uses the system word list
 * /usr/share/dict/words (Debian package wamerican) if present, and with no word list at all it
 * reports every word as correct.
 */
package com.wintertree.ssce;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;

public class PropSpellingSession {
    private static final File SYSTEM_WORDS = new File("/usr/share/dict/words");

    private final Set<String> mainWords = new HashSet<>();
    private final EditableLexicon tempLexicon = new EditableLexicon(null);
    private final EditableLexicon userLexicon;
    private boolean hasMainLexicon;

    public PropSpellingSession(Properties properties) {
        for (int i = 1; properties.getProperty("MainLexicon" + i) != null; i++) {
            File file = lexiconFile(properties.getProperty("MainLexicon" + i));
            if (file.canRead()) hasMainLexicon |= readWords(file, mainWords);
        }
        if (!hasMainLexicon && SYSTEM_WORDS.canRead()) hasMainLexicon = readWords(SYSTEM_WORDS, mainWords);
        String user = properties.getProperty("UserLexicon1");
        userLexicon = user == null ? null : new EditableLexicon(lexiconFile(user));
    }

    /** the words added for this session only ("ignore all") */
    public EditableLexicon getTempLexicon() {
        return tempLexicon;
    }

    /** the user's own word list, kept in its file; null when none is configured */
    public EditableLexicon getUserLexicon() {
        return userLexicon;
    }

    /** true when the word is in a lexicon, as written or in lower case */
    public boolean checkWord(String word) {
        if (!hasMainLexicon) return true;
        return known(word) || known(word.toLowerCase());
    }

    /** up to max known words nearest to the word (at most two edits away), nearest first */
    public String[] suggest(String word, int max) {
        String lower = word.toLowerCase();
        List<String> found = new ArrayList<>();
        List<Integer> distances = new ArrayList<>();
        for (String candidate : mainWords) {
            if (Math.abs(candidate.length() - lower.length()) > 2) continue;
            int distance = distance(lower, candidate.toLowerCase());
            if (distance <= 2) {
                found.add(candidate);
                distances.add(distance);
            }
        }
        List<Integer> order = new ArrayList<>();
        for (int i = 0; i < found.size(); i++) order.add(i);
        order.sort(Comparator.<Integer>comparingInt(distances::get).thenComparing(found::get));
        List<String> result = new ArrayList<>();
        for (int i = 0; i < order.size() && result.size() < max; i++) result.add(found.get(order.get(i)));
        return result.toArray(new String[0]);
    }

    private boolean known(String word) {
        return mainWords.contains(word) || tempLexicon.contains(word)
                        || (userLexicon != null && userLexicon.contains(word));
    }

    private static File lexiconFile(String spec) {
        int comma = spec.lastIndexOf(',');
        return new File(comma < 0 ? spec : spec.substring(0, comma));
    }

    static boolean readWords(File file, Set<String> words) {
        try {
            for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                String word = line.trim();
                if (!word.isEmpty()) words.add(word.split("\\s+")[0]);
            }
            return !words.isEmpty();
        } catch (IOException | RuntimeException e) {
            return false; // not a plain word list
        }
    }

    /** edits between the words; two neighbouring letters swapped ("rnet" for "rent") count as one */
    private static int distance(String a, String b) {
        int[] beforePrevious = new int[b.length() + 1];
        int[] previous = new int[b.length() + 1];
        int[] current = new int[b.length() + 1];
        for (int j = 0; j <= b.length(); j++) previous[j] = j;
        for (int i = 1; i <= a.length(); i++) {
            current[0] = i;
            for (int j = 1; j <= b.length(); j++) {
                int cost = a.charAt(i - 1) == b.charAt(j - 1) ? 0 : 1;
                current[j] = Math.min(Math.min(current[j - 1] + 1, previous[j] + 1), previous[j - 1] + cost);
                if (i > 1 && j > 1 && a.charAt(i - 1) == b.charAt(j - 2) && a.charAt(i - 2) == b.charAt(j - 1)) {
                    current[j] = Math.min(current[j], beforePrevious[j - 2] + 1);
                }
            }
            int[] swap = beforePrevious;
            beforePrevious = previous;
            previous = current;
            current = swap;
        }
        return previous[b.length()];
    }
}
