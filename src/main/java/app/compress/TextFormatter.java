/*
 * Copies the text unchanged into a SpanTextBuilder, colours every match of HIGHLIGHT and records
 * the text's code-point count.
 */
package app.compress;

import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import dev.dialog.SpanTextBuilder;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Formats a post's text: #hashtags, @mentions and links are coloured, and count holds the
 * characters the platforms count. The text itself is kept as it is, so its length doesn't change.
 */
public class TextFormatter {
    /**
     * A tag or mention runs until whitespace, # or @, so "#a#b" colours "#a" and "#b" separately;
     * a link runs to the next whitespace.
     */
    private static final Pattern HIGHLIGHT = Pattern.compile("(#[^\\s#@]+)|(@[^\\s#@]+)|(https?://\\S+)");
    private static final int HIGHLIGHT_COLOR = Color.parseColor("#1E6FD9");

    /** editing: the text is in the editor rather than in a list. */
    public SpanTextBuilder format(CharSequence text, boolean editing) {
        SpanTextBuilder builder = new SpanTextBuilder();
        if (text == null) {
            return builder;
        }
        String plain = text.toString();
        builder.append(plain);
        Matcher matcher = HIGHLIGHT.matcher(plain);
        while (matcher.find()) {
            builder.setSpan(new ForegroundColorSpan(HIGHLIGHT_COLOR), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Counts code points, so a character stored as a surrogate pair counts once rather than
        // twice.
        builder.count = plain.codePointCount(0, plain.length());
        return builder;
    }
}
