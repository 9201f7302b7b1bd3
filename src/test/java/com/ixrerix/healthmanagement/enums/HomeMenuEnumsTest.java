/*
 * Checks HomeMenuEnums.valueofFlag: every constant's flag maps back to a list holding just that
 * constant, every icon resource loads, and a flag no constant carries gives an empty list.
 */
package com.ixrerix.healthmanagement.enums;

import static org.junit.Assert.*;

import android.content.Context;

import com.ixrerix.healthmanagement.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class HomeMenuEnumsTest {

    @Test
    public void knownFlagsResolveToTheirIcons() {
        Context ctx = RuntimeEnvironment.getApplication();
        // Flags 3 and 7 are pinned to a specific constant and icon.
        assertEquals(Collections.singletonList(HomeMenuEnums.FLAG_jcwsgz), HomeMenuEnums.valueofFlag(3));
        assertEquals(R.drawable.icon_home_jcwspx, HomeMenuEnums.valueofFlag(7).get(0).getImageResId());
        Set<Integer> icons = new HashSet<>();
        for (HomeMenuEnums e : HomeMenuEnums.values()) {
            assertEquals(Collections.singletonList(e), HomeMenuEnums.valueofFlag(e.getFlag()));
            assertNotNull(ctx.getDrawable(e.getImageResId()));
            icons.add(e.getImageResId());
        }
        // Seven distinct resource ids means no two constants share an icon.
        assertEquals(7, icons.size());
    }

    @Test
    public void unknownFlagGivesEmptyList() {
        assertTrue(HomeMenuEnums.valueofFlag(8).isEmpty());
    }
}
