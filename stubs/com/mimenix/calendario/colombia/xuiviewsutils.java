// Stand-in for the B4X module xuiviewsutils, which the app only declares as a field type.
package com.mimenix.calendario.colombia;

/**
 * Empty, unlike the real helper module.
 */
public class xuiviewsutils {
}
