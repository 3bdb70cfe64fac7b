package com.andrognito.patternlockview.listener;

import com.andrognito.patternlockview.PatternLockView;

import java.util.List;

/**
 * Stand-in for the pattern-lock library's listener (not served here), with its members as the app
 * calls them.
 */
public interface PatternLockViewListener {

    /** A drawing has started. */
    void onStarted();

    /** A dot has joined the pattern being drawn. */
    void onProgress(List<PatternLockView.Dot> progressPattern);

    /** The finger has lifted: the pattern is complete. */
    void onComplete(List<PatternLockView.Dot> pattern);

    /** The pattern has been cleared. */
    void onCleared();
}
