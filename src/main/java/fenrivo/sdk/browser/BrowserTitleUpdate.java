package fenrivo.sdk.browser;

/**
 * Told the title of each page FenriVoBrowser shows.
 */
public interface BrowserTitleUpdate {
    void updateTitle(String title);
}
