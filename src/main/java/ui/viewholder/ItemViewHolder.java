package ui.viewholder;

public class ItemViewHolder {
    public static class ItemClickListener {
    }
}
