// Stand-in for the B4X module httputils2service, which the app only declares as a field type.
package com.mimenix.calendario.colombia;

/**
 * Empty, unlike the real service module.
 */
public class httputils2service {
}
