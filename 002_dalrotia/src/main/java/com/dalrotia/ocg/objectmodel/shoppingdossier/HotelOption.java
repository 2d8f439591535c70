package com.dalrotia.ocg.objectmodel.shoppingdossier;

import java.io.Serializable;

/** This class contains all of the information found in an hotel option. */
@SuppressWarnings("hiding")
public class HotelOption extends Option implements Serializable {

    /** Type of the object. */
    public static final String TYPE = "HotelOption";

    /**
     * Each type has a code and a name field. getRoomType and getBoardType read and write the code
     * fields, while the TypeName accessors handle the names.
     */
    private String roomTypeCode;
    private String roomTypeName;
    private String boardTypeCode;
    private String boardTypeName;

    /**
     * Null when not set. There is no range check, so zero or negative counts are accepted.
     */
    private Integer nbOfOccupants;

    /**
     * Returns the board type of the hotel.
     * 
     * @return the board type
     */
    public String getBoardType() {
        // Returns boardTypeCode; the display name comes from getBoardTypeName.
        return boardTypeCode;
    }

    /**
     * Sets the board type of the hotel.
     * 
     * @param _boardType
     *            board type
     */
    public void setBoardType(String _boardType) {
        this.boardTypeCode = _boardType;
    }

    /**
     * Returns the room type of the hotel
     * 
     * @return the room type of the hotel
     */
    public String getRoomType() {
        // Returns roomTypeCode; the display name comes from getRoomTypeName.
        return roomTypeCode;
    }

    /**
     * Sets the room type of the hotel.
     * 
     * @param _roomType
     *            room type of the hotel
     */
    public void setRoomType(String _roomType) {
        this.roomTypeCode = _roomType;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getOptionType() {
        // Fixed discriminator for hotel options.
        return TYPE;
    }

    /**
     * Returns the number of the person(s) in the room.
     * 
     * @return the number of the person(s) in the room
     */
    public Integer getNbOfOccupants() {
        return nbOfOccupants;
    }

    /**
     * Sets the number of the person(s) in the room.
     * 
     * @param _nbOfOccupants
     *            number of the person(s) in the room
     */
    public void setNbOfOccupants(Integer _nbOfOccupants) {
        this.nbOfOccupants = _nbOfOccupants;
    }

    /**
     * @return the boardTypeName
     */
    public String getBoardTypeName() {
        return boardTypeName;
    }

    /**
     * @param _boardTypeName
     *            the boardTypeName to set
     */
    public void setBoardTypeName(String _boardTypeName) {
        this.boardTypeName = _boardTypeName;
    }

    /**
     * @return the roomTypeName
     */
    public String getRoomTypeName() {
        return roomTypeName;
    }

    /**
     * @param _roomTypeName
     *            the roomTypeName to set
     */
    public void setRoomTypeName(String _roomTypeName) {
        this.roomTypeName = _roomTypeName;
    }

}
