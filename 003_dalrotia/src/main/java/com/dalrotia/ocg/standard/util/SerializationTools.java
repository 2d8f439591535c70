package com.dalrotia.ocg.standard.util;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;

import org.apache.commons.lang.SerializationException;
import org.apache.commons.lang.SerializationUtils;

/**
 * Wrapper around SerializationUtils, using the Java serialization mechanism.
 * 
 */
public class SerializationTools {

    /**
     * Hidden constructor.
     */
    private SerializationTools() {
        // Only static methods are exposed, so the class is never instantiated.
        super();
    }

    /**
     * Deep clone an Object using serialization.
     * 
     * @param obj
     *            the Object to clone
     * @return SerializationUtils.clone of an Object
     */
    public static Object clone(Serializable obj) {
        // This is a deep copy. Every object reachable from obj must be Serializable, or
        // SerializationException is thrown.
        return SerializationUtils.clone(obj);
    }

    /**
     * Serializes an Object to a byte Array for storage in a database or file.
     * 
     * @param obj
     *            to serialize
     * @return byte array representing the Object
     * @throws SerializationException
     *             (runtime) if the serialization fails
     */
    public static byte[] serialize(Serializable obj) {
        return SerializationUtils.serialize(obj);
    }

    /**
     * Serializes an Object directly to an OutputStream.
     * 
     * @param obj
     *            to serialize
     * @param outputStream
     *            to write to
     * @throws SerializationException
     *             (runtime) if the serialization fails
     */
    public static void serialize(Serializable obj, OutputStream outputStream) {
        // SerializationUtils closes the stream after writing, so the caller cannot append to it
        // afterwards.
        SerializationUtils.serialize(obj, outputStream);
    }

    /**
     * Deserializes an Object from the specified stream.
     * 
     * @param objectData
     *            to deserialze
     * @return Object
     * @throws SerializationException
     *             (runtime) if the serialization fails
     */
    public static Object deserialize(byte[] objectData) {
        // The result must be cast by the caller. The classes in the serialized data must be
        // loadable here.
        return SerializationUtils.deserialize(objectData);
    }

    /**
     * Deserializes an Object directly from an InputStream.
     * 
     * @param inputStream
     *            to deserialze
     * @return Object
     * @throws SerializationException
     *             (runtime) if the serialization fails
     */
    public static Object deserialize(InputStream inputStream) {
        // The stream is closed after reading.
        return SerializationUtils.deserialize(inputStream);
    }

    /**
     * Serializes the object and returns the size of this object.
     * 
     * @param object
     *            the object to serialize
     * @return size of the object in bytes or -1 if the object was not serializable
     */
    public static int getObjectSize(Serializable object) {
        // The size is that of the full serialized form, including stream header and class
        // descriptors, not the memory footprint. The whole graph is serialized on each call.
        int size;
        try {
            byte[] serializeObject = SerializationUtils.serialize(object);
            size = serializeObject.length;
        } catch (SerializationException se) {
            size = -1;
        }
        return size;

    }

}
