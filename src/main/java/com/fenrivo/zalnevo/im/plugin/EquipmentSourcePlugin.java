/*
 * Adds an entry to the Rong IMKit conversation extension panel with a fixed icon and title.
 * Tapping the entry hands the fragment's context and the conversation's target id to the host
 * app's onManagerSource.
 */
package com.fenrivo.zalnevo.im.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.fenrivo.zalnevo.im.R;
import com.fenrivo.zalnevo.im.moduleadapter.IMModelImpRouter;

import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;

public class EquipmentSourcePlugin implements IPluginModule{

    private static final String TAG = "EquipmentSourcePlugin";

    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.ic_ext_plugin_eq_source_selector);
    }

    @Override
    public String obtainTitle(Context context) {
        return "铁甲经纪人车源";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension,
                        int index) {
        // Throws NullPointerException if no module interface has been set in IMModelImpRouter,
        // since getModuleInterface's result is used unchecked.
        IMModelImpRouter.getInst().getModuleInterface().onManagerSource(currentFragment.getContext(),extension.getTargetId());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
