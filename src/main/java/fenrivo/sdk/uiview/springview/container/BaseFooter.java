package fenrivo.sdk.uiview.springview.container;

import fenrivo.sdk.uiview.springview.widget.SpringView;

/**
 * Base of the footers handed to SpringView.setFooter.
 */
public abstract class BaseFooter implements SpringView.DragHander {
}
