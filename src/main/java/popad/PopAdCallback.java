package popad;

public class PopAdCallback {
}
