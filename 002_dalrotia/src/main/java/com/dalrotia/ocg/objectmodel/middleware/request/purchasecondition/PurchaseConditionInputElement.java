/*
 * Names one recommendation group for a purchase-condition request by its internal id, its backend
 * id, the target system path it came from and the backend transaction data of that exchange. All
 * four fields are optional references. Visiting runs the inherited children first and then
 * descends only into the two entity-typed fields, source and contextInfo. Equality and hashing use
 * all four fields with nulls allowed. Externalization writes them as four objects in a fixed order
 * that readExternal mirrors.
 */
package com.dalrotia.ocg.objectmodel.middleware.request.purchasecondition;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.middleware.BackendTransactionContextualData;
import com.dalrotia.ocg.objectmodel.middleware.TargetSystemPath;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Identifies the recommendation group whose purchase conditions are asked for: its internal and
 * backend ids, the system path it came from and the backend context of that transaction.
 */
public class PurchaseConditionInputElement extends EntityImpl {

	private Integer recoGroupInternalId;

	private String recoGroupBackendId;

	/**
	 * Visited and compared through its own accept and equals, so its equality rules decide whether
	 * two elements match on this field.
	 */
	private TargetSystemPath source;

	/**
	 * When this is an AsynchronousTransactionContextualData, two elements match on this field
	 * whenever their transaction contexts are equal.
	 */
	private BackendTransactionContextualData contextInfo;

	/**
	 * Get the 'RecoGroupInternalId' attribute of this
	 *  PurchaseConditionInputElement instance.
	 */
	public Integer getRecoGroupInternalId() {
		return this.recoGroupInternalId;
	}

	/**
	 * Set the 'RecoGroupInternalId' attribute of this
	 *  PurchaseConditionInputElement instance.
	 */
	public void setRecoGroupInternalId(Integer recoGroupInternalId) {
		this.recoGroupInternalId = recoGroupInternalId;
	}

	/**
	 * Get the 'RecoGroupBackendId' attribute of this
	 *  PurchaseConditionInputElement instance.
	 */
	public String getRecoGroupBackendId() {
		return this.recoGroupBackendId;
	}

	/**
	 * Set the 'RecoGroupBackendId' attribute of this
	 *  PurchaseConditionInputElement instance.
	 */
	public void setRecoGroupBackendId(String recoGroupBackendId) {
		this.recoGroupBackendId = recoGroupBackendId;
	}

	/**
	 * Get the 'Source' attribute of this
	 *  PurchaseConditionInputElement instance.
	 */
	public TargetSystemPath getSource() {
		return this.source;
	}

	/**
	 * Set the 'Source' attribute of this
	 *  PurchaseConditionInputElement instance.
	 */
	public void setSource(TargetSystemPath source) {
		this.source = source;
	}

	/**
	 * Get the 'ContextInfo' attribute of this
	 *  PurchaseConditionInputElement instance.
	 */
	public BackendTransactionContextualData getContextInfo() {
		return this.contextInfo;
	}

	/**
	 * Set the 'ContextInfo' attribute of this
	 *  PurchaseConditionInputElement instance.
	 */
	public void setContextInfo(BackendTransactionContextualData contextInfo) {
		this.contextInfo = contextInfo;
	}

	public void accept(Visitor visitor) {
		if (visitor == null) {
			return;
		}
		if (!visitor.visit(this)) {
			return;
		}
		visitChildren(visitor);
	}

	public void visitChildren(Visitor visitor) {
		super.visitChildren(visitor);
		// Null children are skipped rather than visited, so a partly filled element can still be
		// traversed.
		if (source != null) {
			source.accept(visitor);
		}
		if (contextInfo != null) {
			contextInfo.accept(visitor);
		}
	}

	public boolean equals(Object object) {
		if (object == null || !(object instanceof PurchaseConditionInputElement)) {
			return false;
		}
		PurchaseConditionInputElement other = (PurchaseConditionInputElement) object;
		// All four fields must match. A pair of nulls counts as equal, and a null against a value
		// does not.
		return (recoGroupInternalId == null ? other.recoGroupInternalId == null
				: recoGroupInternalId.equals(other.recoGroupInternalId))
				&& (recoGroupBackendId == null ? other.recoGroupBackendId == null
						: recoGroupBackendId.equals(other.recoGroupBackendId))
				&& (source == null ? other.source == null : source.equals(other.source))
				&& (contextInfo == null ? other.contextInfo == null : contextInfo.equals(other.contextInfo));
	}

	public int hashCode() {
		// Adds each field's hash to a fixed seed, using 0 for null, so equal elements always give
		// the same sum. Example: an internal id of 7 with the other fields null gives 314159 + 7 =
		// 314166.
		int hc = 314159;
		hc += recoGroupInternalId == null ? 0 : recoGroupInternalId.hashCode();
		hc += recoGroupBackendId == null ? 0 : recoGroupBackendId.hashCode();
		hc += source == null ? 0 : source.hashCode();
		hc += contextInfo == null ? 0 : contextInfo.hashCode();
		return hc;
	}

	public void writeExternal(ObjectOutput out) throws IOException {
		out.writeObject(recoGroupInternalId);
		out.writeObject(recoGroupBackendId);
		out.writeObject(source);
		out.writeObject(contextInfo);
	}

	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		// Casts in write order: Integer, String, TargetSystemPath, then
		// BackendTransactionContextualData. A stream written in another order or with other types
		// fails here with ClassCastException.
		recoGroupInternalId = (Integer) in.readObject();
		recoGroupBackendId = (String) in.readObject();
		source = (TargetSystemPath) in.readObject();
		contextInfo = (BackendTransactionContextualData) in.readObject();
	}
}
