/*
 * Adapts a Traveller to the object model's CustomerMarker interface by holding one Traveller and
 * forwarding nearly every accessor, mutator and initializer to it, so changes made through the
 * wrapper land on that shared Traveller. Cloning and visiting always throw
 * UnsupportedOperationException. Externalization writes and reads only the wrapped traveller
 * through the inherited field helpers. The no-argument constructor leaves the traveller null until
 * setTraveller or readExternal supplies one, and every forwarding method needs it set first.
 */
package com.dalrotia.ocg.standard.business.farecommon.entity;

import com.dalrotia.ocg.objectmodel.common.traveller.CustomerMarker;
import com.dalrotia.ocg.objectmodel.util.CloneNotSupportedRunTimeException;
import com.dalrotia.ocg.objectmodel.util.DeepCloneException;
import com.dalrotia.ocg.objectmodel.util.Visitor;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.init.InitInterface;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * This class implements the CustomerMarker interface in order to provide 
 * a wrapper object model's Customer (a CustomerMarker) while forwarding most
 * of the method calls to the wrapped Traveller object.  
 *
 */
public class TravellerWrapperForObjectModel extends Entity
    implements CustomerMarker {

    /**
     * The single delegate behind every forwarded call; the wrapper keeps no state of its own
     * besides this reference.
     */
    private Traveller m_traveller;
    
    /**
     * Leaves m_traveller null, so setTraveller or readExternal must run before any forwarding
     * method, equals, hashCode or toString.
     */
    public TravellerWrapperForObjectModel(){
        
    }

    /**
     * Stores the reference as given, not a copy, so the caller and the wrapper see the same
     * Traveller state.
     */
    public TravellerWrapperForObjectModel(Traveller p_traveller){
        m_traveller = p_traveller;
    }
    
    /**
     * The wrapper supports neither cloning nor visiting: this method and the two after it throw
     * UnsupportedOperationException, not the exceptions they declare.
     */
    public com.dalrotia.ocg.objectmodel.Entity deepClone() throws DeepCloneException
    {
        throw new UnsupportedOperationException();
    }
    public com.dalrotia.ocg.objectmodel.Entity shallowClone() throws CloneNotSupportedRunTimeException
    {
        throw new UnsupportedOperationException();
    }
    public void accept(Visitor visitor)
    {
        throw new UnsupportedOperationException();
    }
    /**
     * Compares the wrapped traveller with obj, or with obj's traveller when obj is a wrapper. equals and hashCode must
     * both delegate so they stay consistent with each other.
     */
    public boolean equals(Object obj)
    {
        // Unwrapping first makes two wrappers compare by their travellers, for example wrappers
        // around travellers t1 and t2 yield t1.equals(t2).
        if (obj instanceof TravellerWrapperForObjectModel) {
            obj = ((TravellerWrapperForObjectModel) obj).m_traveller;
        }
        return m_traveller.equals(obj);
    }
    public boolean equalsByReferences(Traveller anotherTraveller)
	{
		return m_traveller.equalsByReferences( anotherTraveller );
	}
    /**
     * Index-based accessors such as this one pass recommendationIndex through unchanged; any range
     * checking belongs to Traveller.
     */
    public Amount getAmount(int recommendationIndex)
	{
		return m_traveller.getAmount( recommendationIndex );
	}
    public Date getDateOfBirth()
	{
		return m_traveller.getDateOfBirth();
	}
    public List getDiscountCredentials()
	{
		return m_traveller.getDiscountCredentials();
	}
    public DiscountCredentials getDiscountCredentialsByName(String discountName)
	{
		return m_traveller.getDiscountCredentialsByName( discountName );
	}
    public Amount getExternalFare()
	{
		return m_traveller.getExternalFare();
	}
    public String getFirstName()
    {
    	return m_traveller.getFirstName();
	}
	public int getInternalId()
	{
		return m_traveller.getInternalId();
	}
    public String getLastName()
    {
    	return m_traveller.getLastName();
	}
	public ArrayList getListTicketSignature()
	{
		return m_traveller.getListTicketSignature();
	}
    public Amount getLocalAmount(int recommendationIndex)
	{
		return m_traveller.getLocalAmount( recommendationIndex );
	}
	public int getPassengerTatooReferenceNumber(){
		return m_traveller.getPassengerTatooReferenceNumber();
	}
	public String getPaxPricingIndicator()
	{
		return m_traveller.getPaxPricingIndicator();
	}
    public String getPnrSignature(int recommendationIndex)
	{
		return m_traveller.getPnrSignature( recommendationIndex );
	}
    public int getPTCDiscountSource()
	{
		return m_traveller.getPTCDiscountSource();
	}
	public int getReferenceNumber()
	{
		return m_traveller.getReferenceNumber();
	}
    public ResidentDiscountCredentials getResidentDiscount()
	{
		return m_traveller.getResidentDiscount();
	}
	public String getTitle()
    {
        return m_traveller.getTitle();
	}
	public TravellerGroup getTravellerGroup()
    {
        return m_traveller.getTravellerGroup();
	}
    public int getTravellerId()
    {
     	return m_traveller.getTravellerId();
	}
	public String getType()
    {
        return m_traveller.getType();
	}
	public CodeDescriptor getTypeAttribute()
	{
		return m_traveller.getTypeAttribute();
	}
	public boolean hasDiscount()
	{
		return m_traveller.hasDiscount();
	}
	public boolean hasDiscountCredentials()
	{
		return m_traveller.hasDiscountCredentials();
	}
	public int hashCode()
	{
		return m_traveller.hashCode();
	}
	public boolean hasResidentDiscount()
	{
		return m_traveller.hasResidentDiscount();
	}
    /**
     * The wrapped Traveller receives the InitInterface and FareContext directly, and any
     * FareBaseException reaches the caller unchanged.
     */
    public void init(InitInterface initImpl, FareContext fareContext) throws FareBaseException
	{
		m_traveller.init( initImpl, fareContext );
	}
    public void initializeAmountArray(int numberOfTrips)
	{
		m_traveller.initializeAmountArray( numberOfTrips );
	}
    public void initializeLocalAmountArray(int numberOfTrips)
	{
		m_traveller.initializeLocalAmountArray( numberOfTrips );
	}
    public void initializePnrSignatureArray(int numberOfTrips)
	{
		m_traveller.initializePnrSignatureArray( numberOfTrips );
	}
    public boolean isETicketDiscountRequested()
	{
		return m_traveller.isETicketDiscountRequested();
	}
	public boolean isFamilyFareRequested()
	{
		return m_traveller.isFamilyFareRequested();
	}
	public boolean isPTCDiscounted()
	{
		return m_traveller.isPTCDiscounted();
	}
    public void setAmount(int recommendationIndex, Amount amount)
	{
		m_traveller.setAmount( recommendationIndex, amount );
	}
    public void setDateOfBirth(Date date)
	{
		m_traveller.setDateOfBirth( date );
	}
    public void setDiscountCredentials(List discountCredentials)
	{
		m_traveller.setDiscountCredentials( discountCredentials );
	}
    public void setETicketDiscountRequested(boolean request)
	{
		m_traveller.setETicketDiscountRequested( request );
	}
    public void setExternalFare(Amount externalFare)
	{
		m_traveller.setExternalFare( externalFare );
	}
	public void setFamilyFareRequested(boolean p_familyFareRequested)
	{
		m_traveller.setFamilyFareRequested( p_familyFareRequested );
	}
    public void setFirstName(String firstName)
	{
		m_traveller.setFirstName( firstName );
	}
	/**
	 * The Boolean object, null included, is passed through without unboxing here.
	 */
	public void setHasDiscount(Boolean p_hasDiscount)
	{
		m_traveller.setHasDiscount( p_hasDiscount );
	}
	public void setInternalId(int p_internalId)
	{
		m_traveller.setInternalId( p_internalId );
	}
    public void setLastName(String lastName)
	{
		m_traveller.setLastName( lastName );
	}
    public void setLocalAmount(int recommendationIndex, Amount amount)
	{
		m_traveller.setLocalAmount( recommendationIndex, amount );
	}
	public void setPassengerTatooReferenceNumber(int p_passengerTatooReferenceNumber){
		m_traveller.setPassengerTatooReferenceNumber( p_passengerTatooReferenceNumber );
	}
	public void setPaxPricingIndicator(String p_paxPricingIndicator)
	{
		m_traveller.setPaxPricingIndicator( p_paxPricingIndicator );
	}
    public void setPnrSignature(int recommendationIndex, String pnrSignature)
	{
		m_traveller.setPnrSignature( recommendationIndex, pnrSignature );
	}
	public void setPTCDiscounted(boolean p_bPTCDiscount)
	{
		m_traveller.setPTCDiscounted( p_bPTCDiscount );
	}
	public void setPTCDiscountSource(int p_ptcDiscountSource)
	{
		m_traveller.setPTCDiscountSource( p_ptcDiscountSource );
	}
	public void setReferenceNumber(int p_referenceNumber)
	{
		m_traveller.setReferenceNumber( p_referenceNumber );
	}
    /**
     * The DataMap goes to the traveller as is, and a FareBaseException from it propagates to the
     * caller.
     */
    public void setResidentDiscount(DataMap discount) throws FareBaseException
	{
		m_traveller.setResidentDiscount( discount );
	}
	public void setTitle(String p_title)
	{
		m_traveller.setTitle( p_title );
	}
	public void setTravellerGroup(TravellerGroup p_travellerGroup)
	{
		m_traveller.setTravellerGroup( p_travellerGroup );
	}
    public void setTravellerId(int id)
    {
        m_traveller.setTravellerId( id );
    }
    public void setType(String p_type)
	{
		m_traveller.setType( p_type );
	}
	public void setTypeAttribute(CodeDescriptor p_typeAttribute)
	{
		m_traveller.setTypeAttribute( p_typeAttribute );
	}
    /**
     * The text is the traveller's own, so log output does not show that a wrapper was involved.
     */
    public String toString()
	{
		return m_traveller.toString();
	}
    /**
     * Only the wrapped traveller is written because it is the wrapper's only state; readExternal
     * must read back the same single field.
     */
    public void writeExternal(ObjectOutput out) throws IOException
    {
        writeFieldExternal(out, m_traveller);
    }
   
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
    {
        // The single object read is cast to Traveller; a stream holding any other type fails here
        // with ClassCastException.
        m_traveller = (Traveller)readFieldExternal(in);

    }
    
    /** Retrieve Traveller
     * @return reference to {@link Traveller}
     */
    public Traveller getTraveller() {
        // Returns the live delegate, so changes to it show through every forwarded getter.
        return m_traveller;
    }
    
    /** Assign Traveller entity
     * @param traveller Traveller entity
     */ 
    public void setTraveller(Traveller traveller) {
        // Swapping the delegate changes what equals, hashCode, toString and every forwarded call
        // act on.
        m_traveller = traveller;
    }
}
