package readtask;

public class ReadTimeTaskListener {
}
