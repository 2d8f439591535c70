/*
 * Holds the pricing data for one priced fare: codes such as fare basis, class and tour code,
 * single associated entities (airline, fare conditions, fare record and others) and five lazily
 * created lists of fare programs, award discounts, corporate rates, discounts and routing infos.
 * The list helpers treat a list that was never created as empty, so callers never see a null
 * collection. accept and visitChildren walk every non-null entity-typed field for a Visitor, and
 * clone makes a copy that gets its own lists but shares their elements. equals and hashCode
 * compare by value and count a null list as equal to an empty one. writeExternal and readExternal
 * use a 3-byte null mask followed by the non-null fields, and the two must keep the same field
 * order.
 */
package com.dalrotia.ocg.objectmodel.air.pricing;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.air.AirFareConditions;
import com.dalrotia.ocg.objectmodel.air.AirFareRecord;
import com.dalrotia.ocg.objectmodel.air.FareMileageInformation;
import com.dalrotia.ocg.objectmodel.air.RoutingInfo;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.ticket.FareDivision;
import com.dalrotia.ocg.objectmodel.common.ticket.PricingInfo;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CorporateRate;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareProgram;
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

/**
 * Declared abstract, so only subclasses are instantiated. No constructor is shown here, so every
 * field starts null and each list is created only on first insertion or when readExternal reads a
 * non-null list.
 */
public abstract class AirFareGlobalPricingInfo extends EntityImpl implements PricingInfo
{
    /**
     * Single association; clone shares this reference with the copy, and visitChildren visits it
     * first among this class's fields.
     */
    private CodeDescriptor airline;
    /**
     * Raw List meant to hold FareProgram elements. It stays null until addApplicableFareProgram,
     * addApplicableFareProgramAt with index 0, or readExternal creates an ArrayList. Null and
     * empty differ in the serialized form but compare equal under equals and hashCode.
     */
    private List applicableFarePrograms;
    /**
     * Raw List of CodeDescriptor elements, with the same lazy lifecycle as applicableFarePrograms.
     */
    private List awardDiscounts;
    /**
     * Raw List of CorporateRate elements, created on first insertion like the other lists.
     */
    private List corporateRates;
    /**
     * Raw List of CodeDescriptor elements, kept apart from awardDiscounts. It has its own null bit
     * and its own section in the serialized form.
     */
    private List discounts;
    /**
     * The String fields are compared, hashed and serialized, but accept never visits them because
     * visitChildren only walks entity-typed fields.
     */
    private String fareBasis;
    private String fareClass;
    private AirFareConditions fareConditions;
    private FareDivision fareDivision;
    private FareMileageInformation fareMileageInformation;
    private AirFareRecord fareRecord;
    private CodeDescriptor fareType;
    private CodeDescriptor pricedTravellerType;
    private String pseudoCityCode;
    private String rbdCode;
    private CodeDescriptor requestedTravellerType;
    /**
     * Raw List of RoutingInfo elements. It is the last list both in visit order and in serialized
     * order.
     */
    private List routingInfos;
    private String ticketDesignator;
    private String tourCode;
    
    /**
     * Returns the value of the airline association field.
     * @return the value of the airline field.
     */
    public CodeDescriptor getAirline()
    {
        return airline;
    }
    
    /**
     * Stores the reference as given. Null is allowed, and a null airline sets bit 0x01 of mask
     * byte 0 in writeExternal, so no object is written for it.
     */
    public void setAirline(CodeDescriptor airline)
    {
        this.airline = airline;
    }
    
    /**
     * Returns 0 when the list was never created, so a loop from 0 to this size with
     * getApplicableFareProgramAt needs no null check.
     */
    public int getApplicableFareProgramsSize()
    {
        if (applicableFarePrograms == null) {
            return 0;
        }
        return applicableFarePrograms.size();
    }
    
    /**
     * A list that was never created counts as empty, the same rule that equals and hashCode apply.
     */
    public boolean isApplicableFareProgramsEmpty()
    {
        if (applicableFarePrograms == null) {
            return true;
        }
        return applicableFarePrograms.isEmpty();
    }
    
    /**
     * Clearing keeps the list object, so afterwards the field is empty but not null. writeExternal
     * then writes a count of 0 instead of setting the null bit.
     */
    public void clearApplicableFarePrograms()
    {
        if (applicableFarePrograms == null) {
            return;
        }
        applicableFarePrograms.clear();
    }
    
    /**
     * Uses the elements' equals. A list that was never created contains nothing, and no list is
     * allocated by asking.
     */
    public boolean containsApplicableFareProgram(FareProgram applicableFareProgram)
    {
        if (applicableFarePrograms == null) {
            return false;
        }
        return applicableFarePrograms.contains(applicableFareProgram);
    }
    
    /**
     * When the list exists, the returned iterator is the list's own, so calling its remove changes
     * this object. For a null list it returns EmptyIterator.getInstance() without creating a list.
     */
    public Iterator getApplicableFareProgramsIterator()
    {
        if (applicableFarePrograms == null) {
            return EmptyIterator.getInstance();
        }
        return applicableFarePrograms.iterator();
    }
    
    /**
     * Creates the ArrayList on first use. Duplicates and null elements are accepted, and
     * ArrayList.add returns true each time.
     */
    public boolean addApplicableFareProgram(FareProgram applicableFareProgram)
    {
        if (applicableFarePrograms == null) {
            applicableFarePrograms = new ArrayList();
        }
        return applicableFarePrograms.add(applicableFareProgram);
    }
    
    /**
     * Removes only the first element equal to the argument. Returns false when the list was never
     * created or has no match.
     */
    public boolean removeApplicableFareProgram(FareProgram applicableFareProgram)
    {
        if (applicableFarePrograms == null) {
            return false;
        }
        return applicableFarePrograms.remove(applicableFareProgram);
    }
    
    /**
     * A null list throws IndexOutOfBoundsException for every index, as an empty list would, so
     * callers see one failure for both states.
     */
    public FareProgram getApplicableFareProgramAt(int index)
    {
        if (applicableFarePrograms == null) {
            throw new IndexOutOfBoundsException();
        }
        return (FareProgram)(applicableFarePrograms.get(index));
    }
    
    /**
     * On a null list only index 0 is accepted, since that is the only valid insert position in an
     * empty list. Index 0 creates the list and inserts; index 1 throws before anything is
     * allocated, so the field stays null.
     */
    public void addApplicableFareProgramAt(int index, FareProgram applicableFareProgram)
    {
        if (applicableFarePrograms == null) {
            if (index != 0) {
                throw new IndexOutOfBoundsException();
            }
            applicableFarePrograms = new ArrayList();
        }
        applicableFarePrograms.add(index, applicableFareProgram);
    }
    
    /**
     * Returns the removed element. Removing the last element leaves an empty, non-null list.
     */
    public FareProgram removeApplicableFareProgramAt(int index)
    {
        if (applicableFarePrograms == null) {
            throw new IndexOutOfBoundsException();
        }
        return (FareProgram)(applicableFarePrograms.remove(index));
    }
    
    /**
     * Collections.sort is stable, so equal elements keep their order. A null comparator means
     * natural ordering, which needs Comparable elements. A null list is left untouched.
     */
    public void sortApplicableFarePrograms(Comparator cmp)
    {
        if (applicableFarePrograms == null) {
            return;
        }
        Collections.sort(applicableFarePrograms, cmp);
    }
    
    /**
     * The award discount helpers below follow the same null-as-empty rules as the applicable fare
     * program helpers above.
     */
    public int getAwardDiscountsSize()
    {
        if (awardDiscounts == null) {
            return 0;
        }
        return awardDiscounts.size();
    }
    
    public boolean isAwardDiscountsEmpty()
    {
        if (awardDiscounts == null) {
            return true;
        }
        return awardDiscounts.isEmpty();
    }
    
    public void clearAwardDiscounts()
    {
        if (awardDiscounts == null) {
            return;
        }
        awardDiscounts.clear();
    }
    
    public boolean containsAwardDiscount(CodeDescriptor awardDiscount)
    {
        if (awardDiscounts == null) {
            return false;
        }
        return awardDiscounts.contains(awardDiscount);
    }
    
    public Iterator getAwardDiscountsIterator()
    {
        if (awardDiscounts == null) {
            return EmptyIterator.getInstance();
        }
        return awardDiscounts.iterator();
    }
    
    public boolean addAwardDiscount(CodeDescriptor awardDiscount)
    {
        if (awardDiscounts == null) {
            awardDiscounts = new ArrayList();
        }
        return awardDiscounts.add(awardDiscount);
    }
    
    public boolean removeAwardDiscount(CodeDescriptor awardDiscount)
    {
        if (awardDiscounts == null) {
            return false;
        }
        return awardDiscounts.remove(awardDiscount);
    }
    
    public CodeDescriptor getAwardDiscountAt(int index)
    {
        if (awardDiscounts == null) {
            throw new IndexOutOfBoundsException();
        }
        return (CodeDescriptor)(awardDiscounts.get(index));
    }
    
    /**
     * On an existing list ArrayList decides validity: with [a, b], index 2 appends and index 3
     * throws IndexOutOfBoundsException.
     */
    public void addAwardDiscountAt(int index, CodeDescriptor awardDiscount)
    {
        if (awardDiscounts == null) {
            if (index != 0) {
                throw new IndexOutOfBoundsException();
            }
            awardDiscounts = new ArrayList();
        }
        awardDiscounts.add(index, awardDiscount);
    }
    
    public CodeDescriptor removeAwardDiscountAt(int index)
    {
        if (awardDiscounts == null) {
            throw new IndexOutOfBoundsException();
        }
        return (CodeDescriptor)(awardDiscounts.remove(index));
    }
    
    public void sortAwardDiscounts(Comparator cmp)
    {
        if (awardDiscounts == null) {
            return;
        }
        Collections.sort(awardDiscounts, cmp);
    }
    
    /**
     * The corporate rate helpers below repeat the same lazy-list pattern for CorporateRate
     * elements.
     */
    public int getCorporateRatesSize()
    {
        if (corporateRates == null) {
            return 0;
        }
        return corporateRates.size();
    }
    
    public boolean isCorporateRatesEmpty()
    {
        if (corporateRates == null) {
            return true;
        }
        return corporateRates.isEmpty();
    }
    
    public void clearCorporateRates()
    {
        if (corporateRates == null) {
            return;
        }
        corporateRates.clear();
    }
    
    public boolean containsCorporateRate(CorporateRate corporateRate)
    {
        if (corporateRates == null) {
            return false;
        }
        return corporateRates.contains(corporateRate);
    }
    
    public Iterator getCorporateRatesIterator()
    {
        if (corporateRates == null) {
            return EmptyIterator.getInstance();
        }
        return corporateRates.iterator();
    }
    
    public boolean addCorporateRate(CorporateRate corporateRate)
    {
        if (corporateRates == null) {
            corporateRates = new ArrayList();
        }
        return corporateRates.add(corporateRate);
    }
    
    public boolean removeCorporateRate(CorporateRate corporateRate)
    {
        if (corporateRates == null) {
            return false;
        }
        return corporateRates.remove(corporateRate);
    }
    
    public CorporateRate getCorporateRateAt(int index)
    {
        if (corporateRates == null) {
            throw new IndexOutOfBoundsException();
        }
        return (CorporateRate)(corporateRates.get(index));
    }
    
    /**
     * Inserting shifts later elements right, so index-based reads taken before the call may then
     * return a different rate.
     */
    public void addCorporateRateAt(int index, CorporateRate corporateRate)
    {
        if (corporateRates == null) {
            if (index != 0) {
                throw new IndexOutOfBoundsException();
            }
            corporateRates = new ArrayList();
        }
        corporateRates.add(index, corporateRate);
    }
    
    public CorporateRate removeCorporateRateAt(int index)
    {
        if (corporateRates == null) {
            throw new IndexOutOfBoundsException();
        }
        return (CorporateRate)(corporateRates.remove(index));
    }
    
    public void sortCorporateRates(Comparator cmp)
    {
        if (corporateRates == null) {
            return;
        }
        Collections.sort(corporateRates, cmp);
    }
    
    /**
     * The discount helpers below apply the same pattern to the discounts list, separately from
     * awardDiscounts.
     */
    public int getDiscountsSize()
    {
        if (discounts == null) {
            return 0;
        }
        return discounts.size();
    }
    
    public boolean isDiscountsEmpty()
    {
        if (discounts == null) {
            return true;
        }
        return discounts.isEmpty();
    }
    
    public void clearDiscounts()
    {
        if (discounts == null) {
            return;
        }
        discounts.clear();
    }
    
    public boolean containsDiscount(CodeDescriptor discount)
    {
        if (discounts == null) {
            return false;
        }
        return discounts.contains(discount);
    }
    
    public Iterator getDiscountsIterator()
    {
        if (discounts == null) {
            return EmptyIterator.getInstance();
        }
        return discounts.iterator();
    }
    
    public boolean addDiscount(CodeDescriptor discount)
    {
        if (discounts == null) {
            discounts = new ArrayList();
        }
        return discounts.add(discount);
    }
    
    public boolean removeDiscount(CodeDescriptor discount)
    {
        if (discounts == null) {
            return false;
        }
        return discounts.remove(discount);
    }
    
    public CodeDescriptor getDiscountAt(int index)
    {
        if (discounts == null) {
            throw new IndexOutOfBoundsException();
        }
        return (CodeDescriptor)(discounts.get(index));
    }
    
    public void addDiscountAt(int index, CodeDescriptor discount)
    {
        if (discounts == null) {
            if (index != 0) {
                throw new IndexOutOfBoundsException();
            }
            discounts = new ArrayList();
        }
        discounts.add(index, discount);
    }
    
    public CodeDescriptor removeDiscountAt(int index)
    {
        if (discounts == null) {
            throw new IndexOutOfBoundsException();
        }
        return (CodeDescriptor)(discounts.remove(index));
    }
    
    /**
     * Sorting reorders the list in place, which changes the result of equals and hashCode, because
     * List comparison depends on order.
     */
    public void sortDiscounts(Comparator cmp)
    {
        if (discounts == null) {
            return;
        }
        Collections.sort(discounts, cmp);
    }
    
    public String getFareBasis()
    {
        return fareBasis;
    }
    
    /**
     * Null is allowed. A null fareBasis sets bit 0x20 of mask byte 0, and readExternal then
     * restores it as null.
     */
    public void setFareBasis(String fareBasis)
    {
        this.fareBasis = fareBasis;
    }
    
    public String getFareClass()
    {
        return fareClass;
    }
    
    public void setFareClass(String fareClass)
    {
        this.fareClass = fareClass;
    }
    
    /**
     * Returns the value of the fareConditions association field.
     * @return the value of the fareConditions field.
     */
    public AirFareConditions getFareConditions()
    {
        return fareConditions;
    }
    
    public void setFareConditions(AirFareConditions fareConditions)
    {
        this.fareConditions = fareConditions;
    }
    
    /**
     * Returns the value of the fareDivision association field.
     * @return the value of the fareDivision field.
     */
    public FareDivision getFareDivision()
    {
        return fareDivision;
    }
    
    public void setFareDivision(FareDivision fareDivision)
    {
        this.fareDivision = fareDivision;
    }
    
    /**
     * Returns the value of the fareMileageInformation association field.
     * @return the value of the fareMileageInformation field.
     */
    public FareMileageInformation getFareMileageInformation()
    {
        return fareMileageInformation;
    }
    
    public void setFareMileageInformation(FareMileageInformation fareMileageInformation)
    {
        this.fareMileageInformation = fareMileageInformation;
    }
    
    /**
     * Returns the value of the fareRecord association field.
     * @return the value of the fareRecord field.
     */
    public AirFareRecord getFareRecord()
    {
        return fareRecord;
    }
    
    public void setFareRecord(AirFareRecord fareRecord)
    {
        this.fareRecord = fareRecord;
    }
    
    /**
     * Returns the value of the fareType association field.
     * @return the value of the fareType field.
     */
    public CodeDescriptor getFareType()
    {
        return fareType;
    }
    
    public void setFareType(CodeDescriptor fareType)
    {
        this.fareType = fareType;
    }
    
    /**
     * Returns the value of the pricedTravellerType association field.
     * @return the value of the pricedTravellerType field.
     */
    public CodeDescriptor getPricedTravellerType()
    {
        return pricedTravellerType;
    }
    
    public void setPricedTravellerType(CodeDescriptor pricedTravellerType)
    {
        this.pricedTravellerType = pricedTravellerType;
    }
    
    public String getPseudoCityCode()
    {
        return pseudoCityCode;
    }
    
    public void setPseudoCityCode(String pseudoCityCode)
    {
        this.pseudoCityCode = pseudoCityCode;
    }
    
    public String getRbdCode()
    {
        return rbdCode;
    }
    
    public void setRbdCode(String rbdCode)
    {
        this.rbdCode = rbdCode;
    }
    
    /**
     * Returns the value of the requestedTravellerType association field.
     * @return the value of the requestedTravellerType field.
     */
    public CodeDescriptor getRequestedTravellerType()
    {
        return requestedTravellerType;
    }
    
    public void setRequestedTravellerType(CodeDescriptor requestedTravellerType)
    {
        this.requestedTravellerType = requestedTravellerType;
    }
    
    /**
     * The routing info helpers below use the same null-as-empty rules for RoutingInfo elements.
     */
    public int getRoutingInfosSize()
    {
        if (routingInfos == null) {
            return 0;
        }
        return routingInfos.size();
    }
    
    public boolean isRoutingInfosEmpty()
    {
        if (routingInfos == null) {
            return true;
        }
        return routingInfos.isEmpty();
    }
    
    public void clearRoutingInfos()
    {
        if (routingInfos == null) {
            return;
        }
        routingInfos.clear();
    }
    
    public boolean containsRoutingInfo(RoutingInfo routingInfo)
    {
        if (routingInfos == null) {
            return false;
        }
        return routingInfos.contains(routingInfo);
    }
    
    public Iterator getRoutingInfosIterator()
    {
        if (routingInfos == null) {
            return EmptyIterator.getInstance();
        }
        return routingInfos.iterator();
    }
    
    public boolean addRoutingInfo(RoutingInfo routingInfo)
    {
        if (routingInfos == null) {
            routingInfos = new ArrayList();
        }
        return routingInfos.add(routingInfo);
    }
    
    public boolean removeRoutingInfo(RoutingInfo routingInfo)
    {
        if (routingInfos == null) {
            return false;
        }
        return routingInfos.remove(routingInfo);
    }
    
    public RoutingInfo getRoutingInfoAt(int index)
    {
        if (routingInfos == null) {
            throw new IndexOutOfBoundsException();
        }
        return (RoutingInfo)(routingInfos.get(index));
    }
    
    /**
     * As with the other lists, only index 0 is accepted while the list is null, and that call
     * creates the list.
     */
    public void addRoutingInfoAt(int index, RoutingInfo routingInfo)
    {
        if (routingInfos == null) {
            if (index != 0) {
                throw new IndexOutOfBoundsException();
            }
            routingInfos = new ArrayList();
        }
        routingInfos.add(index, routingInfo);
    }
    
    public RoutingInfo removeRoutingInfoAt(int index)
    {
        if (routingInfos == null) {
            throw new IndexOutOfBoundsException();
        }
        return (RoutingInfo)(routingInfos.remove(index));
    }
    
    public void sortRoutingInfos(Comparator cmp)
    {
        if (routingInfos == null) {
            return;
        }
        Collections.sort(routingInfos, cmp);
    }
    
    public String getTicketDesignator()
    {
        return ticketDesignator;
    }
    
    public void setTicketDesignator(String ticketDesignator)
    {
        this.ticketDesignator = ticketDesignator;
    }
    
    public String getTourCode()
    {
        return tourCode;
    }
    
    public void setTourCode(String tourCode)
    {
        this.tourCode = tourCode;
    }

    /**
     * A null visitor is ignored. If visitor.visit(this) returns false, this object's children are
     * skipped, so the visitor can prune the walk at this node.
     */
    @Override
	public void accept(Visitor visitor) 
	{
		if(visitor == null) {
			return;
		}
		
		if(!visitor.visit(this)) {
			return;
		}
		
		visitChildren(visitor);
	}

    @Override
	public void visitChildren(Visitor visitor) 
	{
		// Delegates to the superclass first, so anything it walks is reached before this class's
		// fields.
		super.visitChildren(visitor);
		

		// Fields are visited in a fixed order: airline, then the four lists, then the single
		// associations, and routingInfos last. Null associations are skipped.
		if(airline != null) {
			airline.accept(visitor);
		}
		// Null list elements, which add(null) or readExternal can store, are skipped rather than
		// dereferenced. If a visitor changes this list during the walk, the ArrayList iterator
		// throws ConcurrentModificationException.
		if(applicableFarePrograms != null) {
			for(Iterator itApplicableFarePrograms = applicableFarePrograms.iterator(); itApplicableFarePrograms.hasNext(); ) {
				FareProgram applicableFareProgram = (FareProgram)itApplicableFarePrograms.next();
				if(applicableFareProgram != null) {
					applicableFareProgram.accept(visitor);
				}
			}
		}
		if(awardDiscounts != null) {
			for(Iterator itAwardDiscounts = awardDiscounts.iterator(); itAwardDiscounts.hasNext(); ) {
				CodeDescriptor awardDiscount = (CodeDescriptor)itAwardDiscounts.next();
				if(awardDiscount != null) {
					awardDiscount.accept(visitor);
				}
			}
		}
		if(corporateRates != null) {
			for(Iterator itCorporateRates = corporateRates.iterator(); itCorporateRates.hasNext(); ) {
				CorporateRate corporateRate = (CorporateRate)itCorporateRates.next();
				if(corporateRate != null) {
					corporateRate.accept(visitor);
				}
			}
		}
		if(discounts != null) {
			for(Iterator itDiscounts = discounts.iterator(); itDiscounts.hasNext(); ) {
				CodeDescriptor discount = (CodeDescriptor)itDiscounts.next();
				if(discount != null) {
					discount.accept(visitor);
				}
			}
		}
		// The single associations are visited after the four lists, in declaration order.
		// fareBasis and fareClass are Strings and are not visited.
		if(fareConditions != null) {
			fareConditions.accept(visitor);
		}
		if(fareDivision != null) {
			fareDivision.accept(visitor);
		}
		if(fareMileageInformation != null) {
			fareMileageInformation.accept(visitor);
		}
		if(fareRecord != null) {
			fareRecord.accept(visitor);
		}
		if(fareType != null) {
			fareType.accept(visitor);
		}
		if(pricedTravellerType != null) {
			pricedTravellerType.accept(visitor);
		}
		if(requestedTravellerType != null) {
			requestedTravellerType.accept(visitor);
		}
		// routingInfos is visited last, after requestedTravellerType, and its null elements are
		// skipped as in the other lists.
		if(routingInfos != null) {
			for(Iterator itRoutingInfos = routingInfos.iterator(); itRoutingInfos.hasNext(); ) {
				RoutingInfo routingInfo = (RoutingInfo)itRoutingInfos.next();
				if(routingInfo != null) {
					routingInfo.accept(visitor);
				}
			}
		}
	}

    
    @Override
	@SuppressWarnings("unchecked")
    public Object clone()
        throws CloneNotSupportedException
    {
        // super.clone produces the copy. The String fields are not reassigned below, so they keep
        // whatever that copy holds, and Strings cannot be changed anyway.
        AirFareGlobalPricingInfo copy = (AirFareGlobalPricingInfo)super.clone();

        
        // Associations are shared, not copied: changing the airline object through the copy also
        // changes it for the original.
        copy.airline = this.airline;
        if (applicableFarePrograms != null) {
            try {
                // The List interface has no public clone, so it is called by reflection on the
                // runtime class. The lists created here are ArrayLists, whose clone is shallow:
                // the copy can add or remove elements without affecting the original, but the
                // elements themselves are shared. Any reflection failure, such as a list class
                // without a public clone, becomes a CloneNotSupportedException that carries only
                // the message.
                copy.applicableFarePrograms = (List)(applicableFarePrograms.getClass().getMethod("clone").invoke(applicableFarePrograms));
            } catch (Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        if (awardDiscounts != null) {
            try {
                copy.awardDiscounts = (List)(awardDiscounts.getClass().getMethod("clone").invoke(awardDiscounts));
            } catch (Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        if (corporateRates != null) {
            try {
                copy.corporateRates = (List)(corporateRates.getClass().getMethod("clone").invoke(corporateRates));
            } catch (Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        if (discounts != null) {
            try {
                copy.discounts = (List)(discounts.getClass().getMethod("clone").invoke(discounts));
            } catch (Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        // These single associations are copied by reference, like airline.
        copy.fareConditions = this.fareConditions;
        copy.fareDivision = this.fareDivision;
        copy.fareMileageInformation = this.fareMileageInformation;
        copy.fareRecord = this.fareRecord;
        copy.fareType = this.fareType;
        copy.pricedTravellerType = this.pricedTravellerType;
        copy.requestedTravellerType = this.requestedTravellerType;
        // routingInfos is cloned the same reflective way; when it is null, the copy keeps the null
        // value that super.clone produced.
        if (routingInfos != null) {
            try {
                copy.routingInfos = (List)(routingInfos.getClass().getMethod("clone").invoke(routingInfos));
            } catch (Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        

        return copy;
    }
    
    @Override
	public boolean equals(Object object)
    {
        // instanceof also accepts instances of other subclasses, so two different concrete
        // subclasses with the same field values compare equal here.
        if (object == null || !(object instanceof AirFareGlobalPricingInfo)) {
            return false;
        }
        

        // eq accumulates across all fields. Once it is false, each later && short-circuits, so no
        // further equals calls are made.
        boolean eq = true;
        AirFareGlobalPricingInfo other = (AirFareGlobalPricingInfo)object;
        eq = eq && (this.airline == null ? other.airline == null : this.airline.equals(other.airline));
        // Null and empty lists are treated alike: if this.applicableFarePrograms is null and the
        // other's is an empty ArrayList, this field counts as equal. If the other's holds one
        // element, it does not.
        if (this.applicableFarePrograms == null) {
            eq = eq && (other.applicableFarePrograms == null || other.applicableFarePrograms.isEmpty());
        } else if (other.applicableFarePrograms == null) {
            eq = eq && (this.applicableFarePrograms == null || this.applicableFarePrograms.isEmpty());
        } else {
            // List.equals compares element by element in order, so [a, b] and [b, a] are unequal,
            // and null elements compare equal to null.
            eq = eq && this.applicableFarePrograms.equals(other.applicableFarePrograms);
        }
        if (this.awardDiscounts == null) {
            eq = eq && (other.awardDiscounts == null || other.awardDiscounts.isEmpty());
        } else if (other.awardDiscounts == null) {
            eq = eq && (this.awardDiscounts == null || this.awardDiscounts.isEmpty());
        } else {
            eq = eq && this.awardDiscounts.equals(other.awardDiscounts);
        }
        if (this.corporateRates == null) {
            eq = eq && (other.corporateRates == null || other.corporateRates.isEmpty());
        } else if (other.corporateRates == null) {
            eq = eq && (this.corporateRates == null || this.corporateRates.isEmpty());
        } else {
            eq = eq && this.corporateRates.equals(other.corporateRates);
        }
        if (this.discounts == null) {
            eq = eq && (other.discounts == null || other.discounts.isEmpty());
        } else if (other.discounts == null) {
            eq = eq && (this.discounts == null || this.discounts.isEmpty());
        } else {
            eq = eq && this.discounts.equals(other.discounts);
        }
        // The Strings are compared with String.equals, which is case-sensitive, so a fare basis
        // written in different case makes the objects unequal.
        eq = eq && (this.fareBasis == null ? other.fareBasis == null : this.fareBasis.equals(other.fareBasis));
        eq = eq && (this.fareClass == null ? other.fareClass == null : this.fareClass.equals(other.fareClass));
        eq = eq && (this.fareConditions == null ? other.fareConditions == null : this.fareConditions.equals(other.fareConditions));
        eq = eq && (this.fareDivision == null ? other.fareDivision == null : this.fareDivision.equals(other.fareDivision));
        eq = eq && (this.fareMileageInformation == null ? other.fareMileageInformation == null : this.fareMileageInformation.equals(other.fareMileageInformation));
        eq = eq && (this.fareRecord == null ? other.fareRecord == null : this.fareRecord.equals(other.fareRecord));
        eq = eq && (this.fareType == null ? other.fareType == null : this.fareType.equals(other.fareType));
        eq = eq && (this.pricedTravellerType == null ? other.pricedTravellerType == null : this.pricedTravellerType.equals(other.pricedTravellerType));
        eq = eq && (this.pseudoCityCode == null ? other.pseudoCityCode == null : this.pseudoCityCode.equals(other.pseudoCityCode));
        eq = eq && (this.rbdCode == null ? other.rbdCode == null : this.rbdCode.equals(other.rbdCode));
        eq = eq && (this.requestedTravellerType == null ? other.requestedTravellerType == null : this.requestedTravellerType.equals(other.requestedTravellerType));
        if (this.routingInfos == null) {
            eq = eq && (other.routingInfos == null || other.routingInfos.isEmpty());
        } else if (other.routingInfos == null) {
            eq = eq && (this.routingInfos == null || this.routingInfos.isEmpty());
        } else {
            eq = eq && this.routingInfos.equals(other.routingInfos);
        }
        eq = eq && (this.ticketDesignator == null ? other.ticketDesignator == null : this.ticketDesignator.equals(other.ticketDesignator));
        eq = eq && (this.tourCode == null ? other.tourCode == null : this.tourCode.equals(other.tourCode));

        return eq;
    }

    @Override
	public int hashCode()
    {
        // The hash starts from a fixed seed and adds each field's hash, so an object whose fields
        // are all null hashes to 314159. The int sum wraps silently on overflow.
        int hc = 314159;
        
        hc += (this.airline == null ? 0 : this.airline.hashCode());
        // Null and empty lists both add 0, matching the null-equals-empty rule in equals, so
        // objects that compare equal hash the same.
        hc += (this.applicableFarePrograms == null || this.applicableFarePrograms.isEmpty() ? 0 : this.applicableFarePrograms.hashCode());
        hc += (this.awardDiscounts == null || this.awardDiscounts.isEmpty() ? 0 : this.awardDiscounts.hashCode());
        hc += (this.corporateRates == null || this.corporateRates.isEmpty() ? 0 : this.corporateRates.hashCode());
        hc += (this.discounts == null || this.discounts.isEmpty() ? 0 : this.discounts.hashCode());
        // Because field hashes are simply added, swapping the values of fareBasis and fareClass
        // gives the same hash, although equals then reports the objects as different.
        hc += (this.fareBasis == null ? 0 : this.fareBasis.hashCode());
        hc += (this.fareClass == null ? 0 : this.fareClass.hashCode());
        hc += (this.fareConditions == null ? 0 : this.fareConditions.hashCode());
        hc += (this.fareDivision == null ? 0 : this.fareDivision.hashCode());
        hc += (this.fareMileageInformation == null ? 0 : this.fareMileageInformation.hashCode());
        hc += (this.fareRecord == null ? 0 : this.fareRecord.hashCode());
        hc += (this.fareType == null ? 0 : this.fareType.hashCode());
        hc += (this.pricedTravellerType == null ? 0 : this.pricedTravellerType.hashCode());
        hc += (this.pseudoCityCode == null ? 0 : this.pseudoCityCode.hashCode());
        hc += (this.rbdCode == null ? 0 : this.rbdCode.hashCode());
        hc += (this.requestedTravellerType == null ? 0 : this.requestedTravellerType.hashCode());
        // List.hashCode depends on element order, so sortRoutingInfos can change this object's
        // hash. Avoid sorting while the object is a key in a hash-based collection.
        hc += (this.routingInfos == null || this.routingInfos.isEmpty() ? 0 : this.routingInfos.hashCode());
        hc += (this.ticketDesignator == null ? 0 : this.ticketDesignator.hashCode());
        hc += (this.tourCode == null ? 0 : this.tourCode.hashCode());

        return hc;
    }
    
    @Override
    public void readExternal(ObjectInput in) 
        throws IOException, ClassNotFoundException
    {
        // one bit per field, set when the field was null on write
        byte[] nullOrNotNull = new byte[3];
        // readFully blocks until all three mask bytes arrive and throws EOFException if the stream
        // ends first.
        in.readFully(nullOrNotNull);
        // Mask byte 0 covers, from bit 0x01 to 0x80: airline, applicableFarePrograms,
        // awardDiscounts, corporateRates, discounts, fareBasis, fareClass and fareConditions. A
        // clear bit means an object follows in the stream.
        if ((nullOrNotNull[0] & 0x01) == 0) {
            this.airline = (CodeDescriptor)in.readObject();
        } else {
            this.airline = null;
        }
        if ((nullOrNotNull[0] & 0x02) == 0) {
            // An existing list is appended to, not replaced. Reading into an object whose list
            // already holds elements leaves the old elements ahead of the new ones.
            if (applicableFarePrograms == null) {
                applicableFarePrograms = new ArrayList();
            }
            // Each element comes as a presence boolean, followed by the object only when the
            // boolean is true. For example, int 2, true, p, false reads back as [p, null].
            int applicableFareProgramsLength = in.readInt();
            for (int i = 0; i < applicableFareProgramsLength; i++) {
                boolean present = in.readBoolean();
                if (present) {
                    FareProgram applicableFareProgram = (FareProgram)in.readObject();
                    applicableFarePrograms.add(applicableFareProgram);
                } else {
                    applicableFarePrograms.add(null);
                }
            }
        } else {
            // A set bit restores the list as null rather than empty, keeping the null-versus-empty
            // distinction that writeExternal recorded.
            this.applicableFarePrograms = null;
        }
        if ((nullOrNotNull[0] & 0x04) == 0) {
            if (awardDiscounts == null) {
                awardDiscounts = new ArrayList();
            }
            int awardDiscountsLength = in.readInt();
            for (int i = 0; i < awardDiscountsLength; i++) {
                boolean present = in.readBoolean();
                if (present) {
                    CodeDescriptor awardDiscount = (CodeDescriptor)in.readObject();
                    awardDiscounts.add(awardDiscount);
                } else {
                    awardDiscounts.add(null);
                }
            }
        } else {
            this.awardDiscounts = null;
        }
        if ((nullOrNotNull[0] & 0x08) == 0) {
            if (corporateRates == null) {
                corporateRates = new ArrayList();
            }
            int corporateRatesLength = in.readInt();
            for (int i = 0; i < corporateRatesLength; i++) {
                boolean present = in.readBoolean();
                if (present) {
                    CorporateRate corporateRate = (CorporateRate)in.readObject();
                    corporateRates.add(corporateRate);
                } else {
                    corporateRates.add(null);
                }
            }
        } else {
            this.corporateRates = null;
        }
        if ((nullOrNotNull[0] & 0x10) == 0) {
            if (discounts == null) {
                discounts = new ArrayList();
            }
            int discountsLength = in.readInt();
            for (int i = 0; i < discountsLength; i++) {
                boolean present = in.readBoolean();
                if (present) {
                    CodeDescriptor discount = (CodeDescriptor)in.readObject();
                    discounts.add(discount);
                } else {
                    discounts.add(null);
                }
            }
        } else {
            this.discounts = null;
        }
        if ((nullOrNotNull[0] & 0x20) == 0) {
            this.fareBasis = (String)in.readObject();
        } else {
            this.fareBasis = null;
        }
        if ((nullOrNotNull[0] & 0x40) == 0) {
            this.fareClass = (String)in.readObject();
        } else {
            this.fareClass = null;
        }
        if ((nullOrNotNull[0] & 0x80) == 0) {
            this.fareConditions = (AirFareConditions)in.readObject();
        } else {
            this.fareConditions = null;
        }
        // Mask byte 1 covers, from bit 0x01 to 0x80: fareDivision, fareMileageInformation,
        // fareRecord, fareType, pricedTravellerType, pseudoCityCode, rbdCode and
        // requestedTravellerType.
        if ((nullOrNotNull[1] & 0x01) == 0) {
            this.fareDivision = (FareDivision)in.readObject();
        } else {
            this.fareDivision = null;
        }
        if ((nullOrNotNull[1] & 0x02) == 0) {
            this.fareMileageInformation = (FareMileageInformation)in.readObject();
        } else {
            this.fareMileageInformation = null;
        }
        if ((nullOrNotNull[1] & 0x04) == 0) {
            this.fareRecord = (AirFareRecord)in.readObject();
        } else {
            this.fareRecord = null;
        }
        if ((nullOrNotNull[1] & 0x08) == 0) {
            this.fareType = (CodeDescriptor)in.readObject();
        } else {
            this.fareType = null;
        }
        if ((nullOrNotNull[1] & 0x10) == 0) {
            this.pricedTravellerType = (CodeDescriptor)in.readObject();
        } else {
            this.pricedTravellerType = null;
        }
        // Strings are read with readObject because writeExternal writes them with writeObject.
        // Switching one side to readUTF or writeUTF alone would misalign the stream.
        if ((nullOrNotNull[1] & 0x20) == 0) {
            this.pseudoCityCode = (String)in.readObject();
        } else {
            this.pseudoCityCode = null;
        }
        if ((nullOrNotNull[1] & 0x40) == 0) {
            this.rbdCode = (String)in.readObject();
        } else {
            this.rbdCode = null;
        }
        if ((nullOrNotNull[1] & 0x80) == 0) {
            this.requestedTravellerType = (CodeDescriptor)in.readObject();
        } else {
            this.requestedTravellerType = null;
        }
        // Mask byte 2 uses only bit 0x01 for routingInfos, 0x02 for ticketDesignator and 0x04 for
        // tourCode. Its upper five bits are never set by writeExternal and are not checked here.
        if ((nullOrNotNull[2] & 0x01) == 0) {
            if (routingInfos == null) {
                routingInfos = new ArrayList();
            }
            int routingInfosLength = in.readInt();
            for (int i = 0; i < routingInfosLength; i++) {
                boolean present = in.readBoolean();
                if (present) {
                    RoutingInfo routingInfo = (RoutingInfo)in.readObject();
                    routingInfos.add(routingInfo);
                } else {
                    routingInfos.add(null);
                }
            }
        } else {
            this.routingInfos = null;
        }
        if ((nullOrNotNull[2] & 0x02) == 0) {
            this.ticketDesignator = (String)in.readObject();
        } else {
            this.ticketDesignator = null;
        }
        // tourCode is the last value read, so any change to the field order must be made in both
        // readExternal and writeExternal.
        if ((nullOrNotNull[2] & 0x04) == 0) {
            this.tourCode = (String)in.readObject();
        } else {
            this.tourCode = null;
        }
    }

    
    @Override
    public void writeExternal(ObjectOutput out) 
        throws IOException
    {
        // All mask bits start at 0, and a bit is set only for a null field. An object with no null
        // fields therefore writes three zero bytes.
        byte[] nullOrNotNull = new byte[3];
        if (this.airline == null) {
            nullOrNotNull[0] |= 0x01;
        }
        if (this.applicableFarePrograms == null) {
            nullOrNotNull[0] |= 0x02;
        }
        if (this.awardDiscounts == null) {
            nullOrNotNull[0] |= 0x04;
        }
        if (this.corporateRates == null) {
            nullOrNotNull[0] |= 0x08;
        }
        if (this.discounts == null) {
            nullOrNotNull[0] |= 0x10;
        }
        if (this.fareBasis == null) {
            nullOrNotNull[0] |= 0x20;
        }
        if (this.fareClass == null) {
            nullOrNotNull[0] |= 0x40;
        }
        if (this.fareConditions == null) {
            nullOrNotNull[0] |= 0x80;
        }
        if (this.fareDivision == null) {
            nullOrNotNull[1] |= 0x01;
        }
        if (this.fareMileageInformation == null) {
            nullOrNotNull[1] |= 0x02;
        }
        if (this.fareRecord == null) {
            nullOrNotNull[1] |= 0x04;
        }
        if (this.fareType == null) {
            nullOrNotNull[1] |= 0x08;
        }
        if (this.pricedTravellerType == null) {
            nullOrNotNull[1] |= 0x10;
        }
        if (this.pseudoCityCode == null) {
            nullOrNotNull[1] |= 0x20;
        }
        if (this.rbdCode == null) {
            nullOrNotNull[1] |= 0x40;
        }
        if (this.requestedTravellerType == null) {
            nullOrNotNull[1] |= 0x80;
        }
        if (this.routingInfos == null) {
            nullOrNotNull[2] |= 0x01;
        }
        if (this.ticketDesignator == null) {
            nullOrNotNull[2] |= 0x02;
        }
        if (this.tourCode == null) {
            nullOrNotNull[2] |= 0x04;
        }

        // Writes the three mask bytes before any field, so readExternal knows which fields to
        // expect before reading them.
        out.write(nullOrNotNull);

        // Only non-null fields are written, in the same order readExternal reads them, so the mask
        // alone tells the reader what follows.
        if (this.airline != null) {
            out.writeObject(this.airline);
        }
        if (this.applicableFarePrograms != null) {
            // Writes the size and then a presence flag for each element. For example, [p, null] is
            // written as int 2, true, p, false. An empty list writes only int 0 and leaves its
            // mask bit clear, unlike a null list.
            out.writeInt(applicableFarePrograms.size());
            for (Iterator it = applicableFarePrograms.iterator(); it.hasNext(); ) {
                FareProgram applicableFareProgram = (FareProgram)it.next();
                boolean present = applicableFareProgram != null;
                out.writeBoolean(present);
                if (present) {
                    out.writeObject(applicableFareProgram);
                }
            }
        }
        if (this.awardDiscounts != null) {
            out.writeInt(awardDiscounts.size());
            for (Iterator it = awardDiscounts.iterator(); it.hasNext(); ) {
                CodeDescriptor awardDiscount = (CodeDescriptor)it.next();
                boolean present = awardDiscount != null;
                out.writeBoolean(present);
                if (present) {
                    out.writeObject(awardDiscount);
                }
            }
        }
        if (this.corporateRates != null) {
            out.writeInt(corporateRates.size());
            for (Iterator it = corporateRates.iterator(); it.hasNext(); ) {
                CorporateRate corporateRate = (CorporateRate)it.next();
                boolean present = corporateRate != null;
                out.writeBoolean(present);
                if (present) {
                    out.writeObject(corporateRate);
                }
            }
        }
        if (this.discounts != null) {
            out.writeInt(discounts.size());
            for (Iterator it = discounts.iterator(); it.hasNext(); ) {
                CodeDescriptor discount = (CodeDescriptor)it.next();
                boolean present = discount != null;
                out.writeBoolean(present);
                if (present) {
                    out.writeObject(discount);
                }
            }
        }
        // Strings go through writeObject, so ObjectOutput may write a back-reference for a String
        // it has already written, such as the same value used as both fareBasis and fareClass.
        if (this.fareBasis != null) {
            out.writeObject(this.fareBasis);
        }
        if (this.fareClass != null) {
            out.writeObject(this.fareClass);
        }
        if (this.fareConditions != null) {
            out.writeObject(this.fareConditions);
        }
        if (this.fareDivision != null) {
            out.writeObject(this.fareDivision);
        }
        if (this.fareMileageInformation != null) {
            out.writeObject(this.fareMileageInformation);
        }
        if (this.fareRecord != null) {
            out.writeObject(this.fareRecord);
        }
        if (this.fareType != null) {
            out.writeObject(this.fareType);
        }
        if (this.pricedTravellerType != null) {
            out.writeObject(this.pricedTravellerType);
        }
        if (this.pseudoCityCode != null) {
            out.writeObject(this.pseudoCityCode);
        }
        if (this.rbdCode != null) {
            out.writeObject(this.rbdCode);
        }
        if (this.requestedTravellerType != null) {
            out.writeObject(this.requestedTravellerType);
        }
        // routingInfos uses the same size-and-presence layout as the other lists, after
        // requestedTravellerType and before ticketDesignator.
        if (this.routingInfos != null) {
            out.writeInt(routingInfos.size());
            for (Iterator it = routingInfos.iterator(); it.hasNext(); ) {
                RoutingInfo routingInfo = (RoutingInfo)it.next();
                boolean present = routingInfo != null;
                out.writeBoolean(present);
                if (present) {
                    out.writeObject(routingInfo);
                }
            }
        }
        if (this.ticketDesignator != null) {
            out.writeObject(this.ticketDesignator);
        }
        // tourCode is written last, matching bit 0x04 of mask byte 2 and the final read in
        // readExternal.
        if (this.tourCode != null) {
            out.writeObject(this.tourCode);
        }
    }


}
