package com.evveza.adreader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evveza.adreader.R;

/**
 * One cell of the personal centre's icon grid (personal_matrix_cell_layout): an icon over a title.
 */
public class PersonalMatrixCellView extends FrameLayout {

    private final ImageView iconView;
    private final TextView titleView;

    public PersonalMatrixCellView(Context context) {
        this(context, null);
    }

    public PersonalMatrixCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.personal_matrix_cell_layout, this);
        iconView = findViewById(R.id.person_matrix_cell_icon);
        titleView = findViewById(R.id.person_matrix_cell_title);
    }

    public ImageView getIconView() {
        return iconView;
    }

    public TextView getTitleView() {
        return titleView;
    }
}
