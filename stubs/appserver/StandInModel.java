// Stand-in for the language and image models behind the app's server, which can't be had here.
// Replies and pictures are computed from the prompt; nothing is canned.
package appserver;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.imageio.ImageIO;

/**
 * reply: a sentence built from the question's own words (its key words, its word count and its
 * longest word), cut to maxWords words. replyAs: the same, spoken as the named person. png: a
 * 256x256 picture in two colours taken from a hash of the prompt and the picture's index.
 */
public final class StandInModel {
    public static final int IMAGES_PER_PROMPT = 4;

    private static final Set<String> COMMON = new HashSet<>(Arrays.asList(
            "what", "when", "where", "which", "who", "whom", "whose", "why", "how", "that", "this", "these",
            "those", "with", "from", "into", "about", "have", "does", "your", "please", "would", "could",
            "should", "there", "their", "them", "they", "then", "than", "will", "just", "some", "tell"));

    private StandInModel() {
    }

    public static String reply(String question, int maxWords) {
        List<String> words = words(question);
        Set<String> keys = new LinkedHashSet<>();
        String longest = "";
        for (String word : words) {
            String lower = word.toLowerCase(Locale.ROOT);
            if (lower.length() > 3 && !COMMON.contains(lower) && keys.size() < 4) {
                keys.add(lower);
            }
            if (word.length() > longest.length()) {
                longest = word;
            }
        }
        if (keys.isEmpty()) {
            keys.add(longest.toLowerCase(Locale.ROOT));
        }
        String text = "On " + String.join(", ", keys) + ": your message has " + words.size()
                + (words.size() == 1 ? " word" : " words") + ", and its longest is \"" + longest + "\". "
                + "Taken in reverse it reads: " + String.join(" ", reversed(words)) + ".";
        List<String> out = words(text, maxWords > 0 ? maxWords : 100);
        return String.join(" ", out);
    }

    public static String replyAs(String name, String question) {
        String who = name == null || name.trim().isEmpty() ? "your friend" : name.trim();
        return "I am " + who + ". " + reply(question, 100);
    }

    public static byte[] png(String prompt, int index) {
        byte[] hash = sha256(prompt + "#" + index);
        BufferedImage image = new BufferedImage(256, 256, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(hash[0] & 0xff, hash[1] & 0xff, hash[2] & 0xff));
        g.fillRect(0, 0, 256, 256);
        g.setColor(new Color(hash[3] & 0xff, hash[4] & 0xff, hash[5] & 0xff));
        g.fillOval(64, 64, 128, 128);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    private static List<String> words(String text) {
        List<String> words = new ArrayList<>();
        for (String word : text.split("[^\\p{L}\\p{N}']+")) {
            if (!word.isEmpty()) {
                words.add(word);
            }
        }
        return words;
    }

    private static List<String> words(String text, int max) {
        List<String> out = new ArrayList<>();
        for (String word : text.split(" ")) {
            if (out.size() == max) {
                break;
            }
            out.add(word);
        }
        return out;
    }

    private static List<String> reversed(List<String> words) {
        List<String> out = new ArrayList<>(words);
        Collections.reverse(out);
        return out;
    }

    private static byte[] sha256(String text) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
