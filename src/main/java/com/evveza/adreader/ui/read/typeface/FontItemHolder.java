/*
 * Binds one row of the font list: it sets the font's preview image, recolours the row and its
 * progress bar for the current reading skin, and shows either the selected image or a use,
 * download or percent state. The skin comes from ReadConfigManager and the active font from
 * FontConfig, both read again on each bind. The adapter's listener is cast to FontListener for
 * taps and for the row count, so it must implement that interface.
 */
package com.evveza.adreader.ui.read.typeface;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evveza.adreader.R;
import com.evveza.adreader.ui.read.ReadConfigManager;
import com.evveza.adreader.util.DisplayUtil;
import com.evveza.common.adapter.IBaseListener;
import com.evveza.common.adapter.RecyclerAdapter;
import com.evveza.data.conf.FontConfig;

import com.gallatec.multi.MultiConfigHub;

public class FontItemHolder extends RecyclerAdapter.ViewHolder<FontItem> {
    
    private final ImageView nameImage;
    private final ProgressBar progressBar;
    private final TextView stateText;
    private final ImageView selectedImage;
    private final TextView numText;
    private final View lineView;
    
    public FontItemHolder(View itemView) {
        super(itemView);
        
        // The child views are looked up once per holder and reused on every bind.
        nameImage = itemView.findViewById(R.id.item_name_img);
        progressBar = itemView.findViewById(R.id.item_progressbar);
        stateText = itemView.findViewById(R.id.item_state_tv);
        selectedImage = itemView.findViewById(R.id.item_selected_img);
        numText = itemView.findViewById(R.id.item_num_tv);
        lineView = itemView.findViewById(R.id.line);
    }
    
    /**
     * A font that is not downloaded asks the listener to download it, and a downloaded one asks to
     * use it; both pass the font id.
     */
    private static void handleClick(FontItem item, IBaseListener listener, View view) {
        if (!item.downloaded) {
            ((FontListener) listener).onDownload(item.fontId);
        } else {
            ((FontListener) listener).onUse(item.fontId);
        }
    }
    
    @SuppressLint("SetTextI18n")
    @Override
    protected void onBind(FontItem item, int position, Context context, IBaseListener listener) {
        //加载字体图片
        switch (item.fontId) {
            case FontListener.FONT_TYPE_0:
                nameImage.setImageResource(R.drawable.font_0);
                break;
            case FontListener.FONT_TYPE_1:
                nameImage.setImageResource(R.drawable.font_1);
                break;
            case FontListener.FONT_TYPE_2:
                nameImage.setImageResource(R.drawable.font_2);
                break;
            case 3:
                nameImage.setImageResource(R.drawable.font_3);
                break;
            case FontListener.FONT_TYPE_4:
                nameImage.setImageResource(R.drawable.font_4);
                break;
            // An id with no matching case leaves the image unchanged, so a recycled row keeps its
            // previous preview.
            default:
                break;
        }
        
        //皮肤颜色
        int skinColor1 = 0, skinColor2 = 0, skinColor3 = 0, skinColor4 = 0
                , skinColor5 = 0, skinColor6 = 0;
        // Skins 2 and 7 share one palette, as do 4 and 8; a skin outside 1 to 8 matches no case
        // and leaves every colour at 0, which is fully transparent.
        int skin = ReadConfigManager.getInstance().getReadSettings().getSkin();
        switch (skin) {
            case 1:
                skinColor1 = 0xFFD0DDC4;//线
                skinColor2 = 0xFF262C1F;//字
                skinColor3 = 0xFF5E941F;//字体选中
                skinColor4 = 0xFFC4D2B7;//进度
                skinColor5 = 0xFF80867A;//数字
                skinColor6 = skinColor1;//描边
                break;
            case 2:
            case 7:
                skinColor1 = 0xFFE9E0CA;//线
                skinColor2 = 0xFF462E0C;//字
                skinColor3 = 0xFFED8700;//字体选中
                skinColor4 = 0xFFEFE0BC;//进度
                skinColor5 = 0xFF8B7652;//数字
                skinColor6 = skinColor1;//描边
                break;
            case 3:
                skinColor1 = 0xFFE0E0E0;//线
                skinColor2 = 0xFF222222;//字
                skinColor3 = 0xFFDE672A;//字体选中
                skinColor4 = 0xFFE0E0E0;//进度
                skinColor5 = 0xFF999999;//数字
                skinColor6 = 0xFFD7D7D7;//描边
                break;
            case 4:
            case 8:
                skinColor1 = 0xFFF6D5D1;//线
                skinColor2 = 0xFF4D1A23;//字
                skinColor3 = 0xFFEE4F3B;//字体选中
                skinColor4 = skinColor1;//进度
                skinColor5 = 0xFFBF948E;//数字
                skinColor6 = skinColor1;//描边
                break;
            case 5:
                skinColor1 = 0xFF443F3C;//线
                skinColor2 = 0xFFB4A79F;//字
                skinColor3 = 0xFFCE9C61;//字体选中
                skinColor4 = 0xFF423A33;//进度
                skinColor5 = 0xFF68605B;//数字
                skinColor6 = skinColor1;//描边
                break;
            case 6:
                skinColor1 = 0xFF2F2F2F;//线
                skinColor2 = 0xFF707070;//字
                skinColor3 = 0xFF7E6457;//字体选中
                skinColor4 = skinColor1;//进度
                skinColor5 = 0xFF3A3A3A;//数字
                skinColor6 = skinColor1;//描边
                break;
        }
        
        // This relies on the bar's drawable being a layer list whose background is a
        // GradientDrawable and whose progress layer is a ClipDrawable wrapping a GradientDrawable;
        // any other shape throws ClassCastException.
        LayerDrawable drawable = (LayerDrawable) progressBar.getProgressDrawable();
        Drawable[] drawables = new Drawable[drawable.getNumberOfLayers()];
        // 找到指定的项
        for (int i = 0; i < drawable.getNumberOfLayers(); i++) {
            int id = drawable.getId(i);
            if (id == android.R.id.background) {
                GradientDrawable bgDrawable = (GradientDrawable) drawable.getDrawable(i);
                bgDrawable.setStroke(DisplayUtil.dpToPx(1.0F), skinColor6);
                drawables[i] = bgDrawable;
            } else if (id == android.R.id.progress) {
                ClipDrawable layerDrawable = (ClipDrawable) drawable.getDrawable(i);
                GradientDrawable progressDrawable = (GradientDrawable) layerDrawable.getDrawable();
                progressDrawable.setColor(skinColor4);
                drawable.setId(i, android.R.id.progress);
                drawables[i] = layerDrawable;
            }
        }
        // Ids are set by index, so this relies on the background being layer 0 and the progress
        // layer 1; the bar looks its layers up by these ids.
        LayerDrawable newDrawable = new LayerDrawable(drawables);
        newDrawable.setId(0, android.R.id.background);
        newDrawable.setId(1, android.R.id.progress);
        progressBar.setProgressDrawable(newDrawable);
        // A max of 100 makes item.progress a percentage, matching the "n%" label below.
        progressBar.setMax(100);
        
        //设置颜色
        nameImage.setImageTintList(ColorStateList.valueOf(skinColor2));
        stateText.setTextColor(skinColor2);
        selectedImage.setImageTintList(ColorStateList.valueOf(skinColor3));
        numText.setTextColor(skinColor5);
        lineView.setBackgroundColor(skinColor1);
        
        // 处理数据显示
        int fontType = MultiConfigHub.INSTANCE.get(FontConfig.class).getFontType();
        if (fontType == item.fontId) {
            nameImage.setImageTintList(ColorStateList.valueOf(skinColor3));
            progressBar.setVisibility(View.INVISIBLE);
            stateText.setVisibility(View.INVISIBLE);
            numText.setVisibility(View.INVISIBLE);
            selectedImage.setVisibility(View.VISIBLE);
        } else {
            nameImage.setImageTintList(ColorStateList.valueOf(skinColor2));
            progressBar.setVisibility(View.VISIBLE);
            stateText.setVisibility(View.VISIBLE);
            // A downloaded font shows "使用" (use) with no size; otherwise the size shows with "下载"
            // (download) at progress 0 or the percentage, e.g. progress 45 shows "45%".
            if (item.downloaded) {
                numText.setVisibility(View.INVISIBLE);
                stateText.setText("使用");
            } else {
                numText.setVisibility(View.VISIBLE);
                numText.setText(item.sizeText);
                if (item.progress == 0) {
                    stateText.setText("下载");
                } else {
                    stateText.setText(item.progress + "%");
                }
            }
            progressBar.setProgress(item.progress);
            
            selectedImage.setVisibility(View.INVISIBLE);
        }
        
        
        // 处理是否是最后一条数据
        if (position == ((FontListener) listener).getItemCount() - 1) {
            lineView.setVisibility(View.INVISIBLE);
        } else {
            lineView.setVisibility(View.VISIBLE);
        }
        
        // 设置操作
        progressBar.setOnClickListener(view -> handleClick(item, listener, view));
    }
}
