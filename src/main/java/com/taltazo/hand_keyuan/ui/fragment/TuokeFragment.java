package com.taltazo.hand_keyuan.ui.fragment;

/**
 * Tab 1 of the main screen (任务): the data-package list (IndexFragment's sjb tile switches to it).
 */
public class TuokeFragment extends PackageFragment {
}
