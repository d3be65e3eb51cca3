package com.evveza.sea.ad.base.request.base;

import com.evveza.sea.ad.base.AdLoadListener;

/**
 * A link in a chain of ad loaders. Calls it cannot finish go to the listener set by setNext.
 */
public interface AdChain extends AdLoadListener{
   void setNext(AdLoadListener next);
}
