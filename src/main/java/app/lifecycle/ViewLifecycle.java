/*
 * Three hooks, onCreate, onResume and release, each taking no arguments and returning nothing.
 */
package app.lifecycle;

public interface ViewLifecycle {
    void onCreate();

    void onResume();

    void release();
}
