// Stand-in for the reservation system's engine Base64 codec; hands on to java.util.Base64.
package amadeus.engine;

/**
 * Base64 encoding and decoding of byte data.
 */
public final class Base64 {

    private Base64() {
    }

    /**
     * Encodes the given bytes.
     *
     * @param p_source the bytes to encode
     * @return the Base64 text
     */
    public static String encodeBytes(byte[] p_source) {
        return java.util.Base64.getEncoder().encodeToString(p_source);
    }

    /**
     * Decodes the given Base64 text. Characters outside the Base64 alphabet (line breaks,
     * padding) are skipped, and a trailing lone character is dropped.
     *
     * @param p_source the Base64 text
     * @return the decoded bytes
     */
    public static byte[] decode(String p_source) {
        String clean = p_source.replaceAll("[^A-Za-z0-9+/]", "");
        if (clean.length() % 4 == 1) {
            clean = clean.substring(0, clean.length() - 1);
        }
        return java.util.Base64.getDecoder().decode(clean);
    }
}
