/*
 * Entity holding one DocsRequestObjectMetadataHolder that it externalizes as a single object; it
 * also accepts visitors.
 */
package com.dalrotia.jcp.objectmodel.traveller;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Travel document data of a traveller request. Its metadata holder is created on demand by
 * DocsRequestObjectMetadataHolder.getMetaHolder.
 */
public class DocsRequestObject extends EntityImpl
{
	/**
	 * The only state that writeExternal and readExternal handle; it stays null until it is read or
	 * set.
	 */
	protected DocsRequestObjectMetadataHolder docsRequestObjectMetadataHolder;

	/**
	 * A null visitor is ignored. When visit returns false, the children are not visited.
	 */
	@Override
	public void accept(Visitor visitor)
	{
		if(visitor == null)
			return;

		if(!visitor.visit(this))
			return;

		visitChildren(visitor);
	}

	@Override
	public void readExternal(ObjectInput in)
			throws IOException, ClassNotFoundException
	{
		// Reads back exactly the one object that writeExternal writes. Any field added to one of
		// the two methods needs the same position in the other.
		docsRequestObjectMetadataHolder = (DocsRequestObjectMetadataHolder) in.readObject();
	}

	@Override
	public void writeExternal(ObjectOutput out)
			throws IOException
	{
		out.writeObject(docsRequestObjectMetadataHolder);
	}

}
