/*
 * Holds a named group of ItemRecord entries with an id and an expanded flag, which starts
 * collapsed and is the only field that can change.
 */
package com.seldatia.minegocioplus.modelo;

import java.util.List;

import unnamed.ItemRecord;

public class SectionItems {

    private final long id;
    private final String nombre;
    private final List<ItemRecord> items;
    /**
     * Changed through setExpand; the id, name and list reference stay fixed after construction.
     */
    private boolean expand;

    public SectionItems(long id, String nombre, List<ItemRecord> items) {
        this.id = id;
        this.nombre = nombre;
        this.items = items;
        this.expand = false;
    }

    public long getId() {
        return id;
    }

    public String getNombre() {
        return nombre;
    }

    public List<ItemRecord> getItems() {
        return items;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }
}
