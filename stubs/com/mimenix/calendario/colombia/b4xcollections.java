// Stand-in for the B4X module b4xcollections, which the app only declares as a field type.
package com.mimenix.calendario.colombia;

public class b4xcollections {
}
