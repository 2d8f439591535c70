package com.dalrotia.ocg.standard.business.faredisplay.air.response.objectmodel.builder;

import com.dalrotia.ocg.objectmodel.air.AirFare;
import com.dalrotia.ocg.objectmodel.air.AirFareConditions;
import com.dalrotia.ocg.objectmodel.air.pricing.AirFareGlobalPricingInfo;
import com.dalrotia.ocg.objectmodel.air.pricing.AirFareTripPricingInfo;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.pricing.TripPricingInfo;
import com.dalrotia.ocg.objectmodel.common.price.MilesAndCashAmounts;
import com.dalrotia.ocg.objectmodel.common.price.OBFeeStateEnum;
import com.dalrotia.ocg.objectmodel.common.price.PriceDetail;
import com.dalrotia.ocg.objectmodel.helper.common.price.PriceDetailHelper;
import com.dalrotia.ocg.objectmodel.helper.common.price.PriceObjectHelper;
import com.dalrotia.ocg.objectmodel.middleware.ProviderContext;
import com.dalrotia.ocg.objectmodel.middleware.SourceSystemPath;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareApplicationTypeEnum;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.Fare;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.price.MilesAndCashInterface;
import com.dalrotia.ocg.standard.business.farecommon.access.FeeTypeMapper;
import com.dalrotia.ocg.standard.business.farecommon.access.Provider;
import com.dalrotia.ocg.standard.business.farecommon.access.ProviderBinding;
import com.dalrotia.ocg.standard.business.farecommon.filler.objectmodel.common.price.MilesAndCashAmountsFiller;
import com.dalrotia.ocg.standard.business.middleware.decode.DecodeCache;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds a list of AirFare objects from an Access Layer Fare object.
 * 
 */
public class AirFareBuilder
{
    private AirFareBuilder()
    {

    }

    /**
     * Build the AirFare objects (one-way and/or round-trip) from an Access Layer Fare object.
     * 
     * @param accessAirFare the Access layer fare.
     * @param globalCurrency the global currency to be used.
     * @return null if accessAirFare is null or no fare could be built
     */
    public static List<AirFare> buildAirFare(Fare accessAirFare, String globalCurrency, DecodeCache pool,
        Provider provider)
    {
        if (accessAirFare == null)
        {
            return null;
        }

        // Holds at most two fares, one-way first and then round-trip, so list order follows that.
        List<AirFare> airFares = new ArrayList<AirFare>(2);

        /* One-way pricing */
        if (accessAirFare.getOneWayBaseAmount() != null || accessAirFare.getOneWayMilesAndCashAmounts() != null)
        {
            // A one-way fare is built when either a base amount or a miles-and-cash amount exists.
            // Taxes, fees or miles alone do not produce a fare.
            AirFare oneWayAirFare = new AirFare();
            airFares.add(oneWayAirFare);
            oneWayAirFare.setFareApplicationType(FareApplicationTypeEnum.ONE_WAY);

            fillAirFare(oneWayAirFare, accessAirFare, accessAirFare.getOneWayBaseAmount(), accessAirFare
                .getOneWayTotalTaxesAmount(), accessAirFare.getOneWayTotalAirlineFeesAmount(), accessAirFare
                .getOneWayMilesAmount(), accessAirFare.getOneWayAirlineFeeStatus(), globalCurrency, pool, provider,
                accessAirFare.getOneWayMilesAndCashAmounts());
        }

        /* Round-trip pricing */
        if (accessAirFare.getRoundTripBaseAmount() != null || accessAirFare.getRoundTripMilesAndCashAmounts() != null)
        {
            // Same rule as one-way, applied to the round-trip amounts.
            AirFare roundTripAirFare = new AirFare();
            airFares.add(roundTripAirFare);
            roundTripAirFare.setFareApplicationType(FareApplicationTypeEnum.ROUND_TRIP);

            fillAirFare(roundTripAirFare, accessAirFare, accessAirFare.getRoundTripBaseAmount(), accessAirFare
                .getRoundTripTotalTaxesAmount(), accessAirFare.getRoundTripTotalAirlineFeesAmount(), accessAirFare
                .getRoundTripMilesAmount(), accessAirFare.getRoundTripAirlineFeeStatus(), globalCurrency, pool,
                provider, accessAirFare.getRoundTripMilesAndCashAmounts());
        }

        // Null when neither pricing is present, never an empty list.
        return airFares.isEmpty() ? null : airFares;
    }

    private static void fillAirFare(AirFare airFare, Fare accessAirFare, BigDecimal baseAmount,
        BigDecimal totalTaxesAmount, BigDecimal totalFeesAmount, Integer milesAmount, OBFeeStateEnum feeStatus,
        String globalCurrency, DecodeCache pool, Provider provider, MilesAndCashInterface milesAndCash)
    {
        // Fill AirFareInfo component
        fillAirFareInformation(airFare, accessAirFare, pool, provider);

        // Fill AirFarePrice component
        fillAirFarePrice(airFare, accessAirFare, baseAmount, totalTaxesAmount, totalFeesAmount, milesAmount, feeStatus,
            globalCurrency, pool, milesAndCash);
    }

    /**
     * Fills the Fare information part (AirFareInfo)
     * 
     * @param airFare The object to be filled with information
     * @param accessAirFare The Access layer object containing air fare information.
     * @param pool the DecodeCache pool to be used.
     * @param provider the provider corresponding to the Access response.
     */
    private static void fillAirFareInformation(AirFare airFare, Fare accessAirFare, DecodeCache pool, Provider provider)
    {
        // Fill provider context component
        ProviderContext providerContext = new ProviderContext();
        airFare.setProviderContext(providerContext);
        // The backend id is stored as its decimal string, so 42 becomes "42".
        providerContext.setBackendId(Integer.toString(accessAirFare.getBackendId()));

        SourceSystemPath sourcePath = new SourceSystemPath();
        sourcePath.addSystem(ProviderBinding.toMiddlewareSystem(provider));
        providerContext.setSource(sourcePath);

        // A corporate code selects the overload that takes the whole fare. Otherwise only the fare
        // info, basis, type and booking class are passed.
        if (accessAirFare.getCorporateCode() != null)
        {
            airFare.setPricingInfo(AirFareInfoBuilder.buildAirFareInfo(accessAirFare, pool, provider));
        }
        else
        {
            airFare.setPricingInfo(AirFareInfoBuilder.buildAirFareInfo(accessAirFare.getFareInfo(), accessAirFare
                .getFareBasis(), accessAirFare.getFareType(), accessAirFare.getBookingClass(), pool, provider));
        }

        // Fill possible Fare conditions component
        AirFareConditions airFareConditions = AirFareConditionsBuilder
            .buildAirFareConditions(accessAirFare.getFareConditions(), pool);
        if (airFareConditions != null)
        {
            // When the info builder returned null, a trip pricing info is created so the
            // conditions have a holder. The cast below relies on the pricing info being an
            // AirFareGlobalPricingInfo.
            if (airFare.getPricingInfo() == null)
            {
                TripPricingInfo airFareInfo = new AirFareTripPricingInfo();
                airFare.setPricingInfo(airFareInfo);
            }

            ((AirFareGlobalPricingInfo) airFare.getPricingInfo()).setFareConditions(airFareConditions);
        }
    }

    /**
     * Fills the price information part (AirFarePrice)
     * 
     * @param airFare The object to be filled with information
     * @param accessAirFare The Access layer object containing price information.
     * @param globalCurrency the global currency to be translated into our associated decode cache.
     * @param baseAmount the base amount of the fare.
     * @param totalTaxesAmount the total taxes amount of the fare.
     * @param pool : the decode cache to store all classes shared references
     */
    private static void fillAirFarePrice(AirFare airFare, Fare accessAirFare, BigDecimal baseAmount,
        BigDecimal totalTaxesAmount, BigDecimal totalFeesAmount, Integer milesAmount, OBFeeStateEnum feeStatus,
        String globalCurrency, DecodeCache pool, MilesAndCashInterface milesAndCash)
    {
        // The global currency wins, and the fare's own currency is used only when none is given.
        // Both may be null, and that null is then passed to the decode cache. The price amounts
        // below are converted through Float, which keeps about seven significant digits:
        // 1234567.89 becomes 1234567.9.
        String currency = globalCurrency;
        if (currency == null && accessAirFare.getFareInfo() != null)
        {
            currency = accessAirFare.getFareInfo().getCurrency();
        }

        // Fill main air fare price information
        airFare.setPrice(PriceObjectHelper.createPrice(PriceObjectHelper.createPriceAmountWithTotalTaxes(
            baseAmount != null ? new Float(baseAmount.toString()) : null,
            totalTaxesAmount != null ? new Float(totalTaxesAmount.toString()) : null, pool.getCurrency(currency))));

        // Fill possible air fare price details
        CodeDescriptor feeType = new CodeDescriptor();
        // The fee type code always comes from one fixed provider's mapping for "OB", not from the
        // provider of this fare.
        feeType.setCode(FeeTypeMapper.getInstance(Provider.AmadeusGDS).getFeeTypeCode("OB"));
        feeType.setName("OB");

        MilesAndCashAmounts maca = MilesAndCashAmountsFiller.fill(null, milesAndCash, null);

        // The price detail receives the BigDecimal amounts unconverted, so it keeps digits that
        // the Float price above may lose.
        PriceDetail pd = PriceDetailHelper.createPriceDetail(baseAmount, totalTaxesAmount, totalFeesAmount,
            milesAmount, pool.getCurrency(currency), feeType, feeStatus, maca);
        airFare.setPriceDetail(pd);
    }
}
