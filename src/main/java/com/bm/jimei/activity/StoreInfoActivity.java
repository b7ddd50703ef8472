/*
 * Declares an empty class with no fields, methods or base type.
 */
package com.bm.jimei.activity;

public class StoreInfoActivity {}
