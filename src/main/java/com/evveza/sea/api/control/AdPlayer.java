/*
 * Adds volume control and a mute query to an AdSource.
 */
package com.evveza.sea.api.control;

public interface AdPlayer extends AdSource {

	void setVolume(float f);

	boolean isMuted();

}
