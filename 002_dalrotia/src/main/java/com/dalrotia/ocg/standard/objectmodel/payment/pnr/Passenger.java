package com.dalrotia.ocg.standard.objectmodel.payment.pnr;

/**
 * Represents a PNR Passenger infos.
 */
public interface Passenger extends PNRElement {

    /**
     * Check if the passenger is an infant.
     * 
     * @return true if the passenger is an infant. false otherwise or null if not set.
     */
    Boolean isInfant();

    /**
     * Mark the passenger as infant.
     * 
     * @param isInfant set to true if the passenger is an infant. false otherwise.
     */
    void setIsInfant(Boolean isInfant);

    /**
     * Returns the associated Infant. This field is set on the PNR ELEMENT in infant reservation on adult passenger.
     * 
     * @return null if there is no infant associated. a reference to the infant or reference the current Passenger if
     *         inversely done from Infant to adult.
     */
    Passenger getAssociatedInfant();

    /**
     * Set the associated infant object on the curren passenger. In this case this means that the adult and the infant
     * are linked and the infant reference is returned by {@link Passenger#getAssociatedInfant()}.
     * 
     * @param infant reference to associate.
     */
    void setAssociatedInfant(Passenger infant);

    /**
     * Has the passenger an infant associated.
     * 
     * @return true if there is at least one infant associated to the pax. false if not.
     */
    boolean isAssociatedToAnInfant();

    /**
     * Return true if the given object is also a Passenger instance with exactly same lineNumber, tattooNumber and
     * associated infant.
     * 
     * @param obj to compare with.
     * 
     * @return true if equals.
     */
    @Override
    boolean equals(Object obj);
}
