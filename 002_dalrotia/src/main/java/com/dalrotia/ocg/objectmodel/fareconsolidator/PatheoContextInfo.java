/*
 * Implements BackendTransactionContextualData with four values (an echo token, a timestamp, a
 * transaction id and a version), plus null-safe equality, an additive hash and a compact
 * Externalizable form. The stream begins with one flag byte whose low four bits mark which fields
 * are null, followed only by the non-null fields in a fixed order. readExternal must therefore
 * test the bits in the same order that writeExternal sets them and writes the values. There are no
 * child entities, so visiting reduces to the visitor callback plus the parent's children.
 */
package com.dalrotia.ocg.objectmodel.fareconsolidator;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.middleware.BackendTransactionContextualData;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Date;

public class PatheoContextInfo extends EntityImpl implements BackendTransactionContextualData, Entity {

	private String echoToken;
	private Date timeStamp;
	private String transactionId;
	private String version;

	public String getEchoToken() {
		return echoToken;
	}

	public void setEchoToken(String echoToken) {
		this.echoToken = echoToken;
	}

	public Date getTimeStamp() {
		return timeStamp;
	}

	public void setTimeStamp(Date timeStamp) {
		this.timeStamp = timeStamp;
	}

	public String getTransactionId() {
		return transactionId;
	}

	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public void accept(Visitor visitor) {
		if (visitor == null) {
			return;
		}
		// A false return from visit skips the parent's children.
		if (!visitor.visit(this)) {
			return;
		}
		visitChildren(visitor);
	}

	public void visitChildren(Visitor visitor) {
		super.visitChildren(visitor);
	}

	public Object clone() throws CloneNotSupportedException {
		PatheoContextInfo copy = (PatheoContextInfo) super.clone();
		// Date is mutable, so the copy gets its own Date, while the immutable String fields are
		// shared.
		if (timeStamp != null) {
			copy.timeStamp = (Date) timeStamp.clone();
		}
		return copy;
	}

	public boolean equals(Object object) {
		if (object == null || !(object instanceof PatheoContextInfo)) {
			return false;
		}
		boolean eq = true;
		PatheoContextInfo other = (PatheoContextInfo) object;
		// Each field is compared null-safely: two nulls match, and a null never matches a non-null
		// value.
		eq = eq && (echoToken == null ? other.echoToken == null : echoToken.equals(other.echoToken));
		eq = eq && (timeStamp == null ? other.timeStamp == null : timeStamp.equals(other.timeStamp));
		eq = eq && (transactionId == null ? other.transactionId == null : transactionId.equals(other.transactionId));
		eq = eq && (version == null ? other.version == null : version.equals(other.version));
		return eq;
	}

	public int hashCode() {
		int hc = 314159;
		// Each null field adds 0, matching equals, where two nulls are equal.
		hc += echoToken == null ? 0 : echoToken.hashCode();
		hc += timeStamp == null ? 0 : timeStamp.hashCode();
		hc += transactionId == null ? 0 : transactionId.hashCode();
		hc += version == null ? 0 : version.hashCode();
		return hc;
	}

	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);
		// Bits map as 0x1 echoToken, 0x2 timeStamp, 0x4 transactionId and 0x8 version. A set bit
		// means the field is null and no object is read for it.
		if ((nullOrNotNull[0] & 0x1) == 0) {
			echoToken = (String) in.readObject();
		}
		else {
			echoToken = null;
		}
		if ((nullOrNotNull[0] & 0x2) == 0) {
			timeStamp = (Date) in.readObject();
		}
		else {
			timeStamp = null;
		}
		if ((nullOrNotNull[0] & 0x4) == 0) {
			transactionId = (String) in.readObject();
		}
		else {
			transactionId = null;
		}
		if ((nullOrNotNull[0] & 0x8) == 0) {
			version = (String) in.readObject();
		}
		else {
			version = null;
		}
	}

	public void writeExternal(ObjectOutput out) throws IOException {
		// Example: with echoToken and version null, the flag byte is 0x1|0x8 = 0x9, and only
		// timeStamp and then transactionId are written after it.
		byte[] nullOrNotNull = new byte[1];
		if (echoToken == null) {
			nullOrNotNull[0] |= 0x1;
		}
		if (timeStamp == null) {
			nullOrNotNull[0] |= 0x2;
		}
		if (transactionId == null) {
			nullOrNotNull[0] |= 0x4;
		}
		if (version == null) {
			nullOrNotNull[0] |= 0x8;
		}
		// The flags are written before any value so that the reader knows which objects follow.
		out.write(nullOrNotNull);
		if (echoToken != null) {
			out.writeObject(echoToken);
		}
		if (timeStamp != null) {
			out.writeObject(timeStamp);
		}
		if (transactionId != null) {
			out.writeObject(transactionId);
		}
		if (version != null) {
			out.writeObject(version);
		}
	}
}
