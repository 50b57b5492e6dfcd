/*
 * SpannableStringBuilder subclass whose append overloads ignore null text and put a span over
 * exactly the newly appended range.
 */
package dev.dialog;

import android.text.SpannableStringBuilder;

public class SpanTextBuilder extends SpannableStringBuilder {
    public int spanFlags;
    /** The characters of the text, as the post limits count them. */
    public int count;

    public SpanTextBuilder() {
        super("");
    }

    @Override
    public SpannableStringBuilder append(CharSequence text) {
        if (text == null) {
            return this;
        }
        final int start = length();
        // Inserting at the end through replace appends the text without a separate append path.
        return replace(start, start, text, 0, text.length());
    }

    @Override
    public SpannableStringBuilder append(CharSequence text, Object what, int flags) {
        if (text != null) {
            // The start is taken before appending, so the span covers only the new text: "ab" then
            // "cd" spans 2 to 4.
            int start = length();
            append(text);
            setSpan(what, start, length(), flags);
        }
        return this;
    }
}
