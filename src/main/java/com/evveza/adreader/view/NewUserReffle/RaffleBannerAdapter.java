package com.evveza.adreader.view.NewUserReffle;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evveza.adreader.R;
import com.evveza.adreader.view.banner.BannerPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical ticker of recent raffle wins at the top of the raffle page: one line (raffle_vertical_item)
 * per entry of the config's top list.
 */
public class RaffleBannerAdapter extends BannerPager.BannerAdapter<BannerPager.BannerViewHolder> {

    private final Activity activity;
    private final List<String> lines = new ArrayList<>();

    public RaffleBannerAdapter(Activity activity, List<String> lines) {
        this.activity = activity;
        if (lines != null) {
            this.lines.addAll(lines);
        }
    }

    @Override
    public int getItemCount() {
        return lines.size();
    }

    @Override
    public BannerPager.BannerViewHolder onCreateView(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.raffle_vertical_item, parent, false);
        return new BannerPager.BannerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BannerPager.BannerViewHolder holder, int position) {
        if (position < 0 || position >= lines.size()) {
            return;
        }
        TextView message = holder.getView(R.id.tv_message);
        TextView date = holder.getView(R.id.tv_date);
        message.setText(lines.get(position));
        date.setText("");
    }
}
