/*
 * Builds a two-button dialog from values collected on a Builder. The setters only store a value
 * and return the builder; create() makes an untitled dialog, inflates dialog_custom and copies
 * each value into its views. A button tap goes to a DialogInterface listener with the dialog and
 * BUTTON_POSITIVE or BUTTON_NEGATIVE, the same shape a standard AlertDialog listener receives. The
 * dialog does not close itself on a tap; closing is left to the listener.
 */
package com.wk.guess;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

/**
 * A dialog with a title, a message and two buttons, put together by its Builder.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private CharSequence message;
        private boolean spanFlag = false;//消息中的链接是否可以点击
        private String positiveButtonText;
        private String negativeButtonText;
        private DialogInterface.OnClickListener positiveButtonListener;
        private DialogInterface.OnClickListener negativeButtonListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setSpanFlag(boolean spanFlag) {
            this.spanFlag = spanFlag;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = text;
            this.positiveButtonListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeButtonText = text;
            this.negativeButtonListener = listener;
            return this;
        }

        public CustomDialog create() {
            CustomDialog dialog = new CustomDialog(context);
            // requestWindowFeature has to come before setContentView, which otherwise throws; it
            // removes the platform title bar so only dialog_title shows.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_custom);

            ((TextView) dialog.findViewById(R.id.dialog_title)).setText(title);
            TextView tvMessage = dialog.findViewById(R.id.dialog_message);
            tvMessage.setText(message);
            // Without a LinkMovementMethod, clickable spans such as IntentSpan are drawn but
            // ignore taps.
            if (spanFlag) {
                tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
            }

            // Values are copied at this point, so changing the builder afterwards does not touch a
            // dialog that was already created.
            setButton(dialog, R.id.dialog_positive, positiveButtonText, positiveButtonListener,
                    DialogInterface.BUTTON_POSITIVE);
            setButton(dialog, R.id.dialog_negative, negativeButtonText, negativeButtonListener,
                    DialogInterface.BUTTON_NEGATIVE);
            return dialog;
        }

        private void setButton(final CustomDialog dialog, int id, String text,
                               final DialogInterface.OnClickListener listener, final int which) {
            Button button = dialog.findViewById(id);
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // which tells a shared listener which of the two buttons was pressed.
                    listener.onClick(dialog, which);
                }
            });
        }
    }
}
