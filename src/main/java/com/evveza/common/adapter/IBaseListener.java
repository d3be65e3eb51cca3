package com.evveza.common.adapter;

/**
 * Marker for the host object a RecyclerAdapter hands to each row's onBind. Rows cast it to the
 * richer listener interface they need (which extends this one).
 */
public interface IBaseListener {
}
