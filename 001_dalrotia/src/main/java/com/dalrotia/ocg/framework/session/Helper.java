/*
 * Measures the bytes an object takes under Java serialization; the private constructor keeps the
 * class to its static method.
 */
package com.dalrotia.ocg.framework.session;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

/**
 * Test help for objects sent between sessions.
 */
public final class Helper
{
    private Helper()
    {
    }

    /**
     * @param object a serializable object
     * @return the number of bytes of the object once serialized
     * @throws IOException if the object cannot be serialized
     */
    public static int streamSize(Object object) throws IOException
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeObject(object);
        // Closing flushes the buffered data, without which the size read could be short.
        out.close();
        return bytes.size();
    }
}
