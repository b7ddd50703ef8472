package com.bm.jimei.adapter;

/**
 * Adapter of the test screen MainActivity, which only declares a field of this type.
 */
public class Myadapter {
}
