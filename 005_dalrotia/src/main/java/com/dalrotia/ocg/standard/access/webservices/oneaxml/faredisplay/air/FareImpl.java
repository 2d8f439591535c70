package com.dalrotia.ocg.standard.access.webservices.oneaxml.faredisplay.air;

import com.dalrotia.jcp.access.oneaxml.fare.displayfaresforcitypair.reply.DiscountPenaltyInformation;
import com.dalrotia.jcp.access.oneaxml.fare.displayfaresforcitypair.reply.DisplayFaresForCityPairReply;
import com.dalrotia.jcp.access.oneaxml.fare.displayfaresforcitypair.reply.FareQualifierDetailsType74901S;
import com.dalrotia.jcp.access.oneaxml.fare.displayfaresforcitypair.reply.MonetaryInformationDetails;
import com.dalrotia.jcp.access.oneaxml.fare.displayfaresforcitypair.reply.ProductInformation;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.price.OBFeeStateEnum;
import com.dalrotia.ocg.standard.access.common.constants.fare.AmadeusConstants;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.FareConditions;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.FareGroup;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.FareInfo;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.price.MilesAndCashInterface;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.price.MonetaryAmountInterface;
import com.dalrotia.ocg.standard.access.interfaces.faredisplay.air.Fare;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

/**
 * This class is the implementation of Fare.
 */
public class FareImpl implements Fare {

	/** Flight details associated to this fare */
	private DisplayFaresForCityPairReply.FlightDetails associatedApiFlightDetails;

	/** Price grouping related to the selected Item group inside the <code>associatedApiFlightDetails</code> */
	private DisplayFaresForCityPairReply.FlightDetails.ItemGrp associatedApiItemGrp;

	/** Associated fare group index */
	private int associatedApiFlightDetailsIdx;

	/** Routing map */
	private Map routingMap;

    /**
     * The fee status of the fare.
     */
    private OBFeeStateEnum feeStatus;

    /**
     * This boolean indicates if this <code>Fare</code> was built in a miles context.
     */
    private boolean isInMilesContext;

	/**
	 * Private constructor called by the builder.
	 *
	 * @see FareImplBuilder
	 *
	 */
	private FareImpl() {
	    // Nothing to do here as the resources are filled later by the builder.
	}

	/**
	 * <b>FareImpl builder</b>
	 * <p>
	 * Use this static inner class to build FareImpl from the API response.
	 * </p>
	 */
	public static class FareImplBuilder {

		/**
		 * Builder state copied into the fare by build(). An unset index stays 0, an unset
		 * reference stays null and the miles flag stays false, so only flightDetails is needed
		 * before build().
		 */
		private DisplayFaresForCityPairReply.FlightDetails associatedApiFlightDetails;

		private int associatedApiFlightDetailsIdx;

		private int flightFareIdx;

		private Map routingMap;

        private OBFeeStateEnum feeStatus;

        private boolean isInMilesContext;

		/**
		 * Set routed flight details
		 *
		 * @param apiFlightDetails
		 *            the flight details that contain all fares
		 * @return The current builder
		 */
		public FareImplBuilder flightDetails(DisplayFaresForCityPairReply.FlightDetails apiFlightDetails) {
			associatedApiFlightDetails = apiFlightDetails;
			return this;
		}

		/**
		 * Set routed flight details index
		 *
		 * @param apiFlightDetailsIdx
		 *            the flight details index in the reply
		 * @return The current builder
		 */
		public FareImplBuilder flightDetailsIdx(int apiFlightDetailsIdx) {
			associatedApiFlightDetailsIdx = apiFlightDetailsIdx;

			return this;
		}

		/**
		 * Set the index of the associated itemGrp in flight detail
		 *
		 * @param associatedFlightFareIndex
		 *            index of the price grouping
		 * @return The current builder
		 */
		public FareImplBuilder flightFareIdx(int associatedFlightFareIndex) {
			this.flightFareIdx = associatedFlightFareIndex;
			return this;
		}

		/**
         * Set the fee status of the fare
         *
         * @param feeState
         *            The fee state
         * @return The current builder
         */
		public FareImplBuilder feeStatus(OBFeeStateEnum feeState) {
		    this.feeStatus = feeState;
		    return this;
		}

		/**
		 * Set the routing map
		 *
		 * @param carrierMap
		 *            the routing map
		 * @return The current builder
		 */
		public FareImplBuilder routingMap(Map carrierMap) {
			this.routingMap = carrierMap;
			return this;
		}

        /**
         * Set the isInMilesContext flag
         *
         * @param isInMilesContext
         *            boolean indicating if this <code>Fare</code> was built in a miles context
         * @return The current builder
         */
        public FareImplBuilder isInMilesContext(boolean isInMilesContext) {
            this.isInMilesContext = isInMilesContext;
            return this;
        }

        /**
		 * Get a builder instance
		 *
		 * @return a new builder instance
		 */
		public static FareImplBuilder instance() {
			return new FareImplBuilder();
		}

		/**
		 * Build a new FareImpl.
		 *
		 * @return The newly created instance
		 */
		public FareImpl build() {
			FareImpl fareImpl = new FareImpl();

			fareImpl.associatedApiFlightDetails = associatedApiFlightDetails;
			// The item group is resolved once, here, so flightDetails must be set before build()
			// is called. flightFareIdx picks the item group and falls back to the first one when
			// never set. The order of the other setter calls does not matter.
			fareImpl.associatedApiItemGrp = associatedApiFlightDetails.getItemGrp(flightFareIdx);
			fareImpl.associatedApiFlightDetailsIdx = associatedApiFlightDetailsIdx;
			fareImpl.routingMap = routingMap;
			fareImpl.feeStatus = feeStatus;
			fareImpl.isInMilesContext = isInMilesContext;

			return fareImpl;
		}
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see com.dalrotia.ocg.standard.access.interfaces.faredisplay.air.Fare#getFareGroup()
	 */
	public FareGroup getFareGroup() {
		// A new FareGroupImpl is created on every call, and it shares the same flight details and
		// routing map.
		return new FareGroupImpl(associatedApiFlightDetails, routingMap);
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see com.dalrotia.ocg.standard.access.interfaces.faredisplay.air.Fare#getFareGroupIndex()
	 */
	public int getFareGroupIndex() {
		return associatedApiFlightDetailsIdx;
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see com.dalrotia.ocg.standard.access.interfaces.faredisplay.air.Fare#getBackendId()
	 */
	public int getBackendId() {
		// The item number arrives as text in the first item number detail. Integer.parseInt throws
		// NumberFormatException unless it is a plain decimal integer.
		return Integer.parseInt(associatedApiItemGrp.getItemNb().getItemNumberDetail(0).getNumber());
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see com.dalrotia.ocg.standard.access.interfaces.faredisplay.air.Fare#getBookingClass()
	 */
	public String getBookingClass() {
		ProductInformation prodAvailStatus = associatedApiItemGrp.getProductAvailabilityStatus();

		// Only the first booking class is exposed. An empty booking class list gives null rather
		// than an exception.
		if (!prodAvailStatus.getBookingClassDetails().isEmpty()) {
			return prodAvailStatus.getBookingClassDetail(0).getDesignator();
		} else {
			return null;
		}

	}

	/**
	 * {@inheritDoc}
	 *
	 * @see com.dalrotia.ocg.standard.access.interfaces.faredisplay.air.Fare#hasMoreBookingClassInfo()
	 */
	public boolean hasMoreBookingClassInfo() {
		boolean hasMoreInfo = false;
		ProductInformation prodAvailStatus = associatedApiItemGrp.getProductAvailabilityStatus();

		// More booking class info is reported only when the reply carries no booking class at all
		// and the product details qualifier is 742. Whenever a booking class is present the result
		// is always false.
		if (prodAvailStatus.getBookingClassDetails().isEmpty()) {
			hasMoreInfo = prodAvailStatus.getProductDetailsQualifier().equalsIgnoreCase("742");
		}

		return hasMoreInfo;
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see com.dalrotia.ocg.standard.access.interfaces.faredisplay.air.Fare#getFareApplicationType()
	 */
	public String getFareApplicationType() {

		// Only the first monetary group is scanned. The first detail with qualifier 700 or 701
		// wins, so when both are present the earlier one in reply order is returned.
		DisplayFaresForCityPairReply.FlightDetails.ItemGrp.MonetaryGrp monetaryDetails = associatedApiItemGrp.getMonetaryGrp(0);
		int nbMonetaryDetails = monetaryDetails.getMonetaryValues().sizeMonetaryDetails();

		MonetaryInformationDetails currentMonetaryDetail;
		String monetaryQualifier;

		for (int i = 0; i < nbMonetaryDetails; ++i) {
			currentMonetaryDetail = monetaryDetails.getMonetaryValues().getMonetaryDetail(i);
			monetaryQualifier = currentMonetaryDetail.getTypeQualifier();
			if (monetaryQualifier.equalsIgnoreCase("700") // one way
			        || monetaryQualifier.equalsIgnoreCase("701")) { // round trip
				return monetaryQualifier;
			}
		}

		return null;
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see com.dalrotia.ocg.standard.access.interfaces.faredisplay.air.Fare#getFareBasis()
	 */
	public String getFareBasis() {
		return associatedApiItemGrp.getFareQualifItem(0).getAdditionalFareDetails().getRateClass();
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see com.dalrotia.ocg.standard.access.interfaces.faredisplay.air.Fare#getFareType()
	 */
	public String getFareType() {
		String fareType = null;
		List<FareQualifierDetailsType74901S> fareQualifItemList = associatedApiItemGrp.getFareQualifItems();

		if (fareQualifItemList != null) {
			     int iNbFareQualifItem = fareQualifItemList.size();

				// The labelled break leaves both loops at the first discount qualifier found in
				// FARE_TYPE_CODES. Earlier fare qualifier items therefore take precedence over
				// later ones.
				discountDetailsList: for (int j = 0; j < iNbFareQualifItem; ++j) {
					FareQualifierDetailsType74901S fareQualifItem = fareQualifItemList.get(j);
					List<DiscountPenaltyInformation> discountDetailsList = fareQualifItem.getDiscountDetails();
					int iNbDiscountDetails = discountDetailsList.size();
					DiscountPenaltyInformation currentDiscountDetails;
					String qualifier;
					for (int i = 0; i < iNbDiscountDetails; ++i) {
						currentDiscountDetails = discountDetailsList.get(i);
						qualifier = currentDiscountDetails.getFareQualifier();
						if (AmadeusConstants.FareType.FARE_TYPE_CODES.contains(qualifier)) {
							fareType = qualifier;
							break discountDetailsList;
						}
					}
			}
		}

		// "RP" is the fallback when no known fare type is found, including when the qualifier item
		// list is null. This method never returns null.
		if (fareType == null) {
			fareType = "RP";
		}

		return fareType;
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see com.dalrotia.ocg.standard.access.interfaces.faredisplay.air.Fare#getFareInfo()
	 */
	public FareInfo getFareInfo() {
		return new FareInfoImpl(associatedApiItemGrp);
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see com.dalrotia.ocg.standard.access.interfaces.faredisplay.air.Fare#getFareConditions()
	 */
	public FareConditions getFareConditions() {
		return new FareConditionsImpl(associatedApiItemGrp);
	}

    /**
     * {@inheritDoc}
     */
	public BigDecimal getOneWayBaseAmount() {
	    return getBaseAmount("700", "T00");
	}

    /**
     * Get the base amount.
     *
     * @param amountQualifier The qualifier of the total amount.
     * @param taxQualifier The qualifier of the tax amount.
     * @return The amount or <code>null</code> if not found
     */
    private BigDecimal getBaseAmount(String amountQualifier, String taxQualifier) {
        BigDecimal oneWayBaseAmount = null;
        // In a miles context the base amount is ZERO whenever the amount qualifier is present,
        // whatever its value, and null when it is absent. Otherwise it is the total minus the tax.
        // For example, 250.00 under 700 and 35.50 under T00 give 214.50. When T00 is missing,
        // 250.00 is returned unchanged.
        if (isInMilesContext) {
            // If we are in a miles context and if the base fare was requested (even with a 0.00 value), return 0.
            if (isQualifierRequested(amountQualifier)) {
                oneWayBaseAmount = BigDecimal.ZERO;
            }
        } else {
            final BigDecimal taxesAmount = getAmount(taxQualifier);
            final BigDecimal oneWayAmountAndTaxes = getAmount(amountQualifier);
            if (oneWayAmountAndTaxes != null) {
                oneWayBaseAmount = taxesAmount == null ? oneWayAmountAndTaxes : oneWayAmountAndTaxes.subtract(taxesAmount);
            }
        }

        return oneWayBaseAmount;
    }

    /**
     * Test if a qualifier is present in the monetary details of the reply.
     *
     * @param qualifier The qualifier.
     * @return <code>true</code> if the qualifier was found or <code>false</code> otherwise.
     */
    private boolean isQualifierRequested(String qualifier) {
        final DisplayFaresForCityPairReply.FlightDetails.ItemGrp.MonetaryGrp monetaryDetails = associatedApiItemGrp.getMonetaryGrp(0);
        final int nbMonetaryDetails = monetaryDetails.getMonetaryValues().sizeMonetaryDetails();

        boolean qualifierFound = false;
        // A null qualifier returns false without scanning the details.
        if (qualifier != null) {
            for (int i = 0; i < nbMonetaryDetails; ++i) {
                MonetaryInformationDetails currentMonetaryDetail = monetaryDetails.getMonetaryValues().getMonetaryDetail(i);
                if (qualifier.equalsIgnoreCase(currentMonetaryDetail.getTypeQualifier())) {
                    qualifierFound = true;
                    break;
                }
            }
        }

        return qualifierFound;
    }


	/**
	 * Get a monetary amount.
	 *
	 * @param qualifier The amount qualifier.
	 *
	 * @return The amount or <code>null</code> if not found
	 */
	private BigDecimal getAmount(String qualifier) {
		DisplayFaresForCityPairReply.FlightDetails.ItemGrp.MonetaryGrp monetaryDetails = associatedApiItemGrp.getMonetaryGrp(0);
		int nbMonetaryDetails = monetaryDetails.getMonetaryValues().sizeMonetaryDetails();

		MonetaryInformationDetails currentMonetaryDetail;

		for (int i = 0; i < nbMonetaryDetails; ++i) {
			currentMonetaryDetail = monetaryDetails.getMonetaryValues().getMonetaryDetail(i);
			// The qualifier match ignores case and the first matching detail wins. Every monetary
			// detail is expected to carry a type qualifier, because equalsIgnoreCase is called on
			// it.
			if (currentMonetaryDetail.getTypeQualifier().equalsIgnoreCase(qualifier)) {
					return new BigDecimal(currentMonetaryDetail.getAmount());
			}
		}

		return null;

	}
	/**
	 * {@inheritDoc}
	 *
	 * @see com.dalrotia.ocg.standard.access.interfaces.faredisplay.air.Fare#getOneWayTotalAirlineFeesAmount()
	 */
	public BigDecimal getOneWayTotalAirlineFeesAmount() {
	    return getAmount("O00");
	}

	/**
	 * {@inheritDoc}
	 */
	public OBFeeStateEnum getOneWayAirlineFeeStatus() {
	    BigDecimal feeAmount = getOneWayTotalAirlineFeesAmount();
	    // EXEMPTED is returned only when the builder set that status and the fee is absent or
	    // zero. Any non-zero fee gives null even for an exempted fare. Comparing floatValue with
	    // 0f treats 0, 0.0 and 0.00 alike, which BigDecimal.equals would not, since it also
	    // compares scale.
	    if (feeAmount == null || feeAmount.floatValue() == 0f) {
	        if (feeStatus != null && feeStatus.equals(OBFeeStateEnum.EXEMPTED)) {
	            return OBFeeStateEnum.EXEMPTED;
	        }
	    }
	    return null;
	}

    /**
     * {@inheritDoc}
     */
    public BigDecimal getRoundTripBaseAmount() {
        return getBaseAmount("701", "T01");
    }

    /**
     * {@inheritDoc}
     */
    public Integer getOneWayMilesAmount() {
        return getMilesAmount("700");
    }

    /**
     * {@inheritDoc}
     */
    public Integer getRoundTripMilesAmount() {
        return getMilesAmount("701");
    }

    /**
     * Get the miles amount if the context is a miles one.
     *
     * @param qualifier The amount qualifier.
     * @return The miles amount or <code>null</code> if not found
     */
    private Integer getMilesAmount(String qualifier) {
        // Outside a miles context the miles amounts are always null, even when the reply carries
        // 700 or 701 amounts.
        if (isInMilesContext) {
            BigDecimal milesAmount = getAmount(qualifier);
            if (milesAmount != null) {
                // intValue drops any fraction, so 1234.9 miles become 1234.
                return milesAmount.intValue();
            }
        }

        return null;
    }

    /**
	 * {@inheritDoc}
	 *
	 * @see com.dalrotia.ocg.standard.access.interfaces.faredisplay.air.Fare#getRoundTripTotalAirlineFeesAmount()
	 */
	public BigDecimal getRoundTripTotalAirlineFeesAmount() {
		return getAmount("O01");
	}

	/**
     * {@inheritDoc}
     */
	public OBFeeStateEnum getRoundTripAirlineFeeStatus() {
	    BigDecimal feeAmount = getRoundTripTotalAirlineFeesAmount();
	    // Same rule as the one-way status, applied to the O01 round trip fee.
	    if (feeAmount == null || feeAmount.floatValue() == 0f) {
            if (feeStatus != null && feeStatus.equals(OBFeeStateEnum.EXEMPTED)) {
                return OBFeeStateEnum.EXEMPTED;
            }
        }
        return null;
    }

    /**
	 * {@inheritDoc}
	 *
	 * @see com.dalrotia.ocg.standard.access.interfaces.faredisplay.air.Fare#getRoundTripTotalTaxesAmount()
	 */
	public BigDecimal getRoundTripTotalTaxesAmount() {
		return getAmount("T01");
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see com.dalrotia.ocg.standard.access.interfaces.faredisplay.air.Fare#getOneWayTotalTaxesAmount()
	 */
	public BigDecimal getOneWayTotalTaxesAmount() {
		return getAmount("T00");
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see com.dalrotia.ocg.standard.access.interfaces.faredisplay.air.Fare#getNumberOfTravelerInfo()
	 */
	public int getNumberOfTravelerInfo() {
		return 0; // Not provided by this API.
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see com.dalrotia.ocg.standard.access.interfaces.faredisplay.air.Fare#getTravelerInfoType(int)
	 */
	public CodeDescriptor getTravelerInfoType(int travelerIndex) {
		return null; // Not provided by this API.
	}

    /**
     * {@inheritDoc}
     */
    public String getCorporateCode() {
        return null;
    }

	/**
	 * {@inheritDoc}
	 *
	 * @see com.dalrotia.ocg.standard.access.interfaces.faredisplay.air.Fare#getOneWayMilesAndCashAmounts()
	 */
	public MilesAndCashInterface getOneWayMilesAndCashAmounts() {
		// Each getter of this view re-reads the reply when it is called; nothing is computed in
		// advance.
		MilesAndCashInterface milesAndCash = new MilesAndCashInterface() {

			/**
			 * {@inheritDoc}
			 */
			public MonetaryAmountInterface getNonConvertedTaxAmount() {
				return new MonetaryAmountInterface() {
					/**
					 * {@inheritDoc}
					 */
					public String getCurrencyCode() {
						return null;
					}

					/**
					 * {@inheritDoc}
					 */
					public BigDecimal getAmount() {
						return FareImpl.this.getAmount("T00");
					}
				};
			}

			/**
			 * {@inheritDoc}
			 */
			public MonetaryAmountInterface getNonConvertedAmount() {
				return new MonetaryAmountInterface() {
					/**
					 * {@inheritDoc}
					 */
					public String getCurrencyCode() {
						return null;
					}

					/**
					 * {@inheritDoc}
					 */
					public BigDecimal getAmount() {
						return FareImpl.this.getAmount("W00");
					}
				};
			}

			/**
			 * {@inheritDoc}
			 */
			public MonetaryAmountInterface getNonConvertedTotalAmount() {
				return new MonetaryAmountInterface() {
					/**
					 * {@inheritDoc}
					 */
					public String getCurrencyCode() {
						return null;
					}

					/**
					 * {@inheritDoc}
					 */
					public BigDecimal getAmount() {
						return FareImpl.this.getAmount("T00");
					}
				};
			}

			/**
			 * {@inheritDoc}
			 */
			public MonetaryAmountInterface getConvertedAmountInCurrency() {
				return new MonetaryAmountInterface() {
					/**
					 * {@inheritDoc}
					 */
					public String getCurrencyCode() {
						return null;
					}

					/**
					 * {@inheritDoc}
					 */
					public BigDecimal getAmount() {
						// In a miles context this yields ZERO whenever a 700 amount is present,
						// following getBaseAmount.
						return getBaseAmount("700", "T00");
					}
				};
			}

			/**
			 * {@inheritDoc}
			 */
			public MonetaryAmountInterface getConvertedTaxAmountInCurrency() {
				return null;
			}

			/**
			 * {@inheritDoc}
			 */
			public MonetaryAmountInterface getConvertedTotalAmountInCurrency() {
				return new MonetaryAmountInterface() {
					/**
					 * {@inheritDoc}
					 */
					public String getCurrencyCode() {
						return null;
					}

					/**
					 * {@inheritDoc}
					 */
					public BigDecimal getAmount() {
						return getBaseAmount("700", "T00");
					}
				};
			}

			/**
			 * {@inheritDoc}
			 */
			public Integer getConvertedTotalAmount() {
				// Converted totals are truncated to whole units by intValue, so 1500.75 becomes
				// 1500.
				BigDecimal convertedTotalAmount = FareImpl.this.getAmount("P00");

				return convertedTotalAmount != null ? convertedTotalAmount.intValue() : null;
			}
		};

		// The whole miles-and-cash view exists only when a P00 amount is present. Without it,
		// callers get null instead of a view full of empty amounts.
		if (milesAndCash.getConvertedTotalAmount() == null) {
		    return null;
		} else {
		    return milesAndCash;
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public MilesAndCashInterface getRoundTripMilesAndCashAmounts() {
		MilesAndCashInterface milesAndCash = new MilesAndCashInterface() {

			/**
			 * {@inheritDoc}
			 */
			public MonetaryAmountInterface getNonConvertedTaxAmount() {
				return new MonetaryAmountInterface() {
					/**
					 * {@inheritDoc}
					 */
					public String getCurrencyCode() {
						return null;
					}

					/**
					 * {@inheritDoc}
					 */
					public BigDecimal getAmount() {
						return FareImpl.this.getAmount("T01");
					}
				};
			}

			/**
			 * {@inheritDoc}
			 */
			public MonetaryAmountInterface getNonConvertedAmount() {
				return new MonetaryAmountInterface() {
					/**
					 * {@inheritDoc}
					 */
					public String getCurrencyCode() {
						return null;
					}

					/**
					 * {@inheritDoc}
					 */
					public BigDecimal getAmount() {
						return FareImpl.this.getAmount("W01");
					}
				};
			}

			/**
			 * {@inheritDoc}
			 */
			public MonetaryAmountInterface getNonConvertedTotalAmount() {
				return new MonetaryAmountInterface() {
					/**
					 * {@inheritDoc}
					 */
					public String getCurrencyCode() {
						return null;
					}

					/**
					 * {@inheritDoc}
					 */
					public BigDecimal getAmount() {
						return FareImpl.this.getAmount("T01");
					}
				};
			}

			/**
			 * {@inheritDoc}
			 */
			public MonetaryAmountInterface getConvertedAmountInCurrency() {
				return new MonetaryAmountInterface() {
					/**
					 * {@inheritDoc}
					 */
					public String getCurrencyCode() {
						return null;
					}

					/**
					 * {@inheritDoc}
					 */
					public BigDecimal getAmount() {
						return getBaseAmount("701", "T01");
					}
				};
			}

			/**
			 * {@inheritDoc}
			 */
			public MonetaryAmountInterface getConvertedTaxAmountInCurrency() {
				return null;
			}

			/**
			 * {@inheritDoc}
			 */
			public MonetaryAmountInterface getConvertedTotalAmountInCurrency() {
				return new MonetaryAmountInterface() {
					/**
					 * {@inheritDoc}
					 */
					public String getCurrencyCode() {
						return null;
					}

					/**
					 * {@inheritDoc}
					 */
					public BigDecimal getAmount() {
					    return getBaseAmount("701", "T01");
					}
				};
			}

			/**
			 * {@inheritDoc}
			 */
			public Integer getConvertedTotalAmount() {
				BigDecimal convertedTotalAmount = FareImpl.this.getAmount("P01");
				return convertedTotalAmount != null ? convertedTotalAmount.intValue() : null;
			}
		};

		// The round trip view likewise exists only when a P01 amount is present.
		if (milesAndCash.getConvertedTotalAmount() == null) {
		    return null;
		} else {
		    return milesAndCash;
		}
	}

    /**
     * Calculates the non-converted total taxes amount, given the corresponding qualifiers.
     *
     * @param nonConvertedTotalAmountQualifier the qualifier for the non-converted total amount
     * @param nonConvertedAmountWithoutTaxesQualifier the qualifier for the non-converted amount without taxes
     *
     * @return the non-converted total taxes amount. <code>null</code> if one of the amounts is not found.
     */
    private BigDecimal getNonConvertedTotalTaxes(String nonConvertedTotalAmountQualifier, String nonConvertedAmountWithoutTaxesQualifier) {
        // Example: 300.00 for the total and 260.00 without taxes give 40.00 of taxes. If either
        // amount is missing the result is null, never a partial value.
        final BigDecimal nonConvertedTotalAmount = getAmount(nonConvertedTotalAmountQualifier);
        final BigDecimal nonConvertedTotalAmountWithoutTaxes = getAmount(nonConvertedAmountWithoutTaxesQualifier);

        if (nonConvertedTotalAmount != null && nonConvertedTotalAmountWithoutTaxes != null) {
            return nonConvertedTotalAmount.subtract(nonConvertedTotalAmountWithoutTaxes);
        } else {
            return null;
        }
    }
}
