package com.soldaria.mobileshow.widgets;

/**
 * State of a list's load-more footer: Idle hides it (and lets the list ask for more), Loading
 * shows a spinner, TheEnd shows that there is no more.
 */
public enum FooterState {
    Idle, Loading, TheEnd
}
