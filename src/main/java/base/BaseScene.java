package base;

/** Base of the ad "scene" loaders (static helpers that load one kind of ad configuration). */
public abstract class BaseScene {
}
