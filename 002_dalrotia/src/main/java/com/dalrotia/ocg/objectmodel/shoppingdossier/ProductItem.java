package com.dalrotia.ocg.objectmodel.shoppingdossier;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Base for product items. Its six lists start empty and are never null, since no setter replaces
 * them; they change only through the add and clear methods.
 */
public class ProductItem extends com.dalrotia.ocg.objectmodel.shoppingdossier.Item
   implements Serializable {

   /**
    * Raw lists: element types are kept only by the typed add methods, and the array getters rely
    * on that for their casts.
    */
   private java.util.List productValidities = new ArrayList();
   private java.util.List guarantees = new ArrayList();
   private java.util.List pricingOptions = new ArrayList();
   private java.util.List externalParams = new ArrayList();
   private java.util.List multimediaInfos = new ArrayList();
   private java.util.List statuss = new ArrayList();
   private String statusProduct;
   private String provider;
   private ProductData productData;
   public final static String TYPE = "Product";
   private java.lang.String productTypeTops;
   private java.lang.String description;
   private java.lang.String departureLocation;
   private java.lang.String departureLocationCode;
   private java.lang.String arrivalLocation;
   private java.lang.String arrivalLocationCode;
   private java.lang.String departureTime;
   private java.lang.String arrivalTime;
   private java.lang.String destinationType;
   private java.lang.String salesChannel;
   private java.lang.String ticketType;
   private java.lang.String countryOfCountry;
   private java.lang.String operatingProvider;
   private java.lang.String departureCityCode;
   private java.lang.String arrivalCityCode;
   private java.lang.String providerName;
   private java.lang.String durationTime;
   private java.lang.Boolean manualProduct;
   private java.util.Date startDate;
   private java.util.Date endDate;

   /**
    * Constructor ProductItem
    */
   public ProductItem() {
      super();
   }

   /**
    * Adds a ProductValidity item to the list productValidities.
    */
   public boolean addProductValidity(ProductValidity pv) {
      // Appends without checks; duplicates and null entries are kept, and the result is always
      // true, as for any ArrayList add.
      return this.productValidities.add(pv);
   }

   /**
    * Returns the element of productValidities at the specified position.
    */
   public ProductValidity getProductValidity(int index) {
      // An index at or past the end yields null instead of an exception. A negative index still
      // reaches get and throws IndexOutOfBoundsException.
      if (productValidities != null && index < productValidities.size()) {
         return (ProductValidity) productValidities.get(index);
      }
      return null;
   }

   /**
    * Returns the productValidities list as an array of ProductValidity.
    */
   public ProductValidity[] getProductValiditys() {
      // Returns a new array on each call; writing into it does not change the list, but the
      // elements themselves are shared.
      return (ProductValidity[]) productValidities.toArray(
         new ProductValidity[productValidities.size()]);
   }

   /**
    * Returns the size of the list productValidities.
    */
   public int sizeProductValiditys() {
      return productValidities.size();
   }

   /**
    * Removes all elements from the list productValidities.
    */
   public void clearMainProductValiditys() {
      // Despite the Main in its name, this empties productValidities itself.
      productValidities.clear();
   }

   /**
    * Returns true if the list productValidities is empty.
    */
   public boolean isEmptyMainProductValiditys() {
      return productValidities.isEmpty();
   }

   /**
    * Adds a Guarantee item to the list guarantees.
    */
   public boolean addGuarantee(Guarantee ga) {
      // Same rules as addProductValidity: no checks, and duplicates and nulls are kept.
      return this.guarantees.add(ga);
   }

   /**
    * Returns the element of guarantees at the specified position.
    */
   public Guarantee getGuarantee(int index) {
      // Null past the end; a negative index throws.
      if (guarantees != null && index < guarantees.size()) {
         return (Guarantee) guarantees.get(index);
      }
      return null;
   }

   /**
    * Returns the guarantees list as an array of Guarantee.
    */
   public Guarantee[] getGuarantees() {
      // New array per call; the list itself is never handed out.
      return (Guarantee[]) guarantees.toArray(new Guarantee[guarantees.size()]);
   }

   /**
    * Returns the size of the list guarantees.
    */
   public int sizeGuarantees() {
      return guarantees.size();
   }

   /**
    * Removes all elements from the list guarantees.
    */
   public void clearGuarantees() {
      guarantees.clear();
   }

   /**
    * Returns true if the list guarantees is empty.
    */
   public boolean isEmptyGuarantees() {
      return guarantees.isEmpty();
   }

   /**
    * Adds a PricingOption item to the list pricingOptions.
    */
   public boolean addPricingOption(PricingOption po) {
      // No checks; duplicates and nulls are kept.
      return this.pricingOptions.add(po);
   }

   /**
    * Returns the element of pricingOptions at the specified position.
    */
   public PricingOption getPricingOption(int index) {
      // Null past the end; a negative index throws.
      if (pricingOptions != null && index < pricingOptions.size()) {
         return (PricingOption) pricingOptions.get(index);
      }
      return null;
   }

   /**
    * Returns the pricingOptions list as an array of PricingOption.
    */
   public PricingOption[] getPricingOptions() {
      // New array per call; the list is not exposed.
      return (PricingOption[]) pricingOptions.toArray(
         new PricingOption[pricingOptions.size()]);
   }

   /**
    * Returns the size of the list pricingOptions.
    */
   public int sizePricingOptions() {
      return pricingOptions.size();
   }

   /**
    * Removes all elements from the list pricingOptions.
    */
   public void clearPricingOptions() {
      pricingOptions.clear();
   }

   /**
    * Returns true if the list pricingOptions is empty.
    */
   public boolean isEmptyPricingOptions() {
      return pricingOptions.isEmpty();
   }

   /**
    * Adds a ExternalParam item to the list externalParams.
    */
   public boolean addExternalParam(ExternalParam ep) {
      // No checks; duplicates and nulls are kept.
      return this.externalParams.add(ep);
   }

   /**
    * Returns the element of externalParams at the specified position.
    */
   public ExternalParam getExternalParam(int index) {
      // Null past the end; a negative index throws.
      if (externalParams != null && index < externalParams.size()) {
         return (ExternalParam) externalParams.get(index);
      }
      return null;
   }

   /**
    * Returns the externalParams list as an array of ExternalParam.
    */
   public ExternalParam[] getExternalParams() {
      // New array per call; the list is not exposed.
      return (ExternalParam[]) externalParams.toArray(
         new ExternalParam[externalParams.size()]);
   }

   /**
    * Returns the size of the list externalParams.
    */
   public int sizeExternalParams() {
      return externalParams.size();
   }

   /**
    * Removes all elements from the list externalParams.
    */
   public void clearExternalParams() {
      externalParams.clear();
   }

   /**
    * Returns true if the list externalParams is empty.
    */
   public boolean isEmptyExternalParams() {
      return externalParams.isEmpty();
   }

   /**
    * Adds a MultimediaInfo item to the list multimediaInfos.
    */
   public boolean addMultimediaInfo(MultimediaInfo mi) {
      // No checks; duplicates and nulls are kept.
      return this.multimediaInfos.add(mi);
   }

   /**
    * Returns the element of multimediaInfos at the specified position.
    */
   public MultimediaInfo getMultimediaInfo(int index) {
      // Null past the end; a negative index throws.
      if (multimediaInfos != null && index < multimediaInfos.size()) {
         return (MultimediaInfo) multimediaInfos.get(index);
      }
      return null;
   }

   /**
    * Returns the multimediaInfos list as an array of MultimediaInfo.
    */
   public MultimediaInfo[] getMultimediaInfos() {
      // New array per call; the list is not exposed.
      return (MultimediaInfo[]) multimediaInfos.toArray(
         new MultimediaInfo[multimediaInfos.size()]);
   }

   /**
    * Returns the size of the list multimediaInfos.
    */
   public int sizeMultimediaInfos() {
      return multimediaInfos.size();
   }

   /**
    * Removes all elements from the list multimediaInfos.
    */
   public void clearMultimediaInfos() {
      multimediaInfos.clear();
   }

   /**
    * Returns true if the list multimediaInfos is empty.
    */
   public boolean isEmptyMultimediaInfos() {
      return multimediaInfos.isEmpty();
   }

   /**
    * Adds a Status item to the list statuss.
    */
   public boolean addStatus(String status) {
      // Takes a plain String, so the list holds only strings and getStatuss can cast to String[].
      return this.statuss.add(status);
   }

   /**
    * Returns the element of statuss at the specified position.
    */
   public String getStatus(int index) {
      // Null past the end; a negative index throws.
      if (statuss != null && index < statuss.size()) {
         return (String) statuss.get(index);
      }
      return null;
   }

   /**
    * Returns the statuss list as an array of String.
    */
   public String[] getStatuss() {
      // New array per call; the list is not exposed.
      return (String[]) statuss.toArray(new String[statuss.size()]);
   }

   /**
    * Returns the size of the list statuss.
    */
   public int sizeStatuss() {
      return statuss.size();
   }

   /**
    * Removes all elements from the list statuss.
    */
   public void clearStatuss() {
      statuss.clear();
   }

   /**
    * Returns true if the list statuss is empty.
    */
   public boolean isEmptyStatuss() {
      return statuss.isEmpty();
   }

   /**
    * Returns the productData.
    */
   public ProductData getProductData() {
      return productData;
   }

   /**
    * Sets the productData.
    */
   public void setProductData(ProductData productData) {
      // Stored by reference; the concrete ProductData subclass decides what getType reports.
      this.productData = productData;
   }

   /**
    * Returns the itemType.
    */
   public String getItemType() {
      // Item type is "Product" for this class and for Offer and its subclasses, none of which
      // override it.
      return TYPE;
   }

   /**
    * Returns the productType.
    */
   public String getProductType() {
      // Null here; Offer overrides it to return "Offer".
      return null;
   }

   /**
    * Returns the statusProduct.
    */
   public String getStatusProduct() {
      return statusProduct;
   }

   /**
    * Sets the statusProduct.
    */
   public void setStatusProduct(String statusProduct) {
      this.statusProduct = statusProduct;
   }

   /**
    * Returns the provider.
    */
   public String getProvider() {
      return provider;
   }

   /**
    * Sets the provider.
    */
   public void setProvider(String provider) {
      this.provider = provider;
   }

   /**
    * Getter pour l'attribut endDate.
    * @return la valeur de l'attribut endDate
    */
   public java.util.Date getEndDate() {
      return endDate;
   }

   /**
    * Setter pour l'attribut endDate.
    * @param endDate nouvelle valeur pour l'attribut endDate
    */
   public void setEndDate(java.util.Date endDate) {
      // Kept by reference; no order against startDate is checked.
      this.endDate = endDate;
   }

   /**
    * Getter pour l'attribut manualProduct.
    * @return la valeur de l'attribut manualProduct
    */
   public java.lang.Boolean getManualProduct() {
      return manualProduct;
   }

   /**
    * Setter pour l'attribut manualProduct.
    * @param manualProduct nouvelle valeur pour l'attribut manualProduct
    */
   public void setManualProduct(java.lang.Boolean manualProduct) {
      // Boolean object, so null is possible and unboxing it would throw.
      this.manualProduct = manualProduct;
   }

   /**
    * Getter pour l'attribut startDate.
    * @return la valeur de l'attribut startDate
    */
   public java.util.Date getStartDate() {
      return startDate;
   }

   /**
    * Setter pour l'attribut startDate.
    * @param startDate nouvelle valeur pour l'attribut startDate
    */
   public void setStartDate(java.util.Date startDate) {
      // Kept by reference, like endDate.
      this.startDate = startDate;
   }

   /**
    * Gets the description.
    */
   public java.lang.String getDescription() {
      return description;
   }

   /**
    * Sets the description.
    */
   public void setDescription(java.lang.String description) {
      this.description = description;
   }

   /**
    * Gets the arrivalLocation.
    */
   public java.lang.String getArrivalLocation() {
      return arrivalLocation;
   }

   /**
    * Sets the arrivalLocation.
    */
   public void setArrivalLocation(java.lang.String arrivalLocation) {
      this.arrivalLocation = arrivalLocation;
   }

   /**
    * Gets the arrivalTime.
    */
   public java.lang.String getArrivalTime() {
      return arrivalTime;
   }

   /**
    * Sets the arrivalTime.
    */
   public void setArrivalTime(java.lang.String arrivalTime) {
      this.arrivalTime = arrivalTime;
   }

   /**
    * Gets the departureLocation.
    */
   public java.lang.String getDepartureLocation() {
      return departureLocation;
   }

   /**
    * Sets the departureLocation.
    */
   public void setDepartureLocation(java.lang.String departureLocation) {
      this.departureLocation = departureLocation;
   }

   /**
    * Gets the departureTime.
    */
   public java.lang.String getDepartureTime() {
      // Times are free-form strings; no format is parsed or checked here.
      return departureTime;
   }

   /**
    * Sets the departureTime.
    */
   public void setDepartureTime(java.lang.String departureTime) {
      this.departureTime = departureTime;
   }

   /**
    * Gets the productTypeTops.
    */
   public java.lang.String getProductTypeTops() {
      return productTypeTops;
   }

   /**
    * Sets the productTypeTops.
    */
   public void setProductTypeTops(java.lang.String productTypeTops) {
      this.productTypeTops = productTypeTops;
   }

   /**
    * Returns the arrivalLocationCode.
    */
   public java.lang.String getArrivalLocationCode() {
      return arrivalLocationCode;
   }

   /**
    * Sets the arrivalLocationCode.
    */
   public void setArrivalLocationCode(java.lang.String arrivalLocationCode) {
      this.arrivalLocationCode = arrivalLocationCode;
   }

   /**
    * Returns the departureLocationCode.
    */
   public java.lang.String getDepartureLocationCode() {
      return departureLocationCode;
   }

   /**
    * Sets the departureLocationCode.
    */
   public void setDepartureLocationCode(java.lang.String departureLocationCode) {
      this.departureLocationCode = departureLocationCode;
   }

   /**
    * Returns the destinationType.
    */
   public java.lang.String getDestinationType() {
      return destinationType;
   }

   /**
    * Sets the destinationType.
    */
   public void setDestinationType(java.lang.String destinationType) {
      this.destinationType = destinationType;
   }

   /**
    * Returns the salesChannel.
    */
   public java.lang.String getSalesChannel() {
      return salesChannel;
   }

   /**
    * Sets the salesChannel.
    */
   public void setSalesChannel(java.lang.String salesChannel) {
      this.salesChannel = salesChannel;
   }

   /**
    * Returns the ticketType.
    */
   public java.lang.String getTicketType() {
      return ticketType;
   }

   /**
    * Sets the ticketType.
    */
   public void setTicketType(java.lang.String ticketType) {
      this.ticketType = ticketType;
   }

   /**
    * Returns the countryOfCountry.
    */
   public java.lang.String getCountryOfCountry() {
      return countryOfCountry;
   }

   /**
    * Sets the countryOfCountry.
    */
   public void setCountryOfCountry(java.lang.String countryOfCountry) {
      this.countryOfCountry = countryOfCountry;
   }

   /**
    * Returns the arrivalCityCode.
    */
   public java.lang.String getArrivalCityCode() {
      return arrivalCityCode;
   }

   /**
    * Sets the arrivalCityCode.
    */
   public void setArrivalCityCode(java.lang.String arrivalCityCode) {
      this.arrivalCityCode = arrivalCityCode;
   }

   /**
    * Returns the departureCityCode.
    */
   public java.lang.String getDepartureCityCode() {
      return departureCityCode;
   }

   /**
    * Sets the departureCityCode.
    */
   public void setDepartureCityCode(java.lang.String departureCityCode) {
      this.departureCityCode = departureCityCode;
   }

   /**
    * Returns the operatingProvider.
    */
   public java.lang.String getOperatingProvider() {
      return operatingProvider;
   }

   /**
    * Sets the operatingProvider.
    */
   public void setOperatingProvider(java.lang.String operatingProvider) {
      this.operatingProvider = operatingProvider;
   }

   /**
    * Returns the providerName.
    */
   public java.lang.String getProviderName() {
      return providerName;
   }

   /**
    * Sets the providerName.
    */
   public void setProviderName(java.lang.String providerName) {
      this.providerName = providerName;
   }

   /**
    * Returns the durationTime.
    */
   public java.lang.String getDurationTime() {
      return durationTime;
   }

   /**
    * Sets the durationTime.
    */
   public void setDurationTime(java.lang.String durationTime) {
      // A string with no unit or format enforced here.
      this.durationTime = durationTime;
   }

}
