// Stand-in for com.sun.image.codec.jpeg.JPEGCodec (gone from the JDK); hands the work on to javax.imageio.
package com.sun.image.codec.jpeg;

import java.io.OutputStream;

/**
 * Factory of JPEG encoders.
 */
public class JPEGCodec {

    /**
     * Returns an encoder that writes JPEG data to the given stream.
     */
    public static JPEGImageEncoder createJPEGEncoder(OutputStream dest) {
        return new JPEGImageEncoder(dest);
    }
}
