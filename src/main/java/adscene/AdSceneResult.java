package adscene;

/**
 * The ad settings of a reading scene once loaded: the settings object ({@link #config}) and the
 * scene (book) they were loaded for. The loaded ad settings extend this. Both fields are
 * transient: they are not part of the settings' JSON.
 */
public class AdSceneResult {
    /** The settings themselves (the loaded settings object, when it has no other). */
    public transient Object config = this;
    /** The scene (space type or book) the settings were loaded for. */
    public transient int scene;
}
