/*
 * Wraps one recommendation held in a DataMap and answers questions about its recommended segments,
 * flight segments and per-product passenger data. newRecommendation creates the instance and runs
 * init, which sizes two cache arrays from the map's recommendedSegment and product entries; each
 * entry may be a DataList, a single DataMap or absent. getRecommendedSegment and getProduct build
 * RecommendedSegment and Product wrappers on first request and keep them in those arrays.
 * Segment-level getters delegate to one RecommendedSegment and fall back to null or 0 for an
 * out-of-range index. Passenger-level getters ask the products in order and stop at the first one
 * that answers.
 */
package com.dalrotia.ocg.standard.access.standard.fare.output.valuepricer;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Acts as a read-only view: the methods below only read from the backing map and write into their
 * own cache fields.
 */
public class Recommendation {

    protected String TOTAL_PRICE = "totalPrice";
    protected String MONEY = "money";
    protected String AMOUNT = "amount";
    /**
     * Key whose value is a DataList of segment maps, a single segment map, or absent; init and
     * getRecommendedSegment test its type the same way, so the count and the indexing agree.
     */
    protected String RECOMMENDED_SEGMENT = "recommendedSegment";
    protected String WARNING_MESSAGE = "warningMessage";
    protected String TEXT = "text";
    /**
     * Key for the product entry, which takes the same three shapes as the recommended segment
     * entry.
     */
    protected String PRODUCT = "product";
    /**
     * Backing map set once by init; each cache miss re-reads its recommendedSegment or product
     * entry instead of keeping that entry in a field.
     */
    protected DataMap m_recommendation;
    /**
     * Cached warning text; it stays null until getWarningMessage finds a non-null text, so a
     * missing text is looked up again on every call.
     */
    protected String m_warningMessageText;
    /**
     * Lazily filled cache with one slot per recommended segment; a null slot means the wrapper has
     * not been built yet, and the length is fixed by init.
     */
    protected RecommendedSegment[] m_recommendedSegmentList;
    /**
     * Lazily filled cache with one slot per product, following the same null-means-not-built rule
     * as the segment array.
     */
    protected Product[] m_productList;

    /**
     * Must run before any getter, since every count and lookup dereferences the arrays created
     * here; it builds no wrappers itself.
     */
    protected void init(DataMap recommendation) {
        m_recommendation = recommendation;

        // Example: a recommendedSegment DataList of three maps gives an array of length 3, a lone
        // DataMap gives 1, and an absent key gives 0.
        int numberOfSegments = computeNumberOfRecommendedSegments(m_recommendation.get(RECOMMENDED_SEGMENT));
        m_recommendedSegmentList = new RecommendedSegment[numberOfSegments];

        // Slots start null, so getRecommendedSegment treats each one as not yet built.
        for (int index = 0; index < m_recommendedSegmentList.length; index++) {
            m_recommendedSegmentList[index] = null;
        }

        // Counted the same way as segments, so a recommendation with one product map and no
        // product list still gets one slot.
        int numberOfProducts = computeNumberOfProducts(m_recommendation.get(PRODUCT));

        m_productList = new Product[numberOfProducts];
        for (int index = 0; index < m_productList.length; index++) {
            m_productList[index] = null;
        }
    }

    /**
     * Returns 0 for null, the element count for a DataList, and 1 for any other object, which is
     * taken to be a single map.
     */
    private int computeNumberOfRecommendedSegments(Object recommendedSegmentList) {
        int numberOfElements = 0;
        if (recommendedSegmentList == null) { // list null
            return numberOfElements;
        }
        if (recommendedSegmentList instanceof DataList) { // if recommended segment
                                                          //'s a list
            numberOfElements = ((DataList) recommendedSegmentList).getElementCount();
        } else {
            numberOfElements = 1; // recommended Segment's a DataMap
        }
        return numberOfElements;
    }

    /**
     * Mirrors computeNumberOfRecommendedSegments for the product entry; the result sets how many
     * products every passenger-level loop visits.
     */
    private int computeNumberOfProducts(Object productList) {
        int numberOfElements = 0;
        if (productList == null) { // list null
            return numberOfElements;
        }
        if (productList instanceof DataList) { // if product's a list
            numberOfElements = ((DataList) productList).getElementCount();
        } else {
            numberOfElements = 1; // product's a DataMap
        }
        return numberOfElements;
    }

    /**
     * Returns the array length fixed by init, not a fresh count of the map.
     */
    protected int getNumberOfProducts() {
        return m_productList.length;
    }

    public int getNumberOfRecommendedSegments() {
        return m_recommendedSegmentList.length;
    }

    /**
     * Returns 0 both for an out-of-range index and for a segment that reports no flight segments,
     * so callers cannot tell the two apart.
     */
    public int getNumberOfFlightSegments(int recommendedSegmentIndex) {
        int numberOfFlightSegments = 0;
        RecommendedSegment recommendedSegment = getRecommendedSegment(recommendedSegmentIndex);
        if (recommendedSegment != null) {
            return recommendedSegment.getNumberOfFlightSegments();
        }
        return numberOfFlightSegments;
    }

    /**
     * Sums over every product, so passengers spread over several products are all counted; for
     * example, products with 2 and 1 passengers give 3, and no products give 0.
     */
    public int getNumberOfPassengers() {
        int numberOfPassengers = 0;
        int numberOfProducts = getNumberOfProducts();
        for (int productCounter = 0; productCounter < numberOfProducts; productCounter++) {
            Product product = getProduct(productCounter);
            // getProduct builds and caches each wrapper on first access, so this loop also fills
            // the product cache.
            numberOfPassengers += product.getNumberOfPassengers();
        }
        return numberOfPassengers;
    }

    /**
     * Summed product by product in the same way as getNumberOfPassengers.
     */
    public int getNumberOfInfants() {
        int numberOfInfants = 0;
        int numberOfProducts = getNumberOfProducts();
        for (int productCounter = 0; productCounter < numberOfProducts; productCounter++) {
            Product product = getProduct(productCounter);
            numberOfInfants += product.getNumberOfInfants();
        }
        return numberOfInfants;
    }

    /**
     * Returns null for an index outside 0 to count minus 1; otherwise returns the cached wrapper,
     * or builds it from the map on first use and stores it.
     */
    public RecommendedSegment getRecommendedSegment(int recommendedSegmentIndex) {
        if ((recommendedSegmentIndex < 0) || (recommendedSegmentIndex >= getNumberOfRecommendedSegments())) {
            return null;
        } else {
            // Optimisation
            if (m_recommendedSegmentList[recommendedSegmentIndex] != null) {
                return m_recommendedSegmentList[recommendedSegmentIndex];
            }
            // On a cache miss the entry is re-read from the map, and its type picks the branch,
            // matching the way init counted it.
            Object recommendedSegment;
            DataMap dataMapRecommendedSegment;

            recommendedSegment = m_recommendation.get(RECOMMENDED_SEGMENT);

            if (recommendedSegment != null) {
                if (recommendedSegment instanceof DataList) {
                    // Takes the element at the requested index, so index 2 of a three-map list
                    // yields a segment built from the third map.
                    dataMapRecommendedSegment = ((DataList) recommendedSegment).getDataMapAt(recommendedSegmentIndex);
                    m_recommendedSegmentList[recommendedSegmentIndex] =
                            RecommendedSegment.newRecommendedSegment(dataMapRecommendedSegment);
                    return m_recommendedSegmentList[recommendedSegmentIndex];
                } else if (recommendedSegment instanceof DataMap) {
                    // A single map is the only recommended segment
                    m_recommendedSegmentList[recommendedSegmentIndex] =
                            RecommendedSegment.newRecommendedSegment((DataMap) recommendedSegment);
                    return m_recommendedSegmentList[recommendedSegmentIndex];
                }
            }
        }

        // Reached when the entry is absent or is neither a DataList nor a DataMap; nothing is
        // cached then, so a later call tries again.
        return null;
    }

    /**
     * Delegates to the segment's flight segment at flightSegmentIndex and returns null when the
     * recommended segment index is out of range; the per-flight getters below follow the same
     * pattern.
     */
    public String getAirline(int recommendedSegmentIndex, int flightSegmentIndex) {
        String airline = null;
        RecommendedSegment recommendedSegment = getRecommendedSegment(recommendedSegmentIndex);
        if (recommendedSegment != null) {
            return recommendedSegment.getAirline(flightSegmentIndex);
        }
        return airline;

    }

    public String getJointAirline(int recommendedSegmentIndex, int flightSegmentIndex) {
        String airline = null;
        RecommendedSegment recommendedSegment = getRecommendedSegment(recommendedSegmentIndex);
        // Same fallback as getAirline: a null result may mean no such recommended segment or a
        // null from the segment itself.
        if (recommendedSegment != null) {
            return recommendedSegment.getJointAirline(flightSegmentIndex);
        }
        return airline;
    }

    public String getFlightNumber(int recommendedSegmentIndex, int flightSegmentIndex) {
        String flightNumber = null;
        RecommendedSegment recommendedSegment = getRecommendedSegment(recommendedSegmentIndex);
        if (recommendedSegment != null) {
            return recommendedSegment.getFlightNumber(flightSegmentIndex);
        }
        return flightNumber;
    }

    public String getClassOfService(int recommendedSegmentIndex, int flightSegmentIndex) {
        String clientOfService = null;
        RecommendedSegment recommendedSegment = getRecommendedSegment(recommendedSegmentIndex);
        if (recommendedSegment != null) {
            return recommendedSegment.getClassOfService(flightSegmentIndex);
        }
        return clientOfService;
    }

    public String getAircraftType(int recommendedSegmentIndex, int flightSegmentIndex) {
        String aircraftType = null;
        RecommendedSegment recommendedSegment = getRecommendedSegment(recommendedSegmentIndex);
        if (recommendedSegment != null) {
            return recommendedSegment.getAircraftType(flightSegmentIndex);
        }
        return aircraftType;
    }

    /**
     * Falls back to 0 rather than null because the result is a primitive, so a zero can also mean
     * the recommended segment index was out of range.
     */
    public int getNumberOfIntermediateStops(int recommendedSegmentIndex, int flightSegmentIndex) {
        int numberOfStops = 0;
        RecommendedSegment recommendedSegment = getRecommendedSegment(recommendedSegmentIndex);
        if (recommendedSegment != null) {
            return recommendedSegment.getNumberOfIntermediateStops(flightSegmentIndex);
        }
        return numberOfStops;
    }

    /**
     * Returns 0 on an out-of-range recommended segment index, like getNumberOfIntermediateStops.
     */
    public int getNumberOfChangeOfGaugeSegments(int recommendedSegmentIndex, int flightSegmentIndex) {
        int changeOfGauge = 0;
        RecommendedSegment recommendedSegment = getRecommendedSegment(recommendedSegmentIndex);
        if (recommendedSegment != null) {
            return recommendedSegment.getNumberOfChangeOfGaugeSegments(flightSegmentIndex);
        }
        return changeOfGauge;
    }

    public String getDepartureTerminal(int recommendedSegmentIndex, int flightSegmentIndex) {
        String terminal = null;
        RecommendedSegment recommendedSegment = getRecommendedSegment(recommendedSegmentIndex);
        if (recommendedSegment != null) {
            return recommendedSegment.getDepartureTerminal(flightSegmentIndex);
        }
        return terminal;
    }

    public String getArrivalTerminal(int recommendedSegmentIndex, int flightSegmentIndex) {
        String terminal = null;
        RecommendedSegment recommendedSegment = getRecommendedSegment(recommendedSegmentIndex);
        if (recommendedSegment != null) {
            return recommendedSegment.getArrivalTerminal(flightSegmentIndex);
        }
        return terminal;
    }

    public String getLastSeatAvailable(int recommendedSegmentIndex, int flightSegmentIndex) {
        String availbleSeats = null;
        RecommendedSegment recommendedSegment = getRecommendedSegment(recommendedSegmentIndex);
        if (recommendedSegment != null) {
            return recommendedSegment.getLastSeatAvailable(flightSegmentIndex);
        }
        return availbleSeats;
    }

    public String getLevelOfAccess(int recommendedSegmentIndex, int flightSegmentIndex) {
        String access = null;
        RecommendedSegment recommendedSegment = getRecommendedSegment(recommendedSegmentIndex);
        if (recommendedSegment != null) {
            return recommendedSegment.getLevelOfAccess(flightSegmentIndex);
        }
        return access;
    }

    /**
     * Takes no flight segment index because the value is read from the recommended segment as a
     * whole.
     */
    public String getElapsedFlyingTime(int recommendedSegmentIndex) {
        String time = null;
        RecommendedSegment recommendedSegment = getRecommendedSegment(recommendedSegmentIndex);
        if (recommendedSegment != null) {
            return recommendedSegment.getElapsedFlyingTime();
        }
        return time;
    }

    private DataMap getRecommendation() {

        return m_recommendation;

    }

    /**
     * Returns the cached text when present; otherwise reads text from the warningMessage sub-map
     * and caches it, returning null when that sub-map is absent.
     */
    protected String getWarningMessage() {

        if (m_warningMessageText != null) {
            return m_warningMessageText;
        }
        DataMap recommendation = getRecommendation();
        if (recommendation != null) {
            DataMap warningMessage = recommendation.getDataMap(WARNING_MESSAGE);
            if (warningMessage != null) {
                // If text is missing this stores null, so the next call repeats the lookup instead
                // of using the cache.
                m_warningMessageText = warningMessage.getString(TEXT);
                return m_warningMessageText;
            }
        }
        return null;
    }

    /**
     * Same delegation as getAirline; the departure and arrival getters below differ only in the
     * field they ask the segment for.
     */
    public String getDepartureAirport(int recommendedSegmentIndex, int flightSegmentIndex) {
        String departureAirport = null;
        RecommendedSegment recommendedSegment = getRecommendedSegment(recommendedSegmentIndex);
        if (recommendedSegment != null) {
            return recommendedSegment.getDepartureAirport(flightSegmentIndex);
        }
        return departureAirport;
    }

    public String getArrivalAirport(int recommendedSegmentIndex, int flightSegmentIndex) {
        String arrivalAirport = null;
        RecommendedSegment recommendedSegment = getRecommendedSegment(recommendedSegmentIndex);
        if (recommendedSegment != null) {
            return recommendedSegment.getArrivalAirport(flightSegmentIndex);
        }
        return arrivalAirport;
    }

    public String getDepartureDate(int recommendedSegmentIndex, int flightSegmentIndex) {
        String date = null;
        RecommendedSegment recommendedSegment = getRecommendedSegment(recommendedSegmentIndex);
        if (recommendedSegment != null) {
            return recommendedSegment.getDepartureDate(flightSegmentIndex);
        }
        return date;
    }

    public String getArrivalDate(int recommendedSegmentIndex, int flightSegmentIndex) {
        String date = null;
        RecommendedSegment recommendedSegment = getRecommendedSegment(recommendedSegmentIndex);
        if (recommendedSegment != null) {
            return recommendedSegment.getArrivalDate(flightSegmentIndex);
        }
        return date;
    }

    public String getDepartureTime(int recommendedSegmentIndex, int flightSegmentIndex) {
        String time = null;
        RecommendedSegment recommendedSegment = getRecommendedSegment(recommendedSegmentIndex);
        if (recommendedSegment != null) {
            return recommendedSegment.getDepartureTime(flightSegmentIndex);
        }
        return time;
    }

    public String getArrivalTime(int recommendedSegmentIndex, int flightSegmentIndex) {
        String time = null;
        RecommendedSegment recommendedSegment = getRecommendedSegment(recommendedSegmentIndex);
        if (recommendedSegment != null) {
            return recommendedSegment.getArrivalTime(flightSegmentIndex);
        }
        return time;
    }

    /**
     * indicatorIndex picks one indicator of the flight segment; getNumberOfCodeShareIndicators
     * gives how many there are to iterate over.
     */
    public String getCodeShareAndElectronicTicket(int recommendedSegmentIndex, int flightSegmentIndex,
            int indicatorIndex) {
        String codeShareIndic = null;
        RecommendedSegment recommendedSegment = getRecommendedSegment(recommendedSegmentIndex);
        if (recommendedSegment != null) {
            return recommendedSegment.getCodeShareAndElectronicTicket(flightSegmentIndex, indicatorIndex);
        }
        return codeShareIndic;
    }

    /**
     * Returns 0 for an out-of-range recommended segment index, the same value a flight segment
     * without indicators could report.
     */
    public int getNumberOfCodeShareIndicators(int recommendedSegmentIndex, int flightSegmentIndex) {
        int codeSharCount = 0;
        RecommendedSegment recommendedSegment = getRecommendedSegment(recommendedSegmentIndex);
        if (recommendedSegment != null) {
            return recommendedSegment.getNumberOfCodeShareIndicators(flightSegmentIndex);
        }
        return codeSharCount;
    }

    /**
     * Asks each product in order and stops at the first non-null answer, since assigning
     * numberOfProducts to the counter ends the loop. If no product answers, the last product's
     * null is returned, and with no products the result is null.
     */
    public String getPassengerType(int passengerNumber, int recommendedSegmentIndex, int flightSegmentIndex) {
        String passengerType = null;
        int numberOfProducts = getNumberOfProducts();
        for (int productCounter = 0; productCounter < numberOfProducts; productCounter++) {
            Product product = getProduct(productCounter);
            passengerType = product.getPassengerType(passengerNumber, recommendedSegmentIndex, flightSegmentIndex);
            if (passengerType != null) {
                productCounter = numberOfProducts;
            }
        }
        return passengerType;
    }

    /**
     * Same first-non-null scan as getPassengerType, asking each product for its API passenger
     * type.
     */
    public String getApiPassengerType(int passengerNumber, int recommendedSegmentIndex, int flightSegmentIndex) {
        String ApiPassengerType = null;
        int numberOfProducts = getNumberOfProducts();
        for (int productCounter = 0; productCounter < numberOfProducts; productCounter++) {
            Product product = getProduct(productCounter);
            ApiPassengerType = product.getApiPassengerType(passengerNumber, recommendedSegmentIndex, flightSegmentIndex);
            if (ApiPassengerType != null) {
                productCounter = numberOfProducts;
            }
        }
        return ApiPassengerType;
    }

    /**
     * Same first-non-null scan, keyed by passenger number and segment indexes, over the products'
     * infant types.
     */
    public String getInfantType(int passengerNumber, int recommendedSegmentIndex, int flightSegmentIndex) {
        String infantType = null;
        int numberOfProducts = getNumberOfProducts();
        for (int productCounter = 0; productCounter < numberOfProducts; productCounter++) {
            Product product = getProduct(productCounter);
            infantType = product.getInfantType(passengerNumber, recommendedSegmentIndex, flightSegmentIndex);
            if (infantType != null) {
                productCounter = numberOfProducts;
            }
        }
        return infantType;
    }

    /**
     * Keyed by passenger number alone; the first product with a non-null fare type wins.
     */
    public String getPassengerFareType(int passengerNumber) {
        String FareType = null;
        int numberOfProducts = getNumberOfProducts();
        for (int productCounter = 0; productCounter < numberOfProducts; productCounter++) {
            Product product = getProduct(productCounter);
            FareType = product.getPassengerFareType(passengerNumber);
            if (FareType != null) {
                productCounter = numberOfProducts;
            }
        }
        return FareType;
    }

    /**
     * Keyed by passenger number alone, like getPassengerFareType; the first product with a
     * non-null infant fare type wins.
     */
    public String getInfantFareType(int passengerNumber) {
        String infantType = null;
        int numberOfProducts = getNumberOfProducts();
        for (int productCounter = 0; productCounter < numberOfProducts; productCounter++) {
            Product product = getProduct(productCounter);
            infantType = product.getInfantFareType(passengerNumber);
            if (infantType != null) {
                productCounter = numberOfProducts;
            }
        }
        return infantType;
    }

    /**
     * Stops only on a positive amount, so a product reporting 0.0 does not end the scan. Example:
     * amounts 0.0 then 150.0 return 150.0, while 0.0 then null return null, because the value from
     * the last product visited is what remains.
     */
    public Double getPassengerTotalFareAmount(int passengerNumber) {
        Double totalFareAmount = null;
        int numberOfProducts = getNumberOfProducts();
        for (int productCounter = 0; productCounter < numberOfProducts; productCounter++) {
            Product product = getProduct(productCounter);
            totalFareAmount = product.getPassengerTotalFareAmount(passengerNumber);
            if ((totalFareAmount != null) && (totalFareAmount > 0)) {
                productCounter = numberOfProducts;
            }
        }
        return totalFareAmount;
    }

    /**
     * Returns the first positive digit count; if none is positive, the last product's value is
     * returned, and 0 when there are no products.
     */
    public int getNumberOfDigitInAmount() {
        int result = 0;
        int numberOfProducts = getNumberOfProducts();
        for (int productCounter = 0; productCounter < numberOfProducts; productCounter++) {
            Product product = getProduct(productCounter);
            result = product.getNumberOfDigitInAmount();
            if (result > 0) {
                productCounter = numberOfProducts;
            }
        }
        return result;
    }

    /**
     * Unlike the passenger total, a zero amount counts as an answer here: amounts 0.0 then 80.0
     * return 0.0.
     */
    public Double getInfantTotalFareAmount(int passengerNumber) {
        Double totalFareAmount = null;
        int numberOfProducts = getNumberOfProducts();
        for (int productCounter = 0; productCounter < numberOfProducts; productCounter++) {
            Product product = getProduct(productCounter);
            totalFareAmount = product.getInfantTotalFareAmount(passengerNumber);
            if ((totalFareAmount != null) && (totalFareAmount >= 0)) {
                productCounter = numberOfProducts;
            }
        }
        return totalFareAmount;
    }

    /**
     * Any non-null tax, including 0.0, ends the scan, unlike getPassengerTotalFareAmount, which
     * passes over zero.
     */
    public Double getPassengerTaxAmount(int passengerNumber) {
        Double passengerTaxAmount = null;
        int numberOfProducts = getNumberOfProducts();
        for (int productCounter = 0; productCounter < numberOfProducts; productCounter++) {
            Product product = getProduct(productCounter);
            passengerTaxAmount = product.getPassengerTaxAmount(passengerNumber);
            if (passengerTaxAmount != null) {
                productCounter = numberOfProducts;
            }
        }
        return passengerTaxAmount;
    }

    /**
     * Same rule as getPassengerTaxAmount: the first non-null infant tax from any product is
     * returned, zero included.
     */
    public Double getInfantTaxAmount(int passengerNumber) {
        Double infantTaxAmount = null;
        int numberOfProducts = getNumberOfProducts();
        for (int productCounter = 0; productCounter < numberOfProducts; productCounter++) {
            Product product = getProduct(productCounter);
            infantTaxAmount = product.getInfantTaxAmount(passengerNumber);
            if (infantTaxAmount != null) {
                productCounter = numberOfProducts;
            }
        }
        return infantTaxAmount;
    }

    /**
     * Returns the first non-null booking code across products for this passenger, recommended
     * segment and flight segment.
     */
    public String getPassengerBookingCode(int passengerNumber, int recommendedSegmentIndex, int flightSegmentIndex) {
        String bookingCode = null;
        int numberOfProducts = getNumberOfProducts();
        for (int productCounter = 0; productCounter < numberOfProducts; productCounter++) {
            Product product = getProduct(productCounter);
            bookingCode = product.getPassengerBookingCode(passengerNumber, recommendedSegmentIndex, flightSegmentIndex);
            if (bookingCode != null) {
                productCounter = numberOfProducts;
            }
        }
        return bookingCode;
    }

    /**
     * Same scan as getPassengerBookingCode, asking each product for the infant booking code
     * instead.
     */
    public String getInfantBookingCode(int passengerNumber, int recommendedSegmentIndex, int flightSegmentIndex) {
        String bookingCode = null;
        int numberOfProducts = getNumberOfProducts();
        for (int productCounter = 0; productCounter < numberOfProducts; productCounter++) {
            Product product = getProduct(productCounter);
            bookingCode = product.getInfantBookingCode(passengerNumber, recommendedSegmentIndex, flightSegmentIndex);
            if (bookingCode != null) {
                productCounter = numberOfProducts;
            }
        }
        return bookingCode;
    }

    /**
     * Same first-non-null scan for the fare basis; getInfantFareBasis below searches the products'
     * infant fare basis in the same way.
     */
    public String getPassengerFareBasis(int passengerNumber, int recommendedSegmentIndex, int flightSegmentIndex) {
        String fareBasis = null;
        int numberOfProducts = getNumberOfProducts();
        for (int productCounter = 0; productCounter < numberOfProducts; productCounter++) {
            Product product = getProduct(productCounter);
            fareBasis = product.getPassengerFareBasis(passengerNumber, recommendedSegmentIndex, flightSegmentIndex);
            if (fareBasis != null) {
                productCounter = numberOfProducts;
            }
        }
        return fareBasis;
    }

    public String getInfantFareBasis(int passengerNumber, int recommendedSegmentIndex, int flightSegmentIndex) {
        String fareBasis = null;
        int numberOfProducts = getNumberOfProducts();
        for (int productCounter = 0; productCounter < numberOfProducts; productCounter++) {
            Product product = getProduct(productCounter);
            fareBasis = product.getInfantFareBasis(passengerNumber, recommendedSegmentIndex, flightSegmentIndex);
            if (fareBasis != null) {
                productCounter = numberOfProducts;
            }
        }
        return fareBasis;
    }

    /**
     * Returns from inside the loop on the first non-null date, reaching the final null only when
     * no product gives one.
     */
    public String getLastTicketDate() {
        String ticketDate = null;
        int numberOfProducts = getNumberOfProducts();
        for (int productCounter = 0; productCounter < numberOfProducts; productCounter++) {
            Product product = getProduct(productCounter);
            ticketDate = product.getLastTicketDate();
            if (ticketDate != null) {
                return ticketDate;
            }
        }
        return null;
    }


    /**
     * Counterpart of getRecommendedSegment for the product entry: bounds check, then cache hit,
     * then build from the list element or the lone map.
     */
    private Product getProduct(int productIndex) {
        Object object;
        DataMap dataMapProduct;
        if ((productIndex < 0) || (productIndex >= getNumberOfProducts())) {
            return null;
        } else {
            // Optimisation
            if (m_productList[productIndex] != null) {
                return m_productList[productIndex];
            }

            object = m_recommendation.get(PRODUCT);
            if (object != null) {
                if (object instanceof DataList) {

                    // Example: with a product list of two maps, index 1 builds a Product from the
                    // second map and stores it in slot 1.
                    dataMapProduct = ((DataList) object).getDataMapAt(productIndex);
                    m_productList[productIndex] = Product.newProduct(dataMapProduct);
                    return m_productList[productIndex];

                } else if (object instanceof DataMap) {
                    // A single map is the only product
                    m_productList[productIndex] = Product.newProduct((DataMap) object);
                    return m_productList[productIndex];
                }
            }
        }

        // Else return null
        return null;
    }

    /**
     * Returns null for null input; a DataList yields a Recommendation built from its first element
     * only, and any other object is cast to DataMap.
     */
    public static Recommendation newRecommendation(Object recommendation) {
        if (recommendation == null) {
            return null;
        }
        Recommendation image = new Recommendation();

        if (recommendation instanceof DataList) {
            // Elements after index 0 are not read here.
            image.init(((DataList) recommendation).getDataMapAt(0));
        } else {
            image.init((DataMap) recommendation);
        }

        return image;
    }

    /**
     * Private, so the factory is the only way to obtain an instance, and init has always run on
     * any instance it returns.
     */
    private Recommendation() {
    }
}
