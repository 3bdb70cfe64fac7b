/*
 * Converts dates between the Gregorian and Jalali calendars using integer day counts. Each method
 * turns the input date into a day number from a fixed base pair (Gregorian 1600 with Jalali 979,
 * or Gregorian 621 with Jalali 0). It then peels off whole leap cycles and finds the month and day
 * in what remains.
 */
package com.ixrotor.IFPanel_9;

public class JalaliCalendar {

    public static int[] gregorianToJalali(int year, int month, int day){
        // Cumulative days before each Gregorian month in a non-leap year. g_d_m[2]=59 means 31 +
        // 28 days come before March.
        int[] g_d_m = new int[12];
        g_d_m[0]=0;
        g_d_m[1]=31;
        g_d_m[2]=59;
        g_d_m[3]=90;
        g_d_m[4]=120;
        g_d_m[5]=151;
        g_d_m[6]=181;
        g_d_m[7]=212;
        g_d_m[8]=243;
        g_d_m[9]=273;
        g_d_m[10]=304;
        g_d_m[11]=334;

        int jy;
        int gy;
        if (year > 1600) {
            jy = 979;
            gy = year - 1600;
        } else {
            gy = year - 621;
            jy = 0;
        }

        // The current year's leap day is counted only once February is over.
        int gy2 = (month > 2) ? gy + 1 : gy;

        // Example: 2000-03-21 gives 146000+101-5+2-80+21+59 = 146098. That is 12 cycles of 12053
        // days, leaving 1462.
        int g_day_no = 365 * gy + ((gy2 + 3) / 4) - ((gy2 + 99) / 100) + ((gy2 + 399) / 400) - 80 + day + g_d_m[month - 1];

        jy += 33 * (g_day_no / 12053); //12053 = 365*33 + 32/4
        g_day_no = g_day_no % 12053;

        jy += 4 * (g_day_no / 1461); //1461 = 365*4 + 4/4
        g_day_no = g_day_no % 1461;

        // Day 365 of a four-year block is the leap day, hence the decrement before dividing.
        if (g_day_no > 365) {
            g_day_no--;
            jy += g_day_no / 365;
            g_day_no = g_day_no % 365;
        }

        // The first six Jalali months have 31 days (6*31 = 186) and the rest have 30. For
        // 2000-03-21, remainder 1 gives 1379-01-02.
        int jm = (g_day_no < 186) ? (g_day_no / 31) + 1 : ((g_day_no - 186) / 30) + 7;
        int jd = ((g_day_no < 186) ? (g_day_no % 31) : ((g_day_no - 186) % 30)) + 1;

        int[] jalali=new int[3];
        jalali[0]=jy;
        jalali[1]=jm;
        jalali[2]=jd;
        return jalali;
    }

    public static int[] jalaliToGregorian(int jyear, int jmonth, int jday){
        int gy;
        if (jyear > 979) {
            gy = 1600;
            jyear -= 979;
        } else {
            gy = 621;
        }

        // Example: 1379/1/2 gives 146177 days. One 146097-day cycle makes gy 2000 with 80 left
        // over, so gd=81, which falls on March 21.
        int j_day_no = jyear * 365 + (jyear / 33) * 8 + ((jyear % 33) + 3) / 4 + 78 + jday
                + ((jmonth < 7) ? (jmonth - 1) * 31 : (jmonth - 7) * 30 + 186);

        gy += (j_day_no / 146097) * 400;
        j_day_no %= 146097;

        if (j_day_no > 36524) {
            j_day_no--;
            gy += (j_day_no / 36524) * 100;
            j_day_no %= 36524;
            if (j_day_no >= 365) j_day_no++;
        }

        gy += 4 * (j_day_no / 1461);
        j_day_no %= 1461;
        if (j_day_no > 365) {
            j_day_no--;
            gy += j_day_no / 365;
            j_day_no %= 365;
        }

        int gd = j_day_no + 1;

        // month lengths of the resulting Gregorian year, February by leap year
        int[] monthDays = {0, 31, (gy % 4 == 0 && gy % 100 != 0) || gy % 400 == 0 ? 29 : 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};

        int gm;
        // monthDays[0] is 0, so the loop passes index 0 without change and gm ends as a 1-based
        // month.
        for (gm = 0; gm < 13; gm++) {
            int monthLength = monthDays[gm];
            if (gd <= monthLength) break;
            gd -= monthLength;
        }

        int[] gregorian=new int[3];
        gregorian[0]=gy;
        gregorian[1]=gm;
        gregorian[2]=gd;
        return gregorian;
    }
}
