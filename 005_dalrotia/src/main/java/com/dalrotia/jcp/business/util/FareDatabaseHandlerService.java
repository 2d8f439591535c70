package com.dalrotia.jcp.business.util;

import com.dalrotia.jcp.framework.annotation.ServiceBean;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.FareDatabaseHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.exceptions.IdNotFoundException;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;

import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * FareDatabaseHandlerService class.
 */
@ServiceBean
public class FareDatabaseHandlerService
        implements
            IFareDatabaseHandlerService {

    /**
     * Spring injects this field after construction. An instance created with new leaves it null,
     * and every lookup that passes m_siteContext then gets null.
     */
    @Autowired
    private SiteContext m_siteContext;

    /**
     * 
     * @param airline airline
     * @param departurePoint departurePoint
     * @param arrivalPoint arrivalPoint
     * @param classOfService classOfService
     * @param equipment equipment
     * @param flightNumberStr flightNumberStr
     * @param departureDate departureDate
     * @param fareType fareType
     * @return String
     * @throws SQLException Sql Exception
     */
    public String getCabinFromClassOfServiceByFareType(String airline, String departurePoint, String arrivalPoint,
        String classOfService, String equipment, String flightNumberStr, Date departureDate, String fareType)
            throws SQLException {
        // This uses the imported FareDatabaseHandler from farecommon.extern.util, a different
        // class from the fully qualified farecommon.util.FareDatabaseHandler that most other
        // methods call. Keep the full name when adding or moving calls, since the short name
        // resolves to the extern class.
        return FareDatabaseHandler.getCabinFromClassOfServiceByFareType(m_siteContext, airline, departurePoint,
            arrivalPoint, classOfService, equipment, flightNumberStr, departureDate, fareType);
    }

    /**
     * @return DataList
     */
    public DataList getAllAwardTypes() {
        // Argument order varies between the handler's methods: the site context comes first here
        // but last in getGlobalDirectionIndicatorName. Match each signature rather than copying a
        // neighbouring call.
        return com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler.getAllAwardTypes(m_siteContext);
    }

    /**
     * @param globalDirectionIndicatorCode globalDirectionIndicatorCode
     * @return String
     */
    public String getGlobalDirectionIndicatorName(String globalDirectionIndicatorCode) {
        return com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler.getGlobalDirectionIndicatorName(
            globalDirectionIndicatorCode, m_siteContext);
    }

    /**
     * @param fareRequestTypeCode fareRequestTypeCode
     * @return String
     */
    public String getFareRequestTypeName(String fareRequestTypeCode) {
        return com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler.getFareRequestTypeName(
            fareRequestTypeCode, m_siteContext);
    }

    /**
     * @param discountCode discountCode
     * @return String
     */
    public String getDiscountName(String discountCode) {
        return com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler.getDiscountName(discountCode,
            m_siteContext);
    }

    /**
     * @param fareExpandedParameterID fareExpandedParameterID
     * @return String
     */
    public String getFareExpandedParameterName(int fareExpandedParameterID) {
        return com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler.getFareExpandedParameterName(
            fareExpandedParameterID, m_siteContext);
    }

    /**
     * @param airlineCode airlineCode
     * @return String
     */
    public String getAirlineName(String airlineCode) {
        // Unlike the other name lookups, this one receives no site context.
        return com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler.getAirlineName(airlineCode);
    }

    /**
     * @param currencyCode currencyCode
     * @return String
     */
    public String getCurrencyName(String currencyCode) {
        return com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler.getCurrencyName(m_siteContext,
            currencyCode);
    }

    /**
     * @param tposCode tposCode
     * @return String
     */
    public String getTposName(String tposCode) {
        return com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler.getTposName(m_siteContext,
            tposCode);
    }

    /**
     * @param awardTypeCode awardTypeCode
     * @return String
     */
    public String getAwardTypeName(String awardTypeCode) {
        return com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler.getAwardTypeName(m_siteContext,
            awardTypeCode);
    }

    /**
     * @param travellerTypeCode travellerTypeCode
     * @return String
     * @throws SQLException SQLException
     * @throws RemoteException RemoteException
     */
    public String getPaxTypeName(String travellerTypeCode) throws SQLException, RemoteException {
        // Both checked exceptions declared by the handler are passed on, so callers must handle
        // SQLException and RemoteException.
        return com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler.getPaxTypeName(m_siteContext,
            travellerTypeCode);
    }

    /**
     * @param airlinesAllianceCode airlinesAllianceCode
     * @return String
     */
    public String getAirlinesAllianceName(String airlinesAllianceCode) {
        return com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler.getAirlinesAllianceName(
            m_siteContext, airlinesAllianceCode);
    }

    /**
     * @param strCabinCode strCabinCode
     * @return String
     * @throws KeyNotFoundException KeyNotFoundException
     * @throws RemoteException RemoteException
     */
    public String getCabinName(String strCabinCode) throws KeyNotFoundException, RemoteException {
        // The cabin code comes first and the site context last.
        return com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler.getCabinName(strCabinCode,
            m_siteContext);
    }

    /**
     * @see com.dalrotia.jcp.business.util.IFareDatabaseHandlerService#getFareTypeName(java.lang.String)
     */
    public String getFareTypeName(String strFareTypeId) throws RemoteException, IdNotFoundException {
        // This calls the extern handler again, with the site context as the last argument.
        return FareDatabaseHandler.getFareTypeName(strFareTypeId, m_siteContext);
    }

    /**
     * @see com.dalrotia.jcp.business.util.IFareDatabaseHandlerService#getFareTypeResourceId(java.lang.String)
     */
    public int getFareTypeResourceId(String strFareType) {
        // This calls the extern handler with no site context, so the resource id is derived from
        // the fare type string alone.
        return FareDatabaseHandler.getFareTypeResourceId(strFareType);
    }

    /**
     * @param strCountryCode strCountryCode
     * @return String
     */
    public String getCountryName(String strCountryCode) {
        return com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler.getCountryName(m_siteContext,
            strCountryCode);

    }

    /**
     * @param ptcDiscount ptcDiscount
     * @return String
     */
    public String getPTCDiscountName(String ptcDiscount) {
        return com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler.getPTCDiscountName(m_siteContext,
            ptcDiscount);
    }

    /**
     * @param airlineCode airlineCode
     * @param strOrigin strOrigin
     * @param destination destination
     * @param classOfService classOfService
     * @param equipment equipment
     * @param departureDate departureDate
     * @return String
     * @throws SQLException SQLException
     */
    public String getCabinFromClassOfService(String airlineCode, String strOrigin, String destination,
        String classOfService, String equipment, Date departureDate) throws SQLException {
        // Unlike getCabinFromClassOfServiceByFareType, this extern lookup takes no site context,
        // flight number or fare type.
        return FareDatabaseHandler.getCabinFromClassOfService(airlineCode, strOrigin, destination, classOfService,
            equipment, departureDate);
    }

    /**
     * @param aircraftcode aircraftcode
     * @return String
     */
    public String getAircraftName(String aircraftcode) {
        // This uses the injected site context; the overload below lets a caller supply another
        // one.
        return com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler.getAircraftName(m_siteContext,
            aircraftcode);
    }

    /**
     * @param siteContext siteContext
     * @param aircraftcode aircraftcode
     * @return String
     */
    public String getAircraftName(SiteContext siteContext, String aircraftcode) {
        // This ignores m_siteContext and uses the caller's context, so results follow the given
        // site even when it differs from the injected one.
        return com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler.getAircraftName(siteContext,
            aircraftcode);
    }

    /**
     * @param strFareParamId strFareParamId
     * @return String
     * @throws RemoteException RemoteException
     * @throws KeyNotFoundException KeyNotFoundException
     */
    public String getFareParameterName(String strFareParamId) throws RemoteException, KeyNotFoundException {
        return com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler.getFareParameterName(
            strFareParamId, m_siteContext);
    }

    /**
     * @return DataList
     * @throws KeyNotFoundException KeyNotFoundException
     * @throws RemoteException RemoteException
     */
    public DataList getWebfaresSupplierList() throws KeyNotFoundException, RemoteException {
        return com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler.getWebfaresSupplierList(
            m_siteContext);
    }

    /**
     * Return the multi airport code if locationCode is part of a multi airport city.
     * @param locationCode locationCode
     * @return String
     */
    public String getMultiAirportCity(String locationCode) {
        return com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler.getMultiAirportCity(locationCode,
            m_siteContext);
    }

    /**
     * @param airportFlag airportFlag
     * @return DataList
     */
    public DataList getRestrictedAirportList(String airportFlag) {
        return com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler.getRestrictedAirportList(
            airportFlag, m_siteContext);
    }

}
