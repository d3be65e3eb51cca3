package com.evveza.adreader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * Progress bar of the listen screen. The player moves it with setProgress; when the user drags it
 * the new position is reported once the finger is lifted. holdProgress pins it at a position (pay
 * dialog up) and player updates are ignored until the user drags it again.
 */
public class SpeechProgressBar extends AppCompatSeekBar {

    public interface OnProgressChanged {
        void onProgressChanged(int progress);
    }

    private OnProgressChanged onProgressChanged;
    private boolean tracking;
    private boolean held;

    public SpeechProgressBar(Context context) {
        this(context, null);
    }

    public SpeechProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                tracking = true;
                held = false;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                tracking = false;
                if (onProgressChanged != null) {
                    onProgressChanged.onProgressChanged(seekBar.getProgress());
                }
            }
        });
    }

    public void setOnProgressChanged(OnProgressChanged listener) {
        this.onProgressChanged = listener;
    }

    @Override
    public synchronized void setProgress(int progress) {
        if (tracking || held) {
            return;
        }
        super.setProgress(progress);
    }

    public void holdProgress(int progress) {
        held = false;
        super.setProgress(progress);
        held = true;
    }
}
