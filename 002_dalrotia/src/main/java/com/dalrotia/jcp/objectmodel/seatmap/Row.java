/*
 * Holds one seat-map row: a few scalar flags, a deck and an index, plus two lazily created lists
 * of Facility and RowItem children. Every list accessor treats a null list as empty, and only the
 * add methods create one, so a row that never gets children keeps null there. A visitor sees the
 * row first and then, if it agrees, each non-null facility and then each non-null item. equals and
 * hashCode count a null list and an empty list as the same, and readExternal must read exactly the
 * flag byte and values that writeExternal writes, in the same order.
 */
package com.dalrotia.jcp.objectmodel.seatmap;

import com.dalrotia.ocg.objectmodel.EntityImpl;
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

public class Row extends EntityImpl {

	private Boolean buffer;
	private String deck;
	private Boolean empty;
	private Boolean exit;
	private Integer index;
	/**
	 * Holds Facility objects; stays null until addRowFacility, addRowFacilityAt or readExternal
	 * creates it.
	 */
	private List rowFacilities;
	/**
	 * Holds RowItem objects, including subclasses such as Seat; null until an add method or
	 * readExternal creates it.
	 */
	private List rowItems;
	private Boolean wings;

	public Boolean getBuffer() {
		return buffer;
	}

	public void setBuffer(Boolean buffer) {
		this.buffer = buffer;
	}

	public String getDeck() {
		return deck;
	}

	public void setDeck(String deck) {
		this.deck = deck;
	}

	public Boolean getEmpty() {
		return empty;
	}

	public void setEmpty(Boolean empty) {
		this.empty = empty;
	}

	public Boolean getExit() {
		return exit;
	}

	public void setExit(Boolean exit) {
		this.exit = exit;
	}

	public Integer getIndex() {
		return index;
	}

	public void setIndex(Integer index) {
		this.index = index;
	}

	/**
	 * A list that was never created reports 0, the same as an empty one.
	 */
	public int getRowFacilitiesSize() {
		if (rowFacilities == null) {
			return 0;
		}
		return rowFacilities.size();
	}

	public boolean isRowFacilitiesEmpty() {
		if (rowFacilities == null) {
			return true;
		}
		return rowFacilities.isEmpty();
	}

	public void clearRowFacilities() {
		if (rowFacilities == null) {
			return;
		}
		rowFacilities.clear();
	}

	public boolean containsRowFacility(Facility rowFacility) {
		if (rowFacilities == null) {
			return false;
		}
		return rowFacilities.contains(rowFacility);
	}

	/**
	 * Returns the shared empty iterator instead of null, so callers can loop without checking for
	 * a missing list.
	 */
	public Iterator getRowFacilitiesIterator() {
		if (rowFacilities == null) {
			return EmptyIterator.getInstance();
		}
		return rowFacilities.iterator();
	}

	/**
	 * The first call creates the list; ArrayList accepts duplicates and null, so both are stored
	 * as given.
	 */
	public boolean addRowFacility(Facility rowFacility) {
		if (rowFacilities == null) {
			rowFacilities = new ArrayList();
		}
		return rowFacilities.add(rowFacility);
	}

	public boolean removeRowFacility(Facility rowFacility) {
		if (rowFacilities == null) {
			return false;
		}
		return rowFacilities.remove(rowFacility);
	}

	/**
	 * With no list, every index is out of range, so this throws at once and does not create a
	 * list.
	 */
	public Facility getRowFacilityAt(int index) {
		if (rowFacilities == null) {
			throw new IndexOutOfBoundsException();
		}
		return (Facility) rowFacilities.get(index);
	}

	/**
	 * On a missing list only index 0 is valid, because that is the one position an empty list
	 * accepts; index 1, for example, throws and leaves the field null.
	 */
	public void addRowFacilityAt(int index, Facility rowFacility) {
		if (rowFacilities == null) {
			if (index != 0) {
				throw new IndexOutOfBoundsException();
			}
			rowFacilities = new ArrayList();
		}
		rowFacilities.add(index, rowFacility);
	}

	public Facility removeRowFacilityAt(int index) {
		if (rowFacilities == null) {
			throw new IndexOutOfBoundsException();
		}
		return (Facility) rowFacilities.remove(index);
	}

	/**
	 * Does nothing on a missing list; otherwise sorts in place, and a null comparator means
	 * natural order, which needs Comparable elements.
	 */
	public void sortRowFacilities(Comparator cmp) {
		if (rowFacilities == null) {
			return;
		}
		Collections.sort(rowFacilities, cmp);
	}

	/**
	 * The RowItem list methods below follow the facility ones: null reads as empty, and only
	 * addRowItem and addRowItemAt create the list.
	 */
	public int getRowItemsSize() {
		if (rowItems == null) {
			return 0;
		}
		return rowItems.size();
	}

	public boolean isRowItemsEmpty() {
		if (rowItems == null) {
			return true;
		}
		return rowItems.isEmpty();
	}

	public void clearRowItems() {
		if (rowItems == null) {
			return;
		}
		rowItems.clear();
	}

	public boolean containsRowItem(RowItem rowItem) {
		if (rowItems == null) {
			return false;
		}
		return rowItems.contains(rowItem);
	}

	public Iterator getRowItemsIterator() {
		if (rowItems == null) {
			return EmptyIterator.getInstance();
		}
		return rowItems.iterator();
	}

	public boolean addRowItem(RowItem rowItem) {
		if (rowItems == null) {
			rowItems = new ArrayList();
		}
		return rowItems.add(rowItem);
	}

	public boolean removeRowItem(RowItem rowItem) {
		if (rowItems == null) {
			return false;
		}
		return rowItems.remove(rowItem);
	}

	public RowItem getRowItemAt(int index) {
		if (rowItems == null) {
			throw new IndexOutOfBoundsException();
		}
		return (RowItem) rowItems.get(index);
	}

	/**
	 * As with facilities, a missing list accepts only index 0 and is created by that call.
	 */
	public void addRowItemAt(int index, RowItem rowItem) {
		if (rowItems == null) {
			if (index != 0) {
				throw new IndexOutOfBoundsException();
			}
			rowItems = new ArrayList();
		}
		rowItems.add(index, rowItem);
	}

	public RowItem removeRowItemAt(int index) {
		if (rowItems == null) {
			throw new IndexOutOfBoundsException();
		}
		return (RowItem) rowItems.remove(index);
	}

	public void sortRowItems(Comparator cmp) {
		if (rowItems == null) {
			return;
		}
		Collections.sort(rowItems, cmp);
	}

	public Boolean getWings() {
		return wings;
	}

	public void setWings(Boolean wings) {
		this.wings = wings;
	}

	/**
	 * Stops before any children when the visitor is null or when visit(this) returns false, which
	 * lets a visitor skip this row's subtree.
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
	 * Runs the inherited child visit first, then every facility in list order, then every row
	 * item; null entries are skipped rather than passed on.
	 */
	public void visitChildren(Visitor visitor) {
		super.visitChildren(visitor);
		if (rowFacilities != null) {
			Iterator itRowFacilities = rowFacilities.iterator();
			while (itRowFacilities.hasNext()) {
				Facility rowFacility = (Facility) itRowFacilities.next();
				if (rowFacility != null) {
					rowFacility.accept(visitor);
				}
			}
		}
		if (rowItems != null) {
			Iterator itRowItems = rowItems.iterator();
			while (itRowItems.hasNext()) {
				RowItem rowItem = (RowItem) itRowItems.next();
				if (rowItem != null) {
					rowItem.accept(visitor);
				}
			}
		}
	}

    /**
     * Each list is copied through its public clone method, looked up by reflection. For an
     * ArrayList this is shallow: the copy can add or remove entries without touching this row, but
     * the elements are shared. Any failure in that call is rethrown as CloneNotSupportedException.
     */
    public Object clone() throws CloneNotSupportedException {
        Row copy = (Row) super.clone();
        if (rowFacilities != null) {
            try {
                copy.rowFacilities = (List) rowFacilities.getClass().getMethod("clone").invoke(rowFacilities);
            } catch (Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        if (rowItems != null) {
            try {
                copy.rowItems = (List) rowItems.getClass().getMethod("clone").invoke(rowItems);
            } catch (Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        return copy;
    }

    /**
     * Compares every field declared here; super.equals is not consulted. A null list and an empty
     * list count as equal, so a row whose rowItems is null equals one with an empty rowItems list
     * when everything else matches.
     */
    public boolean equals(Object object) {
        if ((object == null) || !(object instanceof Row)) {
            return false;
        }
        boolean eq = true;
Row other = (Row) object;
        eq = eq && ((this.buffer==null)?other.buffer==null:this.buffer.equals(other.buffer));
        eq = eq && ((this.deck==null)?other.deck==null:this.deck.equals(other.deck));
        eq = eq && ((this.empty==null)?other.empty==null:this.empty.equals(other.empty));
        eq = eq && ((this.exit==null)?other.exit==null:this.exit.equals(other.exit));
        eq = eq && ((this.index==null)?other.index==null:this.index.equals(other.index));
        // The first two branches handle one side null: the other side must then be null or empty;
        // only when both exist is List.equals used, which is order-sensitive.
        if (this.rowFacilities==null) {
            eq = eq && (other.rowFacilities==null || other.rowFacilities.isEmpty());
        } else if (other.rowFacilities==null) {
            eq = eq && (this.rowFacilities==null || this.rowFacilities.isEmpty());
        } else {
            eq = eq && this.rowFacilities.equals(other.rowFacilities);
        }
        if (this.rowItems==null) {
            eq = eq && (other.rowItems==null || other.rowItems.isEmpty());
        } else if (other.rowItems==null) {
            eq = eq && (this.rowItems==null || this.rowItems.isEmpty());
        } else {
            eq = eq && this.rowItems.equals(other.rowItems);
        }
        eq = eq && ((this.wings==null)?other.wings==null:this.wings.equals(other.wings));
        return eq;
    }

    /**
     * Adds each field's hash onto a fixed seed; a null or empty list adds 0, which keeps rows that
     * equals treats as equal on the same hash.
     */
    public int hashCode() {
        int hc = 314159;
        hc += (buffer==null)?0:this.buffer.hashCode();
        hc += (deck==null)?0:this.deck.hashCode();
        hc += (empty==null)?0:this.empty.hashCode();
        hc += (exit==null)?0:this.exit.hashCode();
        hc += (index==null)?0:this.index.hashCode();
        hc += (rowFacilities==null || rowFacilities.isEmpty())?0:this.rowFacilities.hashCode();
        hc += (rowItems==null || rowItems.isEmpty())?0:this.rowItems.hashCode();
        hc += (wings==null)?0:this.wings.hashCode();
        return hc;
    }

	/**
	 * Reads the layout writeExternal writes: one flag byte in which a set bit marks a null field,
	 * then each non-null field in declaration order. The bits are 1 buffer, 2 deck, 4 empty, 8
	 * exit, 16 index, 32 rowFacilities, 64 rowItems, 128 wings.
	 */
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        byte[] nullOrNotNull = new byte[1];
        // readFully waits for the whole byte and throws EOFException if the stream ends first.
        in.readFully(nullOrNotNull);
		if ((nullOrNotNull[0] & 1) == 0) {
            buffer = (Boolean) in.readObject();
        } else {
            buffer = null;
        }
		if ((nullOrNotNull[0] & 2) == 0) {
            deck = (String) in.readObject();
        } else {
            deck = null;
        }
		if ((nullOrNotNull[0] & 4) == 0) {
            empty = (Boolean) in.readObject();
        } else {
            empty = null;
        }
		if ((nullOrNotNull[0] & 8) == 0) {
            exit = (Boolean) in.readObject();
        } else {
            exit = null;
        }
		if ((nullOrNotNull[0] & 16) == 0) {
            index = (Integer) in.readObject();
        } else {
            index = null;
        }
		// A list arrives as an int count followed, for each element, by a boolean marker and the
		// element only when the marker is true, so null entries survive the round trip.
		if ((nullOrNotNull[0] & 32) == 0) {
            if (rowFacilities == null) {
                rowFacilities = new ArrayList();
            }
            int rowFacilitiesLength = in.readInt();
            for (int i = 0; i < rowFacilitiesLength; i++) {
                boolean b = in.readBoolean();
                if (b) {
                    Facility rowFacility = (Facility) in.readObject();
                    rowFacilities.add(rowFacility);
                } else {
                    rowFacilities.add(null);
                }
            }
        } else {
            rowFacilities = null;
        }
		if ((nullOrNotNull[0] & 64) == 0) {
            if (rowItems == null) {
                rowItems = new ArrayList();
            }
            int rowItemsLength = in.readInt();
            for (int i = 0; i < rowItemsLength; i++) {
                boolean b = in.readBoolean();
                if (b) {
                    RowItem rowItem = (RowItem) in.readObject();
                    rowItems.add(rowItem);
                } else {
                    rowItems.add(null);
                }
            }
        } else {
            rowItems = null;
        }
		if ((nullOrNotNull[0] & 128) == 0) {
            wings = (Boolean) in.readObject();
        } else {
            wings = null;
        }
}

	/**
	 * For example, deck and wings null gives 2 | 128 = 130, stored as the byte -126; the reader's
	 * bitwise tests still see both bits, because the & works on the bit pattern and not on the
	 * sign.
	 */
	public void writeExternal(ObjectOutput out) throws IOException {
        byte[] nullOrNotNull = new byte[1];
        if (buffer == null) {
            nullOrNotNull[0] = (byte)(nullOrNotNull[0] | 1);
        }
        if (deck == null) {
            nullOrNotNull[0] = (byte)(nullOrNotNull[0] | 2);
        }
        if (empty == null) {
            nullOrNotNull[0] = (byte)(nullOrNotNull[0] | 4);
        }
        if (exit == null) {
            nullOrNotNull[0] = (byte)(nullOrNotNull[0] | 8);
        }
        if (index == null) {
            nullOrNotNull[0] = (byte)(nullOrNotNull[0] | 16);
        }
        if (rowFacilities == null) {
            nullOrNotNull[0] = (byte)(nullOrNotNull[0] | 32);
        }
        if (rowItems == null) {
            nullOrNotNull[0] = (byte)(nullOrNotNull[0] | 64);
        }
        if (wings == null) {
            nullOrNotNull[0] = (byte)(nullOrNotNull[0] | 128);
        }
        // The flag byte must be written first, because the reader needs it to know which values
        // follow.
        out.write(nullOrNotNull);
        if (buffer != null) {
            out.writeObject(buffer);
        }
        if (deck != null) {
            out.writeObject(deck);
        }
        if (empty != null) {
            out.writeObject(empty);
        }
        if (exit != null) {
            out.writeObject(exit);
        }
        if (index != null) {
            out.writeObject(index);
        }
        if (rowFacilities != null) {
            // The size goes before the elements so the reader knows how many marker-and-element
            // pairs to read.
            out.writeInt(rowFacilities.size());
            Iterator it = rowFacilities.iterator();
            while (it.hasNext()) {
                Facility rowFacility = (Facility) it.next();
                boolean b = (rowFacility != null);
                out.writeBoolean(b);
                if (b) {
                    out.writeObject(rowFacility);
                }
            }
        }
        if (rowItems != null) {
            out.writeInt(rowItems.size());
            Iterator it = rowItems.iterator();
            while (it.hasNext()) {
                RowItem rowItem = (RowItem) it.next();
                boolean b = (rowItem != null);
                out.writeBoolean(b);
                if (b) {
                    out.writeObject(rowItem);
                }
            }
        }
        if (wings != null) {
            out.writeObject(wings);
        }
    }
}
