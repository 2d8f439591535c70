/*
 * Base for the object model entities. It gives them a field-by-field copy through clone, a
 * whole-tree copy made by serializing the entity to bytes and reading it back, and an empty child
 * walk. deepClone depends on each subclass reading back in readExternal exactly what writeExternal
 * wrote.
 */
package com.dalrotia.ocg.objectmodel;

import com.dalrotia.ocg.objectmodel.util.CloneNotSupportedRunTimeException;
import com.dalrotia.ocg.objectmodel.util.DeepCloneException;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Base of the object model entities. Subclasses hold the data, write and read it through
 * Externalizable, copy it in clone and walk their children in visitChildren. The base holds no
 * state of its own.
 */
@SuppressWarnings("serial")
public abstract class EntityImpl implements Entity {

	/**
	 * The base has no children to visit.
	 * 
	 * @param visitor the visitor to be called on the children
	 */
	public void visitChildren(Visitor visitor) {
	}

	/**
	 * @return a field by field copy of this entity
	 * @throws CloneNotSupportedException if the copy fails
	 */
	public Object clone() throws CloneNotSupportedException {
		// Object.clone throws CloneNotSupportedException unless the runtime class implements
		// Cloneable, and it copies fields by reference.
		return super.clone();
	}

	/**
	 * Copies the whole tree: the entity is written through its writeExternal and read back as a
	 * new instance.
	 * 
	 * @return the deep copy
	 * @throws DeepCloneException if the entity cannot be written or read back
	 */
	public Entity deepClone() throws DeepCloneException {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(bytes);
			// Only what the entity's own writeExternal writes is carried over into the copy.
			out.writeObject(this);
			// Closing flushes the stream, so toByteArray below sees every byte that was written.
			out.close();
			ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()));
			return (Entity) in.readObject();
		} catch (IOException e) {
			// Both checked failures become a DeepCloneException that carries the cause's message
			// and the cause itself.
			throw new DeepCloneException(e.getMessage(), e);
		} catch (ClassNotFoundException e) {
			throw new DeepCloneException(e.getMessage(), e);
		}
	}

	/**
	 * @return the copy made by clone
	 * @throws CloneNotSupportedRunTimeException if clone fails
	 */
	public Entity shallowClone() throws CloneNotSupportedRunTimeException {
		try {
			// The checked exception of clone becomes an unchecked one, so callers need no try
			// block.
			return (Entity) clone();
		} catch (CloneNotSupportedException e) {
			throw new CloneNotSupportedRunTimeException(e.getMessage(), e);
		}
	}
}
