package fenrivo.sdk.quickaction;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * Action item, displayed as menu with icon and text.
 *
 */
public class ActionItem {
	private Drawable icon;
	/**
	 * Only setThumb sets the thumb; no constructor takes one.
	 */
	private Bitmap thumb;
	private String title;
	/**
	 * -1 marks an item without an id; the constructors that take no id pass -1 explicitly.
	 */
	private int actionId = -1;
	private boolean selected;
	private boolean sticky;
	private int layoutResource;
	private int separatorResource;

	/**
	 * Constructor
	 */
	public ActionItem(int actionId, String title, Drawable icon, int layoutResource, int separatorResource) {
		// Every other constructor delegates here. Title and icon may be null, since the shorter
		// constructors pass null for whichever one they omit.
		this.title = title;
		this.icon = icon;
		this.actionId = actionId;
		this.setLayoutResource(layoutResource);
		this.setSeparatorResource(separatorResource);
	}

	/**
	 * Blank item: id -1, no title and no icon.
	 */
	public ActionItem(int layoutResource, int separatorResource) {
		this(-1, null, null, layoutResource, separatorResource);
	}

	/**
	 * Constructor
	 */
	public ActionItem(int actionId, String title, int layoutResource, int separatorResource) {
		this(actionId, title, null, layoutResource, separatorResource);
	}

	/**
	 * Constructor
	 */
	public ActionItem(Drawable icon, int layoutResource, int separatorResource) {
		// Icon-only item, with the id left at -1.
		this(-1, null, icon, layoutResource, separatorResource);
	}

	/**
	 * Constructor
	 */
	public ActionItem(int actionId, Drawable icon, int layoutResource, int separatorResource) {
		this(actionId, null, icon, layoutResource, separatorResource);
	}

	/**
	 * Set action title
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Get action title
	 */
	public String getTitle() {
		return this.title;
	}

	/**
	 * Set action icon
	 */
	public void setIcon(Drawable icon) {
		this.icon = icon;
	}

	/**
	 * Get action icon
	 */
	public Drawable getIcon() {
		return this.icon;
	}

	/**
	 * Set action id
	 */
	public void setActionId(int actionId) {
		this.actionId = actionId;
	}

	/**
	 * Get action id
	 */
	public int getActionId() {
		return this.actionId;
	}

	/**
	 * Set sticky status of button
	 */
	public void setSticky(boolean sticky) {
		this.sticky = sticky;
	}

	/**
	 * Get sticky status of button
	 */
	public boolean isSticky() {
		return this.sticky;
	}

	/**
	 * Set selected flag;
	 */
	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	/**
	 * Check if item is selected
	 */
	public boolean isSelected() {
		return this.selected;
	}

	/**
	 * Set thumb
	 */
	public void setThumb(Bitmap thumb) {
		this.thumb = thumb;
	}

	/**
	 * Get thumb
	 */
	public Bitmap getThumb() {
		return this.thumb;
	}

	public int getLayoutResource() {
		return layoutResource;
	}

	public void setLayoutResource(int layoutResource) {
		this.layoutResource = layoutResource;
	}

	public int getSeparatorResource() {
		return separatorResource;
	}

	public void setSeparatorResource(int separatorResource) {
		this.separatorResource = separatorResource;
	}
}
