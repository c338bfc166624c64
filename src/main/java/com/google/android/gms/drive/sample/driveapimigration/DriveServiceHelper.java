/*
 * Declares an empty public class with no fields or methods of its own.
 */
package com.google.android.gms.drive.sample.driveapimigration;

public class DriveServiceHelper {}
