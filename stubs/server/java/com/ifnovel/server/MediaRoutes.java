package com.ifnovel.server;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Downloadable media: the offline TTS packs (the common text model and one model per voice) that
 * the listen screen and the voice-tone list fetch as "/static/app/tts/&lt;model file&gt;.tar.gz".
 * Each archive holds the one model file its name gives. The reader's typefaces, as
 * "/static/app/fonts/&lt;name&gt;.tar.gz".
 */
final class MediaRoutes {

    static final String TTS_PREFIX = "/static/app/tts/";
    static final String FONT_PREFIX = "/static/app/fonts/";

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
        // a typeface of data.json's "fonts": its name's archive holds "<name>.ttf", a copy of the
        // font file named beside it from the fonts Robolectric's native graphics runtime ships
        s.routePrefix(FONT_PREFIX, r -> {
            String name = r.path.substring(FONT_PREFIX.length()).replace(".tar.gz", "");
            for (Object o : (List<?>) s.store.data.get("fonts")) {
                Map<?, ?> font = (Map<?, ?>) o;
                if (!font.get("name").equals(name)) {
                    continue;
                }
                try (InputStream in = MediaRoutes.class.getClassLoader().getResourceAsStream("fonts/" + font.get("file"))) {
                    if (in != null) {
                        List<Object[]> entries = new ArrayList<>();
                        entries.add(new Object[]{name + ".ttf", in.readAllBytes()});
                        return BookServer.Reply.raw(ChapterRoutes.tarGz(entries), "application/octet-stream");
                    }
                }
            }
            return BookServer.Reply.error(BookServer.CODE_NOT_FOUND, "no such font");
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
