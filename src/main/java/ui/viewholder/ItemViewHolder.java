package ui.viewholder;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list row that looks up its views once (instantiateUI, from the constructor) and is then
 * bound to an item with a click listener.
 */
public abstract class ItemViewHolder extends RecyclerView.ViewHolder {

    protected final Activity activity;
    protected Object item;
    protected ItemClickListener listener;

    public ItemViewHolder(@NonNull View itemView, Activity act) {
        super(itemView);
        this.activity = act;
        instantiateUI(itemView, act);
    }

    /** Looks up the row's views; subclasses call super first. */
    public void instantiateUI(View view, Activity act) {
    }

    /** Keeps the item and listener; subclasses call super and then fill their views. */
    public void bind(Object item, ItemClickListener listener) {
        this.item = item;
        this.listener = listener;
    }

    public interface ItemClickListener {
        void onReadBtnClickListener(Object readBtn, String type, Object... params);

        void onClickListener(Object view, String type, Object... params);

        void onLongClick(Object view, String type, Object... params);
    }
}
