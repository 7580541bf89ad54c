/*
 * Works on UTF-8 bytes rather than characters, so maxLength can cut a multi-byte character in
 * half.
 */
package app.tensor;

import java.nio.charset.StandardCharsets;

/**
 * Byte-level tokenizer: each UTF-8 byte of the text becomes the id byte+1, and 0 pads the rest,
 * so ids stay below 257 and an embedding table needs 257 rows.
 */
public final class Tokenizer {
    public static final Tokenizer INSTANCE = new Tokenizer();

    private Tokenizer() {
    }

    /**
     * Returns exactly maxLength ids: the text's bytes, cut short or padded with 0.
     */
    public int[] encode(String text, int maxLength) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        int[] ids = new int[maxLength];
        for (int i = 0; i < maxLength && i < bytes.length; i++) {
            // & 0xff turns Java's signed byte into 0..255 before the +1: 'é' is bytes 0xC3 0xA9,
            // which become ids 196 and 170.
            ids[i] = (bytes[i] & 0xff) + 1;
        }
        return ids;
    }
}
