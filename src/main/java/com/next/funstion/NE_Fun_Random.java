/*
 * Empty class with no fields or methods, so it offers nothing to call.
 */
package com.next.funstion;

public class NE_Fun_Random {
}
