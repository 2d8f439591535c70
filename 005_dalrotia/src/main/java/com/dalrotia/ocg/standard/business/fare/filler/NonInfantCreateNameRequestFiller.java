/*
 * Maps a non-infant traveller to and from a create-name exchange. fillRequest copies the names,
 * type, infant flag and id into a CreateNameRequest. When the traveller carries an infant,
 * fillRequest then hands the same request to the infant filler. updateFromResponse uses the name
 * and type to look up the line number and the passenger tattoo reference held in the response.
 * Both methods build the first name by the same rule, so the name looked up matches the one that
 * was sent.
 */
package com.dalrotia.ocg.standard.business.fare.filler;

import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.interfaces.fare.CreateNameElementResponse;
import com.dalrotia.ocg.standard.business.fare.CommonMessages;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.request.CreateNameRequest;
import com.dalrotia.ocg.standard.business.fare.request.Request;
import com.dalrotia.ocg.standard.business.fare.request.RequestFiller;
import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.standard.business.farecommon.entity.Infant;
import com.dalrotia.ocg.standard.business.farecommon.entity.NonInfant;
import com.dalrotia.ocg.standard.util.fare.DispatcherTool;
import com.dalrotia.ocg.util.log.Log;

import org.apache.commons.lang.StringUtils;

public class NonInfantCreateNameRequestFiller extends RequestFiller
{
    /** Space constant used to concatenate first name and title */
    private static final String SPACE                             = " ";

    /** The only instance of NonInfantCreateNameRequestFiller class */
    private static final NonInfantCreateNameRequestFiller m_instance = new NonInfantCreateNameRequestFiller();

    /**
     * Default constructor
     */
    private NonInfantCreateNameRequestFiller()
    {
    }

    /**
     * @return the only instance of NonInfantCreateNameRequestFiller class
     */
    public static NonInfantCreateNameRequestFiller getInstanceOf()
    {
        return (m_instance);
    }

    /**
     * This method is used to fill the request form the entity
     *
     * @param fareContext is used for external faredType implementation
     * @param request is the request to be filled
     * @param entity is the filler which contains required data
     */
    public void fillRequest(FareContext fareContext, Request request, Entity entity) throws FareBaseException
    {
        Log.info(this, "fillRequest(FareContext fareContext, Request request, Entity entity)");
        // Any entity that is not a NonInfant is rejected with a technical exception instead of
        // failing on the cast.
        if (entity instanceof NonInfant)
        {
            NonInfant traveller = (NonInfant) entity;

            CreateNameRequest createNameRequest = (CreateNameRequest) request;
            createNameRequest.setLastName(traveller.getLastName());
            // Only in the reprice-unused-ticket flow is the title appended to the first name after
            // a space, so first name "ANNA" with title "MRS" becomes "ANNA MRS". A null context or
            // a null first name takes the else branch and sends the first name unchanged.
            if (fareContext != null && traveller.getFirstName() != null && DispatcherTool.repriceUnusedTicketFlowCheck( fareContext.getFlowSignature()))
            {
                StringBuilder firstName = new StringBuilder(traveller.getFirstName());
                // A null or blank title adds nothing, so no trailing space is sent.
                if(StringUtils.isNotBlank( traveller.getTitle() )){
                	firstName.append( SPACE ).append( traveller.getTitle() );
                }
                createNameRequest.setFirstName( firstName.toString() );
            }
            else
            {
                createNameRequest.setFirstName(traveller.getFirstName());
            }
            // The passenger type is copied here and is later one of the keys for the lookups in
            // updateFromResponse.
            createNameRequest.setPassengerType(traveller.getType());
            createNameRequest.setHasInfant(traveller.hasInfant());
            createNameRequest.setPassengerID(traveller.getTravellerId());
            // the name is associated with an infant only when the traveller has one
            if(traveller.hasInfant())
            {
               createNameRequest.setInfantIndicator("2");
               Infant infant = traveller.getInfant();
               InfantCreateNameRequestFiller filler =  InfantCreateNameRequestFiller.getInstanceOf();
                // The infant filler receives this same request object after the adult's fields are
                // set, so its data goes into the request already filled for the adult.
                filler.fillRequest(fareContext,request, infant);
            }
        }
        else
        {
            // Reached for every entity that is not a NonInfant, including null.
            throw new FareTechnicalException(Integer.valueOf(-1), "Invalid class cast. ");
        }
    }

    /**
     * This method is used to update the entity from the response
     *
     * @param fareContext is used to check the flow signature
     * @param response is the result to be parsed
     * @param entity is the filler to be updated
     */
    public void updateFromResponse(FareContext fareContext, Response response, Entity entity) throws FareBaseException
    {
        if (entity instanceof NonInfant)
        {
            NonInfant nonInfant = (NonInfant) entity;

            CreateNameElementResponse cneResponse = (CreateNameElementResponse) response;
            // Last name, first name and type are all required because together they are the keys
            // for both lookups below. If any one is missing, a functional error with a data-check
            // event log item is raised before the response is read.
            if (nonInfant.getLastName() == null || nonInfant.getFirstName() == null || nonInfant.getType() == null)
            {
                throw new FareFunctionalException(CommonMessages.BUSINESS_ERROR, "Missing mandatory information about passenger: last name, first name or type.", new EventLogItem(7, "DATACHECK"));
            }

            String modifiedFirstName = null;

            // Rebuilt by the same rule as in fillRequest. Without the title, a name sent as "ANNA
            // MRS" would be looked up as "ANNA".
            if (fareContext != null && nonInfant.getFirstName() != null && DispatcherTool.repriceUnusedTicketFlowCheck( fareContext.getFlowSignature()))
            {
                StringBuilder modifiedFirstNameBuilder = new StringBuilder(nonInfant.getFirstName());
                if(StringUtils.isNotBlank( nonInfant.getTitle() )){
                	modifiedFirstNameBuilder.append( SPACE ).append( nonInfant.getTitle() );
                }
                modifiedFirstName = modifiedFirstNameBuilder.toString();
            }
            else
            {
                modifiedFirstName = nonInfant.getFirstName();
            }

            // The line number found in the response for this name and type becomes the traveller's
            // reference number.
            int referenceNumber = cneResponse.getLineNumber(nonInfant.getLastName(), modifiedFirstName, nonInfant.getType());
            nonInfant.setReferenceNumber(referenceNumber);
            
            // The passenger tattoo reference is looked up with the same three keys and stored
            // alongside the reference number.
            int passTatooRefNum = cneResponse.getPassengerTatooReferenceNumber(nonInfant.getLastName(), modifiedFirstName, nonInfant.getType());
            nonInfant.setPassengerTatooReferenceNumber(passTatooRefNum);
        }
        else
        {
            // As in fillRequest, a wrong entity type is reported as a technical exception.
            throw new FareTechnicalException(Integer.valueOf(-1), "Invalid class cast. ");
        }
    }
}
