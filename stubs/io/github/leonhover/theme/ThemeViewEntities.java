// Stand-in for the android-multi-theme library (not served by Maven Central): the views of a page that the page
// itself refreshes when the app theme changes.
package io.github.leonhover.theme;

import android.view.View;

import java.util.HashSet;

public class ThemeViewEntities extends HashSet<View> {
}
