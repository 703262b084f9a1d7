/*
 * A java.io.File that also carries an optional string payload, left null when built from a path
 * alone.
 */
package com.seldatia.minegocioplus.modelo;

import java.io.File;

public class FileData extends File {
    final String data;

    public FileData(String pathname, String data) {
        super(pathname);
        this.data = data;
    }
    public FileData(String pathname) {
        super(pathname);
        this.data = null;
    }

    public String getData() {
        return data;
    }
}
