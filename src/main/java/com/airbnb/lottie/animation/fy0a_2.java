/*
 * Paint subclass whose constructors optionally take flags and a PorterDuff mode, which is
 * installed as a PorterDuffXfermode.
 */
package com.airbnb.lottie.animation;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

import androidx.annotation.NonNull;

import com.airbnb.lottie.utils.MiscUtils;

/**
 * A Paint whose locale setter does nothing and whose alpha setter routes through MiscUtils.clamp.
 */
public class fy0a_2 extends Paint {
    public fy0a_2() {
    }

    public fy0a_2(int flags) {
        super(flags);
    }

    public fy0a_2(PorterDuff.Mode xfermode) {
        setXfermode(new PorterDuffXfermode(xfermode));
    }

    public fy0a_2(int flags, PorterDuff.Mode xfermode) {
        super(flags);
        setXfermode(new PorterDuffXfermode(xfermode));
    }

    @Override // android.graphics.Paint
    public void setTextLocales(@NonNull LocaleList locales) {
    }

    @Override // android.graphics.Paint
    public void setAlpha(int alpha) {
        // Below API 30 the alpha is written straight into the color: the clamped alpha goes into
        // the top byte and the low 24 color bits are kept, so alpha 300 on color 0x80112233 gives
        // 0xFF112233.
        if (Build.VERSION.SDK_INT < 30) {
            int originalColor = getColor();
            setColor((MiscUtils.clamp(alpha, 0, 255) << 24) | (16777215 & originalColor));
            return;
        }
        super.setAlpha(MiscUtils.clamp(alpha, 0, 255));
    }
}
