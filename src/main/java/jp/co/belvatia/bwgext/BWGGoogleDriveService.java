/*
 * An empty public class with no fields or methods.
 */
package jp.co.belvatia.bwgext;

public class BWGGoogleDriveService {}
