/*
 * Remote EJB business interface for working with a Pnr, obtained through PNRHome.create() or the
 * cast in PNRServicesFactory.getPNR(). Every method takes a connector context as its first
 * argument. Most declare plain Exception, so callers must catch broadly; createMCO and updateMCO
 * declare only SignInException, InactivityTimeOutException and RemoteException, and two methods
 * declare RemoteException alone.
 */
package com.dalrotia.cdp.services.ejb.pnr;

import com.dalrotia.cdp.connectors.context.CSConnectorContext;
import com.dalrotia.cdp.domain.errors.ErrorList;
import com.dalrotia.cdp.domain.pnr.Address;
import com.dalrotia.cdp.domain.pnr.AirSegment;
import com.dalrotia.cdp.domain.pnr.Contact;
import com.dalrotia.cdp.domain.pnr.FD;
import com.dalrotia.cdp.domain.pnr.FM;
import com.dalrotia.cdp.domain.pnr.Fop;
import com.dalrotia.cdp.domain.pnr.FopResponse;
import com.dalrotia.cdp.domain.pnr.MCO;
import com.dalrotia.cdp.domain.pnr.PNRContainer;
import com.dalrotia.cdp.domain.pnr.Passenger;
import com.dalrotia.cdp.domain.pnr.Pnr;
import com.dalrotia.cdp.domain.pnr.Remark;
import com.dalrotia.cdp.domain.pnr.Segment;
import com.dalrotia.cdp.domain.pnr.ShortSellRequest;
import com.dalrotia.cdp.domain.pnr.TSTData;
import com.dalrotia.cdp.exception.errors.InactivityTimeOutException;
import com.dalrotia.cdp.exception.errors.SignInException;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

public interface PNR extends EJBObject {
	/**
	 * Remote arguments are passed by copy, so the caller's own context is not changed in place;
	 * any change made by the bean reaches the caller only through the returned context.
	 */
	public CSConnectorContext setCreditCardConcealmentBypass(final CSConnectorContext connectorContext) throws RemoteException; 

  public Pnr get(CSConnectorContext connectorContext) throws Exception, RemoteException ;

  /**
   * Adds a PNRContext, which is Serializable so it can cross the remote boundary.
   */
  public Pnr get(CSConnectorContext connectorContext, PNRContext pnrContext) throws Exception, RemoteException ;

  public Pnr getFromRecLoc(CSConnectorContext connectorContext, String m_sPnrRecLoc) throws Exception, RemoteException ;

  /**
   * Returns the Pnr from the pnr2 domain package, a different type from the imported Pnr, hence
   * the fully qualified name.
   */
  public com.dalrotia.cdp.domain.pnr2.Pnr get2(CSConnectorContext connectorContext) throws Exception, RemoteException ;

  public com.dalrotia.cdp.domain.pnr2.Pnr getFromRecLoc2(CSConnectorContext connectorContext, String m_sPnrRecLoc) throws Exception, RemoteException ;

  public Pnr savePNR(CSConnectorContext connectorContext, String receivedFrom) throws Exception, RemoteException ;
    
  public Pnr ignorePNR(CSConnectorContext connectorContext) throws Exception, RemoteException;

  public ErrorList createFop(CSConnectorContext pConUSC, Fop fop) throws Exception, RemoteException;
  
  public ErrorList createFD(CSConnectorContext pConUSC, FD fd) throws Exception, RemoteException;               
  
  /**
   * Declares only RemoteException, so callers need catch no other checked exception.
   */
  public FopResponse parseFreeTextFop(CSConnectorContext pConUSC, String fopText) throws RemoteException;  
  
  public ErrorList createValidatingCarrier(CSConnectorContext pConUSC, String pCarrierCode) throws Exception, RemoteException;        

  public ErrorList createFV(CSConnectorContext pConUSC, FM fm) throws Exception, RemoteException;
  
  /**
   * First of four createElements overloads; this one takes separate arrays of passengers, remarks,
   * contacts and air segments plus one Address.
   */
  public Pnr createElements (
        CSConnectorContext connectorContext,
        Passenger[] passengers, 
        Remark[] remarks,
        Address address,
        Contact[] contacts,
        AirSegment[] airSegments) throws Exception, RemoteException;
  
  /**
   * Same as the next overload but also carries a PNRContext with passenger-type and site settings.
   */
  public Pnr createElements (
        CSConnectorContext connectorContext,
        PNRContainer pnrCont,
  			PNRContext pnrContext
  			) throws Exception, RemoteException;
  
  public Pnr createElements (
      CSConnectorContext connectorContext,
      PNRContainer pnrCont
			) throws Exception, RemoteException;

  public ErrorList cancelElements ( CSConnectorContext connectorContext,
							      Segment[] segments) throws Exception, RemoteException;


  public Pnr createElements (
	        CSConnectorContext connectorContext,
	        ShortSellRequest shortSellRequest) 
	        	throws Exception, RemoteException;

  /**
   * Amount and currency are plain strings rather than numeric types.
   */
  public MCO createMCO(CSConnectorContext connectorContext,
                       String amount,
                       String currency,
                       String formOfPayment)
  throws SignInException, InactivityTimeOutException, RemoteException;
  
  /**
   * Takes the MCO with TSTData, an int segment number and remark strings, and reports through the
   * same two session exceptions as createMCO.
   */
  public ErrorList updateMCO(CSConnectorContext connectorContext,
			    					MCO mco,
			    					TSTData tstData,
			    					int segmentNumber,
			    					String[] remarkTexts)
	    throws SignInException, InactivityTimeOutException, RemoteException;
 
  public ErrorList updateFOP(CSConnectorContext connectorContext,
		  					String formOfPayment) 
	  throws Exception, RemoteException;
  
  public ErrorList sendRiaMessage(CSConnectorContext connectorContext,
								String msg) 
  throws Exception, RemoteException;
  
}
