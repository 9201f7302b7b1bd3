/*
 * Pairs each home-menu entry with an integer flag and a drawable resource id. valueofFlag scans
 * every constant and returns those whose flag equals the argument, in declaration order. It
 * returns an empty list when none match.
 */
package com.ixrerix.healthmanagement.enums;

import com.ixrerix.healthmanagement.R;

import java.util.ArrayList;
import java.util.List;

public enum HomeMenuEnums {
    FLAG_jcwspx(0, R.drawable.icon_home_jcwspx),
    FLAG_jkfp(1, R.drawable.icon_home_jkfp),
    FLAG_jcwszdgz(2, R.drawable.icon_home_jcwszdgz),
    FLAG_jcwsgz(3, R.drawable.icon_home_jcwsgz),
    FLAG_jcyljgxx(4, R.drawable.icon_home_jcyljgxx),
    FLAG_xcyszyzc(5, R.drawable.icon_home_xcyszyzc),
    FLAG_zyzc(6, R.drawable.icon_home_zyzc),
    /**
     * Reuses the drawable of FLAG_jcwspx but has its own flag, 7.
     */
    FLAG_jcwspx_doctor(7, R.drawable.icon_home_jcwspx);

    private int flag;
    private int imageResId;

    HomeMenuEnums(int flag, int imageResId) {
        this.flag = flag;
        this.imageResId = imageResId;
    }

    /**
     * Returns a list because flags are compared by value. With the declared flags 0 to 7 each
     * unique, it holds at most one entry.
     */
    public static List<HomeMenuEnums> valueofFlag(int flag) {
        List<HomeMenuEnums> list = new ArrayList<>();
        for (HomeMenuEnums e : HomeMenuEnums.values()) {
            if (e.getFlag() == flag) {
                list.add(e);
            }
        }
        return list;
    }

    public int getImageResId() {
        return imageResId;
    }

    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
    }

    public int getFlag() {
        return flag;
    }

    /**
     * Enum constants are shared for the whole process, so this setter changes the flag everywhere
     * and alters later valueofFlag results.
     */
    public void setFlag(int flag) {
        this.flag = flag;
    }
}
