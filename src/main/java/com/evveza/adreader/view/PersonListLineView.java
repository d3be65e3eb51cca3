package com.evveza.adreader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.evveza.adreader.R;

/**
 * Divider line between two rows of the personal centre's menu (person_cell_line).
 */
public class PersonListLineView extends FrameLayout {

    public PersonListLineView(Context context) {
        this(context, null);
    }

    public PersonListLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.person_cell_line, this);
    }
}
