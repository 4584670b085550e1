/*
 * Shows one local image file, given by the path argument, in a SimpleDraweeView. An Attacher adds
 * zoom and tap gestures to the view. A tap casts the host activity to ImagePreviewActivity, so
 * this fragment must be hosted by that activity.
 */
package com.fenrivo.zalnevo.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenrivo.cehomesdk.uicomp.photodraweeview.Attacher;
import com.fenrivo.cehomesdk.uicomp.photodraweeview.OnViewTapListener;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.activity.ImagePreviewActivity;
import com.facebook.drawee.view.SimpleDraweeView;

public class ImagePreviewFragment extends Fragment {
    public static final String ARG_PATH = "path";
    public static ImagePreviewFragment newInstance(String path) {
        final ImagePreviewFragment fragment = new ImagePreviewFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PATH, path);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated against the container without attaching it, because the fragment manager adds
        // the returned view itself.
        final View view = inflater.inflate(R.layout.fragment_image_preview, container, false);
        final SimpleDraweeView imageView = (SimpleDraweeView) view.findViewById(R.id.preview_image);
        Attacher attacher = new Attacher(imageView);
        imageView.setImageURI(Uri.parse("file://" + getArguments().getString(ARG_PATH)));
        attacher.setOnViewTapListener(new OnViewTapListener() {

            @Override
            public void onViewTap(View view, float x, float y) {
                ImagePreviewActivity activity = (ImagePreviewActivity)getActivity();
            }
        });
        return view;
    }
}
