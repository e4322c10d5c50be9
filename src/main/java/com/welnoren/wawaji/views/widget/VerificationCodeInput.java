/*
 * Builds six equally wide EditText children and registers itself as the text watcher of every one,
 * so any edit triggers a left-to-right scan of all the boxes. The scan moves focus and, when no
 * box is empty, joins the characters and reports them. setText fills the boxes through the same
 * watcher path.
 */
package com.welnoren.wawaji.views.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * A row of six one-character boxes for an invite code. Focus moves to the first empty box, and
 * the listener hears the whole code once every box is filled.
 */
public class VerificationCodeInput extends LinearLayout implements TextWatcher {
    private static final int BOX_COUNT = 6;
    private Listener listener;

    public VerificationCodeInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < BOX_COUNT; i++) {
            EditText box = new EditText(context);
            // At most one character per box, which keeps the joined code at six characters.
            box.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            box.setGravity(Gravity.CENTER);
            box.setSingleLine();
            box.addTextChangedListener(this);
            // Zero width with weight 1 splits the row evenly among the boxes.
            addView(box, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setOnCompleteListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Fills the boxes with the code, one character each.
     */
    public void setText(String code) {
        // Each box's setText fires the watcher. With a code of six or more characters, the last
        // box completes the scan and the listener hears the first six; extra characters are
        // dropped, and a shorter code leaves the trailing boxes empty.
        for (int i = 0; i < BOX_COUNT; i++) {
            ((EditText) getChildAt(i)).setText(i < code.length() ? code.substring(i, i + 1) : "");
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < BOX_COUNT; i++) {
            EditText box = (EditText) getChildAt(i);
            if (box.length() == 0) {
                // Focus goes to the leftmost empty box: typing into box 1 moves it to box 2, and
                // clearing box 4 of a full row moves it back to box 4.
                box.requestFocus();
                return;
            }
            code.append(box.getText());
        }
        if (listener != null) {
            listener.onComplete(code.toString());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public interface Listener {
        void onComplete(String content);
    }
}
