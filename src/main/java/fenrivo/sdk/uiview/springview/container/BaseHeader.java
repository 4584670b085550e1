package fenrivo.sdk.uiview.springview.container;

import fenrivo.sdk.uiview.springview.widget.SpringView;

/**
 * Base of the headers handed to SpringView.setHeader.
 */
public abstract class BaseHeader implements SpringView.DragHander {
}
