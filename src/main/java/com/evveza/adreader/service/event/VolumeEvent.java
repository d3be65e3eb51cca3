package com.evveza.adreader.service.event;

/** A book was force-deleted on the server; the volume is the book id. */
public class VolumeEvent {
    private final int volume;

    public VolumeEvent(int volume) {
        this.volume = volume;
    }

    public int getVolume() {
        return volume;
    }
}
