/*
 * Bundles a CoreAvailabilityInput and a ProductPreference into one Input entity, and either may be
 * null. The visitor walk visits each one that is present, coreInput first. equals and hashCode let
 * a null field match only another null, and clone shares both references rather than copying them.
 * Externalization writes one flag byte, with bit 1 for a null coreInput and bit 2 for a null
 * productPreference, followed only by the objects that are present, in that same order.
 */
package com.dalrotia.ocg.objectmodel.middleware;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.request.Input;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.util.Visitor;

/**
 * Class Definition: ProviderAvailabilityInput.
 *
 */
public class ProviderAvailabilityInput extends EntityImpl implements Input, Entity {

	/**
	 * Property.
	 */
	private CoreAvailabilityInput coreInput;

	/**
	 * Accessor to property coreInput.
	 * @return CoreAvailabilityInput
	 */
	public CoreAvailabilityInput getCoreInput() {
		return coreInput;
	}

	/**
	 * Accessor to property coreInput.
	 * @param coreInput CoreAvailabilityInput
	 */
	public void setCoreInput(final CoreAvailabilityInput coreInput) {
		this.coreInput = coreInput;
	}

	/**
	 * Property.
	 */
	private ProductPreference productPreference;

	/**
	 * Accessor to property productPreference.
	 * @return ProductPreference
	 */
	public ProductPreference getProductPreference() {
		return productPreference;
	}

	/**
	 * Accessor to property productPreference.
	 * @param productPreference ProductPreference
	 */
	public void setProductPreference(final ProductPreference productPreference) {
		this.productPreference = productPreference;
	}

    /**
     * @see com.dalrotia.ocg.objectmodel.util.Visitable#accept(com.dalrotia.ocg.objectmodel.util.Visitor)
     */
    public void accept(Visitor visitor) {
    	if (visitor == null) return;
    	// A false result from visit skips both child objects and the inherited children.
    	if (!visitor.visit(this)) return;
    	visitChildren(visitor);
    }

    /**
     * @see com.dalrotia.ocg.objectmodel.EntityImpl#visitChildren(com.dalrotia.ocg.objectmodel.util.Visitor)
     */
    public void visitChildren(Visitor visitor) {
    	super.visitChildren(visitor);
        if (coreInput != null) coreInput.accept(visitor);
        if (productPreference != null) productPreference.accept(visitor);
    }

	/**
	 * @see java.lang.Object#clone()
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {

    	ProviderAvailabilityInput copy = (ProviderAvailabilityInput)super.clone();

		// Both references are shared with the clone, so changing either child through the copy
		// also changes the original.
		copy.coreInput = coreInput;

		copy.productPreference = productPreference;

        return copy;
	}
    
	/**
	 * Compares two objects by their own properties, ignoring the state
	 * inherited from EntityImpl.
	 * 
	 * @see com.dalrotia.ocg.objectmodel.EntityImpl#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(final java.lang.Object object) {

			if (object == null) return false;
		
			if(!(object instanceof ProviderAvailabilityInput)) return false;
			
			boolean eq = true;
			final ProviderAvailabilityInput other = (ProviderAvailabilityInput) object;
			
			eq = eq && (coreInput == null ? other.coreInput == null : coreInput.equals(other.coreInput));
			eq = eq && (productPreference == null ? other.productPreference == null : productPreference.equals(other.productPreference));
			
			return eq;
		}

	/**
	 * @see com.dalrotia.ocg.objectmodel.EntityImpl#hashCode()
	 */
	@Override
	public int hashCode() {
		int hc = 314159;
			
		// Each null field adds 0; with only productPreference set, the hash is 314159 plus
		// productPreference.hashCode().
		hc += coreInput == null ? 0 : coreInput.hashCode();

		hc += productPreference == null ? 0 : productPreference.hashCode();

		return hc;
	}
	
	/**
	 * @see java.io.Externalizable#readExternal(java.io.ObjectInput)
	 */
	public void readExternal(final java.io.ObjectInput in) throws java.io.IOException, java.lang.ClassNotFoundException {

		final byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);

		// Absent objects take no space in the stream, so reads must follow the write order of
		// coreInput then productPreference; a flag byte of 1 means the next object is the
		// productPreference.
		if ((nullOrNotNull[0] & 1) == 0) coreInput = (CoreAvailabilityInput)in.readObject();
		else coreInput = null;

		if ((nullOrNotNull[0] & 2) == 0) productPreference = (ProductPreference)in.readObject();
		else productPreference = null;
	}

	/**
	 * @see java.io.Externalizable#writeExternal(java.io.ObjectOutput)
	 */
	public void writeExternal(final java.io.ObjectOutput out) throws java.io.IOException {

		final byte[] nullOrNotNull = new byte[1];

		if (coreInput == null) nullOrNotNull[0] |= 1;

		// With both fields null the byte is 1 | 2 = 3 and nothing else is written.
		if (productPreference == null) nullOrNotNull[0] |= 2;

		out.write(nullOrNotNull);

		if (coreInput != null) out.writeObject(coreInput);
		if (productPreference != null) out.writeObject(productPreference);
	}
}
