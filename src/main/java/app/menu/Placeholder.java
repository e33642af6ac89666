/*
 * Empty class with no fields or methods.
 */
package app.menu;

public class Placeholder {}
