package com.dalrotia.ocg.standard.business.fare.request;

import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.interfaces.fare.CreateNameElementCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.CreateNameElementRequestInterface;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.util.log.Log;

/**
 * This class contains data to create name elements in a fare context.
 * The names are kept in arrays, one index per passenger.
 * Call nextPassenger() before filling the data of each passenger.
 */
public class CreateNameRequest
	extends Request
	implements CreateNameElementRequestInterface {
	private int m_numberOfPassengers = 0;
	/**
	 * Starts at -1, so calling any setter before the first nextPassenger() throws
	 * ArrayIndexOutOfBoundsException; the first nextPassenger() selects slot 0.
	 */
	private int m_currentTravellerIndex = -1;
	private String[] m_firstName;
	private String[] m_infantFirstName;
	private String[] m_lastName;
	private String[] m_typeCode;
	/**
	 * Unfilled slots keep Java defaults: false here and null in the other arrays, so getters for
	 * passengers never filled return null or false.
	 */
	private boolean[] m_hasInfant;
	private String[] m_infantIndicator;
    // amadeus passenger reference number
	private Integer[] m_IDs;
    	
	/**
	 * @param numberOfPassengers
	 */
	public CreateNameRequest(int numberOfPassengers) {
		// Every array is sized once from this count. A later setNumberOfPassengers changes the
		// reported count but not the array lengths. A negative count throws
		// NegativeArraySizeException at the first allocation.
		setNumberOfPassengers(numberOfPassengers);
		m_firstName = new String[getNumberOfPassengers()];
		m_infantFirstName = new String[getNumberOfPassengers()];
		m_infantIndicator = new String[getNumberOfPassengers()];
		m_lastName = new String[getNumberOfPassengers()];
		m_typeCode = new String[getNumberOfPassengers()];
		m_hasInfant = new boolean[getNumberOfPassengers()];
		m_IDs = new Integer[getNumberOfPassengers()];
	}

	@Override
	public Response execute(FareContext fareContext) throws CommandException {
		Log.info(this, "execute()");
		CreateNameElementCommand createNameElementCommand = fareContext.getFareCommandFactory().newCreateNameElementCommand();
        return createNameElementCommand.execute(this,fareContext.getVerbHandler());
	}

	@Override
	public int getNumberOfPassengers() {
		return m_numberOfPassengers;
	}

	@Override
	public String getFirstName(int passengerIndex) {
		// Getters take an explicit index and ignore the current traveller. Any index outside
		// 0..numberOfPassengers-1 throws.
		return m_firstName[passengerIndex];
	}

	@Override
	public String getLastName(int passengerIndex) {
		return m_lastName[passengerIndex];
	}

	@Override
	public String getPassengerType(int passengerIndex) {
		return m_typeCode[passengerIndex];
	}

	/**
     * passenger tatoo id in amadeus format
	 * @param passengerIndex
	 * @return
	 */
	public Integer getPassengerID(int passengerIndex) {
		return m_IDs[passengerIndex];
	}

	@Override
	public boolean hasInfant(int passengerIndex) {
		return m_hasInfant[passengerIndex];
	}

	@Override
	public String getInfantIndicator(int passengerIndex) {
		return m_infantIndicator[passengerIndex];
	}

	@Override
	public String getInfantFirstName(int passengerIndex) {
		return m_infantFirstName[passengerIndex];
	}

    /**
     * The cryptic command is not used by this request: the getter always returns null and the
     * setter discards its value.
     */
    public String getCrypticCommand() {
        return null;
    }
    public void setCrypticCommand(String crypticCommand) {
    }

	/**
	 * @param number The numberOfPassengers to set.
	 */
	public void setNumberOfPassengers(int number) {
		this.m_numberOfPassengers = number;
	}
	
	/**
	 * @param firstName The first name of the current passenger.
	 */
	public void setFirstName(String firstName) {
		// Writes to the slot chosen by the last nextPassenger(), as do all the setters below.
		this.m_firstName[m_currentTravellerIndex] =  firstName;
	}

	/**
	 * @param lastName The last name of the current passenger.
	 */
	public void setLastName(String lastName) {
		this.m_lastName[m_currentTravellerIndex] =  lastName;
	}
	/**
	 * @param passengerTypeCode The type code of the current passenger.
	 */
	public void setPassengerType(String passengerTypeCode) {
		this.m_typeCode[m_currentTravellerIndex] =  passengerTypeCode;
	}

	/**
	 * @param iD The id of the current passenger.
	 */
	public void setPassengerID(Integer iD) {
		this.m_IDs[m_currentTravellerIndex] =  iD;
	}

	/**
	 * @param hasInfant Whether the current passenger has an infant.
	 */
	public void setHasInfant(boolean hasInfant) {
		this.m_hasInfant[m_currentTravellerIndex] = hasInfant;
	}
	
    
	/**
	 * @param infantIndicator The infant indicator of the current passenger.
	 */
	public void setInfantIndicator(String infantIndicator) {
		this.m_infantIndicator[m_currentTravellerIndex] =  infantIndicator;
	}

	/**
	 * @param firstName The first name of the current passenger's infant.
	 */
	public void setInfantFirstName(String firstName) {
		this.m_infantFirstName[m_currentTravellerIndex] =  firstName;
	}

	/**
	 * There is no bound check. With 2 passengers, a third call makes the index 2 and the next
	 * setter throws.
	 */
	public void nextPassenger() {
		m_currentTravellerIndex++;
	}

}
