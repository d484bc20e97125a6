package com.pi.town;

/**
 * Variable ids of the data-binding layouts, normally generated. The two share rows bind their
 * ShareDemand under 4 and 5, which stand as numbers there.
 */
public class BR {
    public static final int _all = 0;
    public static final int msg = 1;
    public static final int adapter = 2;
    public static final int record = 3;
    public static final int handler = 4;
    public static final int demand = 5;
    public static final int loginResponse = 6;
    public static final int balanceFlow = 7;
    public static final int demandType = 8;
}
