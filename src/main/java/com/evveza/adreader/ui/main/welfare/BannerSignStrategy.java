package com.evveza.adreader.ui.main.welfare;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.sea.ad.bean.sign.SignData;

import java.util.List;

import app.binding.SignStyle2BigBinding;
import app.binding.SignStyle2ItemBinding;

/**
 * Style 2: the seven days as a grid (item_sign_style2_normal for days 1-6, item_sign_style2_big
 * for day 7) in the view's sign_recyclerview_style2, with the tip line and the button.
 */
public class BannerSignStrategy extends BookWelfareRenderer {

    @Override
    void renderSign(BookWelfareView view, BookWelfareModel model, boolean signedAnimation) {
        if (model.signData == null || model.signData.getPrizes() == null
                || model.signData.getPrizes().size() != 7 || view.signRecyclerView == null) {
            return;
        }
        showTip(view.signTipText, model.signData, signedAnimation);
        showButton(view, model, signedAnimation);
        RecyclerView.Adapter<?> adapter = view.signRecyclerView.getAdapter();
        if (adapter instanceof DayAdapter) {
            ((DayAdapter) adapter).update(model.signData, signedAnimation);
        } else {
            view.signRecyclerView.setAdapter(new DayAdapter(model.signData, signedAnimation));
        }
    }

    private static final class DayHolder extends RecyclerView.ViewHolder {
        final ImageView alreadyReceived, awardType, curDayAnim, nextDayTips;
        final TextView awardNum, dayNum;

        DayHolder(View root, ImageView alreadyReceived, ImageView awardType, ImageView curDayAnim,
                  ImageView nextDayTips, TextView awardNum, TextView dayNum) {
            super(root);
            this.alreadyReceived = alreadyReceived;
            this.awardType = awardType;
            this.curDayAnim = curDayAnim;
            this.nextDayTips = nextDayTips;
            this.awardNum = awardNum;
            this.dayNum = dayNum;
        }
    }

    private static final class DayAdapter extends RecyclerView.Adapter<DayHolder> {
        private static final int TYPE_DAY = 0;
        private static final int TYPE_BIG = 1;
        private SignData signData;
        private boolean signed;

        DayAdapter(SignData signData, boolean signed) {
            this.signData = signData;
            this.signed = signed;
        }

        void update(SignData signData, boolean signed) {
            this.signData = signData;
            this.signed = signed;
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            return position == 6 ? TYPE_BIG : TYPE_DAY;
        }

        @NonNull
        @Override
        public DayHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (viewType == TYPE_BIG) {
                SignStyle2BigBinding b = SignStyle2BigBinding.inflate(inflater, parent, false);
                return new DayHolder(b.getRoot(), b.ivAlreadyReceived, b.ivAwardType, b.ivCurDayAnim,
                        b.ivNextDayTips, b.tvAwardNum, b.tvDayNum);
            }
            SignStyle2ItemBinding b = SignStyle2ItemBinding.inflate(inflater, parent, false);
            return new DayHolder(b.getRoot(), b.ivAlreadyReceived, b.ivAwardType, b.ivCurDayAnim,
                    b.ivNextDayTips, b.tvAwardNum, b.tvDayNum);
        }

        @Override
        public void onBindViewHolder(@NonNull DayHolder holder, int position) {
            List<SignData.Prize> prizes = signData.getPrizes();
            SignData.Prize prize = prizes.get(position);
            int level = signData.getLevelId();
            // Days before levelId (signed) or levelId - 1 (not yet) are taken; levelId is one-based,
            // so today is index levelId - 1 and the next day the one after it.
            int taken = signed ? level : level - 1;
            int today = level - 1;
            holder.dayNum.setText("第" + (position + 1) + "天");
            holder.awardNum.setText(slotText(prize));
            holder.awardType.setImageResource(typeIcon(prize));
            holder.awardType.setEnabled(position >= taken);
            holder.alreadyReceived.setVisibility(position < taken ? View.VISIBLE : View.INVISIBLE);
            holder.curDayAnim.setVisibility(position == today ? View.VISIBLE : View.INVISIBLE);
            holder.nextDayTips.setVisibility(position == today + 1 ? View.VISIBLE : View.INVISIBLE);
        }

        @Override
        public int getItemCount() {
            return signData == null || signData.getPrizes() == null ? 0 : signData.getPrizes().size();
        }
    }
}
