/*
 * Ad event callback type that adds nothing to the inherited RenderAdListener contract.
 */
package app.ad.nativead;

import com.evveza.sea.api.response.basics.render.RenderAdListener;

public interface AdEventListener extends RenderAdListener {
}
