package com.ifnovel.server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Downloadable media: the offline TTS packs (the common text model and one model per voice) that
 * the listen screen and the voice-tone list fetch as "/static/app/tts/&lt;model file&gt;.tar.gz".
 * Each archive holds the one model file its name gives.
 */
final class MediaRoutes {

    static final String TTS_PREFIX = "/static/app/tts/";

    private MediaRoutes() {
    }

    static void register(BookServer s) {
        s.routePrefix(TTS_PREFIX, r -> {
            String name = r.path.substring(TTS_PREFIX.length());
            if (!name.endsWith(".tar.gz") || !name.startsWith("bd_etts_") || name.contains("/")) {
                return BookServer.Reply.error(BookServer.CODE_NOT_FOUND, "no such pack");
            }
            String model = name.substring(0, name.length() - ".tar.gz".length());
            List<Object[]> entries = new ArrayList<>();
            entries.add(new Object[]{model, modelBytes(model)});
            return BookServer.Reply.raw(ChapterRoutes.tarGz(entries), "application/octet-stream");
        });
    }

    /** A model file's content: a header naming it, then a block of data derived from the name. */
    static byte[] modelBytes(String model) {
        byte[] head = ("TTS-MODEL " + model + "\n").getBytes(StandardCharsets.US_ASCII);
        byte[] out = new byte[head.length + 4096];
        System.arraycopy(head, 0, out, 0, head.length);
        int seed = model.hashCode();
        for (int k = head.length; k < out.length; k++) {
            seed = seed * 1103515245 + 12345;
            out[k] = (byte) (seed >>> 16);
        }
        return out;
    }
}
