// Stand-in for TopOn's ATAdSourceStatusListener (com.anythink.core.api, TopOn/AnyThink SDK): the app only ever clears it.
package com.anythink.core.api;

public interface ATAdSourceStatusListener {
}
