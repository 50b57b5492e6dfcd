/*
 * show() decides what is displayed. It lays originalText out against the width with a StaticLayout
 * set up like the view. If more than collapsedLines lines result, it builds a spanned text that
 * ends in a clickable toggle label. Tapping the label flips closed, runs show() again and then
 * tells openAndCloseCallback. setOriginalText is the call that renders; setClosed only stores the
 * flag until the next show().
 */
package com.braralio.os.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.braralio.os.R;
import com.braralio.os.model.PostDataModel;

/**
 * A post's text. Longer than collapsedLines lines, it shows collapsed to those lines with an expand link at
 * the end; expanded, it shows the whole text with a collapse link.
 */
public class ExpandableTextView extends TextView {

    public interface OpenAndCloseCallback {
        default void onOpen() {
        }

        default void onClose() {
        }
    }

    /** The width the text is laid out against, in pixels; set before the text arrives. */
    public int contentWidth;
    /**
     * Must be at least 1, since show reads line collapsedLines - 1 of the layout.
     */
    public int collapsedLines = PostDataModel.CAPTION_MAX_LINES;
    public boolean hasAnimation = true;
    /**
     * A long text starts collapsed.
     */
    public boolean closed = true;
    public CharSequence originalText;
    public OpenAndCloseCallback openAndCloseCallback;

    public ExpandableTextView(Context context) {
        super(context);
        init();
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Without LinkMovementMethod the ClickableSpan would get no taps; the transparent
        // highlight hides the pressed-link colour.
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(Color.TRANSPARENT);
    }

    public void setHasAnimation(boolean hasAnimation) {
        this.hasAnimation = hasAnimation;
    }

    public void setOpenAndCloseCallback(OpenAndCloseCallback callback) {
        this.openAndCloseCallback = callback;
    }

    public void setClosed(boolean closed) {
        this.closed = closed;
    }

    public void setOriginalText(CharSequence text) {
        // null is stored as an empty string, so show can lay it out and measure it.
        this.originalText = text == null ? "" : text;
        show();
    }

    public void show() {
        // contentWidth wins; otherwise the view's own width minus padding is used, which is 0
        // before the first layout.
        int width = contentWidth > 0 ? contentWidth : getWidth() - getPaddingLeft() - getPaddingRight();
        // With no width yet, the full text is shown without a toggle.
        if (width <= 0) {
            setText(originalText);
            return;
        }
        Layout layout = layout(originalText, width);
        // A text short enough to fit is shown whole, with no link.
        if (layout.getLineCount() <= collapsedLines) {
            setText(originalText);
            return;
        }
        SpannableStringBuilder text;
        if (closed) {
            String more = "… " + getResources().getString(R.string.expand_text);
            // These are offsets into originalText for the last shown line. With collapsedLines 3
            // it is line index 2. If it spans 120..160 and those characters plus the link are
            // wider than width, end drops one character at a time. A trailing line break is
            // dropped first, so the ellipsis stays on that line.
            int end = layout.getLineEnd(collapsedLines - 1);
            int lineStart = layout.getLineStart(collapsedLines - 1);
            // Shortens the last shown line until it holds the link too.
            while (end > lineStart && (originalText.charAt(end - 1) == '\n'
                    || getPaint().measureText(originalText.subSequence(lineStart, end) + more) > width)) {
                end--;
            }
            // If end reached lineStart, the ellipsis and link follow the text of the line before.
            text = new SpannableStringBuilder(originalText.subSequence(0, end));
            text.append("… ");
            appendToggle(text, R.string.expand_text);
        } else {
            // Expanded: the whole text, a space, then the collapse label.
            text = new SpannableStringBuilder(originalText);
            text.append(" ");
            appendToggle(text, R.string.collapse_text);
        }
        setText(text);
    }

    private void appendToggle(SpannableStringBuilder text, int labelRes) {
        // The span covers only the label, not the ellipsis or space before it.
        int start = text.length();
        text.append(getResources().getString(labelRes));
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The text is rebuilt before the callback runs, so the callback already sees the
                // new closed value.
                closed = !closed;
                show();
                if (openAndCloseCallback != null) {
                    if (closed) {
                        openAndCloseCallback.onClose();
                    } else {
                        openAndCloseCallback.onOpen();
                    }
                }
            }

            @Override
            public void updateDrawState(TextPaint paint) {
                // The label is drawn in the theme colour without the default link underline.
                paint.setColor(getResources().getColor(R.color.text_theme));
                paint.setUnderlineText(false);
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Uses the same paint, line spacing and font padding as the view, so the line count matches
     * what the view shows at that width.
     */
    private Layout layout(CharSequence text, int width) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return StaticLayout.Builder.obtain(text, 0, text.length(), getPaint(), width)
                    .setLineSpacing(getLineSpacingExtra(), getLineSpacingMultiplier())
                    .setIncludePad(getIncludeFontPadding())
                    .build();
        }
        // Before API 23 only the constructor exists; here the spacing arguments come multiplier
        // first, while setLineSpacing above takes the extra first.
        return new StaticLayout(text, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
    }
}
