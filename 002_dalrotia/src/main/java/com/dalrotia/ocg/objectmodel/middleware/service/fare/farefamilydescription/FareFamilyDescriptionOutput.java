/*
 * Carries two independent, lazily created lists, one of Error entries and one of
 * FareFamilyDescriptionResponse entries, each with the same set of null-tolerant list operations.
 * Neither list exists until its first add, its first addAt, or a readExternal that finds it
 * present. Until then, size, empty, contains, remove and sort treat the missing list as empty.
 * accept visits this object and then, through visitChildren, the errors before the responses.
 * clone, equals and hashCode handle both lists the same way. writeExternal and readExternal share
 * one format: a flag byte for both lists, then the error list, then the response list, which must
 * be read back in that order.
 */
package com.dalrotia.ocg.objectmodel.middleware.service.fare.farefamilydescription;

import com.dalrotia.jcp.objectmodel.ruleservice.Error;
import com.dalrotia.ocg.objectmodel.EntityImpl;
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

public class FareFamilyDescriptionOutput  extends EntityImpl {
    
    /**
     * Null until first needed. Like listFareFamilyDescriptionResponse, it only ever holds an
     * ArrayList created or cloned in this class, and it may contain null entries.
     */
    private List listError;
    private List listFareFamilyDescriptionResponse;
    
    public int getListErrorSize() {
        if (listError == null) {
        	return 0;
        }
        return listError.size();
    }

    public boolean isListErrorEmpty() {
        if (listError == null) {
        	return true;
        }
        return listError.isEmpty();
    }
    
    public void clearListError() {
        if (listError == null) {
        	return;
        }
        listError.clear();
    }

    public boolean containsListError(Error listError) {
        if (this.listError == null) {
        	return false;
        }
        return this.listError.contains(listError);
    }

    /**
     * Returns a live iterator over the internal list, so removing through it edits this object. A
     * missing list yields EmptyIterator.getInstance() without creating one.
     */
    public Iterator getListErrorIterator() {
        if (listError == null) {
        	return EmptyIterator.getInstance();
        }
        return listError.iterator();
    }
    
    /**
     * Lazily creates the list, then appends. ArrayList.add returns true every time, including for
     * null or a repeated Error.
     */
    public boolean addListError(Error listError) {
        if (this.listError == null) {
            this.listError = new ArrayList();
        }
        return this.listError.add(listError);
    }

    public boolean removeListError(Error listError) {
        if (this.listError == null) {
        	return false;
        }
        return this.listError.remove(listError);
    }

    /**
     * A null list throws IndexOutOfBoundsException for every index, the same result an empty list
     * gives.
     */
    public Error getListErrorAt(int index) {
        if (listError == null) {
        	throw new IndexOutOfBoundsException();
        }
        return (Error) this.listError.get(index);
    }

    /**
     * Before the list exists, only index 0 can succeed. Any other index throws and leaves
     * listError null.
     */
    public void addListErrorAt(int index, Error listError) {
        if (this.listError == null) {
        	if (index != 0) {
        		throw new IndexOutOfBoundsException();
        	}
            this.listError = new ArrayList();
        }
        this.listError.add(index, listError);
    }

    public Error removeListErrorAt(int index) {
        if (listError == null) {
        	throw new IndexOutOfBoundsException();
        }
        return (Error) this.listError.remove(index);
    }

    public void sortListError(Comparator cmp) {
        if (listError == null) {
        	return;
        }
        Collections.sort(listError, cmp);
    }
    public int getListFareFamilyDescriptionResponseSize() {
        if (listFareFamilyDescriptionResponse == null) {
        	return 0;
        }
        return listFareFamilyDescriptionResponse.size();
    }

    public boolean isListFareFamilyDescriptionResponseEmpty() {
        if (listFareFamilyDescriptionResponse == null) {
        	return true;
        }
        return listFareFamilyDescriptionResponse.isEmpty();
    }
    
    public void clearListFareFamilyDescriptionResponse() {
        if (listFareFamilyDescriptionResponse == null) {
        	return;
        }
        listFareFamilyDescriptionResponse.clear();
    }

    public boolean containsListFareFamilyDescriptionResponse(FareFamilyDescriptionResponse listFareFamilyDescriptionResponse) {
        if (this.listFareFamilyDescriptionResponse == null) {
        	return false;
        }
        return this.listFareFamilyDescriptionResponse.contains(listFareFamilyDescriptionResponse);
    }

    public Iterator getListFareFamilyDescriptionResponseIterator() {
        if (listFareFamilyDescriptionResponse == null) {
        	return EmptyIterator.getInstance();
        }
        return listFareFamilyDescriptionResponse.iterator();
    }
    
    /**
     * Uses the same lazy creation as addListError, but on the response list only. The two lists
     * never share storage.
     */
    public boolean addListFareFamilyDescriptionResponse(FareFamilyDescriptionResponse listFareFamilyDescriptionResponse) {
        if (this.listFareFamilyDescriptionResponse == null) {
            this.listFareFamilyDescriptionResponse = new ArrayList();
        }
        return this.listFareFamilyDescriptionResponse.add(listFareFamilyDescriptionResponse);
    }

    public boolean removeListFareFamilyDescriptionResponse(FareFamilyDescriptionResponse listFareFamilyDescriptionResponse) {
        if (this.listFareFamilyDescriptionResponse == null) {
        	return false;
        }
        return this.listFareFamilyDescriptionResponse.remove(listFareFamilyDescriptionResponse);
    }

    public FareFamilyDescriptionResponse getListFareFamilyDescriptionResponseAt(int index) {
        if (listFareFamilyDescriptionResponse == null) {
        	throw new IndexOutOfBoundsException();
        }
        return (FareFamilyDescriptionResponse) this.listFareFamilyDescriptionResponse.get(index);
    }

    /**
     * The index must be 0 when no response list exists yet; otherwise ArrayList.add checks that 0
     * <= index <= size.
     */
    public void addListFareFamilyDescriptionResponseAt(int index, FareFamilyDescriptionResponse listFareFamilyDescriptionResponse) {
        if (this.listFareFamilyDescriptionResponse == null) {
        	if (index != 0) {
        		throw new IndexOutOfBoundsException();
        	}
            this.listFareFamilyDescriptionResponse = new ArrayList();
        }
        this.listFareFamilyDescriptionResponse.add(index, listFareFamilyDescriptionResponse);
    }

    public FareFamilyDescriptionResponse removeListFareFamilyDescriptionResponseAt(int index) {
        if (listFareFamilyDescriptionResponse == null) {
        	throw new IndexOutOfBoundsException();
        }
        return (FareFamilyDescriptionResponse) this.listFareFamilyDescriptionResponse.remove(index);
    }

    /**
     * Collections.sort is stable, so responses that cmp rates as equal keep their relative order.
     * A null cmp means natural ordering.
     */
    public void sortListFareFamilyDescriptionResponse(Comparator cmp) {
        if (listFareFamilyDescriptionResponse == null) {
        	return;
        }
        Collections.sort(listFareFamilyDescriptionResponse, cmp);
    }

    public void accept(Visitor visitor) {
        if (visitor == null) {
            return;
        }
        // A false result from visit prunes the walk, so neither errors nor responses are visited.
        if (!visitor.visit(this)) {
            return;
        }
        visitChildren(visitor);
    }

    public void visitChildren(Visitor visitor) {
        // Walks the parent's children, then every non-null Error, then every non-null response,
        // each in list order.
        super.visitChildren(visitor);
        if (listError != null) {
            Iterator itListError = this.listError.iterator();
            while (itListError.hasNext()) {
                Visitable visitable = (Error) itListError.next();
                if (visitable != null) {
                    visitable.accept(visitor);
                }
            }
        }
        if (listFareFamilyDescriptionResponse != null) {
            Iterator itListFareFamilyDescriptionResponse = this.listFareFamilyDescriptionResponse.iterator();
            while (itListFareFamilyDescriptionResponse.hasNext()) {
            	Visitable visitable = (FareFamilyDescriptionResponse) itListFareFamilyDescriptionResponse.next();
                if (visitable != null) {
                    visitable.accept(visitor);
                }
            }
        }
    }

    public Object clone() throws CloneNotSupportedException {
        FareFamilyDescriptionOutput copy = (FareFamilyDescriptionOutput) super.clone();
        if (listError != null) {
            try {
                // Calling ArrayList.clone through reflection yields a shallow copy. The copy owns
                // a separate list, but the Error objects inside are shared with this instance.
                copy.listError = (List) this.listError.getClass().getMethod("clone").invoke(this.listError);
            } catch (Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        // Copied independently of listError. A reflection failure here aborts the whole clone with
        // CloneNotSupportedException.
        if (listFareFamilyDescriptionResponse != null) {
            try {
                copy.listFareFamilyDescriptionResponse = (List) this.listFareFamilyDescriptionResponse.getClass().getMethod("clone").invoke(this.listFareFamilyDescriptionResponse);
            } catch (Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        return copy;
    }

    public boolean equals(Object object1) {
        if ( (object1 == null) || !(object1 instanceof FareFamilyDescriptionOutput)) {
            return false;
        }
        boolean eq = true;
         FareFamilyDescriptionOutput other = ( FareFamilyDescriptionOutput) object1;
        // Each list treats null and empty as the same value. For example, a null this.listError
        // and an empty other.listError still leave eq true, and the response list is then checked
        // the same way.
        if (listError == null) {
            eq = eq && ((other.listError == null) || (other.listError.isEmpty()));
        } else {
            if (other.listError == null) {
                eq = eq && ((this.listError == null) || (this.listError.isEmpty()));
            } else {
                eq = eq && this.listError.equals(other.listError);
            }
        }
        if (listFareFamilyDescriptionResponse == null) {
            eq = eq && ((other.listFareFamilyDescriptionResponse == null) || (other.listFareFamilyDescriptionResponse.isEmpty()));
        } else {
            if (other.listFareFamilyDescriptionResponse == null) {
                eq = eq && ((this.listFareFamilyDescriptionResponse == null) || (this.listFareFamilyDescriptionResponse.isEmpty()));
            } else {
                eq = eq && this.listFareFamilyDescriptionResponse.equals(other.listFareFamilyDescriptionResponse);
            }
        }
        return eq;
    }

    public int hashCode() {
        // Sums a fixed base and the hash of each non-empty list. A null or empty list adds 0,
        // matching how equals treats them.
        int hc = 314159;
        hc += ((listError != null) && (!listError.isEmpty()) ? this.listError.hashCode() : 0);
        hc += ((listFareFamilyDescriptionResponse != null) && (!listFareFamilyDescriptionResponse.isEmpty()) ? this.listFareFamilyDescriptionResponse.hashCode() : 0);
        return hc;
    }
    
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        // The flag byte is read first. Bit 0x01 set means listError was null, and bit 0x02 set
        // means the response list was null. Sections for the lists whose bit is clear follow,
        // errors first and then responses.
        if ((nullOrNotNull[0] & 0x01) == 0) {
        	if (this.listError == null) {
                this.listError = new ArrayList();
        	}
        	int listErrorLength = in.readInt();
        	for (int i = 0; i < listErrorLength; ++i) {
            	// Each entry carries a presence boolean. False adds a null, so positions match the
            	// writer's list.
            	boolean b = in.readBoolean();
            	if (b) {
                    Error listError = (Error) in.readObject();
                    this.listError.add(listError);
            	} else {
                    this.listError.add(null);
            	}
        	}
        } else {
            this.listError = null;
        }
        // The response section starts right after the error section, or right after the flag byte
        // when listError was null.
        if ((nullOrNotNull[0] & 0x02) == 0) {
        	if (this.listFareFamilyDescriptionResponse == null) {
                this.listFareFamilyDescriptionResponse = new ArrayList();
        	}
        	int listFareFamilyDescriptionResponseLength = in.readInt();
        	for (int i = 0; i < listFareFamilyDescriptionResponseLength; ++i) {
            	boolean b = in.readBoolean();
            	if (b) {
                    FareFamilyDescriptionResponse listFareFamilyDescriptionResponse = (FareFamilyDescriptionResponse) in.readObject();
                    this.listFareFamilyDescriptionResponse.add(listFareFamilyDescriptionResponse);
            	} else {
                    this.listFareFamilyDescriptionResponse.add(null);
            	}
        	}
        } else {
            this.listFareFamilyDescriptionResponse = null;
        }
    }
    
    public void writeExternal(ObjectOutput out) throws IOException {
        // Example: with listError null and responses [r], this writes flag 0x01, then int 1, true,
        // r. With both lists null the flag is 0x03 and nothing else is written.
        byte[] nullOrNotNull = new byte[1];
        if (this.listError == null) {
            nullOrNotNull[0] |= 0x01;
        }
        if (this.listFareFamilyDescriptionResponse == null) {
            nullOrNotNull[0] |= 0x02;
        }
        out.write(nullOrNotNull);
        // Errors must be written before responses because readExternal consumes the sections in
        // that order.
        if (this.listError != null) {
            out.writeInt(this.listError.size());
            Iterator it = this.listError.iterator();
            while (it.hasNext()) {
                Error listError = (Error) it.next();
                boolean b = (listError != null);
                out.writeBoolean(b);
                if (b) {
                    out.writeObject(listError);
                }
            }
        }
        if (this.listFareFamilyDescriptionResponse != null) {
            out.writeInt(this.listFareFamilyDescriptionResponse.size());
            Iterator it = this.listFareFamilyDescriptionResponse.iterator();
            while (it.hasNext()) {
                FareFamilyDescriptionResponse listFareFamilyDescriptionResponse = (FareFamilyDescriptionResponse) it.next();
                // A null response is written as false with no object, so readExternal restores it
                // as null at the same index.
                boolean b = (listFareFamilyDescriptionResponse != null);
                out.writeBoolean(b);
                if (b) {
                    out.writeObject(listFareFamilyDescriptionResponse);
                }
            }
        }
    }
}
