/*
 * Holds one fixed table of ten ascending integers, 75 through 97.
 */
package com.valretor.adt.constant;

public class ReportConstant {


    public static final int[] S_RATE = new int[]{75, 78, 80, 83, 85, 87, 90, 93, 95, 97};


}
