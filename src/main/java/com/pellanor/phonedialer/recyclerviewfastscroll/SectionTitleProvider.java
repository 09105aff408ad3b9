/*
 * Declares one method mapping an adapter position to a section title.
 */
package com.pellanor.phonedialer.recyclerviewfastscroll;

public interface SectionTitleProvider {

    String getSectionTitle(int position);

}
