/*
 * Draws one tone row in one of three states. A download in progress shows a percentage, a tone not
 * yet downloaded shows a download icon, and a downloaded tone shows either the in-use group or the
 * not-in-use text. The in-use check asks the adapter's listener, which must be a TimingOptions,
 * for the selected index and compares it with the row position.
 */
package com.evveza.adreader.ui.speech.tone;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.evveza.adreader.R;
import com.evveza.adreader.service.download.tts.DownLoadState;
import com.evveza.adreader.ui.speech.timing.TimingOptions;
import com.evveza.common.adapter.IBaseListener;
import com.evveza.common.adapter.RecyclerAdapter;

public class ToneViewHolder extends RecyclerAdapter.ViewHolder<ToneItem> {

    private ImageView coverImage;
    private TextView nameText;
    private TextView noRightUseText;
    /**
     * Group toggles every view that marks the tone as in use at once.
     */
    private Group rightUseGroup;
    private TextView downloadingText;
    private ImageView downloadImage;

    public ToneViewHolder(View itemView) {
        super(itemView);

        coverImage = itemView.findViewById(R.id.item_speech_tone_cover_img);
        nameText = itemView.findViewById(R.id.item_speech_tone_name_tv);
        noRightUseText = itemView.findViewById(R.id.item_speech_tone_no_right_ues_tv);
        rightUseGroup = itemView.findViewById(R.id.item_speech_tone_right_ues_root);
        downloadingText = itemView.findViewById(R.id.item_speech_tone_right_downloading);
        downloadImage = itemView.findViewById(R.id.item_speech_tone_right_download_img);
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void onBind(ToneItem item, int position, Context ctx, IBaseListener listener) {
        // The listener must be the TimingOptions host; ToneFragment passes itself. If any
        // argument is missing, the row keeps whatever a recycled view showed before.
        if (item == null || listener == null || ctx == null || ctx.getResources() == null) {
            return;
        }

        nameText.setText(item.name);
        coverImage.setImageResource(item.iconRes);

        // Each branch sets all four indicator views, so a recycled row never keeps an indicator
        // from its previous tone.
        if (item.state == DownLoadState.DOWNLOADING) {
            rightUseGroup.setVisibility(View.GONE);
            noRightUseText.setVisibility(View.GONE);
            downloadingText.setVisibility(View.VISIBLE);
            downloadImage.setVisibility(View.GONE);
            // The percentage comes straight from the item's progress; at 42 the text ends in
            // "42%".
            downloadingText.setText("下载中"+item.progress+"%");
        } else if (item.state == DownLoadState.NONE) {
            rightUseGroup.setVisibility(View.GONE);
            noRightUseText.setVisibility(View.GONE);
            downloadingText.setVisibility(View.GONE);
            downloadImage.setVisibility(View.VISIBLE);
        } else {
            downloadingText.setVisibility(View.GONE);
            downloadImage.setVisibility(View.GONE);
            TimingOptions tl = (TimingOptions) listener;
            if (tl.getSelectedIndex() == position) {
                rightUseGroup.setVisibility(View.VISIBLE);
                noRightUseText.setVisibility(View.GONE);
            } else {
                rightUseGroup.setVisibility(View.GONE);
                noRightUseText.setVisibility(View.VISIBLE);
            }

        }
    }

}
