// Stand-in for the Google Cast SDK (a casting service that is not rebuilt): the mini controller fragment, which the
// app names only to keep it when clearing fragments. It shows nothing.
package com.google.android.gms.cast.framework.media.widget;

import androidx.fragment.app.Fragment;

public class MiniControllerFragment extends Fragment {
}
