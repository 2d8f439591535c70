package com.dalrotia.ocg.standard.objectmodel.payment.pnr;

import com.dalrotia.ocg.standard.objectmodel.payment.Amount;

import java.io.Serializable;
import java.util.List;

/**
 * Represents a PNR FormOfPayment Association.
 */
public interface PaymentAssociation extends Serializable {

    /**
     * Get the list of Passenger associated to this Association.
     * 
     * @return list of Passenger
     */
    List getPassengers();

    /**
     * Does the association contains the given passenger.
     * 
     * @param pax reference to check.
     * 
     * @return true if the associatio contains the given pax. false otherwise.
     */
    boolean containsPassenger(Passenger pax);

    /**
     * Get the Amount associated to this PaymentAssociation.
     * 
     * @return Amount associated to this PaymentAssociation.
     */
    Amount getAmount();

    /**
     * Set the Amount associated to this PaymentAssociation.
     * 
     * @param amount associated to this PaymentAssociation.
     */
    void setAmount(Amount amount);

    /**
     * Get the ApprovalCode
     * 
     * @return ApprovalCode
     */
    String getApprovalCode();

    /**
     * Set the ApprovalCode associated to this PaymentAssociation.
     * 
     * @param approvalCode ApprovalCode
     */
    void setApprovalCode(String approvalCode);

    /**
     * Add a new Passenger to the list.
     * 
     * @param pax to add.
     * 
     * @return true if the pax has been added. false if the new passenger is not added.
     */
    boolean addPassenger(Passenger pax);

    /**
     * Return the product list.
     * 
     * @return the product list of null if none.
     */
    List getProduct();

    /**
     * Add a new product reference to the list.
     * 
     * @param product to add.
     * 
     * @return true if the product has been added. False if not.
     */
    boolean addProduct(Product product);

    /**
     * Get the InterestAmount associated to this PaymentAssociation.
     * 
     * @return InterestAmount associated to this PaymentAssociation.
     */
    Amount getInterestAmont();

    /**
     * Set the InterestAmount associated to this PaymentAssociation.
     * 
     * @param interestAmount the interestAmount associated to this PaymentAssociation.
     */
    void setInterestAmont(Amount interestAmount);
}
