package com.pellanor.phonedialer.Util;

import java.util.ArrayList;

/**
 * The contact list that the screens share while the app runs.
 */
public class Constant {

    public static ArrayList<Contact> contact_array = new ArrayList<>();
}
