package com.dalrotia.ocg.standard.business.farecommon.entity;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.init.InitInterface;
import com.dalrotia.ocg.standard.objectmodel.farecommon.FareObjectModelInterface;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * The base class for all objects of the Fare Type object model.
 * 
 * Provides object model initialization and externalization.
 * 
 * Initialization is based on applying one of the {@link InitInterface Initialization implementations}
 *  to the object that should be initialized.
 * 
 * Externalization writes and reads the fields of the object by reflection. For cases where default
 * externalization is ineffective or erroneous a child class can override {@link Entity#readExternal}
 * and {@link Entity#writeExternal} methods.
 * 
 */
public class Entity implements FareObjectModelInterface {
    /**
     * Default capacity of ten; subclasses can use these for their own lists.
     */
    protected List createList() {
        return new ArrayList(10);
    }

    protected List createList(final int size) {
        return new ArrayList(size);
    }

    /**
     * Perform inicialization of an object with one of the
     * {@link InitInterface Initialization implementations}.
     * 
     * @param initImpl
     *            implementation of init interface that provides
     *            initialization logic
     * @param fareContext
     *            reference of the Invoker FareContext
     * @throws FareBaseException
     *             if any error occurs during initialization
     */
    public void init(final InitInterface initImpl, final FareContext fareContext)
            throws FareBaseException {
        // The init implementation fills this object; fareContext is passed through unchanged and
        // is null when a caller has none to give.
        initImpl.init(fareContext, this);
    }

    /**
     * Writes the field of this Entity and of super classes externally to the
     * output stream.
     * 
     * @param out
     *            the output stream where the fields are written
     * @throws java.io.IOException
     *             if an io error occures
     */
    public void writeExternal(final ObjectOutput out) throws IOException {
        // Uses the runtime class, so subclass fields are written too, starting from the top of the
        // hierarchy.
        writeClassFields(out, getClass());
    }

    /**
     * Reads the field of from the input stream.
     * 
     * @param in
     *            the the input stream where the fields are read
     * @throws java.io.IOException
     *             if an io error occures
     */
    public void readExternal(final ObjectInput in) throws IOException,
    ClassNotFoundException {
        // Must mirror writeExternal: the stream holds no field names, only values in write order.
        readClassFields(in, getClass());
    }

    /**
     * Writes the field of this Entity and of super classes externally to the
     * output stream. This method accesses the fields:
     * <ul>
     * <li>by reflection</li>
     * <li>that are neither static nor transient</li>
     * </ul>
     * 
     * @param out
     *            the output stream where the fields are written
     * @param cls
     *            the current class to be externalized
     * @throws java.io.IOException
     *             if an io error occures
     */
    protected final void writeClassFields(final ObjectOutput out, final Class cls)
            throws IOException {
        if (cls != null) {
            // Superclass fields go first, and readClassFields recurses the same way, so both walk
            // the fields in the same order. Recursion ends when getSuperclass returns null above
            // Object.
            writeClassFields(out, cls.getSuperclass());
            final Field[] fieldList = cls.getDeclaredFields();
            for (int i = 0; i < fieldList.length; i++) {
                final Field field = fieldList[i];
                if (!isFieldExternalizable(field)) {
                    continue;
                }
                try {
                    // Needed to reach private fields.
                    field.setAccessible(true);
                    final Object fieldValue = field.get(this);
                    // Primitive fields are always flagged present and written as their boxed
                    // value; reading unboxes them back through Field.set.
                    final boolean isNotNull = field.getType().isPrimitive()
                    || fieldValue != null;
                    // Every field is prefixed by a presence flag, so null is stored as a single
                    // false with no object after it.
                    out.writeBoolean(isNotNull);
                    if (isNotNull) {
                        out.writeObject(fieldValue);
                    }
                } catch (final IllegalArgumentException err) {
                    // Reflection errors are reported as IOException so callers handle a single
                    // failure type.
                    throw new IOException(err.toString());
                } catch (final IllegalAccessException err) {
                    throw new IOException(err.toString());
                }
            }
        }
    }

    /**
     * Reads the field of this Entity and of super classes from the
     * input stream. This method sets the value of the fields:
     * <ul>
     * <li>by reflection</li>
     * <li>that are neither static nor transient</li>
     * </ul>
     * 
     * @param in
     *            the input stream where the fields are read
     * @param cls
     *            the current class to be externalized
     * @throws java.io.IOException
     *             if an io error occures
     */
    protected final void readClassFields(final ObjectInput in, final Class cls)
            throws IOException, ClassNotFoundException {
        if (cls != null) {
            readClassFields(in, cls.getSuperclass());
            final Field[] fieldList = cls.getDeclaredFields();
            for (int i = 0; i < fieldList.length; i++) {
                final Field field = fieldList[i];
                if (!isFieldExternalizable(field)) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    // A field read as absent is set to null; for a primitive field Field.set would
                    // throw IllegalArgumentException, which the writer never provokes because it
                    // always flags primitives present.
                    field.set(this, readFieldExternal(in));
                } catch (final IllegalArgumentException err) {
                    throw new IOException(err.toString());
                } catch (final IllegalAccessException err) {
                    throw new IOException(err.toString());
                }
            }
        }
    }

    /**
     * Writes a field externally to the output stream.
     * 
     * @param out
     *            the output stream where the fields are written
     * @param field
     *            the field to be written
     * @throws java.io.IOException
     *             if an io error occures
     */
    protected void writeFieldExternal(final ObjectOutput out, final Object field)
            throws IOException {
        // Same flag-then-object format as the reflective path, so overriding subclasses stay
        // readable by readFieldExternal.
        final boolean isNotNull = field != null;
        out.writeBoolean(isNotNull);
        if (isNotNull) {
            out.writeObject(field);
        }
    }

    /**
     * Reads a field externally from the input stream.
     * 
     * @param in
     *            the input stream where the fields are red
     * @return the next object red from the input stream
     * @throws java.io.IOException
     *             if an io error occures
     */
    protected Object readFieldExternal(final ObjectInput in) throws IOException,
    ClassNotFoundException {
        final boolean isNotNull = in.readBoolean();
        if (isNotNull) {
            return in.readObject();
        }
        return null;
    }

    /**
     * filters static and transient fields
     * 
     * @param field
     *            the field to be checked
     * @return true if the field will be externalizable
     */
    private static boolean isFieldExternalizable(final Field field) {
        // if static or transient the field is not part of the class state
        final int modifiers = field.getModifiers();
        final int filteredModifiers = Modifier.STATIC | Modifier.TRANSIENT;
        // Static and transient fields are never written or read; final instance fields are still
        // included.
        return (modifiers & filteredModifiers) == 0;
    }
}
