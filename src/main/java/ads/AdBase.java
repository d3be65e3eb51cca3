/*
 * Empty abstract supertype that lets AppInfo.list hold any of these ad records.
 */
package ads;

public abstract class AdBase {
}
