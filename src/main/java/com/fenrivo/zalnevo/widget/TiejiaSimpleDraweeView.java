/*
 * Extends a Fresco drawee view so that string URIs ending in .gif animate automatically, while
 * other URIs take the normal loading path.
 */
package com.fenrivo.zalnevo.widget;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

public class TiejiaSimpleDraweeView extends SimpleDraweeView {
	
	public TiejiaSimpleDraweeView(Context context) {
		super(context);
	}

	@Override
	public void setImageURI(@Nullable String uriString) {
		// An empty or null string returns early and leaves the current image untouched.
		if(TextUtils.isEmpty(uriString)){
			return;
		}
		// Lowercasing makes the check case-insensitive, so "A.GIF" matches as well as "a.gif".
		// Passing the old controller lets Fresco reuse it.
		if (uriString.toLowerCase().endsWith(".gif")) {
			PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
					.setUri(uriString)
					.setOldController(this.getController())
					.setAutoPlayAnimations(true)
					.build();
			this.setController(controller);
			
		} else {
			super.setImageURI(uriString);
		}
	}
	
}
