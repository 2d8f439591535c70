// Stand-in for com.sun.image.codec.jpeg.JPEGImageEncoder (gone from the JDK); writes through javax.imageio.
package com.sun.image.codec.jpeg;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.ImageIO;

/**
 * Encodes images as JPEG onto one output stream.
 */
public class JPEGImageEncoder {

    private final OutputStream m_dest;

    JPEGImageEncoder(OutputStream dest) {
        m_dest = dest;
    }

    /**
     * Writes the image as JPEG to the stream.
     */
    public void encode(BufferedImage image) throws IOException {
        BufferedImage rgb = image;
        // JPEG has no alpha channel: the image writer refuses images that carry one.
        if (image.getColorModel().hasAlpha()) {
            // Transparent pixels come out black, the new canvas's initial colour, whereas the JDK
            // codec kept alpha as a fourth channel.
            rgb = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
            rgb.createGraphics().drawImage(image, 0, 0, null);
        }
        if (!ImageIO.write(rgb, "jpeg", m_dest)) {
            throw new IOException("No JPEG writer available");
        }
    }
}
