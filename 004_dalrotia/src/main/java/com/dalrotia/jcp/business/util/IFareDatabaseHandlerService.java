/*
 * Lookup contract that mostly turns codes into display names, such as carriers, currencies,
 * cabins, fare types and countries, plus cabin resolution from a class of service and a few list
 * fetches. Failures differ per method: some declare SQLException, RemoteException,
 * KeyNotFoundException or IdNotFoundException, the rest declare nothing.
 */
package com.dalrotia.jcp.business.util;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.exceptions.IdNotFoundException;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;

import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.Date;

public interface IFareDatabaseHandlerService {

    /**
     * Interface fields are implicitly public, static and final, so these setting keys are shared
     * constants reachable through the interface name.
     */
    static final String SITE_GLOBAL_DIRECTION_INDICATOR = "SITE_GLOBAL_DIRECTION_INDICATOR";
    static final String SITE_FARE_REQUEST_TYPE          = "SITE_FARE_REQUEST_TYPE";
    static final String SITE_FARE_EXPANDED_PARAMETER    = "SITE_FARE_EXPANDED_PARAMETER";
    static final String SITE_DISCOUNT                   = "SITE_DISCOUNT";
    static final String SPANISH_EXTENDED_TERRITORY_DISCOUNT = "NO_SL_EXTENDED_TERRITORY_DISCOUNT_SPAIN";
    static final String LIST_DISPLAY_TO_INTERNAL_CABIN_MAP = "SITE_DISPLAY_TO_INTERNAL_CABIN_MAP";

    /**
     * Takes eight arguments with toCity last, after date and apart from fromCity; all but date are
     * strings, so call sites must match the order.
     */
    public String getCabinFromClassOfServiceByFareType(String market, String carrier, String cos, String offc, String AwardType, String fromCity, Date date, String toCity) throws SQLException;

    public DataList getAllAwardTypes();
    public String getGlobalDirectionIndicatorName (String indicator);

    public String getFareRequestTypeName (String fareRequestTypes);

    public String getDiscountName(String discount);

    /**
     * Only name lookup keyed by an int rather than a string.
     */
    public String getFareExpandedParameterName (int fareExpandedParam);

    public String getAirlineName(String airline);

    public String getCurrencyName(String currency);

    public String getTposName(String geoLevel);

    public String getAwardTypeName(String awardType);

    public String getPaxTypeName(String paxType) throws SQLException, RemoteException;

    public String getAirlinesAllianceName(String alliance);

    public String getCabinName(String cabin) throws KeyNotFoundException, RemoteException;

    public String getFareTypeName(String fareType) throws RemoteException, IdNotFoundException;

    /**
     * Runs the opposite way from the other lookups, mapping a fare type name to an int resource
     * id.
     */
    public int getFareTypeResourceId(String fareTypeName);

    public String getCountryName(String countryIATACode);

    public String getPTCDiscountName(String ptcDiscount);

    /**
     * Six-argument form of the cabin lookup: five strings and a date, against eight arguments
     * above.
     */
    public String getCabinFromClassOfService(String string, String classOfService, String string1, String string2, String string3, Date date) throws SQLException;

    public String  getAircraftName(String aircraft);

    public String getFareParameterName(String fareParameter) throws RemoteException, KeyNotFoundException;

    public DataList getWebfaresSupplierList() throws KeyNotFoundException, RemoteException;

    public String getMultiAirportCity(String iataCode);

    public DataList getRestrictedAirportList(String iataCode);

}
