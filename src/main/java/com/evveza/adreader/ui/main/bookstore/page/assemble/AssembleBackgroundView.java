/*
 * Draws a page background from an image URL: a FrameLayout stacks a full-size ImageView under a
 * GradientStripView, and loadBackground has Glide load the image as a bitmap into the ImageView.
 * With blend off, the strip is hidden. With blend on, Palette extracts swatches from the bitmap,
 * or from the bundled default cover when loading fails. The most populous swatch is matched to the
 * nearest of sixteen fixed colours in HSV cone space, stored in dominantColor and handed to the
 * strip. The strip paints a semi-transparent-to-opaque gradient over the top gradientHeight pixels
 * and solid colour below that, covering the image there.
 */
package com.evveza.adreader.ui.main.bookstore.page.assemble;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.palette.graphics.Palette;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.evveza.adreader.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AssembleBackgroundView extends FrameLayout {
    public AssembleBackgroundView(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public AssembleBackgroundView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public AssembleBackgroundView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Raw pixels, not dp: the 63 default applies when there are no attributes or gradientHeight is
     * absent, and it sets both the gradient band's height and where the solid fill begins.
     */
    private int gradientHeight = 63;
    /**
     * Shared with GradientStripView, whose onDraw switches it between the gradient shader and a
     * plain colour on every frame.
     */
    private Paint paint = new Paint();
    /**
     * The ImageView is added before the strip, and FrameLayout draws later children on top, so the
     * strip overlays the image.
     */
    void init(Context context, AttributeSet attrs) {

        if (null != attrs) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AssembleBackgroundView);
            gradientHeight = typedArray.getDimensionPixelSize(R.styleable.AssembleBackgroundView_gradientHeight, 63);
            typedArray.recycle();
        }


        imageView = new ImageView(context);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(imageView, layoutParams);

        gradientView = new GradientStripView(context);
        addView(gradientView, -1, -1);

    }

    ImageView imageView;
    GradientStripView gradientView;
    /**
     * Stays null until the first blended load's palette pass completes, then holds the last
     * candidate chosen.
     */
    String dominantColor;

    public void loadBackground(String imageUrl, boolean blend) {
        if (blend) {
            gradientView.setVisibility(View.VISIBLE);
        } else {
            gradientView.setVisibility(View.GONE);
        }
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // PREFER_RGB_565 asks Glide for a 16-bit bitmap with no alpha channel, half the memory of
        // ARGB_8888.
        RequestBuilder<Bitmap> requestBuilder = Glide.with(imageView).asBitmap()
                .load(imageUrl).format(DecodeFormat.PREFER_RGB_565);

        requestBuilder.listener(new RequestListener<Bitmap>() {
                    // Integer.decode accepts the '#' hex prefix, so '#8f4e4e' becomes 0x8f4e4e and
                    // then {143, 78, 78}. A string that fails to parse logs its stack trace and
                    // yields null, and the caller drops that candidate.
                    private int[] parseHexColor(String colorStr) {
                        try {
                            int color = Integer.decode(colorStr);
                            return toRgb(color);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return null;
                    }

                    // Takes the low three bytes and ignores alpha: 0xFF336699 gives {51, 102,
                    // 153}.
                    private int[] toRgb(int color) {
                        int red = (color >> 16) & 0xFF;
                        int green = (color >> 8) & 0xFF;
                        int blue = (color) & 0xFF;
                        return new int[]{red, green, blue};
                    }

                    // Forces alpha to 255 before conversion; Color.colorToHSV yields hue in
                    // degrees from 0 to 360, and saturation and value from 0 to 1.
                    class HsvColor {

                        float hue;

                        float saturation;

                        float value;

                        HsvColor(int[] rgb) {
                            float[] hsv = new float[3];
                            Color.colorToHSV(Color.argb(255, rgb[0], rgb[1], rgb[2]), hsv);
                            hue = hsv[0];
                            saturation = hsv[1];
                            value = hsv[2];
                        }
                    }

                    // Sorts descending, putting the swatch covering the most pixels at index 0.
                    private static int compareByPopulation(Palette.Swatch lhs, Palette.Swatch rhs) {
                        return rhs.getPopulation() - lhs.getPopulation();
                    }

                    private static int compareByDistance(ColorDistance lhs, ColorDistance rhs) {
                        return Double.compare(lhs.distance, rhs.distance) == 0 ? 0 : lhs.distance < rhs.distance ? -1 : 1;
                    }


                    class ColorDistance {
                        String color;

                        double distance;

                        ColorDistance(String color, double distance) {
                            this.color = color;
                            this.distance = distance;
                        }
                    }


                    private void pickClosestColor(Palette palette) {
                        if (palette != null) {
                            List<Palette.Swatch> swatches = new ArrayList<>(palette.getSwatches());
                            Collections.sort(swatches, (lhs, rhs) -> compareByPopulation(lhs, rhs));

                            int[] theDom = toRgb(swatches.get(0).getRgb());
                            List<ColorDistance> tmp = new ArrayList<>(AssembleBackgroundView.palette.length);
                            for (String color : AssembleBackgroundView.palette) {
                                int[] rgb = parseHexColor(color);
                                if (null != rgb) {
                                    // 在 HSV 圆锥空间中计算主色与候选色的距离
                                    double wColor = Math.cos(Math.PI / 180 * 30) * 100;
                                    double hColor = Math.sin(Math.PI / 180 * 30) * 100;
                                    HsvColor hsv1 = new HsvColor(theDom);
                                    double x1 = hColor * hsv1.value * hsv1.saturation * Math.cos(hsv1.hue / 180 * Math.PI);
                                    double y1 = hColor * hsv1.value * hsv1.saturation * Math.sin(hsv1.hue / 180 * Math.PI);
                                    double z1 = wColor * (1 - hsv1.value);

                                    HsvColor hsv2 = new HsvColor(rgb);
                                    double x2 = hColor * hsv2.value * hsv2.saturation * Math.cos(hsv2.hue / 180 * Math.PI);
                                    double y2 = hColor * hsv2.value * hsv2.saturation * Math.sin(hsv2.hue / 180 * Math.PI);
                                    double z2 = wColor * (1 - hsv2.value);

                                    double distance = Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2) + (z1 - z2) * (z1 - z2));

                                    tmp.add(new ColorDistance(color, distance));
                                }
                            }

                            // Collections.sort is stable, so equal distances keep the candidate
                            // array's order and the earlier entry wins.
                            Collections.sort(tmp, (lhs, rhs) -> compareByDistance(lhs, rhs));
                            dominantColor = tmp.get(0).color;

                            gradientView.setColor(dominantColor);
                        }
                    }


                    private void extractPalette(Bitmap resource) {
                        // Palette generation runs asynchronously and calls pickClosestColor when
                        // done, so the strip's colour can arrive after the image is on screen.
                        Palette.from(resource).generate((Palette palette) -> pickClosestColor(palette));
                    }


                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        // In the blend case the bitmap is not set here; returning false lets
                        // Glide's ImageView target display it as usual, so both branches end with
                        // the image shown.
                        if (blend) {
                            extractPalette(resource);
                        } else {
                            imageView.setImageBitmap(resource);
                        }
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        if (blend) {
                            // A failed load still yields a strip colour by running the palette
                            // pass on the bundled default cover.
                            Bitmap resource = BitmapFactory.decodeResource(getResources(), R.drawable.default_cover);
                            extractPalette(resource);
                        } else {
                            imageView.setImageResource(R.drawable.default_cover);
                        }
                        return false;
                    }
                }
        ).into(imageView);
    }

    private class GradientStripView extends View {
        String currentColor;

        public GradientStripView(Context context) {
            super(context);
        }

        /**
         * Rebuilding is skipped for null or an unchanged colour. Input must be '#rrggbb':
         * replacing '#' with '#88' turns '#8f4e4e' into '#888f4e4e', the same colour at alpha 0x88
         * (136 of 255). The gradient starts from that at y = 0 and reaches the opaque colour at
         * gradientHeight.
         */
        public void setColor(String color) {
            if (null == color) return;
            if (color.equals(currentColor)) return;
            currentColor = color;
            colors = new int[2];
            colors[0] = Color.parseColor(color.replace("#", "#88"));
            colors[1] = Color.parseColor(color);
            gradient = new LinearGradient(0, 0, 0, gradientHeight, colors,
                    null, Shader.TileMode.MIRROR);
            invalidate();
        }

        int[] colors;
        LinearGradient gradient;
        /**
         * Draws nothing until setColor has run. The shader must be cleared before the second
         * rectangle, or the lower area would repeat the mirrored gradient instead of the solid
         * opaque colour.
         */
        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (null == gradient || null == colors) {
                return;
            }

            paint.setShader(gradient);

            canvas.drawRect(0, 0, getWidth(), gradientHeight, paint);

            paint.setShader(null);
            paint.setColor(colors[1]);
            canvas.drawRect(0, gradientHeight, getWidth(), getHeight(), paint);
        }
    }

    // 候选背景色
    private static String[] palette = {
            "#8f4e4e",
            "#806969",
            "#9c6451",
            "#866c63",
            "#544268",
            "#655d6e",
            "#4b667c",
            "#768693",
            "#47717d",
            "#61767c",
            "#355c42",
            "#526e5c",
            "#836d49",
            "#83765f",
            "#474242",
            "#6a6363",
    };

}
