/*
 * Plain data holder for one entry of the saved contact list; SharedPrefApi turns lists of it into
 * JSON with Gson and back, so the field names are the keys in the stored text.
 */
package com.pellanor.phonedialer.Util;

/**
 * One saved contact: name, number, photo, and whether it is a favourite.
 */
public class Contact {

    private String name;
    private String number;
    private String imageUri;
    /**
     * Id of the contact's photo; AddContact stores 0 for the contacts it creates.
     */
    private long photoid;
    private boolean fav;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setImageUri(String imageUri) {
        this.imageUri = imageUri;
    }

    public long getphotoid() {
        return photoid;
    }

    public void setphotoid(long photoid) {
        this.photoid = photoid;
    }

    public boolean getfav() {
        return fav;
    }

    public void setfav(boolean fav) {
        this.fav = fav;
    }
}
