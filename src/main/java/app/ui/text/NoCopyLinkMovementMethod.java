/*
 * LinkMovementMethod that swallows every ACTION_MOVE by returning true without calling super, so
 * only the other touch actions reach the link handling.
 */
package app.ui.text;

import android.text.NoCopySpan;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 消费移动事件的链接点击处理
 */
public class NoCopyLinkMovementMethod extends LinkMovementMethod {

    public static NoCopyLinkMovementMethod instance;

    static {
        new NoCopySpan.Concrete();
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            return true;
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}
