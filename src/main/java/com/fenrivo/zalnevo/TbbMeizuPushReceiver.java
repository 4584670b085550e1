/*
 * Subclasses the Meizu push receiver unchanged, keeping all of its behavior.
 */
package com.fenrivo.zalnevo;

import org.android.agoo.mezu.MeizuPushReceiver;

public class TbbMeizuPushReceiver extends MeizuPushReceiver {
}
