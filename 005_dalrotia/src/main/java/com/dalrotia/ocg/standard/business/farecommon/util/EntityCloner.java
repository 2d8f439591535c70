package com.dalrotia.ocg.standard.business.farecommon.util;

import com.dalrotia.ocg.objectmodel.util.CloneNotSupportedRunTimeException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Deep copies go through Java serialization. Anything reachable from the object that is not
 * Serializable makes the copy fail.
 */
public class EntityCloner {

  /**
   * Use this constant if the clone will hardly be small (0KB-3KB)
   */
  public static final int CLONE_EXTRA_SMALL = 0;

  /**
   * Use this constant if the clone will hardly be small (4KB-31KB)
   */
  public static final int CLONE_SMALL = 1;

  /**
   * Use this constant if the clone will hardly be medium (32KB-125KB)
   */
  public static final int CLONE_MEDIUM = 2;

  /**
   * Use this constant if the clone will hardly be large (more than 128KB)
   */
  public static final int CLONE_LARGE = 3;

  /**
   * Deep clone the given object by creating a memory stream representing its value. That memory
   * stream is then used to create and return a clone of the given objet, hopefully having all the
   * same fields values. This allows the use of the same logic as the one that makes data persistent
   * to also make clones. To use it, the object to be cloned must implement the Serializable Java
   * interface. This method uses a MyOutputStream in order to a "clean" byte array that will be
   * passed along to make the clone (no unused bytes)
   * <p>
   * It is important to note that hopefully clones are undistinguishable objects (as seen from the
   * outside) but no exact clone of any object can ever be guaranteed to be an exact replica. A few
   * reasons for this are:
   * <ul>
   * <li>Static fields are not preserved</li>
   * <li>Default constructors are invoked for the superclasses that do not implement the
   * Serializable interface.</li>
   * </ul>
   * </p>
   * <p>
   * Please be aware of the following limits:
   * <ul>
   * <li>Transient fields are not copied. The direct consequence of cloning such an object is that
   * some module which depends on those transient fields may fail.</li>
   * <li>A clone should be considered a snapshot of what an object is, not a reference to it.</li>
   * <li>The size allocated for the buffer is an estimate of what can expected for clone size.
   * Making it bigger than the actual size of the clone is not a problem. Underestimating that size
   * only makes the buffer grow while the object is written.</li>
   * </ul>
   * </p>
   * 
   * @param o
   *          object to be cloned.
   * @param cloneSizeEstimation
   *          one of the CLONE_* constants, used to size the initial buffer
   * @return a clone of the given object or throw a CloneNotSupportedRunTimeException if there is an
   *         error while cloning.
   */
  public static Serializable cloneDeep(Serializable o, int cloneSizeEstimation)
      throws CloneNotSupportedRunTimeException {
    try {

      MyOutputStream myByteArrayOutputStream = new MyOutputStream(cloneSizeEstimation);
      ObjectOutputStream out = new ObjectOutputStream(myByteArrayOutputStream);

      // Writes the whole object graph. Shared references and cycles are kept in the clone, because
      // the stream writes each object only once.
      out.writeObject(o);

      // Closing flushes the block data still held by the ObjectOutputStream into the byte buffer.
      // Without it, the bytes read back below could be cut short.
      out.close();

      // Reads the internal buffer directly, limited to the written count, so the toByteArray copy
      // is avoided.
      ByteArrayInputStream bais =
          new ByteArrayInputStream(myByteArrayOutputStream.getBuf(), 0, myByteArrayOutputStream
              .getSize());

      ObjectInputStream ois = new ObjectInputStream(bais);

      Serializable clonedInstance = (Serializable) ois.readObject();

      ois.close();

      return clonedInstance;

    }

    catch (IOException ex) {
      // Both checked failures surface as the same unchecked exception, so callers need no throws
      // clause.
      throw new CloneNotSupportedRunTimeException(ex);
    }

    catch (ClassNotFoundException ex) {
      throw new CloneNotSupportedRunTimeException(ex);
    }
  }

  /**
   * Private class to keep the use of non-zero size buffers. The goal is to avoid performance
   * problems in java.io.ByteArrayOutputStream each time one addition ends up having the object grow
   * its buffer byte array. Such array is already allocated with the size number of bytes the
   * constructor takes as an argument
   */
  private static class MyOutputStream extends ByteArrayOutputStream {

    public MyOutputStream() {
      this(CLONE_EXTRA_SMALL);
    }

    public MyOutputStream(int sizeEstimation) {
      // Initial capacity: CLONE_LARGE gives 131072 bytes, CLONE_MEDIUM 32768 and CLONE_SMALL 4096.
      // Any other value, CLONE_EXTRA_SMALL included, gives 2048. The buffer still grows past these
      // sizes when needed.
      super(
          ((sizeEstimation == CLONE_LARGE) ? 128 * 1024 : ((sizeEstimation == CLONE_MEDIUM)
              ? 32 * 1024
              : ((sizeEstimation == CLONE_SMALL) ? 4 * 1024 : 2 * 1024))));
    }

    /**
     * Returns the live internal array. Only the first getSize() bytes are meaningful, and a later
     * write may replace the array.
     */
    public byte[] getBuf() {
      return buf;
    }

    public int getSize() {
      return count;
    }
  }
}
