package com.evveza.adreader.service.speech;

public class SpeechService {
    public static SpeechService instance() { return null; }
    public static SpeechService getInstance() { return null; }
    public static SpeechService getInstance(Object o) { return null; }
}
