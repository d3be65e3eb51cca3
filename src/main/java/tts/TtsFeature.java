package tts;

public class TtsFeature {
}
