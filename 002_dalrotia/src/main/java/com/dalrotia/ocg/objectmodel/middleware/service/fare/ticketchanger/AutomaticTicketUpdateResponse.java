/*
 * Holds the result of an automatic ticket update: a provider context, a list of
 * TicketDocumentMapper entries that pair documents with tickets, a list of TicketDocument objects
 * and one Ticket. Both lists stay null until the first add, and every read method treats a null
 * list as empty. visitChildren walks the superclass data first, then the context, each non-null
 * list element and the ticket. writeExternal and readExternal must keep the same field order
 * behind a one-byte null mask. equals and hashCode treat a null list and an empty list as the same
 * value.
 */
package com.dalrotia.ocg.objectmodel.middleware.service.fare.ticketchanger;

import com.dalrotia.ocg.objectmodel.common.response.Response;
import com.dalrotia.ocg.objectmodel.common.ticket.Ticket;
import com.dalrotia.ocg.objectmodel.middleware.ProviderContext;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.TicketDocument;
import com.dalrotia.ocg.objectmodel.util.EmptyIterator;
import com.dalrotia.ocg.objectmodel.util.Visitable;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class AutomaticTicketUpdateResponse extends Response {

	private ProviderContext pnrProviderContext;

	public ProviderContext getPnrProviderContext() {
		return this.pnrProviderContext;
	}

	public void setPnrProviderContext(final ProviderContext pnrProviderContext) {
		this.pnrProviderContext = pnrProviderContext;
	}

	/**
	 * Raw list of TicketDocumentMapper entries, null until the first add, so each accessor below
	 * checks for null and casts elements on the way out.
	 */
	private List ticketDocumentMapper;

    public int getTicketDocumentMapperSize() {
        if (ticketDocumentMapper == null) {
            return 0;
        }
        return ticketDocumentMapper.size();
    }
    public boolean isTicketDocumentMapperEmpty() {
        if (ticketDocumentMapper == null) {
            return true;
        }
        return ticketDocumentMapper.isEmpty();
    }
    public void clearTicketDocumentMapper() {
        if (ticketDocumentMapper == null) {
            return;
        }
        ticketDocumentMapper.clear();
    }
    public boolean containsTicketDocumentMapper(final TicketDocumentMapper ticketdocumentmapper) {
        if (ticketDocumentMapper == null) {
            return false;
        }
        return ticketDocumentMapper.contains(ticketdocumentmapper);
    }
    /**
     * Returns the shared EmptyIterator when the list was never created, so callers can loop
     * without a null check.
     */
    public Iterator getTicketDocumentMapperIterator() {
        if (ticketDocumentMapper == null) {
            return EmptyIterator.getInstance();
        }
        return ticketDocumentMapper.iterator();
    }
    /**
     * Creates the list lazily; since it is an ArrayList, duplicates and null entries are accepted
     * and kept in insertion order.
     */
    public boolean addTicketDocumentMapper(final TicketDocumentMapper ticketdocumentmapper) {
        if (ticketDocumentMapper == null) {
            ticketDocumentMapper = new ArrayList();
        }
        return ticketDocumentMapper.add(ticketdocumentmapper);
    }
    public boolean removeTicketDocumentMapper(final TicketDocumentMapper ticketdocumentmapper) {
        if (ticketDocumentMapper == null) {
            return false;
        }
        return ticketDocumentMapper.remove(ticketdocumentmapper);
    }
    /**
     * A never-created list throws the same IndexOutOfBoundsException that an out-of-range index
     * would throw on a populated list.
     */
    public TicketDocumentMapper getTicketDocumentMapperAt(final int index) {
        if (ticketDocumentMapper == null) {
            throw new IndexOutOfBoundsException();
        }
        return (TicketDocumentMapper) ticketDocumentMapper.get(index);
    }
    /**
     * On a null list only index 0 is a valid insert position; for example, index 1 throws before
     * any list is created, so the field stays null.
     */
    public void addTicketDocumentMapperAt(final int index, final TicketDocumentMapper ticketdocumentmapper) {
        if (ticketDocumentMapper == null) {
            if (index != 0) {
                throw new IndexOutOfBoundsException();
            }
            ticketDocumentMapper = new ArrayList();
        }
        ticketDocumentMapper.add(index, ticketdocumentmapper);
    }
    public TicketDocumentMapper removeTicketDocumentMapperAt(final int index) {
        if (ticketDocumentMapper == null) {
            throw new IndexOutOfBoundsException();
        }
        return (TicketDocumentMapper) ticketDocumentMapper.remove(index);
    }
    /**
     * A null list is skipped; otherwise the list is sorted in place with the given comparator.
     */
    public void sortTicketDocumentMapper(final Comparator cmp) {
        if (ticketDocumentMapper == null) {
            return;
        }
        Collections.sort(ticketDocumentMapper, cmp);
    }

	/**
	 * Raw list of TicketDocument objects, managed by the same lazy-null rules as the mapper list
	 * above.
	 */
	private List ticketDocuments;

    public int getTicketDocumentsSize() {
        if (ticketDocuments == null) {
            return 0;
        }
        return ticketDocuments.size();
    }
    public boolean isTicketDocumentsEmpty() {
        if (ticketDocuments == null) {
            return true;
        }
        return ticketDocuments.isEmpty();
    }
    public void clearTicketDocuments() {
        if (ticketDocuments == null) {
            return;
        }
        ticketDocuments.clear();
    }
    public boolean containsTicketDocument(final TicketDocument ticketdocument) {
        if (ticketDocuments == null) {
            return false;
        }
        return ticketDocuments.contains(ticketdocument);
    }
    public Iterator getTicketDocumentsIterator() {
        if (ticketDocuments == null) {
            return EmptyIterator.getInstance();
        }
        return ticketDocuments.iterator();
    }
    public boolean addTicketDocument(final TicketDocument ticketdocument) {
        if (ticketDocuments == null) {
            ticketDocuments = new ArrayList();
        }
        return ticketDocuments.add(ticketdocument);
    }
    public boolean removeTicketDocument(final TicketDocument ticketdocument) {
        if (ticketDocuments == null) {
            return false;
        }
        return ticketDocuments.remove(ticketdocument);
    }
    public TicketDocument getTicketDocumentAt(final int index) {
        if (ticketDocuments == null) {
            throw new IndexOutOfBoundsException();
        }
        return (TicketDocument) ticketDocuments.get(index);
    }
    /**
     * Same rule as the mapper insert: with no list yet, only index 0 creates one; any other index
     * throws and leaves the field null.
     */
    public void addTicketDocumentAt(final int index, final TicketDocument ticketdocument) {
        if (ticketDocuments == null) {
            if (index != 0) {
                throw new IndexOutOfBoundsException();
            }
            ticketDocuments = new ArrayList();
        }
        ticketDocuments.add(index, ticketdocument);
    }
    public TicketDocument removeTicketDocumentAt(final int index) {
        if (ticketDocuments == null) {
            throw new IndexOutOfBoundsException();
        }
        return (TicketDocument) ticketDocuments.remove(index);
    }
    public void sortTicketDocuments(final Comparator cmp) {
        if (ticketDocuments == null) {
            return;
        }
        Collections.sort(ticketDocuments, cmp);
    }

	private Ticket ticketingData;

	public Ticket getTicketingData() {
		return this.ticketingData;
	}

	public void setTicketingData(final Ticket ticketingData) {
		this.ticketingData = ticketingData;
	}

	// -----------------------------------------------------------------------
	// ------------------------ Entity methods -------------------------------
	// -----------------------------------------------------------------------

	public void accept(final Visitor visitor) {
		// A null visitor is ignored, and a visit that returns false stops the descent into the
		// children.
		if (visitor == null) {
			return;
		}
		if (!visitor.visit(this)) {
			return;
		}
		visitChildren(visitor);
	}

	/**
	 * Order of traversal is superclass children, provider context, mapper entries, ticket
	 * documents, then ticketingData; a visitor that depends on order sees them in this sequence.
	 */
	public void visitChildren(final Visitor visitor) {
		super.visitChildren(visitor);
		if (this.pnrProviderContext != null) {
			this.pnrProviderContext.accept(visitor);
		}
		if (ticketDocumentMapper != null) {
			Iterator itTicketDocumentMapper = ticketDocumentMapper.iterator();
			while (itTicketDocumentMapper.hasNext()) {
      			// Lists can hold nulls, for example after readExternal reads an absent flag, so
      			// null elements are skipped instead of visited.
      			final Visitable visitable = (TicketDocumentMapper) itTicketDocumentMapper.next();
      			if (visitable != null) {
      				visitable.accept(visitor);
      			}
      		}
		}
		if (ticketDocuments != null) {
			Iterator itTicketDocuments = ticketDocuments.iterator();
			while (itTicketDocuments.hasNext()) {
      			final Visitable visitable = (TicketDocument) itTicketDocuments.next();
      			if (visitable != null) {
      				visitable.accept(visitor);
      			}
      		}
		}
		if (this.ticketingData != null) {
			this.ticketingData.accept(visitor);
		}
	}

	/**
	 * Shallow copy: the context and ticket are shared with the original, while each list is copied
	 * so that adding to or removing from the copy's list leaves the original unchanged, although
	 * the elements themselves are shared.
	 */
	public Object clone() throws CloneNotSupportedException {
		AutomaticTicketUpdateResponse copy = (AutomaticTicketUpdateResponse) super.clone();

		copy.pnrProviderContext = this.pnrProviderContext;

		if (ticketDocumentMapper != null) {
			// shallow copy of the list through its own clone() method, called via reflection
			try {
				// Looks up a public clone() on the runtime list class, which ArrayList provides;
				// any reflection failure is rethrown as CloneNotSupportedException carrying only
				// the message.
				copy.ticketDocumentMapper = (List) ticketDocumentMapper.getClass().getMethod("clone").invoke(ticketDocumentMapper);
			}
			catch (Exception ex) {
				throw new CloneNotSupportedException(ex.getMessage());
			}
		}
		if (ticketDocuments != null) {
			// shallow copy of the list through its own clone() method, called via reflection
			try {
				copy.ticketDocuments = (List) ticketDocuments.getClass().getMethod("clone").invoke(ticketDocuments);
			}
			catch (Exception ex) {
				throw new CloneNotSupportedException(ex.getMessage());
			}
		}

		copy.ticketingData = this.ticketingData;

		return copy;
	}

	public boolean equals(final Object object) {
		if (object == null || !(object instanceof AutomaticTicketUpdateResponse)) {
			return false;
		}

		// Superclass equality is combined with each field check through eq, so a mismatch anywhere
		// makes the result false.
		boolean eq = super.equals(object);
		final AutomaticTicketUpdateResponse other = (AutomaticTicketUpdateResponse) object;

		eq = eq && (this.pnrProviderContext == null ? other.pnrProviderContext == null : this.pnrProviderContext.equals(other.pnrProviderContext));
		// A null list equals an empty one: this null and other empty gives true, while this null
		// and other holding one entry gives false.
		if (this.ticketDocumentMapper == null) {
			eq = eq && (other.ticketDocumentMapper == null || other.ticketDocumentMapper.isEmpty());
		}
		else if (other.ticketDocumentMapper == null) {
			eq = eq && (ticketDocumentMapper == null || ticketDocumentMapper.isEmpty());
		}
		else {
			// With both lists present, ArrayList equality compares elements in order, so the same
			// entries in a different order are not equal.
			eq = eq && this.ticketDocumentMapper.equals(other.ticketDocumentMapper);
		}
		if (this.ticketDocuments == null) {
			eq = eq && (other.ticketDocuments == null || other.ticketDocuments.isEmpty());
		}
		else if (other.ticketDocuments == null) {
			eq = eq && (ticketDocuments == null || ticketDocuments.isEmpty());
		}
		else {
			eq = eq && this.ticketDocuments.equals(other.ticketDocuments);
		}
		eq = eq && (this.ticketingData == null ? other.ticketingData == null : this.ticketingData.equals(other.ticketingData));

		return eq;
	}

	public int hashCode() {
		int hc = super.hashCode();

		hc += (this.pnrProviderContext == null ? 0 : this.pnrProviderContext.hashCode());
		// Null and empty lists both add 0, which keeps hashCode consistent with equals treating
		// them alike.
		hc += (ticketDocumentMapper == null || ticketDocumentMapper.isEmpty() ? 0 : ticketDocumentMapper.hashCode());
		hc += (ticketDocuments == null || ticketDocuments.isEmpty() ? 0 : ticketDocuments.hashCode());
		hc += (this.ticketingData == null ? 0 : this.ticketingData.hashCode());

		return hc;
	}

	/**
	 * Reads in exactly the order writeExternal writes: superclass data, mask byte, context, mapper
	 * list, documents list, ticket.
	 */
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		super.readExternal(in);
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);
		// In the mask a set bit means null: 0x1 context, 0x2 mapper list, 0x4 documents list, 0x8
		// ticket; a clear bit means the value follows in the stream.
		if ((nullOrNotNull[0] & 0x1) == 0) {
			this.pnrProviderContext = (ProviderContext) in.readObject();
		}
		else {
			this.pnrProviderContext = null;
		}
	if ((nullOrNotNull[0] & 0x2) == 0) {
		// An existing list is kept and the read elements are appended to it rather than replacing
		// its contents.
		if (this.ticketDocumentMapper == null) {
			this.ticketDocumentMapper = new ArrayList();
		}
		// The list is stored as an int count followed, per element, by a presence boolean and,
		// only when true, the object itself.
		final int ticketDocumentMapperLength = in.readInt();
		for (int i = 0; i < ticketDocumentMapperLength; i++) {
			boolean b = in.readBoolean();
			if (b) {
				final TicketDocumentMapper ticketDocumentMapper = (TicketDocumentMapper) in.readObject();
				this.ticketDocumentMapper.add(ticketDocumentMapper);
			}
			else {
				this.ticketDocumentMapper.add(null);
			}
		}
	}
	else {
		this.ticketDocumentMapper = null;
	}
	// Same count-flag-object layout as the mapper list, read into the documents list.
	if ((nullOrNotNull[0] & 0x4) == 0) {
		if (this.ticketDocuments == null) {
			this.ticketDocuments = new ArrayList();
		}
		final int ticketDocumentsLength = in.readInt();
		for (int i = 0; i < ticketDocumentsLength; i++) {
			boolean b = in.readBoolean();
			if (b) {
				final TicketDocument ticketDocument = (TicketDocument) in.readObject();
				this.ticketDocuments.add(ticketDocument);
			}
			else {
				this.ticketDocuments.add(null);
			}
		}
	}
	else {
		this.ticketDocuments = null;
	}
		// The ticket is read last, matching its position at the end of writeExternal.
		if ((nullOrNotNull[0] & 0x8) == 0) {
			this.ticketingData = (Ticket) in.readObject();
		}
		else {
			this.ticketingData = null;
		}
	}

	/**
	 * The mask must be written before any field, since readExternal needs it to know which fields
	 * follow.
	 */
	public void writeExternal(ObjectOutput out) throws IOException {
		super.writeExternal(out);
		byte[] nullOrNotNull = new byte[1];
		// Example: a null context and a null ticket give 0x1 | 0x8 = 0x09, so only the two lists
		// are written after the mask.
		if (this.pnrProviderContext == null) {
			nullOrNotNull[0] |= 0x1;
		}
		if (this.ticketDocumentMapper == null) {
			nullOrNotNull[0] |= 0x2;
		}
		if (this.ticketDocuments == null) {
			nullOrNotNull[0] |= 0x4;
		}
		if (this.ticketingData == null) {
			nullOrNotNull[0] |= 0x8;
		}
		out.write(nullOrNotNull);
		if (this.pnrProviderContext != null) {
			out.writeObject(this.pnrProviderContext);
		}
		if (this.ticketDocumentMapper != null) {
			// Writing the size and a per-element flag lets null elements survive a round trip as
			// nulls at the same positions.
			out.writeInt(this.ticketDocumentMapper.size());
			Iterator it = this.ticketDocumentMapper.iterator();
    		while (it.hasNext()) {
    			final TicketDocumentMapper ticketDocumentMapper = (TicketDocumentMapper) it.next();
    			boolean b = ticketDocumentMapper != null;
    			out.writeBoolean(b);
    			if (b) {
    				out.writeObject(ticketDocumentMapper);
    			}
    		}
		}
		if (this.ticketDocuments != null) {
			out.writeInt(this.ticketDocuments.size());
			Iterator it = this.ticketDocuments.iterator();
    		while (it.hasNext()) {
    			final TicketDocument ticketDocument = (TicketDocument) it.next();
    			boolean b = ticketDocument != null;
    			out.writeBoolean(b);
    			if (b) {
    				out.writeObject(ticketDocument);
    			}
    		}
		}
		if (this.ticketingData != null) {
			out.writeObject(this.ticketingData);
		}
	}
}
