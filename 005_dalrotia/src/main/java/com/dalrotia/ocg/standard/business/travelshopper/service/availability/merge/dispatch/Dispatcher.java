package com.dalrotia.ocg.standard.business.travelshopper.service.availability.merge.dispatch;

import com.dalrotia.ocg.standard.business.travelshopper.service.availability.merge.dispatch.exceptions.DispatchException;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.proposalmodelling.exceptions.AvailabilityProposalModellingException;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Defines an object whose role is to store Availability propoals and
 * associated them with a context.
 * It is up to the implementation to decide how it will group the different
 * proposals that are being dispatched.
 */
public interface Dispatcher extends Serializable {

    /**
     * Initializes the one or more proposal groupings for this dispatcher from
     * an intermediate list of proposal containers.
     * @param existingGroupingIterator an iterator of AvailabilityProposalList 
     *   objects. May be <code>null</code>.
     * @param familyName the name of the family that will be given to this
     *   grouping.
     */
    void init(Iterator existingGroupingIterator, Serializable familyName);

    /**
     * Stores the specified proposals on basis on the provided context. The 
     * dispatcher will not modify the context or the proposals in the 
     * collection.
     * 
     * @param context the context for the provided proposals. It is not
     *                <code>null</code>. 
     * @param proposals the proposals that will be tagged with the context.
     *                  Not <code>null</code> and composed of
     *                  AvailabilityProposal objects.
     * @param familyName the name of the grouping family that will be used to
     *   place future proposal objects.
     * @throws DispatchException if a severe error occurs.
     * @throws AvailabilityProposalModellingException if an error occurs while
     *                trying to merge the proposals.
     */
    void dispatch(List context, Collection proposals, 
            Serializable familyName) throws DispatchException,
        AvailabilityProposalModellingException;


    /**
     * Returns the groups of Availability proposals built by the 
     * <code>dispatch</code> method in the order they were built.
     * 
     * @param familyName of the family of groupings that should be returned.
     *   May be <code>null</code>
     * @return the groupings of the family, or <code>null</code> if there
     *             are none.
     */
    Collection getGroupsBuilt(Serializable familyName);

    /**
     * Allows the customer of this dispatcher to modify in-place the contents
     * of the specified grouping.
     */
    void acceptAlteringAgent(Serializable familyName, 
            AvailabilityProposalGroupingAlteringAgent agent);

}
