/*
 * Carries a backend id string, item and transaction contextual data objects, a
 * ProviderContextStatusEnum status and a SourceSystemPath. The visitor walk reaches only the three
 * object-valued children. backendId and controlStatus take part in equals and hashCode but are not
 * visited. clone shares every child reference. Serialization packs one null flag per field into a
 * single byte, using bits 1, 2, 4, 8 and 16 in field order. It then writes each present value in
 * the same order, storing the status by its name.
 */
package com.dalrotia.ocg.objectmodel.middleware;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

/**
 * Class Definition: ProviderContext.
 *
 */
public class ProviderContext extends EntityImpl {

	/**
	 * Property.
	 */
	private String backendId;

	/**
	 * Accessor to property backendId.
	 * @return String
	 */
	public String getBackendId() {
		return backendId;
	}

	/**
	 * Accessor to property backendId.
	 * @param backendId String
	 */
	public void setBackendId(final String backendId) {
		this.backendId = backendId;
	}

	/**
	 * Property.
	 */
	private BackendItemContextualData backendItemContextualData;

	/**
	 * Accessor to property backendItemContextualData.
	 * @return BackendItemContextualData
	 */
	public BackendItemContextualData getBackendItemContextualData() {
		return backendItemContextualData;
	}

	/**
	 * Accessor to property backendItemContextualData.
	 * @param backendItemContextualData BackendItemContextualData
	 */
	public void setBackendItemContextualData(final BackendItemContextualData backendItemContextualData) {
		this.backendItemContextualData = backendItemContextualData;
	}

	/**
	 * Property.
	 */
	private BackendTransactionContextualData backendTransactionContextualData;

	/**
	 * Accessor to property backendTransactionContextualData.
	 * @return BackendTransactionContextualData
	 */
	public BackendTransactionContextualData getBackendTransactionContextualData() {
		return backendTransactionContextualData;
	}

	/**
	 * Accessor to property backendTransactionContextualData.
	 * @param backendTransactionContextualData BackendTransactionContextualData
	 */
	public void setBackendTransactionContextualData(final BackendTransactionContextualData backendTransactionContextualData) {
		this.backendTransactionContextualData = backendTransactionContextualData;
	}

	/**
	 * Property.
	 */
	private ProviderContextStatusEnum controlStatus;

	/**
	 * Accessor to property controlStatus.
	 * @return ProviderContextStatusEnum
	 */
	public ProviderContextStatusEnum getControlStatus() {
		return controlStatus;
	}

	/**
	 * Accessor to property controlStatus.
	 * @param controlStatus ProviderContextStatusEnum
	 */
	public void setControlStatus(final ProviderContextStatusEnum controlStatus) {
		this.controlStatus = controlStatus;
	}

	/**
	 * Property.
	 */
	private SourceSystemPath source;

	/**
	 * Accessor to property source.
	 * @return SourceSystemPath
	 */
	public SourceSystemPath getSource() {
		return source;
	}

	/**
	 * Accessor to property source.
	 * @param source SourceSystemPath
	 */
	public void setSource(final SourceSystemPath source) {
		this.source = source;
	}

    /**
     * @see com.dalrotia.ocg.objectmodel.util.Visitable#accept(com.dalrotia.ocg.objectmodel.util.Visitor)
     */
    public void accept(Visitor visitor) {
    	if (visitor == null) return;
    	// If visit returns false, none of the three children are visited.
    	if (!visitor.visit(this)) return;
    	visitChildren(visitor);
    }

    /**
     * @see com.dalrotia.ocg.objectmodel.EntityImpl#visitChildren(com.dalrotia.ocg.objectmodel.util.Visitor)
     */
    public void visitChildren(Visitor visitor) {
    	super.visitChildren(visitor);
        // Children are visited in a fixed order: item data, then transaction data, then source.
        // Visitors that collect results therefore see them in that order.
        if (backendItemContextualData != null) backendItemContextualData.accept(visitor);
        if (backendTransactionContextualData != null) backendTransactionContextualData.accept(visitor);
        if (source != null) source.accept(visitor);
    }

	/**
	 * @see java.lang.Object#clone()
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {

    	ProviderContext copy = (ProviderContext)super.clone();

		// Child objects are shared with the copy and no deep copy is made.
		copy.backendItemContextualData = backendItemContextualData;

		copy.backendTransactionContextualData = backendTransactionContextualData;

                copy.controlStatus = controlStatus;

		copy.source = source;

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
		
			if(!(object instanceof ProviderContext)) return false;
			
			boolean eq = true;
			final ProviderContext other = (ProviderContext) object;
			
			// Every field, backendId and controlStatus included, is compared, and each comparison
			// accepts null.
			eq = eq && (backendId == null ? other.backendId == null : backendId.equals(other.backendId));
			eq = eq && (backendItemContextualData == null ? other.backendItemContextualData == null : backendItemContextualData.equals(other.backendItemContextualData));
			eq = eq && (backendTransactionContextualData == null ? other.backendTransactionContextualData == null : backendTransactionContextualData.equals(other.backendTransactionContextualData));
			eq = eq && (controlStatus == null ? other.controlStatus == null : controlStatus.equals(other.controlStatus));
			eq = eq && (source == null ? other.source == null : source.equals(other.source));
			
			return eq;
		}

	/**
	 * @see com.dalrotia.ocg.objectmodel.EntityImpl#hashCode()
	 */
	@Override
	public int hashCode() {
		// Field hashes are summed onto the 314159 seed and each null field adds 0, so a context
		// with every field null hashes to 314159.
		int hc = 314159;
			
		hc += backendId == null ? 0 : backendId.hashCode();

		hc += backendItemContextualData == null ? 0 : backendItemContextualData.hashCode();

		hc += backendTransactionContextualData == null ? 0 : backendTransactionContextualData.hashCode();

		hc += controlStatus == null ? 0 : controlStatus.hashCode();

		hc += source == null ? 0 : source.hashCode();

		return hc;
	}
	
	/**
	 * @see java.io.Externalizable#readExternal(java.io.ObjectInput)
	 */
	public void readExternal(final java.io.ObjectInput in) throws java.io.IOException, java.lang.ClassNotFoundException {

		final byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);

		// A set bit means that field was null and no data follows for it, so these reads must stay
		// in exactly the order writeExternal uses.
		if ((nullOrNotNull[0] & 1) == 0) backendId = (String)in.readObject();
		else backendId = null;

		if ((nullOrNotNull[0] & 2) == 0) backendItemContextualData = (BackendItemContextualData)in.readObject();
		else backendItemContextualData = null;

		if ((nullOrNotNull[0] & 4) == 0) backendTransactionContextualData = (BackendTransactionContextualData)in.readObject();
		else backendTransactionContextualData = null;

                // The status is rebuilt from its stored name through valueOf, so renaming a
                // constant stops data written earlier from reading back.
                if ((nullOrNotNull[0] & 8) == 0) controlStatus = ProviderContextStatusEnum.valueOf(in.readUTF());
		else controlStatus = null;

		if ((nullOrNotNull[0] & 16) == 0) source = (SourceSystemPath)in.readObject();
		else source = null;
                
	}

	/**
	 * @see java.io.Externalizable#writeExternal(java.io.ObjectOutput)
	 */
	public void writeExternal(final java.io.ObjectOutput out) throws java.io.IOException {

		final byte[] nullOrNotNull = new byte[1];

		// With backendId and source null the byte is 1 | 16 = 17, and the stream then holds only
		// the item data, the transaction data and the status name.
		if (backendId == null) nullOrNotNull[0] |= 1;

		if (backendItemContextualData == null) nullOrNotNull[0] |= 2;

		if (backendTransactionContextualData == null) nullOrNotNull[0] |= 4;

		if (controlStatus == null) nullOrNotNull[0] |= 8;

		if (source == null) nullOrNotNull[0] |= 16;

		out.write(nullOrNotNull);

		if (backendId != null) out.writeObject(backendId);

		if (backendItemContextualData != null) out.writeObject(backendItemContextualData);

		if (backendTransactionContextualData != null) out.writeObject(backendTransactionContextualData);

		// The status is written as its name with writeUTF rather than as an object, matching
		// valueOf(readUTF()) in readExternal.
		if (controlStatus != null) out.writeUTF(controlStatus.name());

		if (source != null) out.writeObject(source);
                
	}
}
