/*
 * Event names, each paired with a fixed code string for show and click.
 */
package app.stats2;

public interface StatEvents {
    String SHOW_EVENT = "show";
    String SHOW_CODE = "80-2-3";

    String CLICK_EVENT = "click";
    String CLICK_CODE = "80-2-7";
}
