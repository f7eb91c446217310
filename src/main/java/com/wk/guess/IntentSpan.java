package com.wk.guess;

import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A link in a text: a tap on it goes to the given listener.
 */
public class IntentSpan extends ClickableSpan {
    private final View.OnClickListener listener;

    public IntentSpan(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View widget) {
        // The view passed is the TextView that holds the span.
        listener.onClick(widget);
    }
}
