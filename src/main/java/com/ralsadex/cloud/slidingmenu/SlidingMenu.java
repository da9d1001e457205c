package com.ralsadex.cloud.slidingmenu;

/**
 * Only named by a field of MainActivity; the side menu itself is view.SlideMenu.
 */
public class SlidingMenu {
}
