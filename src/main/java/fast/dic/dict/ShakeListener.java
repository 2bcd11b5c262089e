package fast.dic.dict;

import fast.dic.dict.interfaces.AccelerometerListener;

/**
 * The old screen's shake callbacks, under the names it implements; AccelerometerManager delivers
 * them as an AccelerometerListener.
 */
public interface ShakeListener extends AccelerometerListener {

	public void onAcceleration(float x, float y, float z);

	@Override
	default void onAccelerationChanged(float x, float y, float z) {
		onAcceleration(x, y, z);
	}
}
