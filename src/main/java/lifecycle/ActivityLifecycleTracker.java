package lifecycle;

public class ActivityLifecycleTracker {
}
