package com.dalrotia.ocg.standard.access.interfaces.pnr;

import com.dalrotia.ocg.standard.access.Response;

import java.util.ArrayList;

/**
 * Returns all created TSMs as an array of TSMInformation.
 */
public interface TSMRetrieveResponse extends Response{
	/**
	 * getTSMPaxList and getSsrTattooList return raw ArrayLists, so the compiler does not check
	 * element types and callers must cast. The pax list is documented as holding TSMPax objects.
	 * getAmount is a boxed Float and may be null.
	 */
	public interface TSMInformation{
		/**
		 * Issuance Reason
		 * @return Issuance Reason
		 */
		public String getIssuanceReason();
		
		/**
		 * amount
		 * @return amount
		 */
		public Float getAmount();
		
		/**
		 * Currency
		 * @return Currency
		 */
		public String getCurrency();
		
		/**
		 * The list of TSMPax
		 * @return The list of TSMPax
		 */
		public ArrayList getTSMPaxList();
		
		/**
		 * The list of tattoo
		 * @return The list of tattoo
		 */
		public ArrayList getSsrTattooList();
		
		/**
		 * Name of issuing location
		 * @return  Name of issuing location
		 */
		public String getLocationName();
		
		/**
		 * Issuing Company
		 * @return Issuing Company
		 */
		public String getCompany();
		
		/**
		 * Type of TSM
		 * @return Type of TSM
		 */
		public String getType();
		
		/**
		 * Reference relating to the fare, taxi, etc
		 * @return Reference relating to the fare, taxi, etc
		 */
		public String getReference();
		
		/**
		 * Reference type -'F'fare,'L'taxi, etc
		 * @return Reference type
		 */
		public String getReferenceType();
		
		/**
		 * Passenger of a TSM
		 */
		public interface TSMPax{
			/**
			 * Pax Tattoo
			 */
			public Integer getPassengerTattoo();
			/**
			 * Pax SurName
			 * @return Pax SurName
			 */
			public String getPassengerSurname();
		}
		
	}
	/**
	 * 
	 * <strong>Description</strong>: getTSMInformation<br/> 
	 * <strong>Detailed description</strong>: Retrieve all created TSM information<br/>
	 * @return  TSMInformation[] 
	 */
	public TSMInformation[] getTSMInformation();

}
