/*
 * Empty package-private class with no members or behaviour.
 */
package app.menu;

class EmptyHolder {
}
