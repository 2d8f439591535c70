package com.dalrotia.jcp.objectmodel.traveller.customers;

import com.dalrotia.jcp.objectmodel.traveller.loyalty.LoyaltyCard;

import java.util.ArrayList;
import java.util.List;

/**
 * <code>CustomerInformation</code> contains detail information about a customer.<br>
 * A customer has a Profile Record Locator, e.g. : R ABCDEF. It also has a name as it is comming from
 * the record (e.g. : 1.1 or 1.1I) or as it is transferred (Copies as displayed).
 * <p>
 * The customer may have some additional informations :
 * <ul>
 * <li><code>m_hasExtraSeat</code> : <code>true</code> if for the Traveller, an additional seat
 * must be added in the segment </li>
 * <li><code>m_hasStretcher</code> : <code>true</code> if the Traveller needs a stretcher</li>
 * <li><code>m_hasCabinBaggage</code> : <code>true</code> if the Traveller has a cabin baggage.</li>
 * <li><code>m_isUnaccompaniedMinor</code> : <code>true</code> if the Traveller is under age and
 * with no adult with him</li>
 * <li><code>m_loyaltyCard</code> : Loyalty card if any</li>
 * <li><code>m_additionalSeatId</code> : Data id of the additional seat</li>
 * <li><code>m_extraPassengerQualifier</code> : Data qualifier found in passenger block when extra
 * seat or stretcher.</li>
 * <li><code>m_useExtraPassengerQualifier</code> : If true extra passenger qualifier will be sent</li>
 * </ul>
 * </p>
 * <p>
 * The type of the profile is stored in <code>m_profileType</code>.
 * </p>
 * 
 */
public class CustomerInformation
    implements ICustomerInformation
{
    private String m_id;
    /**
     * Both identities stay null until their setters are called; m_infant is null for a customer
     * without one.
     */
    private CustomerIdentity m_passenger;
    private CustomerIdentity m_infant;
    private List<ICustomerName> m_listPassengerNames;
    private List<ICustomerName> m_listInfantNames;
    private LoyaltyCard m_loyaltyCard;
    private String m_nameRemark;
    private String m_profileRecordLocator;
    private ProfileTypeEnum m_profileType;
    /**
     * These flags default to false and are set independently; no setter here changes another flag.
     */
    private boolean m_isUnaccompaniedMinor;
    private boolean m_hasCabinBaggage;
    private TicketModeEnum m_ticketMode;
    /**
     * m_additionalSeatId is not tied to m_hasExtraSeat or m_hasStretcher; clearing a flag leaves
     * the id as it was.
     */
    private boolean m_hasExtraSeat;
    private String m_additionalSeatId;
    private boolean m_hasStretcher;
    /**
     * The qualifier is stored whatever m_useExtraPassengerQualifier says; this class never reads
     * either one.
     */
    private String m_extraPassengerQualifier;
    private boolean m_useExtraPassengerQualifier;

    /**
     * Constructor
     */
    public CustomerInformation()
    {
        // Only this constructor creates the lists; CustomerInformation(String) leaves them null,
        // so list getters can return null there.
        m_listPassengerNames = new ArrayList<ICustomerName>();
        m_listInfantNames = new ArrayList<ICustomerName>();
    }

    /**
     * Returns the passenger names.
     * 
     * @return List of ICustomerName
     */
    public List<ICustomerName> getListPassengerNames()
    {
        // Returns the live list; adding or removing names changes this customer.
        return m_listPassengerNames;
    }

    /**
     * Sets the passenger names.
     * 
     * @param listPassengerNames The passenger names to set
     */
    public void setListPassengerNames(List<ICustomerName> listPassengerNames)
    {
        // Keeps the caller's list itself, so both sides share later changes; null here makes the
        // getter return null.
        this.m_listPassengerNames = listPassengerNames;
    }

    /**
     * Returns the infant names.
     * 
     * @return List of ICustomerName
     */
    public List<ICustomerName> getListInfantNames()
    {
        return m_listInfantNames;
    }

    /**
     * Sets the infant names.
     * 
     * @param listInfantNames The infant names to set
     */
    public void setListInfantNames(List<ICustomerName> listInfantNames)
    {
        this.m_listInfantNames = listInfantNames;
    }

    /**
     * Constructor; the name lists are left unset.
     * 
     * @param customerId The customer id
     */
    public CustomerInformation(String customerId)
    {
        m_id = customerId;
    }

    /**
     * Returns the loyaltyCard.
     * 
     * @return LoyaltyCard
     */
    public LoyaltyCard getLoyaltyCard()
    {
        return m_loyaltyCard;
    }

    /**
     * Returns if the customer is an unaccompanied minor.
     * 
     * @return boolean
     */
    public boolean isUnaccompaniedMinor()
    {
        // Paired with setUnaccompaniedMinor, so JavaBeans tools see a property named
        // unaccompaniedMinor.
        return m_isUnaccompaniedMinor;
    }

    /**
     * Sets the isUnaccompaniedMinor.
     * 
     * @param isUnaccompaniedMinor The isUnaccompaniedMinor to set, <code>true</code> if it is an
     *        unaccompanied minor.
     */
    public void setUnaccompaniedMinor(boolean isUnaccompaniedMinor)
    {
        this.m_isUnaccompaniedMinor = isUnaccompaniedMinor;
    }

    /**
     * Sets the loyaltyCard.
     * 
     * @param loyaltyCard The loyaltyCard to set
     */
    public void setLoyaltyCard(LoyaltyCard loyaltyCard)
    {
        this.m_loyaltyCard = loyaltyCard;
    }

    /**
     * Returns the nameRemark.
     * 
     * @return String
     */
    @Override
    public String getNameRemark()
    {
        return m_nameRemark;
    }

    /**
     * Sets the nameRemark.
     * 
     * @param nameRemark The nameRemark to set
     */
    public void setNameRemark(String nameRemark)
    {
        this.m_nameRemark = nameRemark;
    }

    /**
     * Returns the profileRecordLocator.
     * 
     * @return String
     */
    public String getProfileRecordLocator()
    {
        return m_profileRecordLocator;
    }

    /**
     * Returns the id.
     * 
     * @return String
     */
    @Override
    public String getId()
    {
        return m_id;
    }

    /**
     * Setter for id
     * 
     * @param id The id to set
     */
    public void setId(String id)
    {
        this.m_id = id;
    }

    /**
     * Sets the profileRecordLocator.
     * 
     * @param profileRecordLocator The profileRecordLocator to set
     */
    public void setProfileRecordLocator(String profileRecordLocator)
    {
        this.m_profileRecordLocator = profileRecordLocator;
    }

    /**
     * Returns the profileType.
     * 
     * @return ProfileTypeEnum
     */
    public ProfileTypeEnum getProfileType()
    {
        return m_profileType;
    }

    /**
     * Sets the profileType.
     * 
     * @param profileType The profileType to set
     */
    public void setProfileType(ProfileTypeEnum profileType)
    {
        this.m_profileType = profileType;
    }

    /**
     * Returns the infant.
     * 
     * @return CustomerIdentity
     */
    @Override
    public CustomerIdentity getInfant()
    {
        return m_infant;
    }

    /**
     * Sets the infant.
     * 
     * @param infant The infant to set
     */
    public void setInfant(CustomerIdentity infant)
    {
        this.m_infant = infant;
    }

    /**
     * Returns the passenger.
     * 
     * @return CustomerIdentity
     */
    @Override
    public CustomerIdentity getPassenger()
    {
        return m_passenger;
    }

    /**
     * Sets the passenger.
     * 
     * @param passenger The passenger to set
     */
    public void setPassenger(CustomerIdentity passenger)
    {
        this.m_passenger = passenger;
    }

    /**
     * Returns the ticketMode.
     * 
     * @return TicketModeEnum
     */
    public TicketModeEnum getTicketMode()
    {
        return m_ticketMode;
    }

    /**
     * Sets the ticketMode.
     * 
     * @param ticketMode The ticketMode to set
     */
    public void setTicketMode(TicketModeEnum ticketMode)
    {
        this.m_ticketMode = ticketMode;
    }

    /**
     * Returns the hasCabinBaggage.
     * 
     * @return boolean
     */
    public boolean hasCabinBaggage()
    {
        // JavaBeans only treats "is" as a boolean getter prefix, so tools do not see
        // hasCabinBaggage, hasExtraSeat, hasStretcher or useExtraPassengerQualifier as readable
        // properties.
        return m_hasCabinBaggage;
    }

    /**
     * Sets the hasCabinBaggage.
     * 
     * @param hasCabinBaggage The hasCabinBaggage to set
     */
    public void setHasCabinBaggage(boolean hasCabinBaggage)
    {
        this.m_hasCabinBaggage = hasCabinBaggage;
    }

    /**
     * Returns the hasExtraSeat.
     * 
     * @return boolean
     */
    public boolean hasExtraSeat()
    {
        return m_hasExtraSeat;
    }

    /**
     * Sets the hasExtraSeat.
     * 
     * @param hasExtraSeat The hasExtraSeat to set
     */
    public void setHasExtraSeat(boolean hasExtraSeat)
    {
        this.m_hasExtraSeat = hasExtraSeat;
    }

    /**
     * Returns the hasStretcher.
     * 
     * @return boolean
     */
    public boolean hasStretcher()
    {
        return m_hasStretcher;
    }

    /**
     * Sets the hasStretcher.
     * 
     * @param hasStretcher The hasStretcher to set
     */
    public void setHasStretcher(boolean hasStretcher)
    {
        this.m_hasStretcher = hasStretcher;
    }

    /**
     * Returns the additionalSeatId.
     * 
     * @return String
     */
    public String getAdditionalSeatId()
    {
        return m_additionalSeatId;
    }

    /**
     * Sets the additionalSeatId.
     * 
     * @param additionalSeatId The additionalSeatId to set
     */
    public void setAdditionalSeatId(String additionalSeatId)
    {
        this.m_additionalSeatId = additionalSeatId;
    }

    /**
     * Returns the extraPassengerQualifier.
     * 
     * @return String
     */
    public String getExtraPassengerQualifier()
    {
        return m_extraPassengerQualifier;
    }

    /**
     * Sets the extraPassengerQualifier.
     * 
     * @param extraPassengerQualifier The extraPassengerQualifier to set
     */
    public void setExtraPassengerQualifier(String extraPassengerQualifier)
    {
        this.m_extraPassengerQualifier = extraPassengerQualifier;
    }

    /**
     * @return Returns the useExtraPassengerQualifier.
     */
    public boolean useExtraPassengerQualifier()
    {
        // Without an "is" prefix this is not a bean getter; reflection and binding code must call
        // it by name.
        return m_useExtraPassengerQualifier;
    }

    /**
     * @param useExtraPassengerQualifier The useExtraPassengerQualifier to set.
     */
    public void setUseExtraPassengerQualifier(boolean useExtraPassengerQualifier)
    {
        this.m_useExtraPassengerQualifier = useExtraPassengerQualifier;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        // A null passenger gives an empty string rather than "null"; infant, id and flags never
        // appear in the text.
        return (getPassenger() == null) ? "" : getPassenger().toString(); //$NON-NLS-1$
    }

}
