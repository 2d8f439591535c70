package com.dalrotia.ocg.standard.business.fare.request;

import com.dalrotia.ocg.standard.business.farecommon.entity.Document;
import com.dalrotia.ocg.standard.business.farecommon.extern.request.CommonTicketReferenceRequestImpl;

/**
 * Instances of this class hold parameters that identify existing ticket.
 *
 */
public class TicketReferenceRequestImpl extends CommonTicketReferenceRequestImpl {
  
  /**
   * Id of the passenger that ticket was issued to. 
   * It is the Amadeus PAX identifier (tatoo number). 
   * <!--  index: passenger reference id || access: r/w || remark: optional -->
   */
  protected String m_passengerId;
    
  /**
   * Creates object and fills it with data from specified document instance.
   * 
   * @param document Document instance. If null, nothing is filled.
   */
  public TicketReferenceRequestImpl(Document document) {
    // Delegates to setFromDocument, so a null document leaves every field at its default.
    setFromDocument(document);
  }
  
  /**
   * Fill this object with data from specified Document object.
   * 
   * @param document Document object. If null, nothing is filled.
   */
  public void setFromDocument(Document document) {
    if (document != null) {
      String documentNumber = document.getDocumentNumber();
      // A 13-character number is split after the third character. For example, "1234567890123"
      // gives company number "123" and ticket number "1234567890".
      if (documentNumber.length() == 13) {
        m_companyNumber = documentNumber.substring(0, 3);
        m_ticketNumber = documentNumber.substring(3);
      } else if (documentNumber.length() == 10) {
        m_ticketNumber = documentNumber;
        m_companyNumber = null;
      } else {
        m_ticketNumber = documentNumber;
      }
      m_passengerType = document.getDocumentPassengerType();
      m_passengerId = document.getDocumentPassengerTatoo();
      m_passengerReferenceTatoo = document.getDocumentPassengerReferenceTatoo();
    }
  }
  
  /**
   * Get the passenger ID.
   * 
   * @return either null or passenger id string. 
   */
  public String getPassengerId() {
    return m_passengerId;
  }
  
  /**
   * @see Object#toString()
   */
  @Override
  public String toString() {
    StringBuffer strBuffer = new StringBuffer(super.toString());
    
    if (m_passengerId != null) {
      strBuffer.append(" (PassengerId=");
      strBuffer.append(m_passengerId);
      strBuffer.append(")");
    }
    
    return strBuffer.toString();
  }

}
