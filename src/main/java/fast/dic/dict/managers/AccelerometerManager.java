package fast.dic.dict.managers;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.preference.PreferenceManager;

import fast.dic.dict.classes.Logger;
import fast.dic.dict.interfaces.AccelerometerListener;
import fast.dic.dict.provider.FDContentProvider;

import java.util.List;

public class AccelerometerManager {

    /** Accuracy configuration */
    private static float threshold = 30.0f;
    private static int interval = 400;

    private static Sensor sensor;
    private static SensorManager sensorManager;
    private static AccelerometerListener listener;

    /** indicates whether or not Accelerometer Sensor is supported */
    private static Boolean supported;
    /** indicates whether or not Accelerometer Sensor is running */
    private static boolean running = false;

    static SharedPreferences prefs;

    /**
     * Returns true if the manager is listening to orientation changes
     */
    public static boolean isListening() {
        return running;
    }

    /**
     * Unregisters listeners
     */
    public static void stopListening() {
        running = false;
        try {
            if (sensorManager != null && sensorEventListener != null) {
                sensorManager.unregisterListener(sensorEventListener);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns true if at least one Accelerometer sensor is available
     */
    public static boolean isSupported(Context context) {
        // Result is cached on first call; a null context caches false permanently, even if a later
        // call passes a context.
        if (supported == null) {
            if (context != null) {
                sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
                supported = new Boolean(sensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER).size() > 0);
            } else {
                supported = Boolean.FALSE;
            }
        }
        return supported;
    }

    /**
     * Configure the listener for shaking
     * @param threshold
     *             minimum acceleration variation for considering shaking
     * @param interval
     *             minimum interval between to shake events
     */
    public static void configure(int threshold, int interval) {
        AccelerometerManager.threshold = threshold;
        AccelerometerManager.interval = interval;
    }


    /**
     * Registers a listener and start listening
     *
     * @param accelerometerListener
     *             callback for accelerometer events
     */
    public static void startListening( AccelerometerListener accelerometerListener ) {
        Context mContext = FDContentProvider.getAppContext();
        sensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
        List<Sensor> sensors = sensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER);
        
        // With no accelerometer nothing is registered and running keeps its prior value.
        if (sensors.size() > 0) {
            sensor = sensors.get(0);
            // running reflects whether registration succeeded; the listener is assigned only
            // after, so an event arriving first would see the previous or null listener.
            running = sensorManager.registerListener(
                    sensorEventListener, sensor,
                    SensorManager.SENSOR_DELAY_GAME);
            listener = accelerometerListener;
        }
    }

    /**
     * Configures the interval (the threshold is always set to 50)
     * And registers a listener and start listening
     *
     * @param accelerometerListener
     *             callback for accelerometer events
     * @param threshold
     *             ignored
     * @param interval
     *             minimum interval between to shake events
     */
    public static void startListening( AccelerometerListener accelerometerListener, int threshold, int interval) {
        // The threshold argument is ignored; the shake limit actually used comes from the seek bar
        // preference, not this field.
        configure(50, interval);
        startListening(accelerometerListener);
    }


    /**
     * The listener that listen to events from the accelerometer listener
     */
    private static SensorEventListener sensorEventListener =
            new SensorEventListener() {

                private long now = 0;
                private long timeDiff = 0;
                private long lastUpdate = 0;
                private long lastShake = 0;

                private float x = 0;
                private float y = 0;
                private float z = 0;
                private float lastX = 0;
                private float lastY = 0;
                private float lastZ = 0;
                private float force = 0;

                public void onAccuracyChanged(Sensor sensor, int accuracy) {
                    // ignore
                }

                public void onSensorChanged(SensorEvent event) {
                    Context mContext = FDContentProvider.getAppContext();
                    if(mContext == null){
                        Logger.getLogger().debug("applicationContext = null");
                    }

                    prefs = PreferenceManager.getDefaultSharedPreferences(mContext);

                    // shake sensitivity: seek bar progress 0..100 mapped to a force limit of 30..70
                    int converted = map_double(prefs.getInt("seekBarProgress", 0),0, 100, 30 , 70);

                    // use the event timestamp as reference
                    // so the manager precision won't depends
                    // on the AccelerometerListener implementation
                    // processing time
                    now = event.timestamp;

                    x = event.values[0];
                    y = event.values[1];
                    z = event.values[2];

                    // if not interesting in shake events
                    // just remove the whole if then else block
                    if (lastUpdate == 0) {
                        lastUpdate = now;
                        lastShake = now;
                        lastX = x;
                        lastY = y;
                        lastZ = z;
                    } else {
                        timeDiff = now - lastUpdate;
                        if (timeDiff > 0) {

                            // Sum of axis deltas, so opposite changes on two axes can cancel out.
                            force = Math.abs(x + y + z - lastX -lastY - lastZ);
                            if (Float.compare(force, converted) > 0) {
                                // event.timestamp is in nanoseconds, the interval in milliseconds.
                                if ((now - lastShake) / 1000000 >= interval) {
                                    // trigger change event
                                    listener.onShake(force);
                                }
                                // lastShake moves on every over-limit reading, so continuous
                                // shaking keeps resetting the interval window.
                                lastShake = now;
                            }
                            lastX = x;
                            lastY = y;
                            lastZ = z;
                            lastUpdate = now;
                        }
                    }
                    // trigger change event
                    listener.onAccelerationChanged(x, y, z);
                }

            };

    /**
     * Linear integer rescale; in_max equal to in_min divides by zero.
     */
    public static int map_double( final int x, final int in_min, final int in_max, final int out_min, final int out_max ) {
        return (x - in_min) * (out_max - out_min) / (in_max - in_min) + out_min;
    }

}
