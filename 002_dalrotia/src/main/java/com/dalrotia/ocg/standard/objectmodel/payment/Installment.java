package com.dalrotia.ocg.standard.objectmodel.payment;

import java.io.Serializable;
import java.util.Date;

public interface Installment extends Serializable{

	/**
	 * Single-letter codes for setFrequency. The setter takes any String, so these are the expected
	 * values, not an enforced set.
	 */
	public static final String FREQUENCY_DAILY = "D";
	public static final String FREQUENCY_WEEKLY = "W";
	public static final String FREQUENCY_MONTHLY = "M";
	
	 /**
     * Method to set the due date.
     * 
     * @param dueDate  Due date to be set
     */
	public void setDueDate(Date dueDate);

	public Date getDueDate();

    /**
     * Method to set Amount.
     * 
     * @param amount  Amount to be set
     * 
     */
	public void setAmount(Amount amount);

	public Amount getAmount();

    /**
     * Method to setNextAmount.
     * 
     * @param nextamount  Amount to be set
     * 
     */
	public void setNextAmount(Amount nextamount);

	public Amount getNextAmount();

    /**
     * Method to set interest.
     * 
     * @param interest  interest to be set
     */
	public void setInterest(Amount interest);

	public Amount getInterest();

     /**
     * Method to set Order.
     * 
     * @param order  order to be set
     * 
     */
	public void setOrder(int order);
	
	/**
	 * Order and number are primitive ints, so neither can be null or mark an unset state.
	 */
	public int getOrder();

     /**
     * Method to set Number.
     * 
     * @param number  Number to be set
     * 
     */
	public void setNumber(int number);

	public int getNumber();

    /**
     * Method to set Frequency.
     * 
     * @param frequency  Frequency to be set
     * 
     */
	public void setFrequency(String frequency);

	public String getFrequency();

}
