/*
 * Shows the settings screen and keeps each control in step with the default SharedPreferences.
 * onStart reads stored values into the seek bars, switches and spinner, and the listeners
 * registered in onCreate write each change straight back. The floating-head switch goes through
 * requestManageOverlayPermission and, when the system permission screen is needed,
 * onActivityResult, before the flag is stored and FDFloatingWindowService is started. The
 * auto-rotation row reflects the system accelerometer setting and gets a clickable link through
 * setLinkClickEvent and InternalURLSpan. prefs is assigned only in onStart, so the listeners rely
 * on onStart having run before any change reaches them.
 */
package fast.dic.dict.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import fast.dic.dict.R;
import fast.dic.dict.services.FDFloatingWindowService;

import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implements OnItemSelectedListener so the back-behaviour spinner reports straight to
 * onItemSelected.
 */
public class SettingsActivity extends FDCustomAppCompatActivity implements AdapterView.OnItemSelectedListener {

    /**
     * _progress, _floatinghead, _offlineSpeech, _offlineSpeedProgress, _exitmessage, _backword and
     * _exitwithbackword cache values read in onStart; the listeners write to prefs and do not
     * update these fields.
     */
    private int _progress;
    /**
     * Assigned in onStart, not onCreate; every listener below dereferences it when it fires.
     */
    private SharedPreferences prefs;
    private SeekBar seekBar;
    private EditText editT;
    private EditText editTOfflineSpeed;
    private EditText editTFastSpeed;
    private EditText editTSlowSpeed;
    private EditText editTOption;
    private EditText editTextVersion;
    private Switch switchFloatingHead;
    private Switch switchOrient;
    private boolean _floatinghead;
    private boolean _backword;
    private boolean _exitmessage;
    private boolean _exitwithbackword;
    private boolean _orientation;
    private boolean _offlineSpeech;
    /**
     * Set true at the end of onStart; onItemSelected stores a choice only while it is true.
     */
    private boolean _dontgotolistener;
    private TextView txtDescAutoRotate;
    private Switch switchOfflineSpeech;
    private Switch switchExit;
    private Spinner spinner;
    private SeekBar seekBarOfflineSpeed;
    private int _offlineSpeedProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        this.setTitle(getString(R.string.SettingsMenu));
        // The same asset font is loaded again in onItemSelected and applied to the view shown for
        // each new selection.
        Typeface tf = Typeface.createFromAsset(getAssets(), getString(R.string.iran_sans_light));
        seekBar = findViewById(R.id.seekBarShake);
        seekBarOfflineSpeed = findViewById(R.id.seekBarOfflineSpeed);

        editT = findViewById(R.id.editTextSettingsText);
        editT.setTypeface(tf);
        editTOfflineSpeed = findViewById(R.id.editTextOfflineSpeedText);
        editTOfflineSpeed.setTypeface(tf);

        editTFastSpeed = findViewById(R.id.editTextFastSpeedText);
        editTFastSpeed.setTypeface(tf);
        editTSlowSpeed = findViewById(R.id.editTextSlowSpeedText);
        editTSlowSpeed.setTypeface(tf);

        switchFloatingHead = findViewById(R.id.switchFloatingHead);
        switchFloatingHead.setTypeface(tf);
        switchOrient = findViewById(R.id.switchOrientation);
        switchOrient.setTypeface(tf);
        txtDescAutoRotate = findViewById(R.id.autoRotationDescTextView);
        switchOfflineSpeech = findViewById(R.id.switchTextToSpeech);
        switchOfflineSpeech.setTypeface(tf);

        switchExit = findViewById(R.id.switchExit);
        switchExit.setTypeface(tf);
        editTOption = findViewById(R.id.editTextOptions);
        editTOption.setTypeface(tf);

        spinner = findViewById(R.id.spinner1);

        // Order matters: index 0 returns to the last word and index 1 exits, matching the cases in
        // onItemSelected and the selection made in onStart.
        String[] backOptions = new String[]{
                getString(R.string.return_to_last_word),
                getString(R.string.immediately_exit_from_app)

        };

        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, backOptions);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(spinnerArrayAdapter);
        spinner.setSelection(0, true);
        // The cast assumes the row view is the TextView that simple_spinner_item inflates.
        TextView sv = ((TextView) spinner.getSelectedView());
        sv.setTypeface(tf);
        spinner.setOnItemSelectedListener(this);

        // If the package lookup throws, version stays empty and the year stays 0, and the text
        // below is still built from those values.
        String version = "";
        int currentYear = 0;
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            version = pInfo.versionName;
            Calendar c = Calendar.getInstance();
            currentYear = c.get(Calendar.YEAR);
        }
        catch (Exception e) {

        }

        final String versionNameText = "version {{version}}\n\u00a9 2007 - {{copyright}} Sample Lexicon (SampleLex) All rights reserved. \nAudio pronunciations copyright \u00a9 Cambridge University Press."
                .replace("{{version}}", version).replace("{{copyright}}", String.valueOf(currentYear));
        editTextVersion = findViewById(R.id.editTextVersionNumber);
        editTextVersion.setText(versionNameText);

        // Stores every progress change, including the one caused by setProgress in onStart, which
        // writes back the value just read.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("seekBarProgress", progress);
                editor.apply();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Same pattern for the offline speech rate; when nothing is stored, onStart reads it as 5.
        seekBarOfflineSpeed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("seekBarOfflineSpeedProgress", progress);
                editor.apply();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Acts only while the switch is pressed, so the setChecked calls in onStart and
        // onActivityResult neither request permission again nor stop the service.
        switchFloatingHead.setOnCheckedChangeListener((compoundButton, checked) -> {
            if (compoundButton.isPressed()) {
                if (checked) {
                    // Turning on does not store the flag here; requestManageOverlayPermission or
                    // onActivityResult stores it once overlay drawing is allowed.
                    requestManageOverlayPermission();
                }
                else {
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putBoolean("floatinghead", false);
                    editor.apply();
                    // Turning off stores false first and then stops the floating window service.
                    stopService(new Intent(getApplication(), FDFloatingWindowService.class));
                }
            }
        });
        switchOrient.setOnCheckedChangeListener((compoundButton, checked) -> {
        });


        // Not gated by isPressed, so when the setChecked call in onStart changes the state it also
        // fires here and rewrites the stored value; the speed seek bar is enabled only while
        // offline speech is on.
        switchOfflineSpeech.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                if (checked) {
                    SharedPreferences.Editor editor = prefs.edit();
                    // The key is spelled offinespeech and must match the read in onStart.
                    editor.putBoolean("offinespeech", true);
                    editor.apply();
                    seekBarOfflineSpeed.setEnabled(true);
                }
                else {
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putBoolean("offinespeech", false);
                    editor.apply();
                    seekBarOfflineSpeed.setEnabled(false);
                }
            }
        });


        // Stores the exit-message flag from the switch state; the setChecked call in onStart also
        // lands here whenever it changes the state.
        switchExit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                if (checked) {
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putBoolean("exitmessage", true);
                    editor.apply();
                }
                else {
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putBoolean("exitmessage", false);
                    editor.apply();
                }
            }
        });
    }

    /**
     * Settings.canDrawOverlays exists only from API 23 (M); below that the flag is stored and the
     * service started at once. On M and later without the permission, the system overlay screen
     * for this package opens with request code 1006, and storing and starting are left to
     * onActivityResult.
     */
    public void requestManageOverlayPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                Intent intent = new Intent(
                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, 1006);
            }
            else {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("floatinghead", true);
                editor.apply();
                startService(new Intent(getApplication(), FDFloatingWindowService.class));
            }
        }
        else {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("floatinghead", true);
            editor.apply();
            startService(new Intent(getApplication(), FDFloatingWindowService.class));
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1006 is the request code from requestManageOverlayPermission; resultCode is ignored and
        // the permission is checked again, so a denial stores nothing and leaves the switch as
        // onStart set it.
        if (requestCode == 1006) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.canDrawOverlays(this)) {
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putBoolean("floatinghead", true);
                    editor.apply();
                    // onStart, which ran before this result, set the switch from the old value.
                    switchFloatingHead.setChecked(true);
                    startService(new Intent(getApplication(), FDFloatingWindowService.class));
                }
            }

        }
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // The font is reloaded on every selection and applied to the view now shown for position
        // i.
        Typeface tf = Typeface.createFromAsset(getAssets(), getString(R.string.iran_sans_light));
        spinner.setSelection(i, true);
        TextView sv = ((TextView) spinner.getSelectedView());
        sv.setTypeface(tf);

        // Stores only once onStart has set _dontgotolistener; index 0 writes backword true, index
        // 1 writes exitwithbackword true, and each case writes the two flags as opposites.
        if (_dontgotolistener) {
            switch (i) {
                case 0:
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putBoolean("backword", true);
                    editor.putBoolean("exitwithbackword", false);
                    editor.apply();
                    break;
                case 1:
                    SharedPreferences.Editor editor1 = prefs.edit();
                    editor1.putBoolean("backword", false);
                    editor1.putBoolean("exitwithbackword", true);
                    editor1.apply();
                    break;
            }
            _dontgotolistener = true;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Closes the screen for the home button and returns true for every item, so none is passed on.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
        }
        return true;
    }

    /**
     * Interface for handling link clicks.
     */
    public interface HandleLinkClickInsideTextView {

        /**
         * Called when a regular click is registered.
         *
         * @param text - url clicked.
         */
        void onLinkClicked(String text);

    }

    /**
     * Set links on TextView to handle clicks.
     *
     * @param textView       view with text.
     * @param clickInterface interface to handle clicks.
     */
    public static void setLinkClickEvent(TextView textView, final HandleLinkClickInsideTextView clickInterface) {
        // originalString holds the text before any span is applied; the matcher positions refer to
        // it.
        String originalString = textView.getText().toString();
        Pattern pattern = Pattern.compile("([Hh][tT][tT][pP][sS]?:\\/\\/[^ ,'\">\\]\\)]*[^\\. ,'\">\\]\\)])");
        Matcher matcher = pattern.matcher(textView.getText());
        int matchStart;
        int matchEnd;
        while (matcher.find()) {
            matchStart = matcher.start(1);
            matchEnd = matcher.end() - 8;
            // Each match rebuilds the spannable from the view's current text as a plain string, so
            // only the span from the last match stays set.
            String orgText = textView.getText().toString().replace("https://", "");
            SpannableString spannable = new SpannableString(orgText);
            InternalURLSpan span = new InternalURLSpan();
            String str = originalString.substring(matchStart, matchEnd).replace("https://", "");
            span.setText(str);
            span.setClickInterface(clickInterface);
            spannable.setSpan(span, matchStart, matchEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannable);
        }

        // LinkMovementMethod routes touches on the text to the ClickableSpan's onClick; focus is
        // turned off after it is set.
        textView.setLinksClickable(true);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setFocusable(false);
    }

    /**
     * Span to catch clicks on url and call interface.
     */
    public static class InternalURLSpan extends ClickableSpan {

        /**
         * Must be set through setClickInterface before any click, since onClick calls it without a
         * null check.
         */
        private HandleLinkClickInsideTextView clickInterface;
        private String text;

        @Override
        public void onClick(View textView) {
            clickInterface.onLinkClicked(getText());

        }

        public void setText(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }

        public void setClickInterface(final HandleLinkClickInsideTextView clickInterface) {
            this.clickInterface = clickInterface;
        }

        public HandleLinkClickInsideTextView getClickInterface() {
            return clickInterface;
        }
    }

    @Override
    public void onStart() {
        // prefs is fetched before any restore below, because the setProgress and setChecked calls
        // can fire listeners that write to it.
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        _progress = prefs.getInt("seekBarProgress", 0);
        seekBar.setProgress(_progress);

        _floatinghead = prefs.getBoolean("floatinghead", false);
        switchFloatingHead.setChecked(_floatinghead);

        // Reads the system auto-rotate setting (1 means on, and a missing value reads as 0); the
        // description offers the opposite action while the switch mirrors the current state.
        boolean isActive = android.provider.Settings.System.getInt(getContentResolver(), android.provider.Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
        if (isActive) {
            txtDescAutoRotate.setText(R.string.to_inactive_orientation);
            switchOrient.setChecked(true);
        }
        else {
            txtDescAutoRotate.setText(R.string.to_active_orientation);
            switchOrient.setChecked(false);
        }


        // Runs after the setText above, so each onStart rebuilds the link on fresh text; the
        // handler opens the system display settings and only logs if that fails.
        setLinkClickEvent(txtDescAutoRotate, text -> {
            //Open auto rotation config
            try {
                startActivity(new Intent(Settings.ACTION_DISPLAY_SETTINGS));
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        });

        _offlineSpeech = prefs.getBoolean("offinespeech", false);
        switchOfflineSpeech.setChecked(_offlineSpeech);

        if (_offlineSpeech) {
            seekBarOfflineSpeed.setEnabled(true);
        }
        else {
            seekBarOfflineSpeed.setEnabled(false);
        }

        // Reads as 5 when no offline speed was stored.
        _offlineSpeedProgress = prefs.getInt("seekBarOfflineSpeedProgress", 5);
        seekBarOfflineSpeed.setProgress(_offlineSpeedProgress);
        _exitmessage = prefs.getBoolean("exitmessage", false);
        switchExit.setChecked(_exitmessage);

        _backword = prefs.getBoolean("backword", false);
        _exitwithbackword = prefs.getBoolean("exitwithbackword", false);

        // Selects index 0 when backword is stored as true and index 1 otherwise, including when
        // neither flag was ever stored.
        if (_backword) {
            spinner.setSelection(0);
        }
        else {
            spinner.setSelection(1);
        }
        // Set after the selection is restored, so onItemSelected stores the choices that follow.
        _dontgotolistener = true;

        // super.onStart runs last, after every control has been restored.
        super.onStart();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
