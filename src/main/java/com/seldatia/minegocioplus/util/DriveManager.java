/*
 * Declares an empty class with no declared members.
 */
package com.seldatia.minegocioplus.util;

public class DriveManager {
}
