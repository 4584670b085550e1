/*
 * Abstract toolbar activity that makes subclasses implement closeDrawers and offers an empty
 * switchBackFilterFragment hook for them to override.
 */
package com.fenrivo.zalnevo.searchlist.activity;

import android.os.Bundle;

public abstract class BasicEqProductDrawerActivity extends MyToolBarNomalActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public abstract void closeDrawers();

    public void switchBackFilterFragment() {}
}
