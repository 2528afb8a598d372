package com.fennora.ansinistitl;

/**
 * Class that defines the structure used to describe a date
 */
public class GBAN2011JavaWrapperDefinesDateStruct {
    /**
     * Year in the format YYYY
     */
    public int Year;
    /**
     * Month from 1 (January) to 12 (December)
     */
    public int Month;
    /**
     * Day from 1 to 31
     */
    public int Day;

    /**
     * set values in structure
     *
     * @param year  the year in YYYY format
     * @param month the month from 1 (January) to 12(December)
     * @param day   the day from 1 to 31
     */
    public void Build(int year, int month, int day) {
        // Values are stored as given, with no range check. An impossible date such as month 13 or
        // February 31 is kept and printed unchanged.
        Year = year;
        Month = month;
        Day = day;
    }

    @Override
    public String toString() {
        return "GBAN2011JavaWrapperDefinesDateStruct{" +
                "Year=" + Year +
                ", Month=" + Month +
                ", Day=" + Day +
                '}';
    }
}
