/*
 * Pairs one TicketDocument with one Ticket as a single entity that can be visited, cloned,
 * compared and externalized. accept descends into the document and then the ticket; clone is
 * shallow and shares both. Serialization writes a one-byte null mask followed by whichever of the
 * two objects are present, and readExternal must read them in the same order.
 */
package com.dalrotia.ocg.objectmodel.middleware.service.fare.ticketchanger;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.ticket.Ticket;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.TicketDocument;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Maps a ticket document to a ticket.
 * @see TicketDocument, Ticket
 */

public class TicketDocumentMapper extends EntityImpl {
	
	private TicketDocument document;

	public TicketDocument getDocument() {
		return this.document;
	}

	public void setDocument(final TicketDocument document) {
		this.document = document;
	}

	private Ticket ticket;

	public Ticket getTicket() {
		return this.ticket;
	}

	public void setTicket(final Ticket ticket) {
		this.ticket = ticket;
	}

	// -----------------------------------------------------------------------
	// ------------------------ Entity methods -------------------------------
	// -----------------------------------------------------------------------

	public void accept(final Visitor visitor) {
		// A null visitor is ignored, and a false result from visit stops the descent into the
		// document and ticket.
		if (visitor == null) {
			return;
		}
		if (!visitor.visit(this)) {
			return;
		}
		visitChildren(visitor);
	}

	public void visitChildren(final Visitor visitor) {
		super.visitChildren(visitor);
		if (this.document != null) {
			this.document.accept(visitor);
		}
		if (this.ticket != null) {
			this.ticket.accept(visitor);
		}
	}

	/**
	 * Shallow copy: the copy references the same document and ticket objects as the original.
	 */
	public Object clone() throws CloneNotSupportedException {
		TicketDocumentMapper copy = (TicketDocumentMapper) super.clone();

		copy.document = this.document;
		copy.ticket = this.ticket;

		return copy;
	}

	public boolean equals(final Object object) {
		if (object == null || !(object instanceof TicketDocumentMapper)) {
			return false;
		}

		// Equality starts from true and never calls the superclass, so only the document and
		// ticket decide the result.
		boolean eq = true;
		final TicketDocumentMapper other = (TicketDocumentMapper) object;

		eq = eq && (this.document == null ? other.document == null : this.document.equals(other.document));
		eq = eq && (this.ticket == null ? other.ticket == null : this.ticket.equals(other.ticket));

		return eq;
	}

	public int hashCode() {
		// Constant seed plus the field hashes; with both fields null the result is 314159.
		int hc = 314159;

		hc += (this.document == null ? 0 : this.document.hashCode());
		hc += (this.ticket == null ? 0 : this.ticket.hashCode());

		return hc;
	}

	/**
	 * Bit 0x1 set means no document and bit 0x2 set means no ticket; there is no superclass data,
	 * so the mask is the first byte read.
	 */
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);
		if ((nullOrNotNull[0] & 0x1) == 0) {
			this.document = (TicketDocument) in.readObject();
		}
		else {
			this.document = null;
		}
		if ((nullOrNotNull[0] & 0x2) == 0) {
			this.ticket = (Ticket) in.readObject();
		}
		else {
			this.ticket = null;
		}
	}

	public void writeExternal(ObjectOutput out) throws IOException {
		// Example: with both fields null the mask is 0x03 and no objects follow; with only a
		// ticket it is 0x01 and just the ticket is written.
		byte[] nullOrNotNull = new byte[1];
		if (this.document == null) {
			nullOrNotNull[0] |= 0x1;
		}
		if (this.ticket == null) {
			nullOrNotNull[0] |= 0x2;
		}
		out.write(nullOrNotNull);
		if (this.document != null) {
			out.writeObject(this.document);
		}
		if (this.ticket != null) {
			out.writeObject(this.ticket);
		}
	}
}
