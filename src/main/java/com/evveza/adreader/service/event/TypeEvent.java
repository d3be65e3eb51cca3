package com.evveza.adreader.service.event;

/** Auto sign-in was clicked; the type says which kind (1 or 2). */
public class TypeEvent {
    private final int type;

    public TypeEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
