/*
 * Thin wrappers over the JDK basic Base64 encoder and decoder, with padding and no line breaks.
 */
package com.dalrotia.ocg.util.base64;

import java.nio.charset.StandardCharsets;

/**
 * Base64 encoding (RFC 4648) over the JDK encoder.
 */
public final class Base64
{
    private Base64()
    {
    }

    /**
     * @param bytes the bytes to encode
     * @return their Base64 text
     */
    public static String encodeBytes(byte[] bytes)
    {
        return java.util.Base64.getEncoder().encodeToString(bytes);
    }

    /**
     * @param encoded a Base64 text
     * @return the decoded bytes read as UTF-8
     */
    public static String decodeToString(String encoded)
    {
        // Surrounding whitespace is trimmed because the basic decoder rejects any character
        // outside its alphabet; text that is still invalid raises IllegalArgumentException.
        return new String(java.util.Base64.getDecoder().decode(encoded.trim()), StandardCharsets.UTF_8);
    }
}
