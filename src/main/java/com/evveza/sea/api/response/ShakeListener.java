/*
 * Gyroscope shake detector: each gyroscope event counts how many of its three axis readings exceed
 * the threshold in absolute value, and two or more such axes trigger onShake. Events from other
 * sensors are ignored.
 */
package com.evveza.sea.api.response;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * 摇一摇
 */
public abstract class ShakeListener implements SensorEventListener {
    private final float threshold;

    public ShakeListener(float threshold) {
        this.threshold = threshold;
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        if (sensorEvent.sensor.getType() == Sensor.TYPE_GYROSCOPE) {
            float x = sensorEvent.values[0];
            float y = sensorEvent.values[1];
            float z = sensorEvent.values[2];

            int count = 0;
            if (Math.abs(x) > threshold) {
                count++;
            }
            if (Math.abs(y) > threshold) {
                count++;
            }
            if (Math.abs(z) > threshold) {
                count++;
            }
            // With threshold 5, readings (6, -7, 1) give a count of 2 and fire; there is no
            // cooldown, so each qualifying event fires again.
            if (count > 1) {
                onShake();
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {
    }

    public abstract void onShake();
}
