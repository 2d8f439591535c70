package com.dalrotia.ocg.standard.business.extensions.validator;

/**
 * The MapValidatorFactory object allows to select all validations within the MapValidator and
 * also to ignore Unknown Tags or not.
 * The settings will be set upon the method getMapValidator() 
 */
public class MapValidatorFactory extends ValidatorFactory {
    
    private boolean activatingAllValidators = true;
    private boolean ignoringUnknownTags = true;
    
    @Override
    public ObjectValidator getMapValidator() {
       // The two flags are copied onto the new validator when it is created, so changing them on
       // this factory later does not affect validators already handed out.
       ObjectValidator mapValidator = new MapValidator();
       ((MapValidator)mapValidator).setActivatingAllValidators(activatingAllValidators);
       ((MapValidator)mapValidator).setIgnoringUnknownTags(ignoringUnknownTags);
       
       // Adds the factory's strict type setting and collection factory. The instance passed in is
       // the one returned.
       mapValidator = setUpValidator(mapValidator);
       return mapValidator;
    }

    @Override
    public ObjectValidator getListValidator() {
       // List validators get only the common setup. The two map flags are not applied to them.
       return setUpValidator(new ListValidator());
    }

    @Override
    public ObjectValidator getListMapValidator() {
       // Configured exactly like getMapValidator, so the two methods return equivalent but
       // separate instances.
       ObjectValidator listMapValidator = (ObjectValidator)new MapValidator();
       ((MapValidator)listMapValidator).setActivatingAllValidators(activatingAllValidators);
       ((MapValidator)listMapValidator).setIgnoringUnknownTags(ignoringUnknownTags);
       
       listMapValidator = setUpValidator(listMapValidator);
       return listMapValidator;
    }
    
    /**
     * Setter for activatingAllValidators, which states if the validators for each element are set up automatically or not.
     * Set per default to true.
     * 
     * @param activatingAllValidators, state if automatic set up is activated or not
     */
    public void setActivatingAllValidators(boolean activatingAllValidators) {
       this.activatingAllValidators = activatingAllValidators;
    }
    
    /**
     * Setter for ignoringUnknownTags, which states if MapValidator is activated to ignore unknown tags when validating 
     * Set per default to true.
     * 
     * @param ignoringUnknownTags , states if unknown tags we ignore in MapValidator when validating
     */
    public void setIgnoringUnknownTags(boolean ignoringUnknownTags) {
       this.ignoringUnknownTags = ignoringUnknownTags;
    }
    
    /**
     * Getter for activatingAllValidators, which states if the validators for each element are set up automatically or not.
     * 
     * @return the value of activatingAllValidators
     */
    public boolean isActivatingAllValidators(){
       return this.activatingAllValidators;
    }
    
    /**
     * Getter for ignoringUnknownTags, which states if MapValidator is activated to ignore unknown tags when validating 
     * 
     * @return the value of ignoringUnknownTags
     */
    public boolean isIgnoringUnknownTags() {
       return this.ignoringUnknownTags;
    }
}
