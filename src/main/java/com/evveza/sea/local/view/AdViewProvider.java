/*
 * Process-wide holder for the ViewFactory that builds ad views; the nested holder class creates
 * the single instance on the first getInstance call.
 */
package com.evveza.sea.local.view;

public class AdViewProvider {

    ViewFactory factory;

    public static AdViewProvider getInstance() {
        return Holder.instance;
    }

    public ViewFactory getFactory() {
        return factory;
    }

    public void setFactory(ViewFactory factory) {
        this.factory = factory;
    }

    private static class Holder {
        private static final AdViewProvider instance = new AdViewProvider();
    }

}
