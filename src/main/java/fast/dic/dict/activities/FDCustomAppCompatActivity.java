package fast.dic.dict.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import fast.dic.dict.classes.Logger;
import fast.dic.dict.interfaces.AccelerometerListener;

/**
 * Base of the app's screens: a logger, the action bar's up button on every screen but the first,
 * and empty accelerometer callbacks for the screens that listen to shakes.
 */
public class FDCustomAppCompatActivity extends AppCompatActivity implements AccelerometerListener {

    protected final Logger logger = Logger.getLogger();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDisplayHomeAsUpEnabled(!isTaskRoot());
    }

    protected void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    @Override
    public void onAccelerationChanged(float x, float y, float z) {
    }

    @Override
    public void onShake(float force) {
    }
}
