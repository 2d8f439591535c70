/*
 * Deep-copies serializable objects by writing them to an in-memory object stream and reading them
 * back. A size hint chooses the starting buffer, and a private stream subclass exposes its buffer
 * so the bytes are read in place. The collection form writes every object into one stream, so
 * references shared between them stay shared among the clones.
 */
package com.dalrotia.ocg.standard.business.travelshopper.framework.objectmodel;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public abstract class EntityUtil
{
    /**
     * Size hints for the initial buffer; any other value behaves like CLONE_EXTRA_SMALL.
     */
    public static final int CLONE_EXTRA_SMALL = 0;
    public static final int CLONE_SMALL = 1;
    public static final int CLONE_MEDIUM = 2;
    public static final int CLONE_LARGE = 3;

    private static class MyOutputStream extends ByteArrayOutputStream
    {
        public MyOutputStream()
        {
            this(CLONE_EXTRA_SMALL);
        }

        public MyOutputStream(int sizeEstimation)
        {
            // Maps the hint to a starting capacity: CLONE_MEDIUM gives 32768 bytes, and anything
            // unmatched, such as 7, falls to 2048; the buffer still grows if the data is larger.
            super(sizeEstimation == CLONE_LARGE ? 131072 : sizeEstimation == CLONE_MEDIUM ? 32768 : sizeEstimation == CLONE_SMALL ? 4096 : 2048);
        }

        /**
         * Returns the live internal array, which may be longer than the written data; pair it with
         * getSize.
         */
        public byte[] getBuf()
        {
            return buf;
        };

        public int getSize()
        {
            return count;
        };
    }

    public static Serializable cloneDeep(Serializable obj, int cloneSizeEstimation) throws CloneDeepException
    {
        try
        {
            // 1 - Writing output stream

            MyOutputStream outputStream = new MyOutputStream(cloneSizeEstimation);

            ObjectOutputStream objectOutputStream = new ObjectOutputStream(outputStream);
            objectOutputStream.writeObject(obj);
            // Closing flushes the object stream's block buffer into outputStream; reading before
            // this would miss trailing bytes.
            objectOutputStream.close();

            // 2 - Reading input stream

            ByteArrayInputStream inputStream = new ByteArrayInputStream(outputStream.getBuf(), 0, outputStream
                    .getSize());

            ObjectInputStream objectInputStream = new ObjectInputStream(inputStream);
            Serializable clone = (Serializable) objectInputStream.readObject();
            objectInputStream.close();

            return clone;
        }
        catch (IOException e)
        {
            // Failures such as a non-serializable field surface here as an IOException, wrapped
            // with the object's class name.
            throw new CloneDeepException(obj, e);
        }
        catch (ClassNotFoundException e)
        {
            throw new CloneDeepException(obj, e);
        }
    }

    public static List cloneDeep(Collection objects, int overallCloningSizeEstimation) throws CloneDeepException
    {
        try
        {
            // 1 - Writing output stream

            MyOutputStream outputStream = new MyOutputStream(overallCloningSizeEstimation);

            ObjectOutputStream objectOutputStream = new ObjectOutputStream(outputStream);

            Object obj;
            for (Iterator itObj = objects.iterator(); itObj.hasNext();)
            {
                obj = itObj.next();
                objectOutputStream.writeObject(obj);
            }
            objectOutputStream.close();

            // 2 - Reading input stream

            ByteArrayInputStream inputStream = new ByteArrayInputStream(outputStream.getBuf(), 0, outputStream
                    .getSize());

            ObjectInputStream objectInputStream = new ObjectInputStream(inputStream);

            List clones = new ArrayList(objects.size());

            // Reads back exactly as many objects as were written, in iterator order; an empty
            // collection gives an empty list.
            for (int i = 0; i < objects.size(); i++)
            {
                clones.add(objectInputStream.readObject());
            }
            objectInputStream.close();

            return clones;
        }
        catch (IOException e)
        {
            throw new CloneDeepException(e);
        }
        catch (ClassNotFoundException e)
        {
            throw new CloneDeepException(e);
        }
    }
}
