package com.mimenix.calendario.colombia;

public class starter {
}
