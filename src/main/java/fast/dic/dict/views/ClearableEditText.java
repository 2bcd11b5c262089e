/*
 * A compound view that pairs a text field with a clear button. The two-argument constructor
 * inflates its layout, finds the field, the button frame and its icon, sets an icon font on the
 * icon, then registers the listeners. The button stays invisible until the field holds text.
 * Tapping the button empties the field, focuses it and shows the soft keyboard. The one-argument
 * constructor inflates nothing, so every view field stays null there.
 */
package fast.dic.dict.views;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import fast.dic.dict.R;
import fast.dic.dict.managers.FontManager;

public class ClearableEditText extends RelativeLayout {

    LayoutInflater inflater = null;
    EditText edit_text;
    FrameLayout btn_clear;
    TextView _clearIcon;

    public ClearableEditText(Context context) {
        super(context);
    }

    public ClearableEditText(final Context context, AttributeSet attrs) {
        super(context, attrs);

        this.inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.inflater.inflate(R.layout.clearable_edit_text, this, true);

        this.edit_text = (EditText) findViewById(R.id.clearable_edit);
        this.btn_clear = (FrameLayout) findViewById(R.id.clearable_button_clear);
        this._clearIcon = (TextView) findViewById(R.id.clearable_textview_clear);

        Typeface icons = FontManager.getTypeface(context.getApplicationContext(), "html/fd-icons.ttf");

        // Set clear icon
        this._clearIcon.setTypeface(icons);


        // Hidden at first because the field starts empty; INVISIBLE rather than GONE keeps the
        // button's space in the layout.
        this.btn_clear.setVisibility(View.INVISIBLE);

        this.clearText();
        this.showHideClearButton();

        this.edit_text.setSelectAllOnFocus(true);

        // Handles a tap on the field while it already holds a selection, such as the one made by
        // select-all on focus.
        this.edit_text.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edit_text.hasSelection()) {
                    edit_text.clearFocus(); // Remove la sélection...
                    edit_text.requestFocus(); // On le refocus...
                }
            }
        });
    }

    /**
     * Only registers the button's listener and clears nothing itself, so one call from the
     * constructor is enough.
     */
    void clearText() {
        this.btn_clear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty text fires onTextChanged with length 0, which hides the button again.
                edit_text.setText("");

                edit_text.requestFocus();
                edit_text.setCursorVisible(true);

                InputMethodManager imm = (InputMethodManager)getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                // The keyboard is shown explicitly so typing can resume right after clearing.
                imm.showSoftInput(edit_text, 0);

            }
        });
    }

    void showHideClearButton() {
        this.edit_text.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {}
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            // s is the whole current text, so typing "a" shows the button and deleting it hides
            // the button again.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length() > 0) {
                    btn_clear.setVisibility(View.VISIBLE);
                } else {
                    btn_clear.setVisibility(View.INVISIBLE);
                }

            }
        });
    }

}
