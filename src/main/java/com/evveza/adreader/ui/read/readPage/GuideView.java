package com.evveza.adreader.ui.read.readPage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evveza.adreader.service.db.AppPrefDao;
import com.evveza.adreader.R;

/**
 * The reader's first-use guide laid over the page: step one shows the tap zones (previous page,
 * menu, next page), step two the bottom menu, step four the top toolbar. Each step's button goes
 * on; the reached step is stored (AppPrefDao read guide step), and step 4 means the guide is done.
 */
public class GuideView extends RelativeLayout {

    /** Told when the guide closes after its last step. */
    public interface GuidViewListener {
        void onGuideFinish();
    }

    private View stepOne;
    private View stepTwo;
    private View stepThree;
    private View stepFour;
    private GuidViewListener listener;
    /** The download entry of the menu is hidden, so step two does not point at it. */
    private boolean downloadMenuHide;
    /** The listen button of the menu is on. */
    private boolean ttsBtnOpen;

    public GuideView(@NonNull Context context) {
        this(context, null);
    }

    public GuideView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuideView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View root = LayoutInflater.from(context).inflate(R.layout.read_guide, this, true);
        stepOne = root.findViewById(R.id.guide_step_one);
        stepTwo = root.findViewById(R.id.guide_step_two);
        stepThree = root.findViewById(R.id.guide_step_three);
        stepFour = root.findViewById(R.id.guide_step_four);
        bindClick(R.id.bt_step_one, v -> showStep(2));
        bindClick(R.id.bt_step_two_next, v -> showStep(4));
        bindClick(R.id.bt_step_two_skip, v -> finish());
        bindClick(R.id.bt_step_four, v -> finish());
        // Taps on the dimmed background are swallowed so the page below does not turn.
        setOnClickListener(v -> {
        });
        setVisibility(GONE);
    }

    private void bindClick(int id, OnClickListener click) {
        View view = findViewById(id);
        if (view != null) {
            view.setOnClickListener(click);
        }
    }

    public void setGuidViewListener(GuidViewListener listener) {
        this.listener = listener;
    }

    public void setIsDownloadMenuHide(boolean hide) {
        this.downloadMenuHide = hide;
    }

    public void setIsTtsBtnOpen(boolean open) {
        this.ttsBtnOpen = open;
    }

    public boolean isDownloadMenuHide() {
        return downloadMenuHide;
    }

    public boolean isTtsBtnOpen() {
        return ttsBtnOpen;
    }

    /**
     * Shows the guide from the stored step (a finished guide starts again from step one).
     */
    public void show() {
        int step = AppPrefDao.getReadGuideStep();
        showStep(step <= 0 || step >= 4 ? 1 : step);
    }

    private void showStep(int step) {
        AppPrefDao.setReadGuideStep(step);
        setVisibility(VISIBLE);
        showOnly(step == 1 ? stepOne : step == 2 ? stepTwo : step == 3 ? stepThree : stepFour);
    }

    private void showOnly(View shown) {
        for (View step : new View[]{stepOne, stepTwo, stepThree, stepFour}) {
            if (step != null) {
                step.setVisibility(step == shown ? VISIBLE : GONE);
            }
        }
    }

    /** Ends the guide: the step is stored as 4 and the listener told. */
    private void finish() {
        hide();
        if (listener != null) {
            listener.onGuideFinish();
        }
    }

    /** Hides the guide and marks it finished (step 4). */
    public void hide() {
        AppPrefDao.setReadGuideStep(4);
        setVisibility(GONE);
    }
}
