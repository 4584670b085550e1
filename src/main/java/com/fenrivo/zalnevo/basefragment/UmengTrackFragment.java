package com.fenrivo.zalnevo.basefragment;

/**
 * The same page-tracking base fragment, under the package the fragments of this generation name.
 */
public class UmengTrackFragment extends com.fenrivo.zalnevo.common.basefragment.UmengTrackFragment {
}
