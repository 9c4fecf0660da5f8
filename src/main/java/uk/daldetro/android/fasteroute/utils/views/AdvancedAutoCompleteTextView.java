/*
 * Auto-complete text field with a clear button held in the right compound drawable, and an input
 * filter that drops everything but letters, digits and space characters. The button shows only
 * while the field is focused and non-empty. The view registers itself as its own touch, focus and
 * text listener. The public touch and focus setters only store the caller's listener, which the
 * view's handlers call after their own work.
 */
package uk.daldetro.android.fasteroute.utils.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import uk.daldetro.android.fasteroute.R;

public class AdvancedAutoCompleteTextView extends AppCompatAutoCompleteTextView
        implements View.OnTouchListener, View.OnFocusChangeListener, TextWatcher {

    private Drawable clearButtonDrawable;

    /**
     * Caller-supplied listeners, kept here so the view's own registration is never replaced.
     */
    private OnTouchListener touchListener;
    private OnFocusChangeListener focusChangeListener;

    @SuppressLint("ClickableViewAccessibility")
    public AdvancedAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    private void init() {
        // Index 2 is the right-hand drawable; one set in the layout is reused, otherwise the
        // default clear icon is loaded.
        clearButtonDrawable = getCompoundDrawables()[2];
        if (clearButtonDrawable == null) {
            clearButtonDrawable = getResources().getDrawable(R.drawable.ic_clear);
        }

        // Measures with unspecified size to get a height before layout, then sizes the icon to a
        // square of half that height, e.g. 96 px measured gives a 48 by 48 icon.
        measure(0,0);
        int h = getMeasuredHeight()/2;
        clearButtonDrawable.setBounds(0, 0, h, h);

        setClearButtonVisibile(false);

        // super is used because this class's own setters only store external listeners.
        super.setOnTouchListener(this);
        super.setOnFocusChangeListener(this);
        addTextChangedListener(this);

        // remove all kinds of symbols
        setFilters(new InputFilter[] {new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder filtered = new StringBuilder(end - start);
                // The flag stays true only when every character passes, and returning null then
                // keeps the source as typed.
                boolean changeMade = true;
                for (int i = start; i < end; i++) {
                    char character = source.charAt(i);
                    if (isCharAllowed(character)) {
                        filtered.append(character);
                    }
                    else {
                        changeMade = false;
                    }
                }
                if (changeMade) {
                    // no changes, accept the original input
                    return null;
                }
                else if (source instanceof Spanned) {
                    // filter the text, but keep all the markup
                    SpannableString filteredWithSpans = new SpannableString(filtered);
                    TextUtils.copySpansFrom(
                            (Spanned) source,
                            start,
                            filtered.length(),
                            null,
                            filteredWithSpans,
                            0);
                    return filteredWithSpans;
                }
                else {
                    // filter the text
                    return filtered;
                }
            }

            // isSpaceChar accepts Unicode space separators, so tabs and newlines are rejected
            // while ordinary and non-breaking spaces pass.
            private boolean isCharAllowed(final char character){
                return (Character.isLetterOrDigit(character)
                        || Character.isSpaceChar(character));
            }
        }});
    }

    private void setClearButtonVisibile(Boolean visible) {
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1],
                visible ? clearButtonDrawable : null,
                getCompoundDrawables()[3]);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (getCompoundDrawables()[2] != null) {
            float clearButtonEnd;
            boolean clearButtonClicked = false;
            // A hit is any x past the icon's left edge, found by subtracting right padding and
            // icon width from the view width, e.g. width 400, padding 16, icon 48 makes x above
            // 336 a hit.
            if (event.getX() > getWidth() - getPaddingRight() - clearButtonDrawable.getIntrinsicWidth()) {
                clearButtonEnd = getWidth() - getPaddingRight() - clearButtonDrawable.getIntrinsicWidth();
                if (event.getX() > clearButtonEnd)
                    clearButtonClicked = true;
            }

            // Every event on the button is consumed, so the caller's listener never sees it; the
            // text clears only on ACTION_UP.
            if (clearButtonClicked) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        break;

                    case MotionEvent.ACTION_UP:
                        setText("");
                        break;
                }

                return true;
            }
        }
        if (this.touchListener != null) {
            return this.touchListener.onTouch(v, event);
        }
        return false;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            setClearButtonVisibile(!TextUtils.isEmpty(getText()));
        }
        else {
            setClearButtonVisibile(false);
        }

        if (this.focusChangeListener != null) {
            this.focusChangeListener.onFocusChange(v, hasFocus);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Not Used
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Visibility follows the text only while focused, so changes made to an unfocused field
        // leave the button hidden.
        if (isFocused()) {
            if (!getText().toString().isEmpty()) {
                setClearButtonVisibile(true);
            }
            else {
                setClearButtonVisibile(false);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Not Used
    }

    public void setListener(final Listener listener){

    }

    @Override
    public void setOnTouchListener(OnTouchListener l) {
        this.touchListener = l;
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener l) {
        this.focusChangeListener = l;
    }


    public interface Listener {
    }
}
