package readtask;

/** Told when an item of the reading-time task grid is clicked. */
public interface ReadTimeTaskListener {
    void onTaskItemClick(int position);
}
