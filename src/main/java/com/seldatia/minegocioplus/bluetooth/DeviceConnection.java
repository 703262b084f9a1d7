/*
 * Declares an empty public class that holds no fields or methods.
 */
package com.seldatia.minegocioplus.bluetooth;

public class DeviceConnection {
}
