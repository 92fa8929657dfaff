/*
 * Declares an empty public class with no fields, methods or constructors.
 */
package me.Fang.BBreaker.util;

public class Classes {

}
