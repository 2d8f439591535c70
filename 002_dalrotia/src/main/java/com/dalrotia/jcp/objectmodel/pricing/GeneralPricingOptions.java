/*
 * Holds a set of pricing options as one entity: scalar settings, two lazily created lists (String
 * parameters and FareType values) and two child entities, CorporateFare and TaxesOptions. The list
 * helpers treat a null list as empty, so callers can read either list before anything has been
 * added, and the first add creates it. A Visitor walks this object and then its two child entities
 * through accept and visitChildren. equals and hashCode both treat a null list like an empty one.
 * writeExternal and readExternal exchange a two-byte null mask followed by the non-null fields, in
 * an order both methods must share.
 */
package com.dalrotia.jcp.objectmodel.pricing;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.EmptyIterator;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class GeneralPricingOptions extends EntityImpl implements Entity {

	private CorporateFare corporateFare;
	private String currencyConversion;
	private FareCommandType fareCommand;
	private boolean isPriceAllAirSegments;
	private boolean isPriceAllPassengers;
	/**
	 * Holds String entries, as the casts in the accessors and readExternal show; it stays null
	 * until the first add, and every helper below treats null as an empty list.
	 */
	private List listExpandedParameters;
	/**
	 * Holds FareType entries, possibly including null ones; like listExpandedParameters it is
	 * created on the first add, and null otherwise counts as empty.
	 */
	private List listTypeOfFare;
	private boolean openReturn;
	private String pointOfSale;
	private String pointOfTicketing;
	private Date pricingDate;
	private boolean returnLowestFareFromList;
	private TaxesOptions taxesOptions;
	private String validatingCarrier;
	private boolean withHoldSurcharge;

	/**
	 * @return the corporateFare
	 */
	public CorporateFare getCorporateFare() {
		return corporateFare;
	}
	/**
	 * @param corporateFare the corporateFare to set
	 */
	public void setCorporateFare(CorporateFare corporateFare) {
		this.corporateFare = corporateFare;
	}
	/**
	 * @return the currencyConversion
	 */
	public String getCurrencyConversion() {
		return currencyConversion;
	}
	/**
	 * @param currencyConversion the currencyConversion to set
	 */
	public void setCurrencyConversion(String currencyConversion) {
		this.currencyConversion = currencyConversion;
	}
	/**
	 * @return the fareCommand
	 */
	public FareCommandType getFareCommand() {
		return fareCommand;
	}
	/**
	 * @param fareCommand the fareCommand to set
	 */
	public void setFareCommand(FareCommandType fareCommand) {
		this.fareCommand = fareCommand;
	}
	/**
	 * @return the isPriceAllAirSegments
	 */
	public boolean getIsPriceAllAirSegments() {
		return isPriceAllAirSegments;
	}
	/**
	 * @param isPriceAllAirSegments the isPriceAllAirSegments to set
	 */
	public void setIsPriceAllAirSegments(boolean isPriceAllAirSegments) {
		this.isPriceAllAirSegments = isPriceAllAirSegments;
	}
	/**
	 * @return the isPriceAllPassengers
	 */
	public boolean getIsPriceAllPassengers() {
		return isPriceAllPassengers;
	}
	/**
	 * @param isPriceAllPassengers the isPriceAllPassengers to set
	 */
	public void setIsPriceAllPassengers(boolean isPriceAllPassengers) {
		this.isPriceAllPassengers = isPriceAllPassengers;
	}

	public int getListExpandedParametersSize() {
		if (listExpandedParameters == null) {
			return 0;
		}
		return listExpandedParameters.size();
	}

	public boolean isListExpandedParametersEmpty() {
		if (listExpandedParameters == null) {
			return true;
		}
		return listExpandedParameters.isEmpty();
	}

	public void clearListExpandedParameters() {
		if (listExpandedParameters == null) {
			return;
		}
		listExpandedParameters.clear();
	}

	public boolean containsListExpandedParameter(String listExpandedParameter) {
		if (listExpandedParameters == null) {
			return false;
		}
		return listExpandedParameters.contains(listExpandedParameter);
	}

	/**
	 * Returns the shared EmptyIterator when no list exists, so callers can loop without a null
	 * check; otherwise returns the list's own iterator, whose remove changes this object's list.
	 */
	public Iterator getListExpandedParametersIterator() {
		if (listExpandedParameters == null) {
			return EmptyIterator.getInstance();
		}
		return listExpandedParameters.iterator();
	}

	/**
	 * Creates the ArrayList on first use; ArrayList.add accepts duplicates and null, so this
	 * returns true whenever the add completes.
	 */
	public boolean addListExpandedParameter(String listExpandedParameter) {
		if (listExpandedParameters == null) {
			listExpandedParameters = new ArrayList();
		}
		return listExpandedParameters.add(listExpandedParameter);
	}

	/**
	 * Removes only the first entry equal to the argument, comparing with equals; returns false
	 * when there is no list or no match.
	 */
	public boolean removeListExpandedParameter(String listExpandedParameter) {
		if (listExpandedParameters == null) {
			return false;
		}
		return listExpandedParameters.remove(listExpandedParameter);
	}

	/**
	 * Throws IndexOutOfBoundsException when no list exists, matching what an empty list would do
	 * for any index.
	 */
	public String getListExpandedParameterAt(int index) {
		if (listExpandedParameters == null) {
			throw new IndexOutOfBoundsException();
		}
		return (String)listExpandedParameters.get(index);
	}

	/**
	 * With no list yet, only index 0 is valid, because it is the only insert position in an empty
	 * list; for example, index 1 throws before a list is created, so the field stays null.
	 */
	public void addListExpandedParameterAt(int index, String listExpandedParameter) {
		if (listExpandedParameters == null) {
			if (index != 0) {
				throw new IndexOutOfBoundsException();
			}
			listExpandedParameters = new ArrayList();
		}
		listExpandedParameters.add(index, listExpandedParameter);
	}

	public String removeListExpandedParameterAt(int index) {
		if (listExpandedParameters == null) {
			throw new IndexOutOfBoundsException();
		}
		return (String)listExpandedParameters.remove(index);
	}

	/**
	 * Does nothing when there is no list; otherwise calls Collections.sort, where a null cmp sorts
	 * by natural order and so needs Comparable entries.
	 */
	public void sortListExpandedParameters(Comparator cmp) {
		if(listExpandedParameters == null) {
			return;
		}
		Collections.sort(listExpandedParameters, cmp);
	}

	public int getListTypeOfFareSize() {
		if (listTypeOfFare == null) {
			return 0;
		}
		return listTypeOfFare.size();
	}

	public boolean isListTypeOfFareEmpty() {
		if (listTypeOfFare == null) {
			return true;
		}
		return listTypeOfFare.isEmpty();
	}

	public void clearListTypeOfFare() {
		if (listTypeOfFare == null) {
			return;
		}
		listTypeOfFare.clear();
	}

	/**
	 * The parameter shadows the field, which is why the list is reached through this. here and in
	 * the other FareType helpers that take a value.
	 */
	public boolean containsListTypeOfFare(FareType listTypeOfFare) {
		if (this.listTypeOfFare == null) {
			return false;
		}
		return this.listTypeOfFare.contains(listTypeOfFare);
	}

	public Iterator getListTypeOfFareIterator() {
		if (listTypeOfFare == null) {
			return EmptyIterator.getInstance();
		}
		return listTypeOfFare.iterator();
	}

	public boolean addListTypeOfFare(FareType listTypeOfFare) {
		if (this.listTypeOfFare == null) {
			this.listTypeOfFare = new ArrayList();
		}
		return this.listTypeOfFare.add(listTypeOfFare);
	}

	public boolean removeListTypeOfFare(FareType listTypeOfFare) {
		if (this.listTypeOfFare == null) {
			return false;
		}
		return this.listTypeOfFare.remove(listTypeOfFare);
	}

	public FareType getListTypeOfFareAt(int index) {
		if (listTypeOfFare == null) {
			throw new IndexOutOfBoundsException();
		}
		return (FareType)listTypeOfFare.get(index);
	}

	/**
	 * Same rule as addListExpandedParameterAt: with no list only index 0 is accepted, and the list
	 * is created just before the insert.
	 */
	public void addListTypeOfFareAt(int index, FareType listTypeOfFare) {
		if (this.listTypeOfFare == null) {
			if (index != 0) {
				throw new IndexOutOfBoundsException();
			}
			this.listTypeOfFare = new ArrayList();
		}
		this.listTypeOfFare.add(index, listTypeOfFare);
	}

	public FareType removeListTypeOfFareAt(int index) {
		if (listTypeOfFare == null) {
			throw new IndexOutOfBoundsException();
		}
		return (FareType)listTypeOfFare.remove(index);
	}

	public void sortListTypeOfFare(Comparator cmp) {
		if(listTypeOfFare == null) {
			return;
		}
		Collections.sort(listTypeOfFare, cmp);
	}
	/**
	 * @return the openReturn
	 */
	public boolean getOpenReturn() {
		return openReturn;
	}
	/**
	 * @param openReturn the openReturn to set
	 */
	public void setOpenReturn(boolean openReturn) {
		this.openReturn = openReturn;
	}
	/**
	 * @return the pointOfSale
	 */
	public String getPointOfSale() {
		return pointOfSale;
	}
	/**
	 * @param pointOfSale the pointOfSale to set
	 */
	public void setPointOfSale(String pointOfSale) {
		this.pointOfSale = pointOfSale;
	}
	/**
	 * @return the pointOfTicketing
	 */
	public String getPointOfTicketing() {
		return pointOfTicketing;
	}
	/**
	 * @param pointOfTicketing the pointOfTicketing to set
	 */
	public void setPointOfTicketing(String pointOfTicketing) {
		this.pointOfTicketing = pointOfTicketing;
	}
	/**
	 * @return the pricingDate
	 */
	public Date getPricingDate() {
		return pricingDate;
	}
	/**
	 * @param pricingDate the pricingDate to set
	 */
	public void setPricingDate(Date pricingDate) {
		this.pricingDate = pricingDate;
	}
	/**
	 * @return the returnLowestFareFromList
	 */
	public boolean getReturnLowestFareFromList() {
		return returnLowestFareFromList;
	}
	/**
	 * @param returnLowestFareFromList the returnLowestFareFromList to set
	 */
	public void setReturnLowestFareFromList(boolean returnLowestFareFromList) {
		this.returnLowestFareFromList = returnLowestFareFromList;
	}
	/**
	 * @return the taxesOptions
	 */
	public TaxesOptions getTaxesOptions() {
		return taxesOptions;
	}
	/**
	 * @param taxesOptions the taxesOptions to set
	 */
	public void setTaxesOptions(TaxesOptions taxesOptions) {
		this.taxesOptions = taxesOptions;
	}
	/**
	 * @return the validatingCarrier
	 */
	public String getValidatingCarrier() {
		return validatingCarrier;
	}
	/**
	 * @param validatingCarrier the validatingCarrier to set
	 */
	public void setValidatingCarrier(String validatingCarrier) {
		this.validatingCarrier = validatingCarrier;
	}
	/**
	 * @return the withHoldSurcharge
	 */
	public boolean getWithHoldSurcharge() {
		return withHoldSurcharge;
	}
	/**
	 * @param withHoldSurcharge the withHoldSurcharge to set
	 */
	public void setWithHoldSurcharge(boolean withHoldSurcharge) {
		this.withHoldSurcharge = withHoldSurcharge;
	}
	/**
	 * Visits this object first; if the visitor returns false the children are skipped, so a
	 * visitor can prune the walk below this node. A null visitor is ignored.
	 */
	public void accept(Visitor visitor) {
		if (visitor == null) {
			return;
		}
		if (! visitor.visit(this)) {
			return;
		}
		visitChildren(visitor);
	}

	/**
	 * Lets the base class visit its own children first, then corporateFare, then taxesOptions;
	 * null children are skipped.
	 */
	public void visitChildren(Visitor visitor) {
		super.visitChildren(visitor);
		if (corporateFare != null) {
			corporateFare.accept(visitor);
		}
		if (taxesOptions != null) {
			taxesOptions.accept(visitor);
		}
	}

	/**
	 * Starts from the base class copy, then gives the copy its own lists and Date, so later
	 * changes to those do not reach the original. corporateFare, fareCommand and taxesOptions are
	 * assigned the same references, so both objects share those values.
	 */
	public Object clone() throws CloneNotSupportedException {
		GeneralPricingOptions copy = (GeneralPricingOptions)super.clone();
		copy.corporateFare = corporateFare;
		copy.fareCommand = fareCommand;
		if (listExpandedParameters != null) {
			try {
				// List declares no public clone, so clone is called reflectively on the runtime
				// class, giving a shallow copy whose entries are shared. Any failure, including a
				// class without a public clone, surfaces as CloneNotSupportedException carrying
				// the cause's message.
				copy.listExpandedParameters = (List)listExpandedParameters.getClass().getMethod("clone").invoke(listExpandedParameters);
			} catch(Exception ex) {
				throw new CloneNotSupportedException(ex.getMessage());
			}
			    }
		if (listTypeOfFare != null) {
			try {
				copy.listTypeOfFare = (List)listTypeOfFare.getClass().getMethod("clone").invoke(listTypeOfFare);
			} catch(Exception ex) {
				throw new CloneNotSupportedException(ex.getMessage());
			}
			    }
		if (pricingDate != null) {
			// Date is mutable, so a separate copy keeps setTime on one object from changing the
			// other.
			copy.pricingDate = (Date)pricingDate.clone();
		}
		copy.taxesOptions = taxesOptions;
		return copy;
	}

	/**
	 * Compares every field. A null list and an empty list count as equal, so an object whose list
	 * was cleared equals one that never had a list; two non-null lists must hold equal entries in
	 * the same order.
	 */
	public boolean equals(Object object) {
		if ((object != null) && (object instanceof GeneralPricingOptions)) {
			boolean eq = true;
			GeneralPricingOptions other = (GeneralPricingOptions)object;
			eq = eq && ((corporateFare == null) ? (other.corporateFare == null) :
				(corporateFare.equals(other.corporateFare)));
			eq = eq && ((currencyConversion == null) ? (other.currencyConversion == null) :
				(currencyConversion.equals(other.currencyConversion)));
			eq = eq && ((fareCommand == null) ? (other.fareCommand == null) :
				(fareCommand.equals(other.fareCommand)));
			eq = eq && (isPriceAllAirSegments == other.isPriceAllAirSegments);
			eq = eq && (isPriceAllPassengers == other.isPriceAllPassengers);
			if (listExpandedParameters == null) {
				eq = eq && ((other.listExpandedParameters == null) || other.listExpandedParameters.isEmpty());
			} else if (other.listExpandedParameters == null) {
				eq = eq && (listExpandedParameters == null || listExpandedParameters.isEmpty());
			} else {
				eq = eq && (listExpandedParameters.equals(other.listExpandedParameters));
			}
			if (listTypeOfFare == null) {
				eq = eq && ((other.listTypeOfFare == null) || other.listTypeOfFare.isEmpty());
			} else if (other.listTypeOfFare == null) {
				eq = eq && (listTypeOfFare == null || listTypeOfFare.isEmpty());
			} else {
				eq = eq && (listTypeOfFare.equals(other.listTypeOfFare));
			}
			eq = eq && (openReturn == other.openReturn);
			eq = eq && ((pointOfSale == null) ? (other.pointOfSale == null) :
				(pointOfSale.equals(other.pointOfSale)));
			eq = eq && ((pointOfTicketing == null) ? (other.pointOfTicketing == null) :
				(pointOfTicketing.equals(other.pointOfTicketing)));
			eq = eq && ((pricingDate == null) ? (other.pricingDate == null) :
				(pricingDate.equals(other.pricingDate)));
			eq = eq && (returnLowestFareFromList == other.returnLowestFareFromList);
			eq = eq && ((taxesOptions == null) ? (other.taxesOptions == null) :
				(taxesOptions.equals(other.taxesOptions)));
			eq = eq && ((validatingCarrier == null) ? (other.validatingCarrier == null) :
				(validatingCarrier.equals(other.validatingCarrier)));
			eq = eq && (withHoldSurcharge == other.withHoldSurcharge);
			return eq;
		}
		return false;
	}

	/**
	 * Adds each field's hash to a fixed seed, so field order does not affect the sum. Null and
	 * empty lists both add 0, which keeps this consistent with equals. Each boolean adds 1231 for
	 * true or 1237 for false, so with every reference null and all five booleans false the result
	 * is 314159 + 5 × 1237 = 320344.
	 */
	public int hashCode() {
		int hc = 314159;
		hc += (corporateFare == null) ? 0 : corporateFare.hashCode();
		hc += (currencyConversion == null) ? 0 : currencyConversion.hashCode();
		hc += (fareCommand == null) ? 0 : fareCommand.hashCode();
		hc += (new Boolean(isPriceAllAirSegments)).hashCode();
		hc += (new Boolean(isPriceAllPassengers)).hashCode();
		hc += (listExpandedParameters == null || listExpandedParameters.isEmpty()) ? 0 : listExpandedParameters.hashCode();
		hc += (listTypeOfFare == null || listTypeOfFare.isEmpty()) ? 0 : listTypeOfFare.hashCode();
		hc += (new Boolean(openReturn)).hashCode();
		hc += (pointOfSale == null) ? 0 : pointOfSale.hashCode();
		hc += (pointOfTicketing == null) ? 0 : pointOfTicketing.hashCode();
		hc += (pricingDate == null) ? 0 : pricingDate.hashCode();
		hc += (new Boolean(returnLowestFareFromList)).hashCode();
		hc += (taxesOptions == null) ? 0 : taxesOptions.hashCode();
		hc += (validatingCarrier == null) ? 0 : validatingCarrier.hashCode();
		hc += (new Boolean(withHoldSurcharge)).hashCode();
		return hc;
	}

	/**
	 * Reads exactly what writeExternal wrote, in the same order: a two-byte mask in which a set
	 * bit marks a null field whose value was omitted, then each present field. The five booleans
	 * are always present. The bits used are 1, 2, 4, 32 and 64 in the first byte and 1, 2, 4, 16
	 * and 32 in the second. Adding or moving a field means changing both methods together, or
	 * existing streams will be misread.
	 */
	public void readExternal(ObjectInput in)	throws IOException, ClassNotFoundException {
		byte[] nullOrNotNull = new byte[2];
		in.readFully(nullOrNotNull);
		if ((nullOrNotNull[0] & 1) == 0) {
			corporateFare = (CorporateFare)in.readObject();
		} else {
			corporateFare = null;
		}
		if ((nullOrNotNull[0] & 2) == 0) {
			currencyConversion = (String)in.readObject();
		} else {
			currencyConversion = null;
		}
		if ((nullOrNotNull[0] & 4) == 0) {
			// The value travels as its name() string and is rebuilt through
			// FareCommandType.valueOf.
			fareCommand = FareCommandType.valueOf(in.readUTF());
		} else {
			fareCommand = null;
		}
		isPriceAllAirSegments = in.readBoolean();
		isPriceAllPassengers = in.readBoolean();
		if ((nullOrNotNull[0] & 32) == 0) {
			if (listExpandedParameters == null) listExpandedParameters = new ArrayList();
			// The list arrives as a count, then, for each entry, a presence flag followed by the
			// value only when the flag is true, so null entries survive the round trip.
			int listExpandedParametersLength = in.readInt();
			for (int i = 0; i < listExpandedParametersLength; i++) {
				boolean b = in.readBoolean();
				if (b) {
					String listExpandedParameter = (String)in.readObject();
					listExpandedParameters.add(listExpandedParameter);
				} else {
					listExpandedParameters.add(null);
				}
			}
		} else {
			listExpandedParameters = null;
		}
		if ((nullOrNotNull[0] & 64) == 0) {
			if (listTypeOfFare == null) listTypeOfFare = new ArrayList();
			int listTypeOfFareLength = in.readInt();
			for (int i = 0; i < listTypeOfFareLength; i++) {
				boolean b = in.readBoolean();
				if (b) {
					// FareType entries travel as name strings and are rebuilt through
					// FareType.valueOf.
					FareType listTypeOfFare = FareType.valueOf(in.readUTF());
					this.listTypeOfFare.add(listTypeOfFare);
				} else {
					this.listTypeOfFare.add(null);
				}
			}
		} else {
			listTypeOfFare = null;
		}
		openReturn = in.readBoolean();
		if ((nullOrNotNull[1] & 1) == 0) {
			pointOfSale = (String)in.readObject();
		} else {
			pointOfSale = null;
		}
		if ((nullOrNotNull[1] & 2) == 0) {
			pointOfTicketing = (String)in.readObject();
		} else {
			pointOfTicketing = null;
		}
		if ((nullOrNotNull[1] & 4) == 0) {
			pricingDate = (Date)in.readObject();
		} else {
			pricingDate = null;
		}
		returnLowestFareFromList = in.readBoolean();
		if ((nullOrNotNull[1] & 16) == 0) {
			taxesOptions = (TaxesOptions)in.readObject();
		} else {
			taxesOptions = null;
		}
		if ((nullOrNotNull[1] & 32) == 0) {
			validatingCarrier = (String)in.readObject();
		} else {
			validatingCarrier = null;
		}
		withHoldSurcharge = in.readBoolean();
	}

	/**
	 * Example: if only corporateFare and pointOfSale are null, the mask is {1, 1} and neither
	 * value is written. The stream then holds the mask, currencyConversion, fareCommand's name,
	 * the two booleans and so on.
	 */
	public void writeExternal(ObjectOutput out)	throws IOException {
		byte[] nullOrNotNull = new byte[2];
		if (corporateFare == null)
			nullOrNotNull[0] |= 1;
		if (currencyConversion == null)
			nullOrNotNull[0] |= 2;
		if (fareCommand == null)
			nullOrNotNull[0] |= 4;
		if (listExpandedParameters == null)
			nullOrNotNull[0] |= 32;
		if (listTypeOfFare == null)
			nullOrNotNull[0] |= 64;
		if (pointOfSale == null)
			nullOrNotNull[1] |= 1;
		if (pointOfTicketing == null)
			nullOrNotNull[1] |= 2;
		if (pricingDate == null)
			nullOrNotNull[1] |= 4;
		if (taxesOptions == null)
			nullOrNotNull[1] |= 16;
		if (validatingCarrier == null)
			nullOrNotNull[1] |= 32;
		// The mask goes first because readExternal needs it before any field to know which values
		// follow.
		out.write(nullOrNotNull);
		if (corporateFare != null) {
			out.writeObject(corporateFare);
		}
		if (currencyConversion != null) {
			out.writeObject(currencyConversion);
		}
		if (fareCommand != null) {
			out.writeUTF(fareCommand.name());
		}
		out.writeBoolean(isPriceAllAirSegments);
		out.writeBoolean(isPriceAllPassengers);
		// An empty but non-null list writes a count of 0, which reads back as an empty list rather
		// than null.
		if (listExpandedParameters != null) {
			out.writeInt(listExpandedParameters.size());
			Iterator it = listExpandedParameters.iterator();
			while (it.hasNext()) {
				String listExpandedParameter = (String)it.next();
				boolean b = (listExpandedParameter != null);
				out.writeBoolean(b);
				if (b) {
					out.writeObject(listExpandedParameter);
				}
			}
		}
		if (listTypeOfFare != null) {
			out.writeInt(listTypeOfFare.size());
			Iterator it = listTypeOfFare.iterator();
			while (it.hasNext()) {
				FareType listTypeOfFare = (FareType)it.next();
				boolean b = (listTypeOfFare != null);
				out.writeBoolean(b);
				if (b) {
					out.writeUTF(listTypeOfFare.name());
				}
			}
		}
		out.writeBoolean(openReturn);
		if (pointOfSale != null) {
			out.writeObject(pointOfSale);
		}
		if (pointOfTicketing != null) {
			out.writeObject(pointOfTicketing);
		}
		if (pricingDate != null) {
			out.writeObject(pricingDate);
		}
		out.writeBoolean(returnLowestFareFromList);
		if (taxesOptions != null) {
			out.writeObject(taxesOptions);
		}
		if (validatingCarrier != null) {
			out.writeObject(validatingCarrier);
		}
		out.writeBoolean(withHoldSurcharge);
	}


}
