package com.evveza.sea.api.control;

/**
 * Adds volume control and mute state to an AdLoader.
 */
public interface AdPlayer extends AdLoader {

	void setVolume(float f);

	boolean isMuted();

}
