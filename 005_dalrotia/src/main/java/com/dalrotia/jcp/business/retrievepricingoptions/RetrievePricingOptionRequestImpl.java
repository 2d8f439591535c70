/*
 * Adapts a list of traveller documents into the request that the retrieve-pricing-options command
 * reads. initDocuments copies each document's number and type code into a private Document list,
 * and the getters read that list by index. The traveller reference and pax indicator are always
 * null, and the RTF option is always FALSE.
 */
package com.dalrotia.jcp.business.retrievepricingoptions;

import com.dalrotia.jcp.standard.access.retrievepricingoptions.IRetrievePricingOptionRequest;
import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Expected input from presentation layer
 * 
 */
public class RetrievePricingOptionRequestImpl implements IRetrievePricingOptionRequest
{

	private static final Logger s_logger = LoggerFactory.getLogger(RetrievePricingOptionRequestImpl.class);

	/**
	 * Holds only the two values the getters return. It is separate from the package's public
	 * Document class.
	 */
	private final class Document
	{
		String documentNumber = null;
		String type = null;
	}

	List<Document> documents;

	/**
	 * The no-argument constructor leaves documents null, which getNumberOfDocuments reports as 0.
	 * The index getters need initDocuments to have run first.
	 */
	RetrievePricingOptionRequestImpl()
	{
		
	}

	public RetrievePricingOptionRequestImpl(List<com.dalrotia.ocg.objectmodel.common.traveller.Document> documentList)
	{
		initDocuments(documentList);
	}

	/* A document number written with dashes is stored as its first and second part joined together. */
	void initDocuments(List<com.dalrotia.ocg.objectmodel.common.traveller.Document> documentList)
	{
		s_logger.info("void initDocuments(List<com.dalrotia.ocg.objectmodel.common.traveller.Document> documentList)");
		documents = new ArrayList<Document>(documentList.size());
		for (com.dalrotia.ocg.objectmodel.common.traveller.Document document : documentList)
		{
			Document privateDocument = new Document();
			String currentDocumentNumber =null;
			
			// For example, "123-4567890" becomes "1234567890". Any text after a second dash is
			// dropped, because only pieces 0 and 1 are used.
			if(document.getDocumentNumber().contains("-")){
				String[] documentNumberSplit = document.getDocumentNumber().split("-");
				currentDocumentNumber = documentNumberSplit[0] + documentNumberSplit[1];
			} else{currentDocumentNumber = document.getDocumentNumber(); }
				
			privateDocument.documentNumber = currentDocumentNumber;
			// Stores the type's code string rather than the descriptor; getTicketType returns this
			// string.
			privateDocument.type = document.getType().getCode();
			documents.add(privateDocument);
		}
	}

	/*
	 * @see com.dalrotia.jcp.standard.access.retrievepricingoptions.IRetrievePricingOptionRequest#getTicketType(int )
	 */
	public String getTicketType(int index)
	{
		return documents.get(index).type;
	}

	/*
	 * @see com.dalrotia.jcp.standard.access.retrievepricingoptions.IRetrievePricingOptionRequest#getNumberOfDocuments()
	 */
	public int getNumberOfDocuments()
	{
		// The count is null-safe, unlike the index getters, which read documents directly.
		return documents == null ? 0 : documents.size();
	}

	/*
	 * @see com.dalrotia.jcp.standard.access.retrievepricingoptions.IRetrievePricingOptionRequest#getTicketNumberAt(int )
	 */
	public String getTicketNumberAt(int index)
	{
		return documents.get(index).documentNumber;
	}

	/*
	 * @see com.dalrotia.jcp.standard.access.retrievepricingoptions.IRetrievePricingOptionRequest#getTicketTravellerReferenceAt(int)
	 */
	public String getTicketTravellerReferenceAt(int index)
	{
		return null;
	}

	/*
	 * @see com.dalrotia.jcp.standard.access.retrievepricingoptions.IRetrievePricingOptionRequest#getPaxIndicatorAt(int)
	 */
	public String getPaxIndicatorAt(int index)
	{
		return null;
	}

	public Boolean getRTFOptionWithPassengerTattoo(Integer passengerTattoo)
	{
		return Boolean.FALSE;
	}

}
