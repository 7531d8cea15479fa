package com.gallavex.common.base.masked_edit_text;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputEditText;
import com.gallavex.common.R;

/**
 * Text input that shows what is typed through a mask, e.g. "#### #### #### ####" for a card number
 * or "##/##" for an expiry date: each '#' takes one typed character and the other mask characters
 * are put in by the field. {@link #getRawText()} gives the typed characters alone. Without a mask
 * the field behaves as a plain text input.
 */
public class MaskedEditText extends TextInputEditText {

    private static final char SLOT = '#';

    private String mask;
    private final MaskedTextBuffer rawText = new MaskedTextBuffer();
    private boolean editing;

    public MaskedEditText(Context context) {
        this(context, null);
    }

    public MaskedEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public MaskedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray values = context.obtainStyledAttributes(attrs, R.styleable.MaskedEditText);
        mask = values.getString(R.styleable.MaskedEditText_mask);
        values.recycle();
        addTextChangedListener(new MaskWatcher());
    }

    public String getMask() {
        return mask;
    }

    public void setMask(String mask) {
        String raw = getRawText();
        this.mask = mask;
        setText(raw);
    }

    /**
     * The characters typed into the mask's slots, without the characters the mask adds.
     */
    public String getRawText() {
        if (mask == null) {
            Editable text = getText();
            return text == null ? "" : text.toString();
        }
        return rawText.getText();
    }

    private int slotCount() {
        int count = 0;
        for (int i = 0; i < mask.length(); i++) {
            if (mask.charAt(i) == SLOT) count++;
        }
        return count;
    }

    private boolean isMaskLiteral(char c) {
        return mask.indexOf(c) >= 0 && c != SLOT;
    }

    /**
     * The typed characters laid into the mask, up to the last one typed.
     */
    private String format(String raw) {
        StringBuilder out = new StringBuilder();
        int next = 0;
        for (int i = 0; i < mask.length() && next < raw.length(); i++) {
            char m = mask.charAt(i);
            if (m == SLOT) {
                out.append(raw.charAt(next++));
            } else {
                out.append(m);
            }
        }
        return out.toString();
    }

    private class MaskWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (mask == null || editing) return;
            editing = true;
            StringBuilder typed = new StringBuilder();
            for (int i = 0; i < s.length(); i++) {
                char c = s.charAt(i);
                if (!isMaskLiteral(c) && !Character.isWhitespace(c)) typed.append(c);
            }
            Selection all = new Selection();
            all.setStart(0);
            all.setEnd(rawText.getLength());
            rawText.deleteSelection(all);
            rawText.insertText(typed.toString(), 0, slotCount());
            String formatted = format(rawText.getText());
            if (!formatted.contentEquals(s)) {
                s.replace(0, s.length(), formatted);
            }
            setSelection(s.length());
            editing = false;
        }
    }
}
