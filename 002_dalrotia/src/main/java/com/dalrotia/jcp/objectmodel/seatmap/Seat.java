/*
 * A RowItem that represents a seat, adding a lazily created list of characteristic strings plus
 * deck, occupation, status and a window flag. Its behaviour is layered on RowItem: equals and
 * hashCode start from the inherited column-index result, and the externalized form is RowItem's
 * block followed by Seat's own flag byte and values. For that reason readExternal and
 * writeExternal both call super before they touch Seat's fields. The characteristics accessors
 * treat a missing list as empty and create it only on add.
 */
package com.dalrotia.jcp.objectmodel.seatmap;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.util.EmptyIterator;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class Seat extends RowItem implements Entity {

	/**
	 * Characteristic strings; null until an add method or readExternal creates it.
	 */
	private List characteristics;
	/**
	 * Kept for each seat, independent of any Row's deck field.
	 */
	private String deck;
	private String occupation;
	private String status;
	private Boolean windowSeatWithoutWindow;

	/**
	 * A list that was never created reports size 0.
	 */
	public int getCharacteristicsSize() {
		if (characteristics == null) {
			return 0;
		}
		return characteristics.size();
	}

	public boolean isCharacteristicsEmpty() {
		if (characteristics == null) {
			return true;
		}
		return characteristics.isEmpty();
	}

	public void clearCharacteristics() {
		if (characteristics == null) {
			return;
		}
		characteristics.clear();
	}

	/**
	 * contains uses String.equals, so matching is by value and case-sensitive.
	 */
	public boolean containsCharacteristic(String characteristic) {
		if (characteristics == null) {
			return false;
		}
		return characteristics.contains(characteristic);
	}

	public Iterator getCharacteristicsIterator() {
		if (characteristics == null) {
			return EmptyIterator.getInstance();
		}
		return characteristics.iterator();
	}

	/**
	 * The first call creates the list; null strings and duplicates are stored as given.
	 */
	public boolean addCharacteristic(String characteristic) {
		if (characteristics == null) {
			characteristics = new ArrayList();
		}
		return characteristics.add(characteristic);
	}

	public boolean removeCharacteristic(String characteristic) {
		if (characteristics == null) {
			return false;
		}
		return characteristics.remove(characteristic);
	}

	public String getCharacteristicAt(int index) {
		if (characteristics == null) {
			throw new IndexOutOfBoundsException();
		}
		return (String) characteristics.get(index);
	}

	/**
	 * With no list, only index 0 is accepted, and that call creates the list; any other index
	 * throws.
	 */
	public void addCharacteristicAt(int index, String characteristic) {
		if (characteristics == null) {
			if (index != 0) {
				throw new IndexOutOfBoundsException();
			}
			characteristics = new ArrayList();
		}
		characteristics.add(index, characteristic);
	}

	public String removeCharacteristicAt(int index) {
		if (characteristics == null) {
			throw new IndexOutOfBoundsException();
		}
		return (String) characteristics.remove(index);
	}

	/**
	 * A null comparator sorts the strings in natural lexicographic order; a missing list is left
	 * alone.
	 */
	public void sortCharacteristics(Comparator cmp) {
		if (characteristics == null) {
			return;
		}
		Collections.sort(characteristics, cmp);
	}

	public String getDeck() {
		return deck;
	}

	public void setDeck(String deck) {
		this.deck = deck;
	}

	public String getOccupation() {
		return occupation;
	}

	public void setOccupation(String occupation) {
		this.occupation = occupation;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Boolean getWindowSeatWithoutWindow() {
		return windowSeatWithoutWindow;
	}

	public void setWindowSeatWithoutWindow(Boolean windowSeatWithoutWindow) {
		this.windowSeatWithoutWindow = windowSeatWithoutWindow;
	}

	/**
	 * Calls visit with this seat; a null visitor or a false result stops before visitChildren.
	 */
	public void accept(Visitor visitor) {
		if (visitor == null) {
			return;
		}
		if (!visitor.visit(this)) {
			return;
		}
		visitChildren(visitor);
	}

	/**
	 * Adds no children of its own; traversal goes only through what the superclasses visit.
	 */
	public void visitChildren(Visitor visitor) {
		super.visitChildren(visitor);
	}

    /**
     * super.clone copies the RowItem part; the characteristics list is then replaced by its own
     * reflective clone, so changes to the copy's list leave this seat's list alone while the
     * immutable strings are shared.
     */
    public Object clone() throws CloneNotSupportedException {
        Seat copy = (Seat) super.clone();
        if (characteristics != null) {
            try {
                copy.characteristics = (List) characteristics.getClass().getMethod("clone").invoke(characteristics);
            } catch (Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        return copy;
    }

    /**
     * Starts from RowItem.equals, so the column indexes must match too. A null and an empty
     * characteristics list count as equal: a new Seat and one after clearCharacteristics compare
     * equal when the other fields match.
     */
    public boolean equals(Object object) {
        if ((object == null) || !(object instanceof Seat)) {
            return false;
        }
        boolean eq = super.equals(object);
Seat other = (Seat) object;
        if (this.characteristics==null) {
            eq = eq && (other.characteristics==null || other.characteristics.isEmpty());
        } else if (other.characteristics==null) {
            eq = eq && (this.characteristics==null || this.characteristics.isEmpty());
        } else {
            eq = eq && this.characteristics.equals(other.characteristics);
        }
        eq = eq && ((this.deck==null)?other.deck==null:this.deck.equals(other.deck));
        eq = eq && ((this.occupation==null)?other.occupation==null:this.occupation.equals(other.occupation));
        eq = eq && ((this.status==null)?other.status==null:this.status.equals(other.status));
        eq = eq && ((this.windowSeatWithoutWindow==null)?other.windowSeatWithoutWindow==null:this.windowSeatWithoutWindow.equals(other.windowSeatWithoutWindow));
        return eq;
    }

    /**
     * Builds on the RowItem hash; null or empty characteristics add 0, which keeps this consistent
     * with equals.
     */
    public int hashCode() {
        int hc = super.hashCode();
        hc += (characteristics==null || characteristics.isEmpty())?0:this.characteristics.hashCode();
        hc += (deck==null)?0:this.deck.hashCode();
        hc += (occupation==null)?0:this.occupation.hashCode();
        hc += (status==null)?0:this.status.hashCode();
        hc += (windowSeatWithoutWindow==null)?0:this.windowSeatWithoutWindow.hashCode();
        return hc;
    }

	/**
	 * Stream layout: RowItem's flag byte and column index first, then this class's flag byte,
	 * where bit 1 marks null characteristics, 2 deck, 4 occupation, 8 status and 16
	 * windowSeatWithoutWindow, and then the present values in that order.
	 */
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        // Must come first, matching writeExternal, or the inherited bytes would be read as Seat's
        // flags.
        super.readExternal( in);
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
		if ((nullOrNotNull[0] & 1) == 0) {
            if (characteristics == null) {
                characteristics = new ArrayList();
            }
            // The count and the marker for each element keep null strings in place; for example,
            // ["A", null] is read as count 2, true, "A", false.
            int characteristicsLength = in.readInt();
            for (int i = 0; i < characteristicsLength; i++) {
                boolean b = in.readBoolean();
                if (b) {
                    String characteristic = (String) in.readObject();
                    characteristics.add(characteristic);
                } else {
                    characteristics.add(null);
                }
            }
        } else {
            characteristics = null;
        }
		if ((nullOrNotNull[0] & 2) == 0) {
            deck = (String) in.readObject();
        } else {
            deck = null;
        }
		if ((nullOrNotNull[0] & 4) == 0) {
            occupation = (String) in.readObject();
        } else {
            occupation = null;
        }
		if ((nullOrNotNull[0] & 8) == 0) {
            status = (String) in.readObject();
        } else {
            status = null;
        }
		if ((nullOrNotNull[0] & 16) == 0) {
            windowSeatWithoutWindow = (Boolean) in.readObject();
        } else {
            windowSeatWithoutWindow = null;
        }
}

	/**
	 * For example, a seat with only status set writes flags 1|2|4|16 = 23 after the RowItem block,
	 * followed by just the status string.
	 */
	public void writeExternal(ObjectOutput out) throws IOException {
        super.writeExternal( out);
        byte[] nullOrNotNull = new byte[1];
        if (characteristics == null) {
            nullOrNotNull[0] = (byte)(nullOrNotNull[0] | 1);
        }
        if (deck == null) {
            nullOrNotNull[0] = (byte)(nullOrNotNull[0] | 2);
        }
        if (occupation == null) {
            nullOrNotNull[0] = (byte)(nullOrNotNull[0] | 4);
        }
        if (status == null) {
            nullOrNotNull[0] = (byte)(nullOrNotNull[0] | 8);
        }
        if (windowSeatWithoutWindow == null) {
            nullOrNotNull[0] = (byte)(nullOrNotNull[0] | 16);
        }
        out.write(nullOrNotNull);
        if (characteristics != null) {
            // The size goes first so the reader knows how many marker-and-string pairs follow.
            out.writeInt(characteristics.size());
            Iterator it = characteristics.iterator();
            while (it.hasNext()) {
                String characteristic = (String) it.next();
                boolean b = (characteristic != null);
                out.writeBoolean(b);
                if (b) {
                    out.writeObject(characteristic);
                }
            }
        }
        if (deck != null) {
            out.writeObject(deck);
        }
        if (occupation != null) {
            out.writeObject(occupation);
        }
        if (status != null) {
            out.writeObject(status);
        }
        if (windowSeatWithoutWindow != null) {
            out.writeObject(windowSeatWithoutWindow);
        }
    }
}
