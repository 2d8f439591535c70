package com.dalrotia.ocg.objectmodel.xsell;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 *
 * Element that describes the page template of an LP e.g. landing page.
 *
 */
public class Page extends EntityImpl {

	private static final long serialVersionUID = 1L;

	private String pageId;

	/**
	 *
	 * Returns a string representation of this object.
	 * @return a string representation of this object
	 */
	public String toString() {
		final StringBuilder builder = new StringBuilder();
		builder.append("Page [");
		if (pageId != null) {
			builder.append("pageId=").append(pageId);
		}
		builder.append("]");
		return builder.toString();
	}

	/**
	 * Returns the value of the pageId property.
	 * @return System internal identification of this entity.
	 */
	public String getPageId() {
		return pageId;
	}

	/**
	 * Sets the value of the pageId property.
	 * @param pageId System internal identification of this entity.
	 */
	public void setPageId(String pageId) {
		this.pageId = pageId;
	}

   /**
    * Accept method implementation on behalf of Visitor design pattern.
    * @param visitor the Visitor
    */
   public void accept(Visitor visitor)
   {
      if (visitor == null)
      {
         return;
      }
      // visit returning false stops the walk before any children are visited.
      if (!visitor.visit(this))
      {
         return;
      }
      visitChildren(visitor);
   }

   /**
    * VisitChildren method implementation on behalf of Visitor design pattern.
    * @param visitor the Visitor
    */
   public void visitChildren(Visitor visitor)
   {
      // Page holds no child entities of its own, so traversal is whatever EntityImpl does.
      super.visitChildren(visitor);
   }

	/**
	 * Creates and returns a copy of this object.
	 * @return a clone of this instance.
	 * @throws CloneNotSupportedException CloneNotSupportedException
	 */
	public Object clone() throws CloneNotSupportedException
	{
		// This is a shallow copy. pageId is an immutable String, so sharing it does not link the
		// two copies.
		return super.clone();
	}

	/**
	 * Indicates one object is "equal to" another object.
	 * Two Page objects are equals when all their relevant attributes are equal.
	 * @param object the reference object with which to compare.
	 * @return true if this object is the same as the obj argument; false otherwise.
	 */
	public boolean equals(Object object) {
		if (object == null || !(object instanceof Page)) {
			return false;
		}
		boolean eq = true;
		Page other = (Page)object;
		// Only pageId is compared. State held in EntityImpl does not take part in equality.
		eq = eq && (pageId == null ? other.pageId == null : pageId.equals(other.pageId));
		return eq;
	}

	/**
	 * Returns a hash code value for the object.
	 * Two Page objects with the same attributes should return the same hash coded.
	 * @return the hash code.
	 */
	public int hashCode() {
		// This matches equals: only pageId contributes, and two null ids give the same value,
		// 314159.
		int hc = 314159;
		hc += (pageId == null ? 0: pageId.hashCode());
		return hc;
	}

	/**
	 * Restores the contents of the object from the given object input.
	 * @param in object input
	 * @throws IOException IO exception
	 * @throws ClassNotFoundException Class Not Found
	 */
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
	{
		// There is one mask byte, and bit 1 set means pageId was null and nothing follows.
		// writeExternal must set the same bit.
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);
		if ((nullOrNotNull[0] & 1) == 0)
		{
			pageId = (String)in.readObject();
		}
		else
		{
			pageId = null;
		}
	}

	/**
	 * Saves the contents of the object to the given object output.
	 * @param out the object output the contents of the object should be saved to
	 * @throws IOException IO exception
	 */
	public void writeExternal(ObjectOutput out) throws IOException
	{
		byte[] nullOrNotNull = new byte[1];
		if (pageId == null) {nullOrNotNull[0] |= 1;}
		out.write(nullOrNotNull);
		if (pageId != null) {out.writeObject(pageId);}
	}
}
