/*
 * Holds one traveller's pricing state: the Traveller itself, an Amount carrying rebook, refund and
 * collect balances plus a rebook fee, a local-currency Amount, a price target, miles and a
 * nullable revalidation flag. The balance and fee setters create the Amount on first use and write
 * into it. The matching getters return null as long as no Amount exists. setAmount swaps the whole
 * Amount, so balances set earlier are no longer reachable through this object unless the new
 * Amount carries them.
 */
package com.dalrotia.ocg.standard.business.farecommon.entity;

public class TravellerInfo
        extends Entity {

    private Traveller     m_traveller;
    private Amount        m_amount;
    private Amount        m_localAmount;
    private float         m_priceToReach = 0f; // default value is 0f
    protected Miles       m_miles        = null;
    private Boolean       m_repriceIsRevalidation = null;


    /**
     * Retrieve Traveller
     * 
     * @return reference to {@link Traveller}
     */
    public Traveller getTraveller() {
        return m_traveller;
    }


    /**
     * Assign Traveller entity
     * 
     * @param traveller
     *            Traveller entity
     */
    public void setTraveller(Traveller traveller) {
        m_traveller = traveller;
    }


    /**
     * Assign Traveller Rebook Balance
     * 
     * @param balance
     *            Balance
     */
    public void setBalance(AbstractBalance balance) {
        // Creating the Amount lazily lets any one balance or the fee be set first, with no prior
        // setAmount; the same guard repeats in the rebook fee, refund and collect setters.
        if (m_amount == null) {
            m_amount = new Amount();
        }

        m_amount.setRebookBalance(balance);
    }


    public void setRebookFee(Amount fee) {
        if (m_amount == null) {
            m_amount = new Amount();
        }

        m_amount.setRebookFee(fee);
    }


    public Amount getRebookFee() {
        // Returns null rather than failing when nothing has been set yet, just like the three
        // balance getters.
        return m_amount == null ? null : m_amount.getRebookFee();
    }


    /**
     * @return Returns the rebook balance.
     */
    public AbstractBalance getBalance() {
        return m_amount == null ? null : m_amount.getRebookBalance();
    }


    public void setRefundBalance(AbstractBalance balance) {
        if (m_amount == null) {
            m_amount = new Amount();
        }

        m_amount.setRefundBalance(balance);
    }


    public void setCollectBalance(AbstractBalance balance) {
        if (m_amount == null) {
            m_amount = new Amount();
        }

        m_amount.setCollectBalance(balance);
    }


    /**
     * @return Returns the refund balance.
     */
    public AbstractBalance getRefundBalance() {
        return m_amount == null ? null : m_amount.getRefundBalance();
    }


    /**
     * @return Returns the collect balance.
     */
    public AbstractBalance getCollectBalance() {
        return m_amount == null ? null : m_amount.getCollectBalance();
    }


    public Amount getAmount() {
        return m_amount;
    }


    public void setAmount(Amount amount) {
        m_amount = amount;
    }


    public Amount getLocalAmount() {
        return m_localAmount;
    }


    public void setLocalAmount(Amount localAmount) {
        m_localAmount = localAmount;
    }


    public void setPriceToReach(float PriceToReach) {
        m_priceToReach = PriceToReach;
    }


    public float getPriceToReach() {
        return m_priceToReach;
    }


    public Miles getMiles() {
        return m_miles;
    }


    public void setMiles(Miles miles) {
        m_miles = miles;
    }

    
    /**
     * Three states: null until a setter call, then true or false.
     */
    public Boolean getRepriceIsRevalidation(){
        return m_repriceIsRevalidation;
    }
    
    
    /**
     * The primitive argument is boxed on assignment, so once this runs the flag can never return
     * to null.
     */
    public void setRepriceIsRevalidation(boolean isRevalidation){
        m_repriceIsRevalidation =isRevalidation;
    }
}
