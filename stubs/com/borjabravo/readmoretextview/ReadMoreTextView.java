// Stand-in for ReadMoreTextView (the library is not served here): a text longer than the trim
// length shows only its start, followed by a "Read more" link that expands it; the expanded text
// ends with a "Read less" link that trims it again.
package com.borjabravo.readmoretextview;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import androidx.appcompat.widget.AppCompatTextView;

public class ReadMoreTextView extends AppCompatTextView {
    private static final int TRIM_LENGTH = 240;
    private static final String ELLIPSIS = "... ";
    private static final String READ_MORE = "Read more";
    private static final String READ_LESS = "Read less";

    // Set from TextView's constructor before this class's fields are initialised: no initialisers.
    private CharSequence fullText;
    private BufferType bufferType;
    private boolean expanded;

    public ReadMoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        CharSequence text = fullText;
        // This may set the shown text again, as if it were the full one: the full text is set after.
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(Color.TRANSPARENT);
        setText(text, bufferType);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        fullText = text;
        bufferType = type;
        super.setText(displayedText(), type);
    }

    private CharSequence displayedText() {
        if (fullText == null || fullText.length() <= TRIM_LENGTH) {
            return fullText;
        }
        SpannableStringBuilder text = expanded
                ? new SpannableStringBuilder(fullText).append(' ')
                : new SpannableStringBuilder(fullText, 0, TRIM_LENGTH).append(ELLIPSIS);
        int start = text.length();
        text.append(expanded ? READ_LESS : READ_MORE);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                expanded = !expanded;
                ReadMoreTextView.super.setText(displayedText(), bufferType);
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }
}
