/*
 * Adds no members to FloatAdResponse; it only gives that type a name in this package.
 */
package app.ad.render3;

import app.render.activity.FloatAdResponse;

public interface AdInfo extends FloatAdResponse {
}
