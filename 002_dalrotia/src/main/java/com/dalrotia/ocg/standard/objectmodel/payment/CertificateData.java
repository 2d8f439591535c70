package com.dalrotia.ocg.standard.objectmodel.payment;

import java.util.Calendar;

/**
 * Unlike most payment interfaces here, this one does not extend Serializable. Implementations are
 * only serializable if they declare it themselves. Dates are Calendar objects. The book-by and
 * fly-by pairs each give a start and an end, and blackout dates and rbds are plain arrays. Nothing
 * in these signatures checks that a start comes before its end or that a blackout date falls
 * inside a window; callers validate that themselves.
 */
public interface CertificateData {

	/**
	 * @return Returns the expiry date (therefore limit.)
	 * @uml.property name="expiryDate"
	 */
	public Calendar getExpiryDate();

	/**
	 * Sets the expiry date (therefore limit.)
	 * 
	 * @param expiryDate
	 *          The expiry date to set.
	 * @uml.property name="expiryDate"
	 */
	public void setExpiryDate(Calendar expiryDate);
	
	/**
	 * @return Returns the customerAccount.
	 * @uml.property name="customerAccount"
	 */
	public String getCustomerAccount();

	/**
	 * Sets the customerAccount.
	 * 
	 * @param customerAccount
	 *          The customerAccount to set.
	 * @uml.property name="customerAccount"
	 */
	public void setCustomerAccount(String customerAccount);

	/**
	 * @return Returns the certificate Number.
	 * @uml.property name="certificateNumber"
	 */
	public String getCertificateNumber();

	/**
	 * Sets the certificateNumber.
	 * 
	 * @param certificateNumber
	 *          The certificateNumber to set.
	 * @uml.property name="certificateNumber"
	 */
	
	public void setCertificateNumber(String certificateNumber);
	/**
	 * @return Returns certificate Status.
	 * @uml.property name="certificateStatus"
	 */
	public String getCertificateStatus();

	/**
	 * Sets the certificate status.
	 * 
	 * @param certificateStatus
	 *          The status to set.
	 * @uml.property name="certificateStatus"
	 */
	
	public void setCertificateStatus(String certificateStatus);

	/**
	 * @return Returns the bookByStartDate.
	 * @uml.property name="bookByStartDate"
	 */
	public Calendar getBookByStartDate();

	/**
	 * Sets the bookByStartDate.
	 * 
	 * @param bookByStartDate
	 *          The startDate to set.
	 * @uml.property name="bookByStartDate"
	 */
	public void setBookByStartDate(Calendar bookByStartDate);

	
	/**
	 * @return Returns the bookByEndDate.
	 * @uml.property name="bookByEndDate"
	 */
	public Calendar getBookByEndDate();

	/**
	 * Sets the bookByEndDate.
	 * 
	 * @param bookByEndDate
	 *          The endDate to set.
	 * @uml.property name="bookByEndDate"
	 */
	public void setBookByEndDate(Calendar bookByEndDate);
	

	
	
	
	/**
	 * @return Returns the flyByStartDate.
	 * @uml.property name="flyByStartDate"
	 */
	public Calendar getFlyByStartDate();

	/**
	 * Sets the flyByStartDate.
	 * 
	 * @param flyByStartDate
	 *          The startDate to set.
	 * @uml.property name="flyByStartDate"
	 */
	public void setFlyByStartDate(Calendar flyByStartDate);


	
	/**
	 * @return Returns the flyByEndDate.
	 * @uml.property name="flyByEndDate"
	 */
	public Calendar getFlyByEndDate();

	/**
	 * Sets the flyByEndDate.
	 * 
	 * @param flyByEndDate
	 *          The endDate to set.
	 * @uml.property name="flyByEndDate"
	 */
	public void setFlyByEndDate(Calendar flyByEndDate);


	
	
	
	/**
	 * @return Returns the blackoutDates.
	 * @uml.property name="blackoutDates"
	 */
	public Calendar[] getBlackoutDates();

	/**
	 * Sets the blackout dates.
	 * 
	 * @param blackoutDates
	 *          The dates to set.
	 * @uml.property name="blackoutDates"
	 */
	public void setBlackoutDates(Calendar[] blackoutDates);

	/**
	 * @return Returns the rbds.
	 * @uml.property name="rbds"
	 */
	public String[] getRbds();

	/**
	 * Sets the rbds accordingly.
	 * 
	 * @param rbds
	 *          The rbds to set.
	 * @uml.property name="rbds"
	 */
	public void setRbds(String[] rbds);

	

	
}
