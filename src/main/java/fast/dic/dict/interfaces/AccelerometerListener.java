/*
 * Callbacks for three-axis acceleration readings and detected shakes.
 */
package fast.dic.dict.interfaces;

public interface AccelerometerListener {

	public void onAccelerationChanged(float x, float y, float z);

	public void onShake(float force);
}
