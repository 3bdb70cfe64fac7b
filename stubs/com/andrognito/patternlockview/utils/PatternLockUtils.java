package com.andrognito.patternlockview.utils;

import com.andrognito.patternlockview.PatternLockView;

import java.util.List;

/**
 * Stand-in for the pattern-lock library's helpers (not served here).
 */
public class PatternLockUtils {

    /** The drawn dots as their numbers 0..8 (row by row), e.g. "012345" for the top two rows. */
    public static String patternToString(PatternLockView view, List<PatternLockView.Dot> pattern) {
        StringBuilder text = new StringBuilder();
        for (PatternLockView.Dot dot : pattern) {
            // Unlike the library, this ignores the view's dot count and uses SIZE.
            text.append(dot.row * PatternLockView.SIZE + dot.column);
        }
        return text.toString();
    }
}
