/*
 * Orders SitioWeb.NamedItem objects by the text from SitioWeb.NamedItem.getName, using
 * case-sensitive String.compareTo; a null name throws NullPointerException.
 */
package com.seldatia.minegocioplus.fragments.config;

import java.util.Comparator;

// Comparador para ordenar por la propiedad name
public final class NameComparator implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        String name1 = SitioWeb.NamedItem.getName((SitioWeb.NamedItem) o1);
        String name2 = SitioWeb.NamedItem.getName((SitioWeb.NamedItem) o2);
        return name1.compareTo(name2);
    }
}
