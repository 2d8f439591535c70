package com.dalrotia.jcp.objectmodel.traveller.contacts;

import java.util.ArrayList;
import java.util.List;

/**
 * Address information appears in most contact elements.
 */
public class AddressInformation {
	
	/**
	 * 1231 and 1237 are the values Boolean.hashCode gives for true and false, so the structured
	 * flag hashes exactly as a Boolean would.
	 */
	private static final int STRUCTURED_HASHCODE = 1231;

	private static final int UNSTRUCTURED_HASHCODE = 1237;

	/**
	 * Indicates the type of address.
	 */
	private AddressTypeEnum m_addressType;
	
	private String m_country;
	/**
	 * Format address line
	 */
	private String m_format = null;
	
	/**
	 * Address lines
	 */
	private List<String> m_ListAddressLines;
	/**
	 * Post office box for address
	 */
	private String m_poBox;
	/**
	 * Whether the address is structured or free form.
	 */
	private boolean isStructured;

	/**
	 * Address titles
	 */
	private String m_title;

	/**
	 * Address first name
	 */
	private String m_firstName;

	/**
	 * Address last name
	 */
	private String m_lastName;

	/**
	 * Contact department
	 */
	private String m_department;

	/**
	 * Address fax number
	 */
	private String m_faxNumber;

	/**
	 * Contact phone number
	 */
	private String m_phoneNumber;

	/**
	 * Contact email address
	 */
	private String m_emailAddress;
	private String m_zipCode;
	/**
	 * Name for address
	 */
	private String m_name;
	/**
	 * Company name
	 */
	private String m_company;
	/**
	 * City for address
	 */
	private String m_city;
	/**
	 * State information
	 */
	private String m_state;
	
	/**
	 * Public Constructor
	 */
	public AddressInformation() {
		// Create Array list
		m_ListAddressLines = new ArrayList<String>();
	}

	/**
	 * <p>Getter of addressType</p>
	 *
	 * @return the addressType
	 */
	public AddressTypeEnum getAddressType() {
	
		return m_addressType;
	}

	/**
	 * <p>Setter of addressType</p>
	 *
	 * @param type
	 *            the addressType to set
	 */
	public void setAddressType(AddressTypeEnum type) {
	
		m_addressType = type;
	}

	/**
	 * <p>Getter of poBox</p>
	 *
	 * @return the poBox
	 */
	public String getPoBox() {
	
		return m_poBox;
	}

	/**
	 * <p>Setter of poBox</p>
	 *
	 * @param poBox
	 *            the poBox to set
	 */
	public void setPoBox(String poBox) {
	
		m_poBox = poBox;
	}

	/**
	 * <p>Getter of state</p>
	 * 
	 * @return the state
	 */
	public String getState() {
		return m_state;
	}

	/**
	 * <p>Setter of state</p>
	 * @param state the state
	 */
	public void setState(final String state) {
		m_state = state;
	}

	
	/**
	 * <p>Getter of format address</p>
	 * 
	 * @return the format
	 */
	public String getAddressFormat() {
	
		return m_format;
	}
	
	/**
	 * <p>Setter of format address</p>
	 * @param addressFormat the format to set
	 */
	public void setAddressFormat( String addressFormat) {
	
		this.m_format = addressFormat;
	}

	/**
	 * <p>List of addressLines</p>
	 * 
	 * @return List of addressLines
	 */
	public List<String> getListAddressLines() {
	
		// Returns the live list, not a copy. Lines the caller adds or removes change this address,
		// including its equals and hashCode results.
		return m_ListAddressLines;
	}
	
	/**
	 * <p>Add an address line
	 * @param addressLine the Adddress to set
	 */
	public void addAddressLine(String addressLine) {
		
		// Null lines are dropped, so this method never puts a null entry in the list. An empty
		// string is still added.
		if(addressLine != null)
		{
			m_ListAddressLines.add(addressLine);
		}
	}
	public String getCountry() {
		return this.m_country;
	}
	public void setCountry(String country)
	{
		this.m_country = country;
	}
	public String getZipCode()
	{
		return this.m_zipCode;
	}
	public void setZipCode(String zipCode) {
	
		this.m_zipCode = zipCode;
	}
	public String getName() {
	
		return this.m_name;
	}
	public void setName(String name) {
		
		this.m_name = name;
	}
	public String getCompany() {
		
		return this.m_company;
	}
	
	public void setCompany(String company) {
		
		this.m_company = company;
	}
	public String getCity() {
		
		return this.m_city;
	}
	
	public void setCity(String city) {
	
		this.m_city = city;
	}
	/**
     * <p>Getter of structured</p>
     *
     * @return the structured
     */
    public boolean isStructured() {
        
        return isStructured;
    }
    
    /**
     * Covers exactly the fields equals compares. Title, names, department, phone, fax and email
     * take part in neither. Changing a covered field or an address line while the object is a hash
     * set entry or map key makes it unreachable there.
     */
    @Override
    public int hashCode() {
    	final int prime = 31;
    	int result = 1;
    	result = prime * result
    			+ (isStructured ? STRUCTURED_HASHCODE : UNSTRUCTURED_HASHCODE);
    	result = prime * result
    			+ ((m_ListAddressLines == null) ? 0 : m_ListAddressLines.hashCode());
    	result = prime * result
    			+ ((m_addressType == null) ? 0 : m_addressType.hashCode());
    	result = prime * result + ((m_city == null) ? 0 : m_city.hashCode());
    	result = prime * result
    			+ ((m_company == null) ? 0 : m_company.hashCode());
    	result = prime * result
    			+ ((m_country == null) ? 0 : m_country.hashCode());
    	result = prime * result
    			+ ((m_format == null) ? 0 : m_format.hashCode());
    	result = prime * result + ((m_name == null) ? 0 : m_name.hashCode());
    	result = prime * result + ((m_poBox == null) ? 0 : m_poBox.hashCode());
    	result = prime * result + ((m_state == null) ? 0 : m_state.hashCode());
    	result = prime * result
    			+ ((m_zipCode == null) ? 0 : m_zipCode.hashCode());
    	return result;
    }
    
    /**
     * Handles the comparison of two String that can be either strict or not
     * 
     * @param field1 first field
     * @param field2 second field
     * @param strict determines whether the two Strings must be strictly equal
     *               if this value is true and the two fields are not equal,
     *               then the two Strings will not be considered equal. If the
     *               value is false then the case sensitivity of the Strings
     *               won't matter in the determination of equality.
     * @return the test result in a boolean
     */
    private boolean areEqual(final String field1, final String field2,
    		final boolean strict) {
    	// Two nulls are equal. A null never equals a non-null value, because equals and
    	// equalsIgnoreCase return false for a null argument. When not strict, "Nice" and "NICE"
    	// match.
    	boolean isEqual = true;
    	if (field1 == null) {
    		isEqual &= field2 == null;
    	} else {
    		if (strict && !field1.equals(field2)) {
    			isEqual &= false;
    		} else if (!strict && !field1.equalsIgnoreCase(field2)) {
    			isEqual &= false;
    		}
    	}
    	return isEqual;
    }
    
    /**
     * Every string is compared case-sensitively, which keeps equals consistent with hashCode. Use
     * isFunctionallyEqual for a case-insensitive match.
     */
    @Override
    public boolean equals(Object obj) {
    	boolean isEqual = true;
    	
    	if (this == obj) {
    		return true;
    	}
    	// Uses getClass rather than instanceof, so a subclass instance never equals a plain
    	// AddressInformation.
    	if (obj == null || getClass() != obj.getClass()) {
    		return false;
    	}
    	
    	final AddressInformation other = (AddressInformation) obj;
    	if (this.isStructured != other.isStructured) {
    		isEqual &= false;
    	}
    	
    	if (m_addressType != other.m_addressType) {
    		isEqual &= false;
    	}
    	
    	// List.equals compares size, order and each line case-sensitively. ["10 High St", "Flat
    	// 3"] does not equal the same two lines reversed.
    	if (m_ListAddressLines == null) {
    		if (other.m_ListAddressLines != null) {
    			isEqual &= false;
    		}
    	} else if (!m_ListAddressLines.equals(other.m_ListAddressLines)
    			 || this.m_addressType != other.m_addressType) {
    		isEqual &= false;
    	}
    	isEqual &= areEqual(this.m_city, other.m_city, true);
    	isEqual &= areEqual(this.m_company, other.m_company, true);
    	isEqual &= areEqual(this.m_country, other.m_country, true);
    	isEqual &= areEqual(this.m_format, other.m_format, true);
    	isEqual &= areEqual(this.m_name, other.m_name, true);
    	isEqual &= areEqual(this.m_poBox, other.m_poBox, true);
    	isEqual &= areEqual(this.m_state, other.m_state, true);
    	isEqual &= areEqual(this.m_zipCode, other.m_zipCode, true);
    	
    	return isEqual;
    }

    /**
     * Ensures that two addresses appears physically equal to the end-user.
     * Casing is ignored.
     * 
     * @param address the address to compare with
     * @return true if both addresses are functionally equal
     */
    public boolean isFunctionallyEqual(final AddressInformation address) {
		// address must not be null. Address type, format and the structured flag are not compared,
		// nor are title, names, department, phone, fax and email.
		boolean isEqual = true;
		isEqual &= areEqual(this.m_company, address.getCompany(), false);
		isEqual &= areEqual(this.m_name, address.getName(), false);
    	isEqual &= areAddressLinesFunctionallyEqual(address.getListAddressLines());
    	isEqual &= areEqual(this.m_poBox, address.getPoBox(), false);
    	isEqual &= areEqual(this.m_city, address.getCity(), false);
    	isEqual &= areEqual(this.m_zipCode, address.getZipCode(), false);
    	isEqual &= areEqual(this.m_state, address.getState(), false);
    	isEqual &= areEqual(this.m_country, address.getCountry(), false);
    	
		return isEqual;
	}

    /**
     * Compares the address lines one by one, ignoring case.
     */
    private boolean areAddressLinesFunctionallyEqual(
    		List<String> addressLines) {
    	boolean isEqual = true;
    	// The argument must not be null. The constructor always creates this instance's list, so
    	// the size of addressLines is read directly.
    	if (m_ListAddressLines == null) {
    		if (addressLines != null) {
    			isEqual &= false;
    		}
    	} else if (m_ListAddressLines.size() != addressLines.size()) {
    		isEqual &= false;
    	} else {
    		// Lines are matched by position, ignoring case. ["10 High St", "Flat 3"] equals ["10
    		// HIGH ST", "flat 3"] but not ["Flat 3", "10 High St"].
    		for (int i = 0; i < m_ListAddressLines.size(); i++) {
    			isEqual &= areEqual(this.m_ListAddressLines.get(i),
    					addressLines.get(i), false);
    		}
    	}
    	return isEqual;
    }
    
    /**
     * <p>Setter of structured</p>
     *
     * @param structured the structured to set
     */
    public void setStructured(boolean structured) {
        isStructured = structured;
    }

	public String getTitle() {
		return m_title;
	}

	public void setTitle(String title) {
		this.m_title = title;
	}

	public String getFirstName() {
		return m_firstName;
	}

	public void setFirstName(String firstName) {
		this.m_firstName = firstName;
	}

	public String getLastName() {
		return m_lastName;
	}

	public void setLastName(String lastName) {
		this.m_lastName = lastName;
	}

	public String getDepartment() {
		return m_department;
	}

	public void setDepartment(String department) {
		this.m_department = department;
	}

	
	public String getPhoneNumber() {
		return m_phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.m_phoneNumber = phoneNumber;
	}

	public String getEmailAddress() {
		return m_emailAddress;
	}

	public void setEmailAddress(String emailAddress) {
		this.m_emailAddress = emailAddress;
	}

	public String getFaxNumber() {
		return m_faxNumber;
	}

	public void setFaxNumber(String faxNumber) {
		this.m_faxNumber = faxNumber;
	}
}
