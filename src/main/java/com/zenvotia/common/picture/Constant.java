/*
 * Distinct int codes for the cancel, camera and album choices.
 */
package com.zenvotia.common.picture;

public class Constant {

    public static final int CANCEL = 0;
    public static final int CAMERA = 1;
    public static final int ALBUM = 2;
}
