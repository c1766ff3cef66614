package com.privevia.user.share;

import androidx.fragment.app.Fragment;

/**
 * The share-the-app page; kefuPhone is the customer-service phone it names, set by MainActivity
 * from the remote config. No screen of this version shows it.
 */
public class ShareAppFragment extends Fragment {
    public static String kefuPhone;
}
