// Stand-in for TopOn's app-download listener (TopOn/AnyThink SDK): the app only ever clears it.
package com.anythink.core.api;

public interface ATAppDownloadListener {
}
